/*
 * Prepares and starts social shares and reports their outcome. A lazily created singleton
 * registers one ShareCompleteReceiver on the event bus for the share-result and three send-failure
 * events. Both showSharePopup and shareToPlatform first rewrite the ShareInfo in place with
 * prepareShareData and keep it as pendingShare. The popup builds a bottom dialog whose invitation
 * row and channel buttons pass this manager to their listener classes, while shareToPlatform
 * records the channel in shareMode and calls ShareBiz directly. handleShareResult then reports the
 * result as a toast, or as a reward dialog, and posts a "socialShareSuccessResult" event on the
 * paths that toast.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.InvitationInfo;
import com.alrarix.m.app.biz.ShareBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.AwardDialogInfo;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

import java.util.HashMap;

/**
 * 分享管理
 */
public class SocialShareManager {

	private static SocialShareManager instance = null;

    /**
     * The share most recently prepared by showSharePopup or shareToPlatform; onActivityResult only
     * forwards results while it is non-null.
     */
    ShareInfo pendingShare;
    /**
     * Channel of the current share, set from ShareInfo.channelType in shareToPlatform; the value 2
     * enables activity-result forwarding.
     */
    int shareMode;

	/**
	 * Registration happens once per instance, so the single shared instance holds exactly one set
	 * of event subscriptions.
	 */
	private SocialShareManager() {
        registerReceivers(this);
	}

    /**
     * Mutates and returns the same ShareInfo. Here shareImage carries the link being shared and
     * shareUrl the thumbnail. It returns null when the input or its link is empty, and callers
     * abort the share in that case.
     */
    private static ShareInfo prepareShareData(ShareInfo share) {
	    if ( share == null
             || TextUtils.isEmpty(share.shareImage) ) {
            return null;
        }

        // 生成目标URL
        String targetUrl = share.shareImage;
        // Relative links are resolved against the navigator base URL. "share/a" and "/share/a"
        // both become base + "/share/a", because a slash is inserted only when one is missing.
        if ( !UrlUtils.hasHost(targetUrl) ) {
            if ( targetUrl.startsWith("/") ) {
                targetUrl = Navigator.getInstance().getBaseUrl() + targetUrl;
            } else {
                targetUrl = Navigator.getInstance().getBaseUrl() + "/" + targetUrl;
            }
        }
        share.shareImage = targetUrl;

        // 生成分享链接
        HashMap<String, Object> queryParams = UrlUtils.getQueryMap(share.shareImage);
        HashMap<String, Object> fragParams = UrlUtils.parseFragmentMap(share.shareImage, true);

        long userId = UserSession.getInstance().getUserId();
        // The current user id is attached as _ruser only for a positive id, so a session without a
        // logged-in user adds nothing. For example, a user with id 42 gets _ruser=42.
        if ( userId > 0L ) {
            queryParams.put("_ruser", Long.toString(userId));
        }
        // Session and device keys (token, csrfToken, cookieInfo, platform, appId, deviceId) are
        // removed from both the fragment and the query before the link leaves the app.
        fragParams.remove("token");
        fragParams.remove("csrfToken");
        fragParams.remove("cookieInfo");
        fragParams.remove("platform");
        fragParams.remove("appId");
        fragParams.remove("deviceId");
        queryParams.remove("token");
        queryParams.remove("csrfToken");
        queryParams.remove("cookieInfo");
        queryParams.remove("platform");
        queryParams.remove("appId");
        queryParams.remove("deviceId");
        targetUrl = UrlUtils.applyParams(share.shareImage, queryParams, fragParams);
        if ( targetUrl.startsWith("sfht://view") ) {
            targetUrl = UrlUtils.rebuildUrl(targetUrl, "http",
                    Navigator.getInstance().getHostName(), 0);
        }

        share.shareImage = targetUrl;

        // 生成缩略图
        String imageUrl = share.shareUrl;
        // A missing thumbnail falls back to the bundled /app/SFHT_1024.png path. Either image is
        // requested at 320 by 320 through WebUrlUtil.
        if ( imageUrl == null ) {
            imageUrl = WebUrlUtil.urlString("/app/SFHT_1024.png", 320, 320, true);
        } else {
            imageUrl = WebUrlUtil.urlString(imageUrl, 320, 320, true);
        }
        share.shareUrl = imageUrl;
        return share;
    }

