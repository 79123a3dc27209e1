/*
 * Builds a tree of comments from nested JSON. Each node holds one CommentItem under
 * commentGoodsInfo and a raw children list of further CommentTree nodes. Both deserialize and
 * serialize recurse into children, so the call depth equals the nesting depth of the JSON. A round
 * trip keeps the shape, except that empty or non-object children are dropped.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The raw List and ArrayList uses would otherwise raise unchecked and rawtypes warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CommentTree {

    public CommentItem commentGoodsInfo;
    public List children;

    public CommentTree() {
    }

    public static CommentTree deserialize(String json) throws JSONException {
        JSONObject jobj;
        CommentTree result = null;
        // Null or empty text returns null without parsing, and invalid text throws JSONException
        // from the JSONObject constructor.
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = CommentTree.deserialize(jobj);
        }
        return result;
    }

    public static CommentTree deserialize(JSONObject jobj) {
        JSONObject jtmp;
        JSONArray jarr;
        CommentTree result = null;
        // Null or {} yields null; any other object yields a node, even when commentGoodsInfo is
        // missing.
        if (jobj != null && jobj.length() > 0) {
            result = new CommentTree();
            jtmp = jobj.optJSONObject("commentGoodsInfo");
            result.commentGoodsInfo = CommentItem.deserialize(jtmp);
            jarr = jobj.optJSONArray("children");
            // A missing children key leaves children null, so a leaf may have either a null or an
            // empty list depending on the input.
            if (jarr != null) {
                int size = jarr.length();
                result.children = new ArrayList(size);
                for (int i=0; i<size; i++) {
                    jtmp = jarr.optJSONObject(i);
                    // The non-empty check keeps nulls out of children, since the recursive call
                    // returns null for {}.
                    if (jtmp != null && jtmp.length() > 0) {
                        result.children.add(deserialize(jtmp));
                    }
                }
            }
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj, jtmp;
        JSONArray jarr;
        jobj = new JSONObject();
        if (this.commentGoodsInfo != null) {
            jtmp = this.commentGoodsInfo.serialize();
            jobj.put("commentGoodsInfo", jtmp);
        }
        if (this.children != null) {
            int size = this.children.size();
            jarr = new JSONArray();
            CommentTree objectItem;
            for (int i=0; i<size; i++) {
                // Each element is cast to CommentTree, and null elements are skipped rather than
                // written as JSON null.
                objectItem = (CommentTree)this.children.get(i);
                if (objectItem != null) {
                    jtmp = objectItem.serialize();
                    jarr.put(jtmp);
                }
            }
            jobj.put("children", jarr);
        }
        return jobj;
    }
}
