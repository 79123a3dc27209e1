/*
 * Base64-encodes bytes into the caller's output array with android.util.Base64 and the given
 * flags. Every chunk given to process is appended to one buffer. On the call with finish set, the
 * whole buffer is encoded at once and its length is stored in outputPos. The three booleans are
 * read from the same flags.
 */
package com.alrarix.m.app.codec;

import android.util.Base64;

import java.io.ByteArrayOutputStream;

class Base64Encoder extends Base64Coder {
	public final boolean doPadding;
	public final boolean doNewline;
	public final boolean doCr;
	private final int flags;
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	public Base64Encoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
		doPadding = (flags & Base64.NO_PADDING) == 0;
		doNewline = (flags & Base64.NO_WRAP) == 0;
		doCr = (flags & Base64.CRLF) != 0;
	}

	public boolean process(byte[] input, int offset, int len, boolean finish) {
		// Chunks are held until finish, so padding and line breaks fall only where the whole
		// input ends.
		pending.write(input, offset, len);
		if (!finish) {
			return true;
		}
		byte[] encoded = Base64.encode(pending.toByteArray(), flags);
		// The output array must hold the whole encoding, or arraycopy throws
		// IndexOutOfBoundsException.
		System.arraycopy(encoded, 0, output, 0, encoded.length);
		outputPos = encoded.length;
		return true;
	}
}
