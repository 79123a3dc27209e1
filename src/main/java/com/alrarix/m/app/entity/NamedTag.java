/*
 * CMS item pairing a display name with a tag.
 */
package com.alrarix.m.app.entity;

public class NamedTag extends CmsItem {

    public String name;
    
    public String tag;


    public NamedTag(){ super();}
}
