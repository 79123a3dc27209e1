/*
 * Mutable outcome of one API call; code is Integer.MIN_VALUE until ApiResult.setResult runs.
 */
package com.alrarix.m.app.async;

public class ResultState {
	public int code=Integer.MIN_VALUE;
	public Object data;
	public int type;
	public String message;

}
