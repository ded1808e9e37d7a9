package com.melravik.app;

/**
 * Keys shared by the screens' message handlers.
 */
public class Constants {
	/** Bundle key of the text that a show-message or toast message carries. */
	public static final String KEY_MESSAGE = "message";
}
