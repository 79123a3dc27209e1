/*
 * Hands out Logger instances that pass each call to android.util.Log under a fixed tag. Each
 * getLogger call builds a new instance, and nothing is cached.
 */
package com.alrarix.m.app.client.logger;

import android.util.Log;

public class LoggerFactory {
    private static class AndroidLogger implements Logger {
        private String name;
        
        AndroidLogger(Class<?> clazz) {
            // The tag is the fully qualified class name, for example
            // com.alrarix.m.app.client.logger.LoggerFactory.
            this.name = clazz.getName();
        }
        
        AndroidLogger(String name) {
            this.name = name;
        }

        @Override
        public void error(Throwable e, String message) {
            Log.e(name, message, e);
        }

        @Override
        public void debug(String message) {
            Log.d(name, message);
        }

        @Override
        public void info(String message) {
            Log.i(name, message);
        }

        @Override
        public void warning(String message) {
            Log.w(name, message);
        }

        @Override
        public void error(String message) {
            Log.e(name, message);
        }

        @Override
        public void fatal(String message) {
            // fatal writes at error priority, so its output looks the same as error(String).
            Log.e(name, message);
        }
        
    }
    
    public static Logger getLogger(Class <?> clz) {
        return new AndroidLogger(clz);
    }
    
    public static Logger getLogger(String name) {
        return new AndroidLogger(name);
    }
}
