/*
 * Error categories that an AppException can carry in its errorCode field.
 */
package com.alrarix.m.app.exception;

public enum ErrorCode {
    POST_PIC_FAIL, UNKNOWN, TOKEN_MISSING, HTTP_TIME_OUT, HTTP_CONN_FAIL, OUT_OF_MEMORY;

}
