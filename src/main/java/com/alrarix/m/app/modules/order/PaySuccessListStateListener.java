/*
 * Scratch listener that disables the pay-success list view when scratching starts and re-enables
 * it on progress and on reset. Completion leaves the list's enabled state unchanged.
 */
package com.alrarix.m.app.modules.order;

import com.alrarix.m.app.view.common.ScratchListener;

class PaySuccessListStateListener implements ScratchListener {
  final PaySuccessFragment fragment;

  PaySuccessListStateListener(PaySuccessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScratchStart() {
    fragment.listView.setListViewEnabled(false);
  }

  @Override
  public void onScratchProgress() {
    fragment.listView.setListViewEnabled(true);
  }

  @Override
  public void onScratchComplete() {

  }

  @Override
  public void onScratchReset() {
    fragment.listView.setListViewEnabled(true);
  }
}
