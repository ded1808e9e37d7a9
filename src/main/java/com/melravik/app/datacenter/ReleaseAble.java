/*
 * Contract for objects that free what they hold when Release is called.
 */
package com.melravik.app.datacenter;

public interface ReleaseAble {
	abstract void Release();
}
