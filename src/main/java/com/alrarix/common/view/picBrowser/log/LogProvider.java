/*
 * Hands out one shared Logger, a LogcatLogger created at class load.
 */
package com.alrarix.common.view.picBrowser.log;

/**
 * 获取Logger的类
 */
public final class LogProvider {
    
    private static Logger logger = new LogcatLogger();
    
    public static Logger getLogger() {
        return logger;
    }
    
}
