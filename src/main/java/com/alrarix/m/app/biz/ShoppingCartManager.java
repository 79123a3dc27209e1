/*
 * Keeps one process-wide cart count and broadcasts a "kNotificationCartCountChanged" intent
 * whenever it changes. It also decides whether the cart applies to a given type. init must run
 * once with the Application: it stores the context used for broadcasts, fills the allowed type set
 * and registers CartEventReceiver. Refreshes go through scheduleRefresh, which posts a
 * CartRefreshTask whose callback feeds setCartCount.
 */
package com.alrarix.m.app.biz;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.frame.EventBus;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.utils.SystemSettings;

import java.util.HashSet;
import java.util.Set;

public class ShoppingCartManager {
    private boolean cartEnabled;
    private Application application;
    private Set allowedTypes;
    private SystemSettings configManager;
    private static ShoppingCartManager instance = null;
    int cartCount;

    private ShoppingCartManager() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static ShoppingCartManager getInstance() {

        if (instance != null) {
            return instance;
        }
        synchronized (ShoppingCartManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = newInstance();
            return instance;
        }
    }

    private static ShoppingCartManager newInstance() {
        return new ShoppingCartManager();
    }

    /**
     * One receiver handles all three event names; this manager is registered as the owner, and
     * onReceive casts its object argument back to ShoppingCartManager.
     */
    private void registerReceivers() {
        CartEventReceiver receiver = new CartEventReceiver(this);
        EventBus.getInstance().register(this, "kNotificationUserLogined", receiver);
        EventBus.getInstance().register(this, "kNotificationUserLogouted", receiver);
        EventBus.getInstance().register(this, "NotificationAddedCart", receiver);
    }
    
    final void scheduleRefresh() {
        // A Handler on the main looper runs the refresh on the main thread about 1000 ms after
        // this call.
        new Handler(Looper.getMainLooper()).postDelayed(new CartRefreshTask(this), 1000);
    }
    
    public void setCartCount(final int cartCount) {
        // Equal counts are ignored: 3 then 3 sends nothing, while 3 then 5 sends one intent with
        // "cartcount" set to 5. The broadcast goes through the application stored by init, so init
        // must have run first.
        if (this.cartCount != cartCount) {
            this.cartCount = cartCount;
            Intent notification = new Intent(
                    "kNotificationCartCountChanged");
            notification.putExtra("cartcount", cartCount);
            application.sendBroadcast(notification);
        }
    }

    /**
     * Must be called once from Application.onCreate; later calls have no effect.
     *
     * @param application the application
     * @return true if initialized, false otherwise
     */
    public boolean init(Application application) {
        if (this.application != null) {
            DebugLog.logError("ShoppingCartManager didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
            return false;
        }
        if (application == null) {
            DebugLog.logError("ShoppingCartManager didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
            return false;
        }
        this.application = application;
        configManager = SystemSettings.getInstance();
        allowedTypes = new HashSet();
        allowedTypes.add("activity");
        allowedTypes.add("y");
        allowedTypes.add("collocation");
        boolean cartEnabled = ConfigManager.getInstance().getEnable("shoppcart") > 0;
        this.cartEnabled = cartEnabled;
        registerReceivers();
        // A user who is already logged in at startup gets a refresh one second later, just as
        // after a login event.
        if (UserSession.getInstance().isLoggedIn()) {
            scheduleRefresh();
        }
        return true;
    }

    public boolean isTypeAllowed(final String type) {
        return !TextUtils.isEmpty(type) && isCartEnabled() && allowedTypes.contains(type);
    }

    public int getCartCount() {
        return this.cartCount;
    }
    
    /**
     * The fifth comma-separated item of the token's cookie info decides first: 1 enables the cart
     * and 2 disables it. Any other value, fewer than five items, a non-numeric item or no token
     * falls back to the "shoppcart" config value being above zero. For example, "a,b,c,d,2" gives
     * false.
     */
    public boolean isCartEnabled() {
        TokenInfo token = UserSession.getInstance().getTokenInfo();
        if (token != null && token.token != null && token.cookieInfo != null) {
            String[] cookieItems = token.cookieInfo.split(",");
            Integer cartStatus = 0;
            if (cookieItems.length >= 5) {
                try {
                    cartStatus = Integer.parseInt(cookieItems[4]);
                } catch (Exception e) {
                }
            }
            switch(cartStatus) {
            case 1: {
                return true;
            }
            case 2: {
                return false;
            }
            }
        }
        return ConfigManager.getInstance().getEnable("shoppcart") > 0;
        
    }
}
