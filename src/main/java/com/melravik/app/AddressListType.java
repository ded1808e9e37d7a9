/*
 * Gson TypeToken subclass that captures List<MemberAddressInfo>, so AddressListHandler can
 * deserialize the address array into typed elements.
 */
package com.melravik.app;

import com.melravik.app.model.MemberAddressInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddressListType extends TypeToken<List<MemberAddressInfo>> {
    final AddressListHandler handler;

    AddressListType(AddressListHandler handler) {
        this.handler = handler;
    }
}
