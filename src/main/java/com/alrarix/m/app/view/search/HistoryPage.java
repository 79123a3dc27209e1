/*
 * One history tab with its title, keyword list, table view and list context; getId returns the
 * object's identity hash code.
 */
package com.alrarix.m.app.view.search;

import com.frame.ListContext;
import com.frame.UITableView;

import java.util.List;

public class HistoryPage {
    public String title;
    public List items;
    UITableView view;
    ListContext adapter;

    public int getId() {
        return this.hashCode();
    }
}
