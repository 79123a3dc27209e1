/*
 * Shared coder state: the output buffer and the next write index into it.
 */
package com.alrarix.m.app.codec;

abstract class Base64Coder {
	public byte[] output;
	public int outputPos;
}
