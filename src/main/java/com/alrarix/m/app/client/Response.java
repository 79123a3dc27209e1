/*
 * Holds a call's code, message, typed result and length; code starts at Integer.MIN_VALUE rather
 * than 0.
 */
package com.alrarix.m.app.client;

public class Response<T> {
	public int code = Integer.MIN_VALUE;
	public String message;
	public T result;
	public int length;
}
