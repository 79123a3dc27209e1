package com.alrarix.m.app.utils.api;

/**
 * An API failure whose message is shown to the user as it is.
 */
@SuppressWarnings("serial")
public class ApiMessageException extends RuntimeException {

	public ApiMessageException(int code, String message, String type) {
		super(message);
	}
}
