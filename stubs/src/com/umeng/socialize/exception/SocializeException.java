package com.umeng.socialize.exception;

/** Stands in for the umeng social SDK's error (plain stand-in). */
public class SocializeException extends RuntimeException {
}
