/*
 * Holds one feature-switch item built by ConfigManager: its identifier, enable value, description
 * and subInfo attribute maps. Only enable and subInfo have getters.
 */
package com.alrarix.m.app.biz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InvitationInfo
{
    private String identifier;
    private int enable;
    private String description;
    private List subInfo;

    final ConfigManager owner;

    public InvitationInfo(ConfigManager owner, String identifier, int enable, List subInfo, String description){
        this.owner = owner;
        this.identifier = identifier;
        this.description = description;
        this.enable = enable;

        // The list is copied and wrapped read-only, so later changes to the caller's list do not
        // reach it, though the maps inside are shared. A null input leaves subInfo null.
        if (null != subInfo) {
            this.subInfo = Collections.unmodifiableList(new ArrayList(subInfo));
        }
    }

    public final int getEnable() {
        return this.enable;
    }

    public final List getSubInfo() {
        return this.subInfo;
    }
}
