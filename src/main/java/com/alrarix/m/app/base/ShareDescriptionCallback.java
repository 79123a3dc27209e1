/*
 * Stores values read from the page on the WebFragment: key shareDes sets shareDescription, and any
 * other key sets shareIcon. Null and the strings undefined, false or null, in any case, are stored
 * as an empty string; for example, "NULL" becomes "".
 */
package com.alrarix.m.app.base;

class ShareDescriptionCallback extends getDesJavaScriptInterface {
    
    final WebFragment fragment;
    
    ShareDescriptionCallback(WebFragment fragment) {
        super();
        
        this.fragment = fragment;
    }
    
    @Override
    public void onReceiveResult(String key, String value) {
        if (key.equals("shareDes")) {
            fragment.shareDescription = (value == null || "undefined".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value) || "null".equalsIgnoreCase(value))?"":value;
        } else {
            fragment.shareIcon = (value == null || "undefined".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value) || "null".equalsIgnoreCase(value))?"":value;
        }
    }
}
