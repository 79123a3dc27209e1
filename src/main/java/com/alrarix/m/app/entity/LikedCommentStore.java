/*
 * Keeps the set of liked ids as one lazily created instance, serialized to likeComments.ser in the
 * app's files directory.
 */
package com.alrarix.m.app.entity;

import android.content.Context;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.utils.AppUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * 点过赞的帖子列表
 */
public class LikedCommentStore extends FieldCopyEntity{
    private static LikedCommentStore instance;

    /**
     * 点过赞的帖子id
     */
    public Set ids = new HashSet();

    /**
     * Reads the file on the first call and falls back to an empty store when the read gives null;
     * later calls return the cached instance.
     */
    public static LikedCommentStore getInstance(final Context context) {
        if (instance == null) {
            instance = readFromLocalFile(context);
            if (instance == null) instance = new LikedCommentStore();
        }
        return instance;
    }

    public static LikedCommentStore readFromLocalFile(final Context context) {
        // Also assigns the static instance, even when the read returns null.
        instance = (LikedCommentStore) AppUtils.readObject(context.getFilesDir().getAbsolutePath() + "/likeComments.ser");
        return instance;
    }

    public static void saveToLocalFile(final LikedCommentStore likedComments, final Context context) {
        String path = context.getFilesDir().getAbsolutePath() + "/likeComments.ser";
        // An IOException is printed and swallowed, so callers cannot tell that saving failed.
        try {
            AppUtils.writeObject(likedComments, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
