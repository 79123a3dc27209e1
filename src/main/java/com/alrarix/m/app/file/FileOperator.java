package com.alrarix.m.app.file;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File operation class ,operate file including: saving, reading 
 * 
 * 文件操作类，可以做文件保存、读取
 * 
 */
public class FileOperator {

    private static ExecutorService TASK_EXECUTOR;
    /**
     * file operator callback
     * 
     * 文件操作回调
     * 
     */
    public static interface FileOperatorListener {
        void onStart();

        void onError();

        void onSuccess(String[] resArr);
    }

    /**
     * 获得线程池
     *
     * @return
     */
    private static ExecutorService getTaskPool() {

        if (TASK_EXECUTOR == null) {
            // Created lazily without locking; a cached pool lets several file tasks run at once.
            TASK_EXECUTOR = Executors.newCachedThreadPool();
        }
        return TASK_EXECUTOR;
    }

    /**
     * save int data to file
     * 
     * 保存int数据到文件
     * 
     * @param file
     *            the path to save in which is the data's file path 要保存数据的文件路径
     * @param v
     *            the saved value 保存的值
     * @param charSet
     *            the used char set 使用的编码格式
     */
    public static void putInt(String file, int v, String charSet) {
        FileCreator.saveStrToFile(file, String.valueOf(v), charSet);
    }

    /**
     * save String data to file
     * 
     * 保存String数据到文件
     * 
     * @param file
     *            the path to save in which is the data's file path 要保存数据的文件路径
     * @param v
     *            the saved value 保存的值
     * @param charSet
     *            the used char set 使用的编码格式
     */
    public static void putString(String file, String v, String charSet) {
        FileCreator.saveStrToFile(file, v, charSet);
    }

    /**
     * save Long data to file
     * 
     * 保存long数据到文件
     * 
     * @param file
     *            the path to save in which is the data's file path 要保存数据的文件路径
     * @param v
     *            the saved value 保存的值
     * @param charSet
     *            the used char set 使用的编码格式
     */
    public static void putLong(String file, long v, String charSet) {
        FileCreator.saveStrToFile(file, String.valueOf(v), charSet);
    }

    /**
     * save boolean data to file
     * 
     * 保存boolean数据到文件
     * 
     * @param file
     *            the path to save in which is the data's file path 要保存数据的文件路径
     * @param v
     *            the saved value 保存的值
     * @param charSet
     *            the used char set 使用的编码格式
     */
    public static void putBoolean(String file, boolean v, String charSet) {
        FileCreator.saveStrToFile(file, String.valueOf(v), charSet);
    }

    /**
     * save Float data to file
     * 
     * 保存float数据到文件
     * 
     * @param file
     *            the path to save in which is the data's file path 要保存数据的文件路径
     * @param v
     *            the saved value 保存的值
     * @param charSet
     *            the used char set 使用的编码格式
     */
    public static void putFloat(String file, float v, String charSet) {
        FileCreator.saveStrToFile(file, String.valueOf(v), charSet);
    }

    /**
     * save model data to file
     * 
     * 保存model数据到文件
     * 
     * @param file
     *            the path to save in which is the data's file path 要保存数据的文件路径
     * @param v
     *            the saved value 保存的值
     * @param charSet
     *            the used char set 使用的编码格式
     */
    public static void putModel(String file, Object v, String charSet) {
        String json = JSON.toJSONString(v);
        FileCreator.saveStrToFile(file, json, charSet);
    }

