package com.alrarix.common.log;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;

/**
 * Packs the files of a folder into one password-protected zip, for log upload.
 */
final class ZipUtil {

	static void zipWithPassword(String srcDir, String zipFile, String password) throws IOException {
		ZipParameters parameters = new ZipParameters();
		parameters.setEncryptFiles(true);
		parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
		ZipFile zip = new ZipFile(zipFile, password.toCharArray());
		File[] files = new File(srcDir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					zip.addFolder(file, parameters);
				} else {
					zip.addFile(file, parameters);
				}
			}
		}
		zip.close();
	}
}
