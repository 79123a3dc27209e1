/*
 * Holds one notification's text, count, timestamp and signature, plus credit and message lists
 * decoded from key/value entries. parseNotifications scans the entries, turning a "CREDIT" entry's
 * JSON array into CreditInfo objects and a "MSG" entry's into ImMessage objects; each list stays
 * null until such an entry with a non-empty array is seen.
 */
package com.alrarix.m.app.async;

import com.alrarix.m.app.model.CreditInfo;
import com.alrarix.m.app.model.ImMessage;
import com.alrarix.m.app.model.KeyValueEntry;
import com.alrarix.m.app.log.Logger;
import com.alrarix.m.app.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationInfo {
    private static final Logger LOG = LoggerFactory.getLogger(NotificationInfo.class);
    private long timestamp = 0;
    private String text = "";
    private int count = 0;
    private String signature;

    private List<CreditInfo> credits;
    private List<ImMessage> messages;

    /**
     * The key match ignores case, so "credit" and "Credit" also count; an entry with a null or
     * empty key or value never matches.
     */
    private boolean isCredit(KeyValueEntry notification) {
        return hasText(notification.key) && hasText(notification.value) && notification.key.equalsIgnoreCase("CREDIT");
    }

    private boolean isMessage(KeyValueEntry notification) {
        return hasText(notification.key) && hasText(notification.value) && notification.key.equalsIgnoreCase("MSG");
    }

    public String getText() {
        return this.text;
    }

    public void setCount(int value) {
        this.count = value;
    }

    protected void setTimestamp(long value) {
        this.timestamp = value;
    }

    /**
     * Null-safe: null and "" both count as having no text.
     */
    public static boolean hasText(String s) {
        return (s != null && !s.isEmpty());
    }

    protected void parseNotifications(List<KeyValueEntry> notifications) {
        try {
            if (notifications != null && notifications.size() > 0) {
                for (KeyValueEntry it : notifications) {
                    if (isCredit(it)) {
                        JSONArray temp = new JSONArray(it.value);
                        if (temp != null && temp.length() > 0) {
                            int length = temp.length();
                            // Each matching entry replaces the list, so with two CREDIT entries
                            // only the later one's items remain; an empty array leaves the earlier
                            // list in place.
                            this.credits = new ArrayList<CreditInfo>(length);
                            for (int i = 0; i < length; i++) {
                                JSONObject data = temp.optJSONObject(i);
                                // optJSONObject returns null for elements that are not objects, so
                                // such elements and empty objects are skipped, e.g. [{"a":1}, 5,
                                // {}] yields one item.
                                if (data != null && data != JSONObject.NULL && data.length() > 0) {
                                    this.credits.add(CreditInfo.deserialize(data));
                                }
                            }
                        }
                    } else if (isMessage(it)) {
                        JSONArray temp = new JSONArray(it.value);
                        if (temp != null && temp.length() > 0) {
                            int length = temp.length();
                            this.messages = new ArrayList<ImMessage>(length);
                            for (int i = 0; i < length; i++) {
                                JSONObject data = temp.optJSONObject(i);
                                if (data != null && data != JSONObject.NULL && data.length() > 0) {
                                    this.messages.add(ImMessage.deserialize(data));
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.errorWithCause(e, "deserialize notification failed.");
        }
    }

    protected void setText(String text) {
        this.text = text;
    }

    public void setSignature(String value) {
        this.signature = value;
    }
}
