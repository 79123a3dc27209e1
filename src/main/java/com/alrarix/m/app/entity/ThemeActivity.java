/*
 * Holds one activity linked to a theme; Theme builds these from Activity3.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class ThemeActivity extends FieldCopyEntity{
	public long activityId;
	public String activityTitle;
	public String activityImageUrl;
}