	/**
	 * Double-checked lazy creation: the fast path skips the lock once the instance exists. The
	 * lock object is the PeriodicTaskManager class, not this class.
	 */
	public static SocialShareManager getInstance() {
		if ( instance != null ) {
			return instance;
		} else {
            synchronized (PeriodicTaskManager.class) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
            return instance;
        }
	}

    /**
     * Shows the reward dialog. The CTA button dismisses the dialog and then runs onclickCta, while
     * the close button only dismisses it.
     */
    private static void showShareSuccessDialog(Activity activity, String pic, String richtext, View.OnClickListener onclickCta){
        Dialog dialog = new Dialog(activity, R.style.pop_dialog);
        // Touches outside the dialog are ignored, so it can only be left through the two buttons.
        dialog.setCanceledOnTouchOutside(false);

        View content = LayoutInflater.from(activity).inflate(R.layout.share_success_dialog, null);

        // pic
        ImageView img = (ImageView) content.findViewById(R.id.share_result_image);
        if (!TextUtils.isEmpty(pic)) {
            // The image is requested and displayed at 100dp converted to pixels. An empty pic
            // hides the image view entirely, leaving only the text.
            int targetImageSize = DisplayUtil.dpToPx(100.0F);
            ImageLoader.getInstance().displayWithSize(
                    img
                    , WebUrlUtil.urlString(pic, targetImageSize, targetImageSize, true)
                    , targetImageSize
            );
        } else {
            img.setVisibility(View.GONE);
        }

        // text
        TextView descText = (TextView) content.findViewById(R.id.share_result_message);
        // richText is rendered as HTML (null becomes an empty string), and LinkMovementMethod
        // makes any links in it clickable.
        descText.setText(Html.fromHtml(StringUtil.nullToDefault(richtext, "")));
        descText.setMovementMethod(LinkMovementMethod.getInstance());

        TextView downBtn = (TextView) content.findViewById(R.id.down_btn);
        downBtn.setOnClickListener(ListenerWrappers.wrapClick(new DismissAndRunListener(dialog, onclickCta)));

        TextView closeBtn = (TextView) content.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(ListenerWrappers.wrapClick(new DismissOnlyListener(dialog)));

        dialog.setContentView(content);
        dialog.show();
    }

	/**
	 * The reward dialog is shown only when cancelReward is false, the result is non-null with
	 * isReceiveAward set, a top activity exists, and pic or richText is non-empty. On that path no
	 * event is posted from here. Every other path shows a toast with result.text, or the share_suc
	 * string when that text is null, and posts the event.
	 */
	static void handleShareResult ( final AwardDialogInfo result
                                    ,final String shareId
                                    ,final int shareType
                                    ,final boolean cancelReward ) {

        String text = null;
        // The event carries the result (when present) under "socialresult" and the share type
        // under "socialsharetype".
        Intent shareDoneEvent = new Intent("socialShareSuccessResult");
        if (result != null) {
            shareDoneEvent.putExtra("socialresult", result);
            text = result.text;
        }
        shareDoneEvent.putExtra("socialsharetype", shareType);

	    // do not process reward info
	    if ( cancelReward ) {
            AppUtils.showToast(ResourceUtil.getContext(), StringUtil.nullToDefault(text, ResourceUtil.getString(R.string.share_suc)));
	        // 通知可能存在的视图，分享结束了
            EventBus.getInstance().post(shareDoneEvent);
        } else {
            // A null result falls into this branch, which guarantees that the result.* reads below
            // see a non-null result.
            if ( result == null || !result.isReceiveAward ) {
                AppUtils.showToast(ResourceUtil.getContext(), StringUtil.nullToDefault(text, ResourceUtil.getString(R.string.share_suc)));
                // 通知可能存在的视图，分享结束了
                EventBus.getInstance().post(shareDoneEvent);
                return;
            }

            // The dialog needs a live activity window, so a missing top activity degrades to the
            // toast path.
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            if ( activity == null ) {
                AppUtils.showToast(ResourceUtil.getContext(), StringUtil.nullToDefault(text, ResourceUtil.getString(R.string.share_suc)));

                // 通知可能存在的视图，分享结束了
                EventBus.getInstance().post(shareDoneEvent);
                return;
            }

            if ( !TextUtils.isEmpty(result.pic) || !TextUtils.isEmpty(result.richText) ) {
                showShareSuccessDialog(
                        activity, result.pic, result.richText, new OpenButtonLinkListener(result, activity));
            } else {
                AppUtils.showToast(ResourceUtil.getContext(), StringUtil.nullToDefault(text, ResourceUtil.getString(R.string.share_suc)));
                // 通知可能存在的视图，分享结束了
                EventBus.getInstance().post(shareDoneEvent);
            }
        }
    }

