package com.alrarix.m.app.file;

import android.os.Environment;

import com.alrarix.m.app.base.HTApplication;

import java.io.File;

public class FileManager {

    // 缺省的文件缓存路径
    private static String DEFAULT_FILE_CACHE_DIR;
    private static String DEFAULT_FILE_CACHE_FOLDER = "/sfht/fileCache/";
    // 缺省的文件子目录，存储所有文件相关的
    private static String USED_INNER_FILE_DIR = "files/";
    private static final String DEFAULT_INNER_FILE_DIR = "files/";
    // 缺省编码格式
    private static final String DEFAULT_CHAR_SET = "UTF-8";
    // 用户设置的文件缓存路径
    private static String USED_FILE_CACHE_DIR;
    // 用户设置的编码格式
    private static String USED_CHAR_SET = "UTF-8";

    // 文件前缀
    private static final String INT_PRE = "int_";
    private static final String BOOLEAN_PRE = "bool_";
    private static final String STRING_PRE = "str_";
    private static final String FLOAT_PRE = "flo_";
    private static final String LONG_PRE = "lon_";
    private static final String MODEL_PRE = "mod_";
    private static final String FILE_PRE = "fil_";
    // 文件后缀名
    private static final String FILE_FORMAT = ".sf";

    // 单例对象
    private static FileManager fileManager;
    
