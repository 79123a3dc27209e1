/*
 * Runnable that sends the parent task's prepared WeChat request through the parent's API object.
 */
package com.alrarix.m.app.biz;

class WxDelayedSendTask implements Runnable {
    final WxThumbCompressTask parent;

    WxDelayedSendTask(WxThumbCompressTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.wxApi.sendReq(parent.request);
    }
}