    /**
     * save file data to file
     * 
     * 保存文件数据到文件
     * 
     * @param file
     *            the path to save in which is the data's file path 要保存数据的文件路径
     * @param path
     *            the user's file path 要存储的文件路径
     */
    public static void putFile(String file, File path) {
        try {
            String[] strings = divideFilePath(file);
            // Files with the same base name but another extension are deleted first, so one key
            // never maps to several files.
            deleteSameNameFile(getFileNameNoExtension(strings[1]), strings[0]);
            FileCreator.saveFileToFile(file, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * save file data to file async
     * 
     * 异步存储文件数据到文件
     * 
     * @param file
     *            the path to save in which is the data's file path 要保存数据的文件路径
     * @param path
     *            the user's file path 要存储的文件路径
     * @param listener
     *            the save file operator callback 文件操作的回调
     */
    public static void putFileAsync(final String file, final File path, final SaveFileListener listener) {
        getTaskPool().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                boolean errorOccured = false;
                try {
                    String[] strings = divideFilePath(file);
                    deleteSameNameFile(getFileNameNoExtension(strings[1]), strings[0]);
                    FileCreator.saveFileToFile(file, path);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The flag keeps onSuccess from firing after onError has been called.
                    errorOccured = true;
                    if (listener != null) {
                        listener.onError();
                    }
                }
                if (listener != null && !errorOccured) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * delete data file with the same name
     * 
     * 删除同名文件
     * 
     * @param fileName
     *            the name of the file to be deleted 要删除的文件名
     * @param filePath
     *            the path of the file to be deleted 要删除的文件所在文件夹路径
     */
    private static void deleteSameNameFile(final String fileName, String filePath) {
        if (fileName.length() == 0) {
            return;
        }
        FilenameFilter filter = new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                String file = getFileNameNoExtension(filename);
                return fileName.equals(file);
            }
        };
        File f = new File(filePath);
        String[] files = f.list(filter);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                f = new File(filePath + files[i]);
                if (f.exists() && !f.isDirectory()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * divide the full file path to the dir file path and  file name with extension
     * 
     * 分割整体路径为文件所在文件夹路径和文件全名
     *
     * @param dir
     *            user's dir 整体路径
     *
     * @return String[] with length 2: the dir file path first, then the file name with
     *         extension 大小为2，第一个为文件所在文件夹路径，第二个为文件全名
     */
    private static String[] divideFilePath(String dir) {
        String[] strings = new String[2];
        // With no slash, lastIndexOf gives -1, so the index is 0 and the folder part is empty.
        int divideIndex = dir.lastIndexOf("/") + 1;
        strings[0] = dir.substring(0, divideIndex);
        strings[1] = dir.substring(divideIndex);
        return strings;
    }

    /**
     * get the file path
     * 
     * 获得文件路径
     * 
     * @param fileName
     *            the file name without extension 不含后缀名的文件名
     * @param dir
     *            the dir the file lies in 文件所在路径
     * @return String[] the names of the matching files in the dir 所在文件夹中匹配的文件名
     */
    public static String[] getFilePath(final String fileName, String dir) {
        FilenameFilter filter = new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                // Names of one character or fewer never match.
                if (filename.length() <= 1) {
                    return false;
                }
                String file = getFileNameNoExtension(filename);
                return file.equals(fileName);
            }
        };
        File f = new File(dir);
        // File.list returns null when the folder does not exist.
        return f.list(filter);
    }

    /**
     * get the file path async
     * 
     * 异步获得文件路径
     * 
     * @param fileName
     *            the file name without extension 不含后缀名的文件名
     * @param dir
     *            the dir the file lies in 文件所在路径
     * @param listener
     *            the get file path operator callback 获得文件路径的回调
     */
    public static void getFilePathAsync(final String fileName, final String dir, final FileOperatorListener listener) {
        getTaskPool().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                String[] path = null;
                boolean errorOccured = false;
                try {
                    path = getFilePath(fileName, dir);
                } catch (Exception e) {
                    errorOccured = true;
                    if (listener != null) {
                        listener.onError();
                    }
                    e.printStackTrace();
                }
                if (listener != null && !errorOccured) {
                    listener.onSuccess(path);
                }
            }
        });
    }

    /**
     * get the model
     * 
     * 获得Model
     * 
     * @param file
     *            the data's file path 要获取的数据所在的文件路径
     * @param cl
     *            the model's class 对应类
     * 
     * @return T get the class type value T的值
     */
    public static <T> T getModel(String file, Class<T> cl) {
        T entity = null;
        try {
            // A missing or unreadable file yields an empty string; any parse failure gives null,
            // not an exception.
            entity = JSON.parseObject(getString(file, ""), cl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * get the file name without extension
     *
     * 获得不含后缀名的文件名
     *
     * @param dir
     *            user's dir 完整的文件路径
     *
     * @return String the file name without the extension
     */
    private static String getFileNameNoExtension(String dir) {
        // Names without a dot map to an empty string, so an empty fileName would match all of
        // them.
        if (dir.length() <= 1) {
            return "";
        }
        int end = dir.lastIndexOf(".");
        if (end < 0) {
            return "";
        }
        return dir.substring(0, end);
    }

    /**
     * get the int data
     * 
     * 获得Int
     * 
     * @param file
     *            the data's file path 要获取的数据所在的文件路径
     * @param defValue
     *            the default value 默认值
     * 
     * @return int get the value 获得值
     */
    public static int getInt(String file, int defValue) {
        try {
            int v = Integer.parseInt(FileCreator.readFileToStr(file));
            return v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * get the long data
     * 
     * 获得Long
     * 
     * @param file
     *            the data's file path 要获取的数据所在的文件路径
     * @param defValue
     *            the default value 默认值
     * 
     * @return long get the value 获得值
     */
    public static long getLong(String file, long defValue) {
        try {
            long v = Long.parseLong(FileCreator.readFileToStr(file));
            return v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * get the float data
     * 
     * 获得Float
     * 
     * @param file
     *            the data's file path 要获取的数据所在的文件路径
     * @param defValue
     *            the default value 默认值
     * 
     * @return float get the value 获得值
     */
    public static float getFloat(String file, float defValue) {
        try {
            float v = Float.parseFloat(FileCreator.readFileToStr(file));
            return v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * get the boolean data
     * 
     * 获得Boolean
     * 
     * @param file
     *            the data's file path 要获取的数据所在的文件路径
     * @param defValue
     *            the default value 默认值
     * 
     * @return boolean get the value 获得值
     */
    public static boolean getBoolean(String file, boolean defValue) {
        try {
            // Boolean.parseBoolean never throws, so unreadable content gives false rather than
            // defValue unless the read itself fails.
            boolean v = Boolean.parseBoolean(FileCreator.readFileToStr(file));
            return v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * get the string data
     * 
     * 获得String
     * 
     * @param file
     *            the data's file path 要获取的数据所在的文件路径
     * @param defValue
     *            the default value 默认值
     * 
     * @return String get the value 获得值
     */
    public static String getString(String file, String defValue) {
        String str = null;
        try {
            str = FileCreator.readFileToStr(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only a null read or IOException falls back to defValue; other exceptions propagate.
        return str != null ? str : defValue;
    }
}
