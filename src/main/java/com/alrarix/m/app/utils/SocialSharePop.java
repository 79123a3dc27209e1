/*
 * Shows a bottom dialog of share targets for one ShareInfo and hands the chosen target to
 * ShareBiz. The constructor first rewrites the page URL for a logged-in user, tagging it with the
 * user id and stripping session values from its fragment, and it fills in a default image when
 * none is given. The dialog is built on the first showShareOptionPop call and reused afterwards.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alrarix.m.R;
import com.alrarix.m.app.biz.ShareBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.navigator.URLHelper;

import java.util.HashMap;

public class SocialSharePop {
    /**
     * Created lazily once per instance; later calls to show reuse the same dialog and listeners.
     */
    private Dialog mHomePop;
    private Context context;
    private ShareBiz mShareBiz;
    private ShareInfo mShareInfo;

    public SocialSharePop(Context context, ShareInfo shareInfo) {
        this.context = context;
        mShareBiz = new ShareBiz(this.context);
        mShareInfo = shareInfo;
        checkURL();
    }

    private void checkURL() {
        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.webPageUrl)) {
            long uid = UserSession.getInstance().getUserId();
            // Only a positive user id counts as logged in; otherwise the URL is kept as given,
            // fragment included.
            if (uid > 0) {
                HashMap<String, Object> query = URLHelper.URLQuery(mShareInfo.webPageUrl);
                query.put("_ruser", Long.toString(uid));

                HashMap<String, Object> fragments = URLHelper.URLFragment(mShareInfo.webPageUrl, true);
                // Token, CSRF token and cookie values are dropped from the fragment parameters so
                // they are not carried into the shared link.
                fragments.remove("token");
                fragments.remove("csrfToken");
                fragments.remove("cookieInfo");
                String webUrl = URLHelper.URLResetQuery(mShareInfo.webPageUrl, query, fragments);

                // A URL using the app's own view scheme is rewritten to http on a fixed web host,
                // with port 0 passed to URLReset.
                if (webUrl.startsWith("shopapp://view")) {
                    webUrl = URLHelper.URLReset(webUrl, "http", "m.shop.example", 0);
                }
                mShareInfo.webPageUrl = webUrl;
            }
            // A missing image falls back to the app icon on the image host, sized 60×60 and
            // cropped through WebUrlUtil.urlString.
            if (mShareInfo.resourceUrl == null) {
                mShareInfo.resourceUrl = WebUrlUtil.urlString("http://img0.shop.example/app/APP_1024.png", 60, 60,
                        Boolean.valueOf(true));
            }
        }
    }

    public void showShareOptionPop() {
        if (mHomePop == null) {
            mHomePop = new Dialog(context, R.style.BottomPopStyle);
            View popLayout = LayoutInflater.from(context).inflate(R.layout.social_share_option_pop, null);
            mHomePop.setContentView(popLayout);
            popLayout.findViewById(R.id.wechat_msg).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Types 0 and 1 select the two share targets; the type is written into the
                    // shared ShareInfo right before ShareBiz.share reads it.
                    mShareInfo.type = 0;
                    mShareBiz.share(mShareInfo);
                    mHomePop.dismiss();
                }
            });
            popLayout.findViewById(R.id.wechat_moments).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mShareInfo.type = 1;
                    mShareBiz.share(mShareInfo);
                    mHomePop.dismiss();
                }
            });
            // Tapping the surrounding container only closes the dialog.
            popLayout.findViewById(R.id.container_layout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mHomePop.dismiss();
                }
            });
        }
        mHomePop.show();
    }
}
