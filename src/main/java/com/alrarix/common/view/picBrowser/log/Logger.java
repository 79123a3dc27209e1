/*
 * Two-level logging contract: debug and info, each with tag and message.
 */
package com.alrarix.common.view.picBrowser.log;

/**
 * 接口类，为了方便打印输出log日志
 */
public interface Logger {

    public int debug(String tag, String msg);

    public int info(String tag, String msg);
}
