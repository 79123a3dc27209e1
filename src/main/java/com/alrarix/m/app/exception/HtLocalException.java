/*
 * Unchecked exception carrying a local error code; its message field is separate from the
 * Throwable message.
 */
package com.alrarix.m.app.exception;

public class HtLocalException extends RuntimeException {

	public HtLocalExceptionEnum errorCode;
	public String message;

	public HtLocalException(){}

	public HtLocalException(HtLocalExceptionEnum exceptionEnum){
		this.errorCode = exceptionEnum;
	}
}
