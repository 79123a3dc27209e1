/*
 * Holds one push notification: a message id, alert text, numeric type, extra info string and
 * platform. Its getters and setters read and write the public fields directly, with no checks or
 * conversion.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class PushMessage extends FieldCopyEntity {
    public String messageId;
    public String alert;
    public int type;
    public String extrasInfo;
    public String platform;

    public String getAlert() {
        return alert;
    }

    public String getExtrasInfo() {
        return extrasInfo;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPlatform() {
        return platform;
    }

    public int getType() {
        return type;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setExtrasInfo(String extrasInfo) {
        this.extrasInfo = extrasInfo;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(int type) {
        this.type = type;
    }

}
