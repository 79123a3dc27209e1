/*
 * Page result holding a comment count, a score and a label list; setValue adds nothing beyond the
 * inherited behaviour.
 */
package com.alrarix.m.app.entity;

import java.util.ArrayList;
import java.util.List;

public class CommentSummary extends PageResult {

    public int commentCount;

    public int score;

    public List labelList;

    public CommentSummary() {
        values = new ArrayList();
    }

    @Override
    public void setValue(Object object) {
        super.setValue(object);
    }
}
