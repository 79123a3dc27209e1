/*
 * Holds the app's update details and, when it is filled from an UpgradeInfo, turns each
 * UpgradeModule in that model into an AppVersion in modules.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.UpgradeInfo;
import com.alrarix.m.app.model.UpgradeModule;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateInfo extends FieldCopyEntity {

    public String version; // 版本号
    public String versionName; // 版本名称
    public String info; // 更新说明
    public String state; // 更新状态
    public String downloadUrl; // 下载地址
    public String checkSum; // 校验值
    public List modules;


    @Override
    public void setValue(Object model) {
        super.setValue(model);
        if (model != null) {
            // Any non-null model rebuilds modules from scratch, so a model that is not an
            // UpgradeInfo, or that has no modules, leaves an empty list; a null model keeps the
            // old list.
            modules = new ArrayList<>();
            if (model instanceof UpgradeInfo) {
                UpgradeInfo upgradeInfo = (UpgradeInfo)model;
                if (upgradeInfo.modules != null) {
                    for (UpgradeModule module : (List<UpgradeModule>) upgradeInfo.modules) {
                        AppVersion version = new AppVersion();
                        version.setValue(module);
                        modules.add(version);
                    }
                }
            }
        }
    }


}
