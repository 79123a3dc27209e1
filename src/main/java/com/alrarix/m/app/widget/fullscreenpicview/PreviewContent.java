/*
 * Intent payload for the preview screen: the media list, the page to open first, and whether the
 * delete button is shown.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.List;

public class PreviewContent extends FieldCopyEntity {
	public List imgAddress;
	
	public int showPosition;
	//是否显示删除按钮
	public boolean isDelMode = false;
}
