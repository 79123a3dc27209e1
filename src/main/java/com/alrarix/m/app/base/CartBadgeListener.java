/*
 * After a login attempt, switches the TabActivity to the shopping cart tab only when login
 * succeeded.
 */
package com.alrarix.m.app.base;

class CartBadgeListener implements LoginCallback {
    
    final TabActivity activity;
    
    CartBadgeListener(TabActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onLoginResult(boolean succeed) {
        if (succeed) {
            activity.selectTabByIdentifier("shoppingcart");
        }
    }
}
