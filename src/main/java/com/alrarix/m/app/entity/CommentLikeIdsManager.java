/*
 * Keeps the set of liked comment IDs as a shared static instance stored in a file under the app's
 * files directory. getInstance loads it from that file on first use and falls back to an empty
 * instance when nothing is read. Changes reach the file only when saveToLocalFile is called.
 */
package com.alrarix.m.app.entity;

import android.content.Context;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.utils.AppUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class CommentLikeIdsManager extends BaseSerialEntity {
    public Set<Long> ids = new HashSet<Long>();

    private static CommentLikeIdsManager manager;

    private static final String SAVE_TO_NAME = "/likeComments.ser";

    public static CommentLikeIdsManager getInstance(Context context) {
        if (manager == null) {
            manager = CommentLikeIdsManager.readFromLocalFile(context);
            if (manager == null) {
                manager = new CommentLikeIdsManager();
            }
        }

        return manager;
    }

    public static CommentLikeIdsManager readFromLocalFile(Context context) {
        String fileName = context.getFilesDir().getAbsolutePath() + SAVE_TO_NAME;
        // Also assigns the static manager, so calling this directly replaces the shared instance
        // with whatever was read.
        manager = (CommentLikeIdsManager) AppUtils.readObject(fileName);
        return manager;
    }

    public static void saveToLocalFile(CommentLikeIdsManager manager, Context context) {
        String fileName = context.getFilesDir().getAbsolutePath() + SAVE_TO_NAME;
        try {
            AppUtils.writeObject(manager, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
