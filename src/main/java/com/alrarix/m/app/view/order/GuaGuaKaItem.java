/*
 * Shows one scratch-card slot of an order: a coupon panel, a gift-bag panel or a plain background
 * image, beneath a GuaGuaKaView layer whose visibility follows the entity's hidden flag.
 * initItemViews first builds the listener objects and then attaches them to the inflated views.
 * setEntity stores the entity on the item and picks the panel. The code long-click, the arrow
 * click, the gift image click and the scratch-finish event each go to an object constructed with
 * this item. confirmCopy builds a copy dialog for a code, and copyAndToast copies it and shows a
 * toast.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.DialogHelper;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Coupon;
import com.alrarix.m.app.entity.CouponBag;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.view.common.GuaGuaKaView;
import com.alrarix.m.app.view.common.ScratchListener;

import java.util.Date;

/**
 * 刮刮卡组件
 */
public class GuaGuaKaItem extends BaseListItem {

    private ImageView backgroundImg;
    private LinearLayout innerContainer;
    private TextView titleTv;
    private TextView subTitleTv;
    private TextView priceTv;
    private TextView desTv;
    private TextView dateLimitTv;
    private ImageView bottomRightArrow;

    private RelativeLayout giftPanel;
    private ImageView giftImg;
    private TextView giftTitleTv;

    /**
     * Assigned by setEntity on each non-null bind, so it holds the last bound entity after that
     * call returns.
     */
    GuaGuaKaEntity guaGuaKaEntity;

    ScratchListener scratchFinishListener;
    OnClickListener arrowClickListener;
    OnLongClickListener subTitleLongClickListener;
    OnClickListener giftClickListener;
    SimpleCallback shareHelper;
    String text;

    GuaGuaKaView guaGuaKaView;

    /**
     * 显示礼包信息
     */
    void showGiftPanel(CouponBag bagInfo) {
        // Only the three panel views are toggled; coupon texts from an earlier bind stay in the
        // hidden container.
        backgroundImg.setVisibility(View.GONE);
        innerContainer.setVisibility(View.GONE);
        giftPanel.setVisibility(View.VISIBLE);

        giftTitleTv.setText(bagInfo.title);
    }

