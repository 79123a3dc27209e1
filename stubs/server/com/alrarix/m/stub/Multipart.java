package com.alrarix.m.stub;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

/**
 * Stands in for the shop backend's upload parsing: splits a multipart/form-data body into its
 * fields; a file part is stored as an image, and files gets "0_" + its field = the image id and
 * "0__field" = the field's name.
 */
class Multipart {
	static void parse(byte[] body, String boundary, Map<String, String> params, Map<String, String> files,
			ShopState state) throws UnsupportedEncodingException {
		byte[] mark = ("--" + boundary).getBytes("ISO-8859-1");
		int at = indexOf(body, mark, 0);
		while (at >= 0) {
			int start = at + mark.length + 2;
			int next = indexOf(body, mark, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			String head = new String(body, start, headEnd - start, "UTF-8");
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=")) {
				files.put("0_" + name, state.storeImage(content));
				files.put("0__field", name);
			} else {
				params.put(name, new String(content, "UTF-8"));
			}
			at = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
