/*
 * Builds one text row, 44 high, for each string in the text list view's items, and highlights the
 * row equal to selectedValue. On a tap it stores the tapped string as the new selection, then
 * notifies the view's listener.
 */
package com.alrarix.m.app.modules.search;

import java.util.ArrayList;
import java.util.List;

import com.frame.CellModel;
import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.alrarix.m.app.view.search.SimpleTextModel;

 class SimpleTextListDataSource implements ListAdapterListener {

     final SimpleTextListView view;

     SimpleTextListDataSource(SimpleTextListView _V) {
         this.view = _V;

     }

     @Override
     public List buildModels(ListContext aContext) {
        List models = new ArrayList();

         for (String value : (List<String>) view.items) {
             SimpleTextModel _M = new SimpleTextModel();
             _M.text = value;
             _M.cellHeight = 44;
             // When strings repeat, every copy equal to selectedValue is highlighted.
             _M.highlighted = value.equals(this.view.selectedValue);

             models.add(_M);
         }

         return models;
     }

     @Override
    public void onItemClick(ListContext aContext, CellModel aModel, int aPosition) {
         // The selection is stored before the listener is called, so onSelected sees the same
         // value the list will highlight when rebuilt.
         this.view.selectedValue = (String) this.view.items.get(aPosition);
         if (this.view.listener != null) {
             this.view.listener.onSelected(this.view.selectedValue, this.view);
         }
     }

     @Override
    public void onRefresh(ListContext aContext) {}

     @Override
    public void onLoadMore(ListContext aContext) {}

}