    /**
     * A single receiver instance handles all four event names, with the manager as the
     * registration owner.
     */
    private static void registerReceivers( SocialShareManager instance ) {
        ShareCompleteReceiver completeReceiver = new ShareCompleteReceiver(instance);
        EventBus.getInstance().register(instance, "socialShareResult", completeReceiver);
        EventBus.getInstance().register(instance, "NotificationWXSendFail", completeReceiver);
        EventBus.getInstance().register(instance, "NotificationQQSendFail", completeReceiver);
        EventBus.getInstance().register(instance, "NotificationWBSendFail", completeReceiver);
    }

	private static SocialShareManager createInstance() {
		return new SocialShareManager();
	}

	/**
	 * The activity-result forwarding applies only while a prepared share exists and the channel is
	 * 2.
	 */
	public void onActivityResult ( int requestCode, int resultCode, Intent data ) {
	    // 只有分享渠道 2 需要处理回调结果
	    if ( pendingShare != null && shareMode == 2 ) {
            ShareBiz.onActivityResult ( requestCode, resultCode, data );
        }
    }

	/**
	 * Null arguments, or a ShareInfo that prepareShareData rejects, return before any dialog is
	 * created. Because the info object is rewritten in place, the listeners below receive the
	 * already processed links.
	 */
	public void showSharePopup(final Activity activity, final ShareInfo info) {

        if ( info == null || activity == null ) {
            return;
        }

        this.pendingShare = prepareShareData(info);
        if ( this.pendingShare == null ) {
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.BottomPopStyle);
		View contentView = LayoutInflater.from(activity).inflate(R.layout.social_share_option_pop, null);
		dialog.setContentView(contentView);

		// invitation
		// RecommendLayout
		View recomendLayout = contentView.findViewById(R.id.recommend_layout);
		View line = contentView.findViewById(R.id.separate_line);
		TextView recomend = (TextView) recomendLayout.findViewById(R.id.tv_recommend);

		// The invitation row is allowed only when the "invitation" config item exists and its
		// enable value is at least 1.
		InvitationInfo invitationInfo = ConfigManager.getInstance()
				.getItem("invitation");
        int inviteFlag = 0;
		if (invitationInfo != null && invitationInfo.getEnable() >= 1) {
            inviteFlag = 1;
		}

        // The row and the separator start hidden, and only the branches below reveal them.
        recomendLayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        String inviteText = ConfigManager.getInstance()
                .getSubInfoValue("invitation", "instruction");
        String inviteNLText = ConfigManager
                .getInstance().getSubInfoValue("invitation",
                        "nologininstruction");

        // When showTips is set, the row also needs info.enabled, and shortUrl text takes
        // precedence over the configured instructions. Otherwise only the config flag is checked,
        // and the instruction text is always used.
        if ( info.showTips ) {
            if ( info.enabled && inviteFlag != 0 ) {
                recomendLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(info.shortUrl)) {
                    recomend.setText(info.shortUrl);
                } else {
                    // A logged-in user sees the plain instruction. A logged-out user sees the
                    // no-login text, and only in that case does the row get a click listener.
                    if (UserSession.getInstance().isLoggedIn()) {
                        if (inviteText != null) {
                            recomend.setText(inviteText);
                        }
                    } else {
                        if (inviteNLText != null) {
                                // Colours the localized "login" word in the app style colour. If
                                // the text is "abc" + login and the login word has length 2, start
                                // is 3 and the span covers 3 to 5. When indexOf returns -1, the
                                // text is shown without a span.
                                int start = inviteNLText.indexOf(ResourceUtil.getString(R.string.login));
                                if (start >= 0 && start < inviteNLText.length()) {
                                    SpannableStringBuilder spBuff= new SpannableStringBuilder(inviteNLText);
                                    spBuff.setSpan(
                                            new ForegroundColorSpan(ResourceUtil.getColor(R.color.app_style)),
                                            start, ResourceUtil.getString(R.string.login).length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    recomend.setText(spBuff);
                                } else {
                                    recomend.setText(inviteNLText);
                                }
                        }
                        recomend.setOnClickListener(ListenerWrappers.wrapClick(
                                    new ConfirmShareClickListener(this, dialog, activity, info) ));
                    }
                }
            }

            // customize share channels
            if ( info.customChannels != null ) {
                // Every channel item is hidden first, and then only the codes listed in
                // customChannels are shown: 0 WeChat message, 1 WeChat moments, 2 QQ, 3 Weibo.
                View wxMsg = contentView.findViewById(R.id.wechat_msg_item);
                wxMsg.setVisibility(View.GONE);
                View wxFriends = contentView.findViewById(R.id.wechat_moments_item);
                wxFriends.setVisibility(View.GONE);
                View qq = contentView.findViewById(R.id.qq_moments_item);
                qq.setVisibility(View.GONE);
                View weiBo = contentView.findViewById(R.id.weibo_page_item);
                weiBo.setVisibility(View.GONE);

                for ( int st = 0; st < info.customChannels.length(); st++ ) {
                    try {
                        // Unknown codes are ignored, and so is any entry that cannot be read as an
                        // int, because the catch skips it and moves on.
                        switch (info.customChannels.getInt(st)) {
                            case 0:
                                wxMsg.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                wxFriends.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                qq.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                weiBo.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    } catch (Throwable ignore) {
                        // ignore
                    }
                }
            }
        } else if ( inviteFlag != 0 ) {
            // This branch mirrors the logged-in and logged-out handling above, but it attaches
            // ConfirmLinkClickListener rather than ConfirmShareClickListener.
            recomendLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            if (UserSession.getInstance().isLoggedIn()) {
                if (inviteText != null) {
                    recomend.setText(inviteText);
                }
            } else {
                if (inviteNLText != null) {
                        int start = inviteNLText.indexOf(ResourceUtil.getString(R.string.login));
                        if (start >= 0 && start < inviteNLText.length()) {
                            SpannableStringBuilder spBuff = new SpannableStringBuilder(inviteNLText);
                            spBuff.setSpan(
                                    new ForegroundColorSpan(ResourceUtil.getColor(R.color.app_style)),
                                    start, ResourceUtil.getString(R.string.login).length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            recomend.setText(spBuff);
                        } else {
                            recomend.setText(inviteNLText);
                        }
                }
                recomend.setOnClickListener(ListenerWrappers.wrapClick(
                            new ConfirmLinkClickListener(this, dialog, activity, info) ));
            }
        }

        // handle share link
        contentView
                .findViewById(R.id.btn_info)
                .setOnClickListener(ListenerWrappers.wrapClick(
                        new ShareLinkClickListener(this, dialog, info, activity)
                ));

		// 分享到微信
		contentView.findViewById(R.id.wechat_msg).setOnClickListener(ListenerWrappers.wrapClick(
				new WechatMsgShareListener(this, dialog, activity)
        ));

		// 分享到朋友圈
		contentView.findViewById(R.id.wechat_moments)
				.setOnClickListener(ListenerWrappers.wrapClick(
						new WechatMomentsShareListener(this, dialog, activity)
                ));

        // share to QQ
		contentView.findViewById(R.id.qq_moments).setOnClickListener(ListenerWrappers.wrapClick(
				new ChooseStatusTwoListener(this, dialog, activity)
        ));

        // share to WeiBo
		contentView.findViewById(R.id.weibo_page).setOnClickListener(ListenerWrappers.wrapClick(
				new ChooseStatusThreeListener(this, dialog, activity)
        ));

        // cancel share
		contentView.findViewById(R.id.container_layout)
                .setOnClickListener(ListenerWrappers.wrapClick(
                        new DismissClickListener(this, dialog)
                ));

		// Every channel listener receives this manager, the dialog and the activity, so each one
		// can close the popup and act on pendingShare.
		dialog.show();
	}

    public int getShareMode() {
        return this.shareMode;
    }

    /**
     * A null share is rejected inside prepareShareData, so the method returns before reading
     * channelType.
     */
    public void shareToPlatform(Activity activity, ShareInfo share) {
        if ( activity == null ) {
            return;
        }
        this.pendingShare = prepareShareData(share);
        if ( this.pendingShare == null ) {
            return;
        }
        // shareMode is recorded before ShareBiz.share runs, so a later onActivityResult sees the
        // channel of this share.
        this.shareMode = share.channelType;
        ShareBiz.share(activity, this.pendingShare);
    }

}
