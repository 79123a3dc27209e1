/*
 * Manages downloaded H5 modules under filesDir/hybird/. downloadModule fetches each entry of
 * moduleConfig into temp/ one index at a time, and ModuleDownloadCallback chains to the next
 * index. Once every MD5 checks out, ModuleInstallTask copies the files into navmap/, h5zip/ and
 * funcconfig/ and records the version. prepareResources later moves these into www/ or refills
 * www/ from bundled assets. getH5FilePath and getFunctionSwitchParser then prefer downloaded
 * copies. setModuleConfig must come before startDownload or getLatestVersion.
 */
package com.alrarix.m.app.modules.splash;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Xml;

import com.frame.ResourceUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.entity.AppUpdateInfo;
import com.alrarix.m.app.entity.AppVersion;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.FileUtils;
import com.alrarix.m.app.utils.SystemSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.cordova.LOG;
import org.xmlpull.v1.XmlPullParser;

public class HybridModuleManager {

	private Context context = AppUtils.getApplication();
	private String hybridRootPath = AppUtils.getApplication().getFilesDir().toString() + "/hybird/";
	String tempDirPath = hybridRootPath + "temp/";
	String h5DirPath = hybridRootPath + "h5zip/";
	String navMapDirPath = hybridRootPath + "navmap/";
	String funcConfigDirPath = hybridRootPath + "funcconfig/";
	private static HybridModuleManager instance = null;
	private AppUpdateInfo moduleConfig;

	private HybridModuleManager() {
	}

	/**
	 * Lazily creates the single instance; the null check repeats inside the lock so threads racing
	 * past the first check create only one.
	 */
	public static HybridModuleManager getInstance() {
		if (instance != null) {
			return instance;
		} else {
			synchronized (HybridModuleManager.class) {
				if (instance != null) {
					return instance;
				}
				instance = createInstance();
				return instance;
			}
		}
	}

	/**
	 * Returns vers1 only when compareVersions ranks it strictly higher; on a tie vers2 wins, so
	 * argument order decides ties.
	 */
	private String newerVersion(String vers1, String vers2) {
		return AppUtils.compareVersions(vers1, vers2) > 0 ? vers1 : vers2;
	}

	/**
	 * Each call handles one module. It moves to the next index either directly (bad path, valid
	 * file already present) or through ModuleDownloadCallback.onFinish.
	 */
	void downloadModule(final int index) {
		if (moduleConfig.modules == null || moduleConfig.modules.size() <= 0) {
			return;
		}
		// Past the last index, exitRequested is set and installation started only if
		// allModulesDownloaded confirms every MD5; otherwise the chain just ends.
		if (moduleConfig.modules.size() < (index + 1)) {
			if (allModulesDownloaded()) {
				ActivityStackManager.getInstance().exitRequested = true;
				fetchModuleConfig();
			}
			return;
		}
		AppVersion version = (AppVersion) moduleConfig.modules.get(index);
		String suffix = version.downloadUrl.substring(version.downloadUrl.lastIndexOf("."));
		// ModuleInstallTask parses this name back. For example, name home, md5 abc, type H5Module
		// and a .zip URL give temp/home_abc_H5Module.zip.
		final String fileName = version.name + "_" + version.md5 + "_" + version.type;
		final String path = tempDirPath + fileName + suffix;

		// A name or md5 with ../ could resolve outside temp/; such a module is logged and skipped.
		if (!isInsideDir(tempDirPath, path)) {
			DebugLog.logError(fileName + " module路径无效！");
			downloadModule(index + 1);
			return;
		}

		File f = new File(path);
		// An existing file with the expected MD5 is reused; one with a different MD5 is deleted
		// and fetched again.
		if (f.exists()) {
			String md5 = AppUtils.fileMd5(f);
			if (!TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(version.md5)) {
				downloadModule(index + 1);
				DebugLog.logInfo("已经存在，不需要下载");
				return;
			} else {
				f.delete();
			}
		}

		AppUtils.download(version.downloadUrl, path, new ModuleDownloadCallback(this, index, path));
	}

