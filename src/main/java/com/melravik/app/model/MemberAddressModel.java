/*
 * Wraps one MemberAddressInfo, created up front so the field never starts null.
 */
package com.melravik.app.model;

public class MemberAddressModel extends VOBase {
    public MemberAddressInfo memberAddressInfo = new MemberAddressInfo();
}
