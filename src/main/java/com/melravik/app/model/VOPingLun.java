package com.melravik.app.model;

/**
 * A reply to a show-off post, as listed; the same fields as the reply that is sent.
 */
public class VOPingLun extends VOSendPingLun {
}
