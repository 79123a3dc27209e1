/*
 * CMS item that carries a single integer count.
 */
package com.alrarix.m.app.entity;

public class CountInfo extends CmsItem {

	public int count;

	public CountInfo(){ super();}
	
}