	//拷贝文件操作
	void copyFile(File src, File dst) throws IOException {

		// Missing parent directories are created first, so targets like h5zip/ need not exist yet.
		if (!dst.getParentFile().exists()) {
			dst.getParentFile().mkdirs();
		}

		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);

		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}

	/**
	 * Lists the parent asset folder and looks for the name. For example, www/index.html lists www
	 * and seeks index.html. An IOException counts as absent.
	 */
	private static boolean assetExists(AssetManager assets, String filename) {
		try {
			File f = new File(filename);
			String parentPath = f.getParent();
			if (parentPath == null) {
				parentPath = "";
			}
			String name = f.getName();
			String[] files = assets.list(parentPath);
			if (files != null && files.length > 0) {
				for (String file : files) {
					if (name.equals(file)) {
						return true;
					}
				}
			}
		} catch (IOException e) {
			return false;
		}
		return false;
	}

	/**
	 * Both paths are canonicalized, so ../ segments and symlinks are resolved. The file must then
	 * start with the directory plus a separator, so a sibling like temp2/ does not match temp/.
	 */
	private static boolean isInsideDir(String dirPath, String filePath) {
		try {
			String base = new File(dirPath).getCanonicalPath() + File.separator;
			return new File(filePath).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private static HybridModuleManager createInstance() {
		HybridModuleManager mgr = new HybridModuleManager();
		return mgr;
	}

	/**
	 * True only when temp/ has files and every module has one whose name contains its md5 and
	 * whose content MD5 matches; an empty or missing temp/ gives false.
	 */
	private boolean allModulesDownloaded() {
		File[] files = new File(tempDirPath).listFiles();
		if (files != null && files.length > 0) {
			for (AppVersion version : (java.util.List<AppVersion>) moduleConfig.modules) {
				boolean exist = false;
				for (File file : files) {

					String md5 = AppUtils.fileMd5(file);

					if (file.getName().contains(version.md5) && !TextUtils.isEmpty(md5)
							&& md5.equalsIgnoreCase(version.md5)) {//获取md5码做校验
						DebugLog.logInfo(version.md5 + "");
						exist = true;
						break;
					}
				}
				if (!exist) {
					DebugLog.logError(version.md5 + " module未被正确下载！");
					return false;
				}
			}
			DebugLog.logInfo("modules已经全部下载！");
			return true;
		}
		return false;
	}

	private String getHybridRootPath() {
		return hybridRootPath + "www/";
	}

	/**
	 * Copies a downloaded route table from navmap/ to the root viewmap.xml, then deletes the
	 * navmap copy.
	 */
	private void copyViewMap() {

		String viewMapPath = navMapDirPath + "viewmap.xml";
		String tarPath = hybridRootPath + "viewmap.xml";

		File file = new File(viewMapPath);
		if (file.exists()) {
			try {
				copyFile(file, new File(tarPath));
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileUtils.deleteRecursively(file);
		}
	}

	/**
	 * For each archive in h5zip/, it removes any www/ entry of the same name and unzips the
	 * archive into www/. The archive is deleted only when the unzip succeeds, so a failed one
	 * stays for a later prepareResources.
	 */
	private void moveCachedFiles() {
		String sourcePath = h5DirPath;
		File dir = new File(sourcePath);
		String desPath = getHybridRootPath();
		for (String fileName : dir.list()) {
			final String tar = desPath + fileName;
			File file = new File(tar);
			if (file.exists() && tar.length() > 0) {
				FileUtils.deleteRecursively(file);
			}
			final String src = sourcePath + fileName;
			if (FileUtils.unzip(src, desPath)) {
				FileUtils.deleteRecursively(new File(src));
			}
		}
	}

	/**
	 * Runs ModuleInstallTask on the common executor, passing null as the listener.
	 */
	private void fetchModuleConfig() {
		ModuleInstallTask task = new ModuleInstallTask(this);
		BaseBiz.request(null, task, ExecutorHolder.commonExecutor);
	}

	/**
	 * Folds newerVersion over every module's version; an empty list gives null.
	 */
	final String getLatestVersion() {
		String version = null;
		for (AppVersion v : (java.util.List<AppVersion>) moduleConfig.modules) {
			if (TextUtils.isEmpty(version)) {
				version = v.version;
			} else {
				version = newerVersion(version, v.version);
			}
		}
		return version;
	}

	/**
	 * Prefers www/<name> when isVersionChanged holds and the file exists, else the bundled asset
	 * as an /android_asset/www/ path, else null after logging.
	 */
	public final String getH5FilePath(final String name) {
		if (instance.isVersionChanged()) {
			String filePath = getHybridRootPath() + name;
			File f = new File(filePath);
			if (f.exists()) {
				return filePath;
			}
		}
		if (assetExists(context.getAssets(), "www/" + name)) {
			return "/android_asset/www/" + name;
		} else {
			DebugLog.logError("获取h5文件时未找到对应的文件:" + name + "");
			return null;
		}
	}

	public void setModuleConfig(AppUpdateInfo moduleConfig) {
		this.moduleConfig = moduleConfig;
	}

	public String getRootPath() {
		return hybridRootPath;
	}

	/** The installed module's route table, where copyViewMap puts the downloaded one. */
	public String getViewMapPath() {
		return hybridRootPath + "viewmap.xml";
	}

	public void startDownload() {
		downloadModule(0);
	}

	/**
	 * Uses funcconfig/functionswitchconfig.xml when isVersionChanged holds. If that file is absent
	 * or fails to open, it falls back to the res/xml resource of that name. It returns null when
	 * neither exists.
	 */
	public final XmlPullParser getFunctionSwitchParser() {
		XmlPullParser parser = null;
		if (isVersionChanged()) {
			try {
				String filepath = funcConfigDirPath + "functionswitchconfig.xml";
				File file = new File(filepath);
				if (file.exists()) {
					FileInputStream fis = new FileInputStream(file);
					parser = Xml.newPullParser();
					parser.setInput(fis, "UTF-8");
				}
			} catch (Exception e) {
				parser = null;
				e.printStackTrace();
			}

		}

		if (parser == null) {
			int config = ResourceUtil.getResources().getIdentifier("functionswitchconfig", "xml",
					ResourceUtil.getPackageName());
			if (config == 0) {
				LOG.e("DLModulesManager", "res/xml/functionswitchconfig.xml is missing!");
			} else {
				parser = ResourceUtil.getResources().getXml(config);
			}
		}

		return parser;
	}

	/**
	 * True when the stored module version differs from the bundled one and compareVersions does
	 * not rank the bundled one higher. If 2.0 ranks above 1.0, stored 2.0 against bundled 1.0
	 * gives true, and the reverse gives false.
	 */
	public boolean isVersionChanged() {
		String currentVersion = SystemSettings.getInstance().getModuleVersion();
		if (AppConfig.getH5Version().equalsIgnoreCase(currentVersion)) {//相同则无升级
			return false;
		}

		return newerVersion(AppConfig.getH5Version(), currentVersion).equalsIgnoreCase(currentVersion);//已下载模块版本高于内置版本
	}

	/**
	 * True when the stored version is strictly newer than the bundled one, or else when www/
	 * exists and was copied for this app version code; equal versions give false.
	 */
	public boolean isCacheValid() {
		String k = "" + String.valueOf(ResourceUtil.getVersionCode());
		boolean copied = SystemSettings.getInstance().getBoolean(k, false);
		String filePath = getHybridRootPath();
		File file = new File(filePath);

		String currentVersion = SystemSettings.getInstance().getModuleVersion();
		String assetsVersion = AppConfig.getH5Version();
		if (assetsVersion.equalsIgnoreCase(currentVersion)) {//相同则无升级
			return false;
		}

		if (newerVersion(currentVersion, assetsVersion).equals(currentVersion)) {//当前模块版本较新
			return true;
		}

		if (copied && file.exists()) {//资源已复制到本地目录
			return true;
		}
		return false;
	}

	/**
	 * Returns true without acting unless isVersionChanged holds. In that case it either installs
	 * pending h5zip/ archives, route table first, or wipes www/ and recopies the bundled www
	 * assets. It returns false only when that copy fails.
	 */
	public boolean prepareResources() {

		boolean cached = true;
		if (isVersionChanged()) {
			if (isCacheValid()) {
				String sourcePath = h5DirPath;
				File dir = new File(sourcePath);
				if (dir.exists() && dir.list().length > 0) {
					copyViewMap();
					moveCachedFiles();
				}
			} else {
				String desPath = getHybridRootPath();
				File file = new File(desPath);
				FileUtils.deleteRecursively(file);
				cached = FileUtils.copyAssetDirectory(context.getAssets(), "www", desPath);
				if (cached) {
					// The per-version-code flag read by isCacheValid is set only after a
					// successful copy.
					String k = "" + String.valueOf(ResourceUtil.getVersionCode());
					SystemSettings.getInstance().putBoolean(k, true);
				}
			}
		}

		return cached;
	}
}
