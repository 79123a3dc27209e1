/*
 * Describes one navigation target: an identifier mapped to a page class, web URL or file path,
 * with a type, a description and a required role. The full constructor also turns the first {name}
 * in the URL into a %s placeholder and keeps the name in paramKey.
 */
package com.alrarix.m.app.entity;

import com.ta.utdid2.android.utils.StringUtils;

public class ViewMapInfo{
	
	// 标识
	public String identifier;
	// 页面类
	public Class activityClass;
	// 网页链接
	public String webUrl;
	// 文件路径
	public String filePath;
	// 类型
	public int type;
	// 描述
	public String description;
	// 权限
	public int role;
	// 参数的key
	public String paramKey;
	
	public ViewMapInfo() {
	}
	
	
	
	/**
	 * With a null or empty webUrl it returns right after the assignments, leaving paramKey null.
	 */
	public ViewMapInfo(String identifier, Class activityClass, String webUrl, String filePath, int type, String description, int role) {
		super();
		this.identifier = identifier;
		this.activityClass = activityClass;
		this.webUrl = webUrl;
		this.filePath = filePath;
		this.type = type;
		this.description = description;
		this.role = role;
		
		if(StringUtils.isEmpty(this.webUrl)){
			return;
		}
		// 将链接中的{参数名}替换为%s，并记录参数名
		int indexStart = this.webUrl.indexOf("{");
		int indexEnd = this.webUrl.indexOf("}");
		if(indexStart > -1 && indexEnd > -1){
			// Only the first brace pair is handled, so "item/{id}/detail" becomes "item/%s/detail"
			// with paramKey "id", and replace swaps every copy of "{id}".
			String str = this.webUrl.substring(indexStart, indexEnd + 1);
			this.webUrl = this.webUrl.replace(str, "%s");
			str = str.replace("{", "").replace("}", "");
			this.paramKey = str;
		}
	}


	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public Class getActivityClass() {
		return activityClass;
	}

	public void setActivityClass(Class activityClass) {
		this.activityClass = activityClass;
	}

	public String getWebUrl() {
		return webUrl;
	}

	/**
	 * Stores the URL as given, with no placeholder rewriting and no change to paramKey.
	 */
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
}
