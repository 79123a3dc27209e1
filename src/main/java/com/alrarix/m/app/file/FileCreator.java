/*
 * Moves bytes between files and strings through one copy routine, writeStream, which makes missing
 * parent folders and replaces any existing file. readFileToStr reads a whole file back as text.
 */
package com.alrarix.m.app.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes and reads the files FileOperator keeps its values in.
 */
class FileCreator {

    static void saveStrToFile(String file, String v, String charSet) {
        try {
            // An unknown charSet or a write failure is printed and swallowed, so the caller is not
            // told that the save failed.
            writeStream(new java.io.ByteArrayInputStream(v.getBytes(charSet)), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static void saveFileToFile(String file, File path) throws IOException {
        // Copies the contents of path into file; read and write failures reach the caller.
        writeStream(new FileInputStream(path), file);
    }

    /** Null when the file does not exist. */
    static String readFileToStr(String file) throws IOException {
        File f = new File(file);
        if (!f.exists()) {
            return null;
        }
        InputStream in = new FileInputStream(f);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Decodes with the platform default charset.
            return out.toString();
        } finally {
            in.close();
        }
    }

    private static void writeStream(InputStream in, String file) throws IOException {
        File f = new File(file);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(f);
        try {
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read reports the end of the input.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
