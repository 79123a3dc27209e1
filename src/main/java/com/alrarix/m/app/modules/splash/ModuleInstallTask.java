/*
 * Background loader that installs downloaded modules. It parses each temp file's name to pick a
 * target directory and copies the file there. It then empties temp/ and stores the newest module
 * version. HybridModuleManager starts it only after allModulesDownloaded succeeds.
 */
package com.alrarix.m.app.modules.splash;

import com.alrarix.m.app.utils.DataLoader;
import com.alrarix.m.app.utils.SystemSettings;

import java.io.File;
import java.io.IOException;

class ModuleInstallTask implements DataLoader {

	final HybridModuleManager manager;

	ModuleInstallTask(HybridModuleManager manager) {
		this.manager = manager;
	}

	public Boolean installModules() throws IOException {
		File[] files = new File(manager.tempDirPath).listFiles();
		if (files == null) {
			return false;
		}
		for (File file : files) {
			String name = file.getName();
			// For home_abc_H5Module.zip, this gives type H5Module, suffix .zip, prefix home_abc
			// and filename home, so the file goes to h5zip/home.zip.
			String type = name.substring(name.lastIndexOf("_") + 1, name.lastIndexOf("."));
			String suffix = name.substring(name.lastIndexOf("."));
			String prefix = name.substring(0, name.lastIndexOf("_"));
			String filename = prefix.substring(0, prefix.lastIndexOf("_"));
			String filePath = "";
			String dirPath = null;
			if ("NavConf".equals(type)) {
				dirPath = manager.navMapDirPath;
			} else if ("H5Module".equals(type)) {
				dirPath = manager.h5DirPath;
			} else if ("FnConf".equals(type)) {
				dirPath = manager.funcConfigDirPath;
			}
			if (dirPath != null) {
				filePath = dirPath + filename + suffix;
				// A file whose resolved target would leave the chosen directory is skipped and not
				// copied.
				if (!isInsideDir(dirPath, filePath)) {
					continue;
				}
			}
			manager.copyFile(file, new File(filePath));
		}

		for (File file : files) {//清空旧的文件
			if (file.exists()) {
				file.delete();
			}
		}

		SystemSettings.getInstance().setModuleVersion(manager.getLatestVersion());

		return true;
	}

	private static boolean isInsideDir(String dirPath, String filePath) {
		try {
			String base = new File(dirPath).getCanonicalPath() + File.separator;
			return new File(filePath).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public Object loadData() throws IOException {
		return installModules();
	}
}
