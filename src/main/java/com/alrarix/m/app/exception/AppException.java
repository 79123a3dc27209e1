/*
 * Unchecked exception with an optional ErrorCode and a public message field that neither
 * constructor sets.
 */
package com.alrarix.m.app.exception;

public class AppException extends RuntimeException {

    public ErrorCode errorCode;
    public String message;

    public AppException() {
    }

    public AppException(ErrorCode e) {
        errorCode = e;
    }
}
