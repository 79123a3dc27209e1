/*
 * Builds the user-centre header in code: an avatar, a hidden badge, a nickname, a login button,
 * and a row holding check-in, points, follows and settings texts. setUser switches between the
 * logged-out look (login button and default avatar) and the logged-in look (nickname and loaded
 * avatar). setUserExtraInfo fills the three counts and uses 0 for each when no info is given. Taps
 * go through onClick to the UserHeaderListener set by setListener, except on the login button,
 * whose own click listener replaces this one. toRoundBitmap is a static helper that rounds the
 * corners of a bitmap.
 */
package com.alrarix.m.app.view.usercenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.m.app.entity.UserCenterInfo;
import com.alrarix.m.app.entity.UserInfo;
import com.frame.ResourceUtil;

/**
 * Header of the user centre: avatar and nickname (or the login button when logged out), check-in,
 * points and followed goods counts, and the settings button.
 */
public class UserHeaderView extends LinearLayout implements View.OnClickListener {

    ImageView avatarImage;
    View avatarBadge;
    TextView nickLabel;
    TextView loginButton;
    TextView checkInButton;
    TextView pointLabel;
    TextView followLabel;
    TextView settingsButton;

    /**
     * The last user passed to setUser; null means logged out.
     */
    private UserInfo user;
    private UserHeaderListener listener;

    public UserHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = getResources().getDimensionPixelSize(R.dimen.usual_avatar_size);
        avatarImage = new ImageView(context);
        avatarImage.setOnClickListener(this);
        addView(avatarImage, new LayoutParams(size, size));
        avatarBadge = new View(context);
        avatarBadge.setVisibility(GONE);
        // The badge is a quarter of the avatar size and starts hidden, and setUser only ever hides
        // it.
        addView(avatarBadge, new LayoutParams(size / 4, size / 4));
        nickLabel = addText(this, "");
        loginButton = addText(this, ResourceUtil.getString(R.string.login));
        LinearLayout counts = new LinearLayout(context);
        addView(counts);
        checkInButton = addText(counts, "");
        pointLabel = addText(counts, "");
        followLabel = addText(counts, "");
        settingsButton = addText(counts, ResourceUtil.getString(R.string.user_setting));
        // Calling both setters with null puts the header in its logged-out state with zero counts
        // before any data arrives.
        setUser(null);
        setUserExtraInfo(null);
    }

    private TextView addText(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // These padding values are raw pixels, not dp.
        view.setPadding(4, 12, 4, 12);
        // Every text, including the login button, gets this view as its click listener;
        // setListener later replaces the login button's listener.
        view.setOnClickListener(this);
        // Direct children keep the default parameters and stack down the vertical header. Row
        // children get width 0 and weight 1, so the four of them each take a quarter of the row.
        if (parent == this) {
            parent.addView(view);
        } else { // the counts row shares its width out
            parent.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return view;
    }

    public void setUser(UserInfo user) {
        this.user = user;
        if (user == null) {
            nickLabel.setVisibility(GONE);
            loginButton.setVisibility(VISIBLE);
            avatarBadge.setVisibility(GONE);
            // On logout the avatar is reset to the default image, so the previous user's picture
            // is not left showing.
            avatarImage.setImageResource(R.drawable.default_avatar);
            return;
        }
        loginButton.setVisibility(GONE);
        nickLabel.setVisibility(VISIBLE);
        // Falls back to the mobile number when the nickname is null or empty.
        nickLabel.setText(!TextUtils.isEmpty(user.nick) ? user.nick : user.mobile);
        // With no head image URL, the avatar is left as it was.
        if (!TextUtils.isEmpty(user.headImgUrl)) {
            ImageLoader.getInstance().displayWithListener(avatarImage, user.headImgUrl, new UserHeaderAvatarCallback(this));
        }
    }

    public void setUserExtraInfo(UserCenterInfo info) {
        // A null info shows every count as 0, formatted into its string resource.
        long points = info == null ? 0 : info.integralCount;
        long follows = info == null ? 0 : info.followCount;
        long checkIn = info == null ? 0 : info.checkInIntegral;
        pointLabel.setText(ResourceUtil.getString(R.string.user_header_points, points));
        followLabel.setText(ResourceUtil.getString(R.string.user_header_follows, follows));
        checkInButton.setText(ResourceUtil.getString(R.string.user_header_checkin, checkIn));
    }

    public void setListener(UserHeaderListener listener) {
        this.listener = listener;
        // The login button gets its own listener wrapping the new one, so its taps never reach
        // onClick. Passing null also removes that button's click handler.
        loginButton.setOnClickListener(listener == null ? null : new UserHeaderLoginClickListener(this, listener));
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        if (v == avatarImage || v == nickLabel) {
            listener.onUserInfoClick();
        } else if (v == checkInButton) {
            // The check-in text raises onRefreshClick.
            listener.onRefreshClick();
        } else if (v == pointLabel) {
            listener.onPointClick();
        } else if (v == followLabel) {
            listener.onFollowClick();
        } else if (v == settingsButton) {
            listener.onSettingsClick();
        }
    }

    /**
     * A copy of the bitmap with its corners rounded by roundPx pixels (half the side gives a
     * circle).
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, int roundPx) {
        // Draws an opaque rounded rectangle as a mask into a new ARGB bitmap of the same size,
        // then draws the source over it, so only pixels inside the mask remain and the corners
        // stay transparent. For a 100×100 bitmap, roundPx 50 gives a circle.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        // SRC_IN keeps the source only where the mask has already drawn, taking the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
