/*
 * Codes stored in HtLocalException.errorCode to tell kinds of local failure apart.
 */
package com.alrarix.m.app.exception;

public enum HtLocalExceptionEnum {
	POST_PIC_FAIL,
	UNKNOWN,
	TOKEN_MISSING,

	HTTP_TIME_OUT,
	HTTP_CONN_FAIL,
}
