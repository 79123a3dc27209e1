/*
 * File helpers: a recursive directory-size calculation in megabytes, and an instance-based copy of
 * an input stream into a new file under a directory.
 */
package com.alrarix.common.utils;

import com.alrarix.common.log2.DebugLog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private String ROOTPATH; //系统根目录
    /**
     * Buffer size in bytes for each read and write in write2FileFromInput: 4 * 1024 = 4096.
     */
    private int FILESIZE = 4 * 1024;

    public String getROOTPATH() {
        return ROOTPATH;
    }

    /**
     * 取得目录大小
     * 单位M
     */
    public static double getDirSize(File fileDir) {
        if (fileDir.exists()) {
            if (fileDir.isDirectory()) {
                double dirSize = 0;
                File[] tempList = fileDir.listFiles();
                if (tempList == null)
                    return dirSize;
                for (File sonFile : tempList)
                    dirSize += getDirSize(sonFile);
                return dirSize;
            } else
                return (double) fileDir.length() / 1024 / 1024;
        } else {
            DebugLog.logError("fileDir " + fileDir.getAbsolutePath() + " does not exist!");
            return 0d;
        }
    }

    public File createMFile(String fileName)
            throws IOException
    {
        File myFile = new File(fileName);
        // The boolean result is ignored, so an existing file is returned as it is and later
        // overwritten.
        myFile.createNewFile();
        return myFile;
    }

    public File createMDir(String dirName)
    {
        File myDir = new File(dirName);
        // mkdir creates only the last path element, and fails quietly if a parent is missing or
        // the directory already exists.
        myDir.mkdir();
        return myDir;
    }

    public boolean isFileExist(String fileName)
    {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * Returns the written file, or null after deleting any partial file if any step throws. The
     * input stream is not closed here, so the caller owns it.
     */
    public File write2FileFromInput(String path, String fileName, InputStream input){
        File file = null;
        OutputStream output = null;
        boolean done = false;
        try{
            createMDir(path);
            // The name is joined to the path without a separator, so the path must end with one.
            file = createMFile(path+fileName);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[FILESIZE];
            int temp = 0;
            // read returns -1 at end of stream, which ends the loop.
            while((temp = input.read(buffer)) > 0){
                output.write(buffer, 0, temp);
            }
            output.flush();
            done = true;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            try{
                if (output != null) {
                    output.close();
                }
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }
        if (!done && file != null) {
            file.delete();
            file = null;
        }
        return file;
    }
}
