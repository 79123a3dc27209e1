/*
 * Plain public-field record of an app version: version, name, download URL, md5 and type strings.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class AppVersion extends FieldCopyEntity {

    public String version;
    public String name;
    public String downloadUrl;
    public String md5;
    public String type;
}
