/*
 * Reads and writes whole text files. readFile returns null for a missing file and otherwise the
 * content with the line breaks removed. writeFile creates missing parent directories, overwrites
 * the file in the given charset, and prints IO errors instead of throwing them.
 */
package com.alrarix.m.app.storage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {
	/**
	 * Lines are joined without separators, so "a\nb" reads as "ab". An error while opening the
	 * file propagates as an IOException.
	 */
	public static String readFile(String filePath) throws IOException {
		File fileReader = new File(filePath);
		if (!fileReader.exists()) {
			return null;
		}
		BufferedReader br = new BufferedReader(new FileReader(filePath));
		StringBuilder sb = new StringBuilder();
		try {
			String lineText = br.readLine();
			while (lineText != null) {
				sb.append(lineText);
				lineText = br.readLine();
			}
		} catch (Throwable throwable) {
			// a failed read yields whatever was read so far
			br.close();
			return sb.toString();
		}
		br.close();

		return sb.toString();
	}

	public static void writeFile(String filePath, String data, String encode) {
		Writer writer = null;
		
		try {
			File file = new File(filePath);
			if(!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			
			file.createNewFile();
			// An unsupported charset name is caught as an IOException after the file has been
			// created, which leaves it empty.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), encode));
			
			writer.write(data);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(writer != null) {
				try {
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
