/*
 * Declares no members of its own, so it holds only what VOBase has.
 */
package com.melravik.app.model;

public class VOToken extends VOBase {
}
