/*
 * Review label entity with id, name and count; getFilterNameById can replace the name from string
 * resources.
 */
package com.alrarix.m.app.entity;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.FieldCopyEntity;

public class CommentLabel extends FieldCopyEntity {

    public String id;

    public String name;

    public int count;

    /**
     * Sets name from a string resource for ids "0" to "5"; for example, "3" gives
     * R.string.comment_bad. Other ids keep the current name, and a null id throws
     * NullPointerException.
     */
    public void getFilterNameById() {
        String id = this.id;
        if (id.equalsIgnoreCase("0")) {
            this.name = ResourceUtil.getString(R.string.all);
        }
        if (id.equalsIgnoreCase("1")) {
            this.name = ResourceUtil.getString(R.string.comment_good);
        }
        if (id.equalsIgnoreCase("2")) {
            this.name = ResourceUtil.getString(R.string.comment_middle);
        }
        if (id.equalsIgnoreCase("3")) {
            this.name = ResourceUtil.getString(R.string.comment_bad);
        }
        if (id.equalsIgnoreCase("4")) {
            this.name = ResourceUtil.getString(R.string.show_order);
        }
        if (id.equalsIgnoreCase("5")) {
            this.name = ResourceUtil.getString(R.string.append_comment);
        }
    }
}
