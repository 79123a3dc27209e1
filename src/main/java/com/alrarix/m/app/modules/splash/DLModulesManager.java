/*
 * Downloads the hybrid module archives listed in an AppUpgradeInfo into a temp folder. It then
 * sorts them into per-type folders and installs the H5 content under the app's files directory.
 * dealModulesDl handles one module at a time through a recursive chain in which each download's
 * onFinish starts the next. Once the index passes the end and every file's MD5 checks out,
 * startCopy copies the archives, off the calling thread, into the navmap or h5zip folder and
 * stores the highest module version. initH5Resource later either applies the staged viewmap and H5
 * archives into www, or, when the stored module version is not yet considered installed, copies
 * the bundled www assets out. startPage then prefers the local index page over the asset one.
 */
package com.alrarix.m.app.modules.splash;

import android.content.Context;
import android.text.TextUtils;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.entity.AppUpgradeInfo;
import com.alrarix.m.app.entity.ModuleUpgradeInfo;
import com.alrarix.m.app.navigator.URLHelper;
import com.alrarix.m.app.utils.AccountThreadPool;
import com.alrarix.m.app.utils.FileUtil;
import com.alrarix.m.app.utils.HtAsyncWorkEngine;
import com.alrarix.m.app.utils.HtAsyncWorkViewCB;
import com.alrarix.m.app.utils.SharedPreferenceService;
import com.alrarix.m.app.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DLModulesManager {

    private AppUpgradeInfo upgradeInfo;

    private Context context;

    /**
     * Every other path is built from the files dir (or a given root) plus this folder, for example
     * <files>/hybird/temp/.
     */
    private static final String moduleRootDir = "/hybird/";

    private static final String moduleTempDir = "temp/";
    private static final String moduleH5Dir = "h5zip/";
    private static final String moduleNavDir = "navmap/";

    //viewmap配置文件名
    private static final String VIEWMAPNAME = "viewmap.xml";

    //zip包类别
    private static final String NAVTYPE = "NavConf";
    /**
     * Type tags that startCopy matches against the part of a temp file name between the last
     * underscore and the extension.
     */
    private static final String H5TYPE = "H5Module";

    // 根路径
    private String moduleRootPath;
    private String moduleRootPathTemp;
    private String moduleH5RootPath;
    private String moduleNavRootPath;

    /**
     * Shared instance created on the first getInstance call. The context passed to later calls is
     * ignored.
     */
    private static DLModulesManager modulesManager;

    public static DLModulesManager getInstance(Context context) {
        if (modulesManager == null) {
            modulesManager = new DLModulesManager(context);
        }
        return modulesManager;
    }

    public String getModuleRootPath() {
        return moduleRootPath;
    }

    /**
     * Builds the paths from the application's files dir. upgradeInfo holds no module list on this
     * path, so dealModulesDl depends on the other constructor's info.
     */
    public DLModulesManager(Context context) {
        moduleRootPath = HTApplication.application.getFilesDir().toString() + moduleRootDir;
        moduleRootPathTemp = moduleRootPath + moduleTempDir;
        moduleH5RootPath = moduleRootPath + moduleH5Dir;
        moduleNavRootPath = moduleRootPath + moduleNavDir;
        upgradeInfo = upgradeInfo;
        // A null context falls back to the application instance.
        this.context = context==null?HTApplication.application:context;
    }

    /**
     * Constructor for a download run. rootPath replaces the files dir as the base, and info
     * supplies the module list that downLoadModules walks.
     */
    public DLModulesManager(String rootPath, AppUpgradeInfo info) {
        moduleRootPath = rootPath + moduleRootDir;
        moduleRootPathTemp = moduleRootPath + moduleTempDir;
        moduleH5RootPath = moduleRootPath + moduleH5Dir;
        moduleNavRootPath = moduleRootPath + moduleNavDir;

        upgradeInfo = info;
        context = HTApplication.application;
    }

    public void dealModulesDl() {
        downLoadModules(0);
    }

    /**
     * Handles the module at index and then continues with index + 1. It continues directly when it
     * skips a module, and from the download callback's onFinish otherwise, so downloads run
     * strictly one after another. Example with 2 modules: the calls with 0 and 1 download, and the
     * call with 2 sees that size 2 is less than 3 and goes to the copy step.
     */
    private void downLoadModules(final int index) {

        // A null or empty module list ends the chain without copying anything.
        if (upgradeInfo.modules != null && upgradeInfo.modules.size() > 0) {
            // 全部下载完，开始复制文件
            if (upgradeInfo.modules.size() < index + 1) {
                // If any module is missing or has a wrong hash, nothing is copied. The temp files
                // stay, so the next run can reuse the good ones.
                if (isAllModuleDL()) // 下载完
                startCopy();
            } else {

                final ModuleUpgradeInfo moduleInfo = upgradeInfo.modules.get(index);
                String downURL = moduleInfo.downloadUrl;
                // The extension runs from the URL's last dot, dot included, for example ".zip". It
                // becomes the temp file's suffix, and startCopy reads it back later.
                String extend = downURL.substring(downURL.lastIndexOf("."));// 文件后缀

                // 本地地址
                final String filePath = moduleRootPathTemp + moduleInfo.name + "_" + moduleInfo.md5
                        + "_" + moduleInfo.type + extend;

                // Temp names follow name_md5_type.ext, for example news_abc_H5Module.zip.
                // isAllModuleDL looks for the md5 in the name, and startCopy parses the type and
                // the name back out.
                File file = new File(filePath);
                // Skips any module whose name resolves outside the temp folder, for example one
                // containing "../", and moves on to the next index.
                if (!isInsideFolder(new File(moduleRootPathTemp), file)) {
                    DebugLog.logError("invalid module path: " + filePath);
                    downLoadModules(index + 1);
                    return;
                }
                // An existing file whose MD5 matches is reused without downloading. A file with a
                // mismatching MD5 is deleted and fetched again.
                if (file.exists()) {
                    String md5 = Utils.getFileMD5(file);
                    if (!TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(moduleInfo.md5)) {
                        downLoadModules(index + 1);
                        DebugLog.logError("\u5df2\u7ecf\u5b58\u5728\uff0c\u4e0d\u9700\u8981\u4e0b\u8f7d");
                        return;
                    }
                    file.delete();
                }
                // The chain advances only in onFinish, not in onSuccess or onFailure. A failed
                // module is therefore caught only at the end, by isAllModuleDL.
                Utils.downLoadFile(moduleInfo.downloadUrl,
                        filePath, new HtAsyncWorkViewCB<File>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                DebugLog.logInfo("downloading index = " + index + ";path = "
                                        + filePath);
                            }

                            @Override
                            public void onFailure(Exception ex) {
                                super.onFailure(ex);
                                ex.printStackTrace();
                            }

                            @Override
                            public void onSuccess(File data) {
                                super.onSuccess(data);
                                DebugLog.logInfo("download success index = " + index + ";path = "
                                        + data.getAbsolutePath());
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                downLoadModules(index + 1);
                            }

                        });
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. Appending the
     * separator stops a sibling folder such as "temp2" from matching "temp". Any IOException
     * counts as outside.
     */
    private boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when the temp folder is non-empty and, for every module, some file both
     * has that md5 in its name and hashes to it. An empty or unreadable folder always gives false.
     */
    private boolean isAllModuleDL() {
        boolean flag = false;
        File rootFolder = new File(moduleRootPathTemp);
        File[] listFiles = rootFolder.listFiles();

        if (listFiles != null && listFiles.length > 0) {
            for (ModuleUpgradeInfo info : upgradeInfo.modules) {
                boolean currFlag = false;
                for (File file : listFiles) {
                    String md5 = Utils.getFileMD5(file);
                    if (file.getName().contains(info.md5) && md5.equalsIgnoreCase(info.md5)) {
                        currFlag = true;
                        DebugLog.logInfo(info.md5 + " module\u6b63\u786e\u4e0b\u8f7d\uff01");
                        break;
                    }
                }
                if (!currFlag) {
                    DebugLog.logError(info.md5 + " module\u672a\u88ab\u6b63\u786e\u4e0b\u8f7d\uff01");
                    return flag;
                }
            }
            DebugLog.logInfo("modules\u5df2\u7ecf\u5168\u90e8\u4e0b\u8f7d\uff01");
            flag = true;
        }
        return flag;
    }

    /** 获取application需要的启动H5的地址path*/
    public String startPage() {

        // Uses the installed index.html only when H5 counts as installed and the file exists under
        // the module root. Otherwise it uses the bundled asset page. Both URLs carry the same
        // platform fragment.
        String fileUrl = moduleRootPath + "www/main/index.html";
        File file = new File(fileUrl);

        String itemURL = "file:///android_asset/www/main/index.html#!platform=android";
        if (isRemoteFileUsed() && isH5Inited() && file.exists()) {
            itemURL = "file://" + moduleRootPath + "www/main/index.html#!platform=android";
        }

        return itemURL;
    }

    /**
     * Folder whose existence isH5Inited checks together with the per-version flag.
     */
    private String wwwPah(){
        return moduleRootPath + "/www";
    }
    public boolean isRemoteFileUsed(){
        // Always true, so initH5Resource never takes its final else branch.
        return true;
    }

    /** 返回H5资源是否已经解压安装到指定目录*/
    public boolean isH5Inited(){
        // Flag keyed by the app version code. initH5Resource sets it after a successful asset
        // copy, so each new app version starts with the flag unset.
        boolean isODKExp = SharedPreferenceService
                .getInstance(HTApplication.application).get("H5ZipExposed_" + Utils.getVersionCode(HTApplication.application),false);

        String zipDirPath = wwwPah();
        File zipDir = new File(zipDirPath);

        String moduleVersion = SharedPreferenceService.getInstance(context).getModuleVersion();
        // H5 counts as installed when the stored module version is at least this baseline;
        // otherwise both the flag and the www folder must be present. For example, stored 1.3.0
        // against 1.2.4 gives 1.3.0, which equals the stored value, so the result is true. Stored
        // 1.2.0 gives 1.2.4 and falls back to the flag.
        String preModuleVersion = "1.2.4";
        String maxModuleVersion = getMaxVersion(moduleVersion, preModuleVersion);
        return maxModuleVersion.equals(moduleVersion) || (isODKExp && zipDir.exists());
    }

    /** 拷贝h5资源数据至外部或获取assets路径的数据*/
    public boolean initH5Resource(){
        // Evaluated once at entry, so the branch taken reflects the state before any copying.
        final boolean isH5Inited = isH5Inited();
        boolean initHandled = false;

        if(isRemoteFileUsed()) {
            // Installed case: applies any staged update from h5zip, viewmap first and then the
            // archives. With nothing staged it still reports the work as handled.
            if(isH5Inited) {
                String zipDirPath = moduleH5RootPath;
                final File zipDir = new File(zipDirPath);
                if (zipDir.exists()) { // 存在zip文件夹
                    if (zipDir.list().length > 0) {
                        // 复制config
                        copyViewMapConfig();
                        copyH5Resource();
                    }
                }
                initHandled = true;
            } else {
                String assetsPath = "file:///android_asset/www/";
                final File assetsFile = new File(assetsPath);

                // First-run case: wipes the destination folder and copies the bundled www assets
                // into it. The per-version flag is set only when the copy succeeds, so a failed
                // copy is tried again on the next call.
                String destPath = URLHelper.fileResourceFolder(context);
                File destFile = new File(destPath);

                FileUtil.delete(destFile);
                initHandled = FileUtil.copyAssetFolder(context.getAssets(), "www", destPath);
                if(initHandled){
                    SharedPreferenceService
                            .getInstance(context).put("H5ZipExposed_" + Utils.getVersionCode(HTApplication.application), true);
                }
            }
        } else {

            initHandled = true;
        }

        return  initHandled;
    }

    /**
     * Copies navmap/viewmap.xml up to the module root. The staged file is deleted afterwards
     * whether or not the copy threw.
     */
    private void copyViewMapConfig(){
        String srcPath = moduleNavRootPath + VIEWMAPNAME;
        String destPath = moduleRootPath + VIEWMAPNAME;
        File file = new File(srcPath);
        if (file.exists()) {
            try {
                copy(file, new File(destPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileUtil.delete(file);
        }
    }

    private void copyH5Resource(){
        String srcPath = moduleH5RootPath;
        String destPath = moduleRootPath + "www/";
        final File zipDir = new File(srcPath);
        String[] listMdls = zipDir.list();
        for (String mdlName : listMdls) {// 复制H5
            // 置空目标地址资源
            String destMdlPath = destPath + mdlName;
            File destMdlFolder = new File(destMdlPath);
            if (destMdlFolder.exists() && destMdlPath.length() > 0) {
                FileUtil.delete(destMdlFolder);
            }
            String srcMdlZipPath = srcPath + mdlName;

            if (FileUtil.unzip(srcMdlZipPath, destPath)) {
                FileUtil.delete(new File(srcMdlZipPath));
            }
        }
    }

    /**
     * Runs doWork on the AccountThreadPool worker through BaseBiz. Temp files are copied rather
     * than moved and are deleted only after every copy, so an exception mid-loop leaves all of
     * them for the next run. The stored module version is updated only when the whole loop
     * completes.
     */
    private void startCopy() {
        HtAsyncWorkEngine<Boolean> engine = new HtAsyncWorkEngine<Boolean>() {

            @Override
            public Boolean doWork() throws Exception {
                // download success
                // 确定类型：navi module h5 module
                // 移动到相关文件夹
                // 更新外部版本信息
                File srcFolder = new File(moduleRootPathTemp);
                File[] listFiles = srcFolder.listFiles();
                if (listFiles == null) {
                    return false;
                }
                for (File f : listFiles) {
                    String name = f.getName();
                    // Parses name_md5_type.ext back apart. For example, news_abc_H5Module.zip
                    // gives type H5Module, extension .zip and namePre news, so the copied file
                    // becomes news.zip. For my_news_abc_H5Module.zip, namePre keeps everything
                    // before the last two underscores, giving my_news.
                    String type = name.substring(name.lastIndexOf("_") + 1, name.lastIndexOf("."));
                    String extend = name.substring(name.lastIndexOf("."));
                    String nameWithOutTypeExtend = name.substring(0, name.lastIndexOf("_"));
                    String namePre = nameWithOutTypeExtend.substring(0,
                            nameWithOutTypeExtend.lastIndexOf("_"));
                    String newPath = "";
                    if (NAVTYPE.equals(type)) {
                        // 类型为NavConf的类型
                        newPath = moduleNavRootPath + namePre + extend;

                    } else if (H5TYPE.equals(type)) {

                        // 类型为H5Module的类型
                        newPath = moduleH5RootPath + namePre + extend;
                    }
                    copy(f, new File(newPath));
                }


                for (File f : listFiles) {
                    if (f.exists()) {
                        f.delete();
                    }
                }

                // 更新版本
                SharedPreferenceService
                        .getInstance(HTApplication.application).putModuleVersion(
                        getMaxModuleVersion());

                return true;
            }

        };


        BaseBiz biz = new BaseBiz();
        biz.startAsyncWork(null, engine, AccountThreadPool.workTool);

    }

    /**
     * Finds the highest version among the modules, comparing segment by segment as integers and
     * skipping empty versions. A later module replaces the current maximum only at the first
     * segment where it is higher, so on a shared prefix the earlier one is kept: 1.2 followed by
     * 1.2.1 keeps 1.2. A non-numeric segment is logged, and the comparison moves on to the next
     * segment.
     */
    private String getMaxModuleVersion(){
        String[] temp = null;
        for(ModuleUpgradeInfo info:upgradeInfo.modules){
            if(TextUtils.isEmpty(info.version)){
                continue;
            }

            String[] split = info.version.split("\\.");
            if(split==null||split.length<=0){
                continue;
            }


            if(temp==null){
                temp=split;
                continue;
            }

            // 逐段比较，遇到不相等的段即得出结果
            for(int i=0;i<split.length && i<temp.length;i++){
                String s = split[i];
                String tempS = temp[i];

                try {
                    int temp1 = Integer.parseInt(tempS);
                    int temp2 = Integer.parseInt(s);
                    if(temp1<temp2){
                        temp = split;
                        break;
                    } else if(temp1>temp2){
                        break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }



            }


        }
        // Joins the kept segments with dots and drops the trailing dot, so [1, 3, 0] becomes
        // 1.3.0.
        StringBuilder sb = new StringBuilder();
        for(String s: temp){
            sb.append(s).append(".");
        }
        String rtn;
        if(sb.indexOf(".") >=0){
            rtn = sb.substring(0,sb.lastIndexOf("."));
        }else {
            rtn = sb.toString();
        }
        return rtn;
    }

    /**
     * Uses the same segment rule for two strings. vserion1 is returned unless vserion2 is higher
     * at the first differing segment, and a shared prefix also keeps vserion1: 1.2 against 1.2.4
     * yields 1.2.
     */
    private String getMaxVersion(String vserion1, String vserion2) {
        String[] split1 = vserion1.split("\\.");
        String[] split2 = vserion2.split("\\.");
        String[] temp = split1;
        // 逐段比较，遇到不相等的段即得出结果
        for(int i=0;i<split2.length && i<split1.length;i++){
            String s = split2[i];
            String tempS = split1[i];

            try {
                int temp1 = Integer.parseInt(tempS);
                int temp2 = Integer.parseInt(s);
                if(temp1<temp2){
                    temp = split2;
                    break;
                } else if(temp1>temp2){
                    break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        StringBuilder sb = new StringBuilder();
        for(String s: temp){
            sb.append(s).append(".");
        }
        String rtn;
        if(sb.indexOf(".") >=0){
            rtn = sb.substring(0,sb.lastIndexOf("."));
        }else {
            rtn = sb.toString();
        }
        return rtn;
    }

    /**
     * Copies the bytes in 1 KB blocks, creating missing parent folders first and overwriting dst.
     */
    private void copy(File src, File dst) throws IOException {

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

}
