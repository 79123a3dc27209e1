/*
 * Receives a local error as a module number, an error code and optional extra data.
 */
package com.alrarix.m.app.client;

/**
 * This callback interface is used for handling local error
 * 
 *
 */
public interface ErrorCallback {
	void callback(int module, int errorCode, Object extraData);
}