    /**
     * 显示现金券信息
     */
    void showCouponPanel(Coupon couponInfo) {
        backgroundImg.setVisibility(View.GONE);
        innerContainer.setVisibility(View.VISIBLE);
        giftPanel.setVisibility(View.GONE);

        int price_visibility;

        int bg;
        // Ext coupons use the blue background, hide the price and show their code in the subtitle
        // with long-click enabled. Other coupons use the red background, show the price and the
        // desc text, and have long-click removed so that a reused item does not keep it.
        if (couponInfo.isExtCoupon()) {
            bg = R.drawable.blue_coupon_bg;
            price_visibility = View.GONE;
            setTextSafe(subTitleTv, couponInfo.code);
            subTitleTv.setOnLongClickListener(ListenerWrappers.wrapLongClick(subTitleLongClickListener));

        } else {
            subTitleTv.setOnLongClickListener(null);
            bg = R.drawable.red_coupon_bg;
            price_visibility = View.VISIBLE;
            setTextSafe(subTitleTv, couponInfo.desc);
        }

        priceTv.setVisibility(price_visibility);
        innerContainer.setBackgroundResource(bg);

        setTextSafe(titleTv, couponInfo.title);
        setTextSafe(desTv, couponInfo.useInstruction);
        // reduceCost goes through toDecimal before two-decimal formatting, with the rmb_char
        // string as prefix.
        setTextSafe(priceTv, ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(TextFormatUtils.toDecimal(couponInfo.reduceCost)));
        // Builds the prefix, the start date, the to string and the end date. A bound of 0 or less
        // is left out, so with neither bound the text is just the limit_date_pre string.
        StringBuilder strBuilder = new StringBuilder(ResourceUtil.getString(R.string.limit_date_pre));
        if (couponInfo.startTime > 0) {
            String limitStartString = DateUtils2.formatDate(new Date(couponInfo.startTime));
            strBuilder.append(limitStartString);
        }

        if (couponInfo.endTime > 0) {
            String limitEndString = DateUtils2.formatDate(new Date(couponInfo.endTime));
            strBuilder.append(ResourceUtil.getString(R.string.to)).append(limitEndString);
        }

        setTextSafe(dateLimitTv, strBuilder.toString());

        // 显示底部的箭头
        if (!TextUtils.isEmpty(couponInfo.customUrl)) {
            bottomRightArrow.setVisibility(View.VISIBLE);
        } else {
            bottomRightArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 拷贝到粘贴板
     */
    void copyAndToast(String associationCode) {
        AppUtils.copyToClipboard(associationCode);
        AppUtils.showToast(getContext(), ResourceUtil.getString(R.string.has_copy_to_board));
    }

    /**
     * Does nothing when the view or the text is null, so a missing field keeps the view's previous
     * text. For the subtitle only, a value equal to SUCCESS (ignoring case) is shown as empty.
     */
    private void setTextSafe(TextView tv, String content) {
        if (tv != null && content != null) {
            if (subTitleTv == tv && "SUCCESS".equalsIgnoreCase(content)) {
                content = "";
            }
            tv.setText(content);
        }
    }

    /**
     * 确认拷贝对话框
     */
    final void confirmCopy(String associationCode) {
        // A null or empty code shows no dialog. The message joins the copy string, the code and
        // the to_clip_board string with no separator added.
        if (!TextUtils.isEmpty(associationCode)) {
            StringBuilder strBuilder = new StringBuilder(ResourceUtil.getString(R.string.copy));
            strBuilder.append(associationCode);
            strBuilder.append(ResourceUtil.getString(R.string.to_clip_board));

            String cancelText = ResourceUtil.getString(R.string.cancel);
            String confirmText = ResourceUtil.getString(R.string.confirm);
            DialogHelper.showConfirmDialog(getContext(), strBuilder.toString(), confirmText, cancelText, new GuaGuaKaConfirmListener(this, confirmText, associationCode));
        }
    }

    public GuaGuaKaItem(Context context) {
        super(context);
    }

    /**
     * Must run before the view setup in initItemViews, which wraps and attaches these objects;
     * until it runs, these fields are still null.
     */
    private void initListeners() {
        arrowClickListener = new GuaGuaKaLinkClickListener(this);
        giftClickListener = new GuaGuaKaNoOpClickListener(this);

        subTitleLongClickListener = new GuaGuaKaCodeLongClickListener(this);
        shareHelper = new GuaGuaKaLoader(this);
        scratchFinishListener = new GuaGuaKaActionListener(this);
    }

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.gua_gua_ka_item, this);
        initListeners();

        backgroundImg = (ImageView) findViewById(R.id.background_img);
        innerContainer = (LinearLayout) findViewById(R.id.inner_container_layout);
        titleTv = (TextView) findViewById(R.id.title_tv);

        subTitleTv = (TextView) findViewById(R.id.sub_title_tv);
        // The subtitle long-click is attached once here and set again on each coupon bind by
        // showCouponPanel, which removes it for non-ext coupons.
        subTitleTv.setOnLongClickListener(ListenerWrappers.wrapLongClick(subTitleLongClickListener));
        desTv = (TextView) findViewById(R.id.des_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        dateLimitTv = (TextView) findViewById(R.id.date_limit);

        bottomRightArrow = (ImageView) findViewById(R.id.bottom_right_arrow);
        bottomRightArrow.setOnClickListener(ListenerWrappers.wrapClick(arrowClickListener));

        giftPanel = (RelativeLayout) findViewById(R.id.gift_panel);
        giftImg = (ImageView) findViewById(R.id.gift_img);
        giftTitleTv = (TextView) findViewById(R.id.gift_title);
        giftImg.setOnClickListener(ListenerWrappers.wrapClick(giftClickListener));

        guaGuaKaView = (GuaGuaKaView) findViewById(R.id.gua_gua_ka_view);
        guaGuaKaView.setOnFinishScratchListener(scratchFinishListener);
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);

        if (entity != null) {
            GuaGuaKaEntity guaGuaKaEntity = (GuaGuaKaEntity) entity;
            this.guaGuaKaEntity = guaGuaKaEntity;

            // 是否显示刮刮卡
            if (guaGuaKaEntity.hidden) {
                guaGuaKaView.setVisibility(View.GONE);
            } else {
                guaGuaKaView.setVisibility(View.VISIBLE);
            }

            // cardInfo wins when both are set; with neither, only the background image shows.
            if (guaGuaKaEntity.cardInfo != null) {
                showCouponPanel(guaGuaKaEntity.cardInfo);
            } else if (guaGuaKaEntity.bagInfo != null) {
                showGiftPanel(guaGuaKaEntity.bagInfo);
            } else {
                innerContainer.setVisibility(View.GONE);
                giftPanel.setVisibility(View.GONE);
                backgroundImg.setVisibility(View.VISIBLE);
            }
        }
    }
}
