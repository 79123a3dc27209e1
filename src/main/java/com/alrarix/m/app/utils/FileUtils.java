/*
 * File-system helpers for recursive deletion, copying a tree out of the Android asset store into a
 * directory, and extracting a zip archive into a directory. Asset copying walks the tree with
 * copyAssetDirectory, which tells folders from files through isAssetDirectory and writes each file
 * through copyAssetFile and copyStream. Extraction resolves every entry against the target and
 * refuses any that would land outside it through isWithinDirectory. The copy and extraction
 * helpers report failure as a false return rather than an exception, and work done before a
 * failure stays in place.
 */
package com.alrarix.m.app.utils;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

	/**
	 * Children are deleted before their directory, since a directory must be empty to be removed;
	 * the boolean results of delete are not passed back, and a path that is neither file nor
	 * directory is left as is.
	 */
	public static void deleteRecursively(File file) {
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			// listFiles returns null when the directory cannot be listed; that case and an empty
			// directory both go straight to deleting the directory itself.
			File[] files = file.listFiles();
			if(files == null || files.length == 0)
			{
				file.delete();
				return;
			}
			for (int i = 0; i < files.length; i++) {
				deleteRecursively(files[i]);
			}
			file.delete();
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; it closes neither stream, leaving that to
	 * the caller.
	 */
	private static void copyStream(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[1024];
		while (true) {
			int count = is.read(buffer);
			if (count == -1) {
				return;
			} else {
				os.write(buffer, 0, count);
			}
		}
	}

	/**
	 * AssetManager.list returns the names under a path, so a path with at least one entry counts
	 * as a directory; a plain file, an empty asset directory or an IOException all give false.
	 */
	private static boolean isAssetDirectory(AssetManager am, String assetPath) {
		try {
			if (am.list(assetPath).length > 0) {
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	// Copy asset directory to target.
	// This interface may be time consuming, so a call on non-UI thread is
	// recommended.
	public static boolean copyAssetDirectory(AssetManager am, String assetPath, String targetPath) {

		// success is ANDed with each child's result, so one failed entry makes the whole copy
		// report false while the remaining entries are still tried.
		boolean success = true;
		try {
			String[] files = am.list(assetPath);
			(new File(targetPath)).mkdirs(); // Ensure directory.

			for (String file : files) {
				if (isAssetDirectory(am, assetPath + "/" + file)) {
					success &= copyAssetDirectory(am, assetPath + "/" + file,
							targetPath + "/" + file);
				} else {
					success &= copyAssetFile(am, assetPath + "/" + file, targetPath + "/" + file);
				}

				// Pauses 500 ms after every entry at every level of the tree, so a folder of 20
				// files takes at least 10 s; an interruption lands in the catch below and ends the
				// copy with false.
				Thread.sleep(500);
			}
		} catch (Exception e) {
			// Any exception, such as a failing list call, stops the walk at that point.
			e.printStackTrace();
			success = false;
		}
		return success;
	}

    /**
     * 解压zip文件到指定目录
     */
    public static boolean unzip(String zipFileName, String extPlace) {    
        byte[] buf = new byte[1024];
        ZipInputStream zipInputStream;
        ZipEntry zipEntry;    
        String szName = "";    
        
        try { 
        	// The trailing slash matters because entry names are appended directly to extPlace
        	// below.
        	if (!extPlace.endsWith("/")) {
        		extPlace = extPlace + "/";
        	}
        	
        	File extDesFile = new File(extPlace);
        	
        	if (!extDesFile.isDirectory()) {
        		extDesFile.mkdirs();
        	}
        	
            // A missing or unreadable archive makes FileInputStream throw, which returns false
            // before any entry is read.
            zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileName), 1024));    
        } catch (Exception e) {    
            Log.e("FileUtil", "Unzip exception", e);
            return false;    
        }
        
        try {
            try {
                File extDir = new File(extPlace);
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    szName = zipEntry.getName();    
    
                    if (zipEntry.isDirectory()) {  
                    	szName = extPlace + szName;
                    	File szNameFile = new File(szName);
                    	// Directory entries are checked too, so an entry named like ../x/ is
                    	// refused before mkdirs could create a folder outside the target.
                    	if (!isWithinDirectory(extDir, szNameFile)) {
                    		throw new IOException("Zip entry outside target directory: " + zipEntry.getName());
                    	}
                    	
                    	if (!szNameFile.isDirectory()) {
                    		szNameFile.mkdirs();
                    	}
                    } else {    
                        File file = new File(extPlace + szName);
                        // An entry whose canonical path escapes extDir, such as ../outside.txt,
                        // throws here; the outer catch turns that into false, and entries already
                        // written stay on disk.
                        if (!isWithinDirectory(extDir, file)) {
                        	throw new IOException("Zip entry outside target directory: " + szName);
                        }
                        File parentFile = file.getParentFile();
                        // Parent folders are created here because an archive may list a file
                        // before, or without, its directory entry.
                        if (parentFile != null && !parentFile.isDirectory()) {
                        	parentFile.mkdirs();
                        }
                        // Opened with append false, so an existing file of the same name is
                        // overwritten.
                        FileOutputStream fos = new FileOutputStream(file, false);
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fos, 1024);
                        try {
                            int readLen = 0;    
                            // ZipInputStream.read returns -1 at the end of the current entry, not
                            // of the archive, so each file receives only its own bytes.
                            while ((readLen = zipInputStream.read(buf, 0, 1024)) != -1) {    
                            	bufferedOutputStream.write(buf, 0, readLen);
                            }    
                            zipInputStream.closeEntry();  
                        } finally {
                    		bufferedOutputStream.flush();
							bufferedOutputStream.close();
                        }
                    }    
                }    
            } finally {
                // The archive stream is closed on both success and failure before the result is
                // returned.
                zipInputStream.close();    
            }
            return true;  
        } catch (Exception e) {    
            Log.e("FileUtil", "Unzip exception", e);
            return false;    
        }
    } 
	
	private static boolean isWithinDirectory(File dir, File file) throws IOException {
		// Canonical paths resolve .. segments and symbolic links before the comparison.
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		// Appending the separator stops a sibling such as out2 from matching a base named out; the
		// equals test accepts the target directory itself.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return path.startsWith(base) || (path + File.separator).equals(base);
	}

	private static boolean copyAssetFile(AssetManager am, String assetPath, String targetPath) {
		boolean success = true;
		try {
			InputStream is = am.open(assetPath);
			(new File(targetPath)).createNewFile();
			OutputStream os = new FileOutputStream(targetPath);
			copyStream(is, os);
			is.close();
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing asset, yields false instead of throwing.
			success = false;
		}

		return success;
	}

}
