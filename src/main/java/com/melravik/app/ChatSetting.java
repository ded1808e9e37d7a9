/*
 * Four distinct message codes; a handler chooses its action by comparing Message.what with them.
 */
package com.melravik.app;

/**
 * Message codes that CommonActivity's handler understands.
 */
public class ChatSetting {
	public static final int MSG_SHOW_PROGRESS_ALERT = 0x7001;
	public static final int MSG_SHOW_MESSAGE = 0x7002;
	public static final int MSG_DISMISS_PROGRESS_ALERT = 0x7003;
	public static final int MSG_SHOW_SHORT_TOAST = 0x7004;
}
