/*
 * Result payload carrying the media list back from the preview screen after any deletions.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.List;

public class PreviewImgResult extends FieldCopyEntity {
	public List imgAddress;
}
