/*
 * Base for CMS tap actions, carrying a link and parameters; each subclass defines onEvent.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.HashMap;

public abstract class CMSClickEvent extends FieldCopyEntity {
    public String linkURL;

    public HashMap params;

    abstract public void onEvent(View v);
}
