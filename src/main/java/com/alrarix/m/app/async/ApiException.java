/*
 * Unchecked exception that carries an integer error code alongside the usual message and cause;
 * ResultTask reads the code back out.
 */
package com.alrarix.m.app.async;

public class ApiException extends RuntimeException {

	private int code = 0;
	private String detail = null;

	public ApiException(int code) {
		this.code = code;
	}

	public ApiException(Exception e, String detail, int code) {
		super(detail, e);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}
}
