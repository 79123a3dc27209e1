/*
 * Upgrade details filled through setValue. The base class handles the common fields first, and
 * then the module list is rebuilt from the API object's modules.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_USER_AppUpgradeInfo;
import com.alrarix.m.app.client.api.resp.Api_USER_ModuleUpgradeInfo;

import java.util.ArrayList;
import java.util.List;

public class AppUpgradeInfo extends BaseSerialEntity {

	public String info; //varchar(64)	升级内容
	public String version; //CHAR(32)	版本号
	public String downloadUrl; //VARCHAR(64)	下载地址
	public String checkSum; //CHAR(32)	文件校验
	public String state;    //NORMAL\NEEDFORCED
	public List<ModuleUpgradeInfo> modules; // 模块升级信息
	
	public AppUpgradeInfo() {
		
	}
	
	@Override
	public void setValue(Object object) {
		super.setValue(object);
		if (object != null) {
			// Any non-null input replaces modules with a new list, even input that is not the API
			// type, in which case the list stays empty.
			modules = new ArrayList<ModuleUpgradeInfo>();
			if (object instanceof Api_USER_AppUpgradeInfo) {
				Api_USER_AppUpgradeInfo apiObject = (Api_USER_AppUpgradeInfo) object;
				if (apiObject.modules != null) {
					for (Api_USER_ModuleUpgradeInfo apiModuleUpgradeInfo : apiObject.modules) {
						ModuleUpgradeInfo moduleInfo = new ModuleUpgradeInfo();
						// Each module converts itself through its own setValue and keeps the API
						// list order.
						moduleInfo.setValue(apiModuleUpgradeInfo);
						modules.add(moduleInfo);
					}
				}
				
			}
		}
		
	}
}
