/*
 * Adds nothing to VOBase, so an instance carries only VOBase's own fields.
 */
package com.melravik.app.model;

public class VOMemberGoRecord extends VOBase {
}
