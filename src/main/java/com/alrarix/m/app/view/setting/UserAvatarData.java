/*
 * List spec with a display name and avatar URL, rendered by UserAvatarItem.
 */
package com.alrarix.m.app.view.setting;

import com.alrarix.m.app.base.ItemSpec;

public class UserAvatarData extends ItemSpec {
    public String name;
    public String avatarUrl;

    public UserAvatarData() {
        super();
        this.itemClass = UserAvatarItem.class;
    }
}
