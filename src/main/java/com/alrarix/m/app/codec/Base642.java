/*
 * Base64-encodes a byte range into an array whose length is computed in advance, which
 * Base64Encoder then fills.
 */
package com.alrarix.m.app.codec;

import java.nio.charset.Charset;

public class Base642 {
	public static final Charset UTF_8 = Charset.forName("utf-8");

	private Base642() {}

	public static byte[] encode(byte[] input, int flags) {
		return encode(input, 0, input.length, flags);
	}

	public static byte[] encode(byte[] input, int offset, int len, int flags) {
		Base64Encoder encoder = new Base64Encoder(flags, null);

		// Compute the exact length of the array we will produce.
        int output_len = len / 3 * 4;
        // Example: len 5 gives 4, then 8 with padding or 7 without. With newlines on, (5-1)/57+1 =
        // 1 line, which adds 1 byte, or 2 with CR.
        if (encoder.doPadding) {
            // Output is always 3 bytes -> 4 characters
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (len % 3) {
                case 0:
                    break;
                case 1: {
                    output_len += 2;
                    break;
                }
                case 2: {
                    output_len += 3;
                    break;
                }
            }
        }

		// Empty input adds no line break, so 0 bytes encode to an empty array.
		if(encoder.doNewline && len > 0) {
		    // 每行对应57字节输入
		    int lines = (len-1) / 57 + 1;
		    output_len += lines * (encoder.doCr ? 2 : 1);
		}

		encoder.output = new byte[output_len];
		encoder.process(input, offset, len, true);

		// Checked only when assertions are enabled.
		assert encoder.outputPos == output_len;
		return encoder.output;
	}

}
