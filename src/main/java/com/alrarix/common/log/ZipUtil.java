/*
 * Writes the entries directly under a folder into a password-protected zip, using AES encryption
 * for every entry through one shared ZipParameters.
 */
package com.alrarix.common.log;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;

/**
 * Packs a folder's files into an AES-encrypted zip.
 */
class ZipUtil {

	static void zipWithPassword(String dir, String zipFile, String password) throws IOException {
		ZipParameters parameters = new ZipParameters();
		parameters.setEncryptFiles(true);
		parameters.setEncryptionMethod(EncryptionMethod.AES);
		ZipFile zip = new ZipFile(zipFile, password.toCharArray());
		try {
			// Only the top level of dir is walked here; a subfolder goes in whole through
			// addFolder with the same encryption settings.
			for (File file : new File(dir).listFiles()) {
				if (file.isDirectory()) {
					zip.addFolder(file, parameters);
				} else {
					zip.addFile(file, parameters);
				}
			}
		} finally {
			// Closed in finally so the zip is released even when adding a file fails.
			zip.close();
		}
	}
}