    static{
        // 判断是否存在SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdPath = Environment.getExternalStorageDirectory().toString();
            DEFAULT_FILE_CACHE_DIR = sdPath + DEFAULT_FILE_CACHE_FOLDER;
        } else {
            DEFAULT_FILE_CACHE_DIR = HTApplication.application.getCacheDir() + DEFAULT_FILE_CACHE_FOLDER;
        }
        USED_FILE_CACHE_DIR = DEFAULT_FILE_CACHE_DIR;
    }
    
	/**
	 * get the instance 
	 * 
	 * 获得单例 
	 * 
	 * @return
	 */
	public static FileManager getInstance(){
		// Lazy creation is not synchronized, so concurrent first calls could build two instances.
		if(fileManager == null){
			fileManager = new FileManager();
		}
		return fileManager;
	}

	/**
	 * init the char set that the file operator used for
	 * 
	 * 设置用来做操作的字符集
	 * 
	 * @param charSet
	 *            the used for the file which is the char set that the file
	 *            operator used for 文件用来做操作的字符集
	 * @return FileManager this
	 */
	public static FileManager initCharSet(String charSet) {
		// The charset is static, so it applies to every later write from any caller.
		USED_CHAR_SET = charSet;
		return getInstance();
	}

	/**
	 * init the path file's data to store in
	 * 
	 * 设置文件要存储的路径
	 * 
	 * @param path
	 *            the used for the file which is the path file's data to store
	 *            in 文件要存储的路径
	 * @return FileManager this
	 */
	public static FileManager initFileCache(String path) {
		// A trailing slash is added because paths are built by plain string concatenation.
		USED_FILE_CACHE_DIR = path.endsWith("/") ? path : path + "/";
		return getInstance();
	}

	/**
	 * init the path file's data to inner store in
	 * 
	 * 设置文件在文件存储目录里要存储的路径
	 * 
	 * @param path
	 *            the used for the file which is the path file's data to inner store
	 *            in 文件在文件存储目录里要存储的路径
	 * @return FileManager this
	 */
	public static FileManager initInnerFileDir(String path) {
		USED_INNER_FILE_DIR = path.endsWith("/") ? path : path + "/";
		return getInstance();
	}

	/**
	 * put the int key-value
	 * 
	 * 存入键值对int
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param v
	 *            the data value 存入的值
	 */
	public void putInt(String key, int v) {
		// Each type has its own prefix, so putInt and putString with the same key write different
		// files.
		FileOperator.putInt(getStrFilePathWithKey(key, INT_PRE), v, USED_CHAR_SET);
	}

	/**
	 * put the string key-value
	 * 
	 * 存入键值对String
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param v
	 *            the data value 存入的值
	 */
	public void putString(String key, String v) {
		FileOperator.putString(getStrFilePathWithKey(key, STRING_PRE), v, USED_CHAR_SET);

	}

	/**
	 * put the float key-value
	 * 
	 * 存入键值对float
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param v
	 *            the data value 存入的值
	 */
	public void putFloat(String key, float v) {
		FileOperator.putFloat(getStrFilePathWithKey(key, FLOAT_PRE), v, USED_CHAR_SET);

	}

	/**
	 * put the long key-value
	 * 
	 * 存入键值对long
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param v
	 *            the data value 存入的值
	 */
	public void putLong(String key, long v) {
		FileOperator.putLong(getStrFilePathWithKey(key, LONG_PRE), v, USED_CHAR_SET);
	}

	/**
	 * put the boolean key-value
	 * 
	 * 存入键值对boolean
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param v
	 *            the data value 存入的值
	 */
	public void putBoolean(String key, boolean v) {
		FileOperator.putBoolean(getStrFilePathWithKey(key, BOOLEAN_PRE), v, USED_CHAR_SET);
	}

    /**
     * put the model key-value
     *
     * 存入键值对model
     *
     * @param key
     *            the data primary key 键值
     * @param v
     *            the data
     */
    public void putModel(String key, Object v) {
        FileOperator.putModel(getStrFilePathWithKey(key, MODEL_PRE), v, USED_CHAR_SET);
    }

	/**
	 * put the file key-value
	 * 
	 * 存入键值对文件
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param path
	 *            the data file's path 存入文件的路径
	 */
	public void putFile(String key, File path) {
		FileOperator.putFile(getOtherFilePathWithKey(key, path), path);
	}

	/**
	 * put the file key-value async
	 * 
	 * 异步存储文件
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param path
	 *            the data file's path 存入文件的路径
	 * @param listener
	 *            the listener for data to save file in 存入文件的控制回调
	 */
	public void putFileAsync(String key, File path, SaveFileListener listener) {
		// The target path is built from the key in the same way as putFile.
		FileOperator.putFileAsync(getOtherFilePathWithKey(key, path), path, listener);
	}

	/**
	 * get the boolean key-value
	 * 
	 * 获得键值对boolean
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param defVlaue
	 *            the default value 默认值
	 */
	public boolean getBoolean(String key, boolean defVlaue) {
		return FileOperator.getBoolean(getStrFilePathWithKey(key, BOOLEAN_PRE), defVlaue);
	}

	/**
	 * get the int key-value which is the int type
	 * 
	 * 获得键值对int
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param defVlaue
	 *            the default value 默认值
	 */
	public int getInt(String key, int defVlaue) {
		return FileOperator.getInt(getStrFilePathWithKey(key, INT_PRE), defVlaue);
	}

	/**
	 * get the long key-value which is the long type
	 * 
	 * 获得键值对long
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param defVlaue
	 *            the default value 默认值
	 */
	public long getLong(String key, long defVlaue) {
		return FileOperator.getLong(getStrFilePathWithKey(key, LONG_PRE), defVlaue);
	}

	/**
	 * get the float key-value which is the float type
	 * 
	 * 获得键值对float
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param defVlaue
	 *            the default value 默认值
	 */
	public float getFloat(String key, float defVlaue) {
		return FileOperator.getFloat(getStrFilePathWithKey(key, FLOAT_PRE), defVlaue);
	}

	/**
	 * get the string key-value which is the string type
	 * 
	 * 获得键值对String
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param defVlaue
	 *            the default value 默认值
	 */
	public String getString(String key, String defVlaue) {
		return FileOperator.getString(getStrFilePathWithKey(key, STRING_PRE), defVlaue);
	}

    /**
     * get the model key-value which is the model type
     *
     * 获得键值对model
     *
     * @param key
     *            the data primary key 键值
     * @param cl
     *            the class type
     */
    public <T> T getModel(String key, Class<T> cl) {
        return (T) FileOperator.getModel(getStrFilePathWithKey(key, MODEL_PRE), cl);
    }

	/**
	 * get the file key-value which is the file path
	 * 
	 * 获得键值对文件路径
	 * 
	 * @param key
	 *            the data primary key 键值
	 */
	public String getFilePath(String key) {
		// Files stored by putFile keep their source extension, so lookup matches on the name
		// without extension.
		String[] path = FileOperator.getFilePath(getFileNameNoExtension(key), USED_FILE_CACHE_DIR + USED_INNER_FILE_DIR);
		// Returns an empty string, never null, when the folder is missing or nothing matches.
		return path != null && path.length > 0 ? USED_FILE_CACHE_DIR + USED_INNER_FILE_DIR + path[0] : "";
	}

	/**
	 * async to get the path
	 * 
	 * 异步获得文件路径
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param listener
	 *            the listener for file operator 文件操作的控制回调
	 */
	public void getFilePathAsync(String key, final GetFilePathListener listener) {
		FileOperator.getFilePathAsync(getFileNameNoExtension(key), USED_FILE_CACHE_DIR + USED_INNER_FILE_DIR, new FileOperator.FileOperatorListener() {

			@Override
			public void onSuccess(String[] resArr) {
				if (listener != null) {
					if (resArr != null && resArr.length > 0) {
						listener.onSuccess(USED_FILE_CACHE_DIR + USED_INNER_FILE_DIR + resArr[0]);
					} else {
						listener.onSuccess("");
					}
				}
			}

			@Override
			public void onStart() {
				if (listener != null) {
					listener.onStart();
				}
			}

			@Override
			public void onError() {
				if (listener != null) {
					listener.onError();
				}
			}
		});
	}

	/**
	 * delete the string data by key to save in
	 * 
	 * 删除字符串缓存
	 * 
	 * @param key
	 *            the data primary key 键值
	 */
	public void delStringCache(String key) {
		String path = getStrFilePathWithKey(key, STRING_PRE);
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * clear the key-value cache
	 * 
	 * 清除键值对文件缓存
	 */
	public void clearKeyValueCache() {
		// Only plain files at the top of the cache folder are removed; subfolders, including the
		// inner file folder, are kept.
		File dir = new File(USED_FILE_CACHE_DIR);
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (!file.isDirectory()) {
				file.delete();
			}
		}
	}

	/**
	 * get the file name without extension for the key
	 * 
	 * 获得不包含后缀名的文件名：文件前缀加键值
	 * 
	 * @param key
	 *            the primary key 键值
	 * @return String the file name without the extension 不包含后缀名的文件名
	 */
	private String getFileNameNoExtension(String key) {
		return FILE_PRE + key;
	}

	/**
	 * get the file path by the key
	 * 
	 * 获得文件路径
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param keyPre
	 *            the key prefix 键的前缀
	 */
	private static String getStrFilePathWithKey(String key, String keyPre) {
		return USED_FILE_CACHE_DIR + keyPre + key + FILE_FORMAT;
	}

	/**
	 * get other file path by the key and file
	 * 
	 * 获得其他文件路径
	 * 
	 * @param key
	 *            the data primary key 键值
	 * @param file
	 *            the file 文件
	 */
	private static String getOtherFilePathWithKey(String key, File file) {
		String fileName = file.getName();
		// A source file name without a dot gets the cache's own extension.
		int dot = fileName.lastIndexOf(".");
		String end = dot >= 0 ? fileName.substring(dot) : FILE_FORMAT;
		return USED_FILE_CACHE_DIR + USED_INNER_FILE_DIR + FILE_PRE + key + end;
	}
}
