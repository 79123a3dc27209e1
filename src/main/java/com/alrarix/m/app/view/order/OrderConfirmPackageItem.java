/*
 * Shows one package on the order-confirm page: the shipping warehouse, an optional courier line,
 * an alert icon for selected packages, and one inflated goods row per OrderGoods in the delivery
 * info. setEntity only appends rows, only ever shows the icon and only sets the courier text when
 * there is one. It relies on resetDividerMargin to remove the rows, hide the icon and blank the
 * courier text. The base divider is hidden when the package has no goods and shown otherwise.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.frame.TextBuilder;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

/**
 * 创建订单--包裹组件
 */
public class OrderConfirmPackageItem extends BaseListItem {

    private ImageView alertIcon;
    private TextView logisticsDesLabel; // 包裹发货仓库描述
    private TextView transporterDesLabel; // 包裹配送快递描述
    private LinearLayout containerLayout;

    public OrderConfirmPackageItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.oder_confirm_package_item, this);
        alertIcon = (ImageView) findViewById(R.id.alart_icon);
        logisticsDesLabel = (TextView) findViewById(R.id.logistics_des_label);
        transporterDesLabel = (TextView) findViewById(R.id.transporter_des_label);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();
        // Needed before rebinding: without it, a reused item would stack goods rows from earlier
        // packages and keep a stale icon and courier line.
        alertIcon.setVisibility(View.GONE);
        containerLayout.removeAllViews();
        transporterDesLabel.setText("");
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);

        // A null entity, or one with no deliveryInfo, adds nothing and leaves the divider state
        // unchanged. A non-null entity must be an OrderConfirmPackageEntity.
        if (entity != null) {
            OrderConfirmPackageEntity packageEntity = (OrderConfirmPackageEntity) entity;

            if (packageEntity.deliveryInfo != null) {
                if (packageEntity.selected) {
                    alertIcon.setVisibility(View.VISIBLE);
                }

                logisticsDesLabel.setText(StringUtil.nullToEmpty(packageEntity.deliveryInfo.shippingWarehouse));

                // The courier line is set only for a non-empty transporterDesc, which is inserted
                // into the transporter_des_format string with String.format.
                if (!TextUtils.isEmpty(packageEntity.deliveryInfo.transporterDesc)) {
                    transporterDesLabel.setText(String.format(ResourceUtil.getString(R.string.transporter_des_format), packageEntity.deliveryInfo.transporterDesc));
                }

                // num is the goods count; each goods gets its own row, appended to containerLayout
                // in list order.
                if (packageEntity.deliveryInfo.orderGoodsItemList != null && packageEntity.deliveryInfo.orderGoodsItemList.size() > 0) {
                    setHiddenDivider(false);
                    long num = packageEntity.deliveryInfo.orderGoodsItemList.size();
                    for (int i = 0; i < num ; i ++) {
                        OrderGoods goods = packageEntity.deliveryInfo.orderGoodsItemList.get(i);
                        // Inflating with a null root keeps the row detached until addView below.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_goods_item, null);
                        view.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                        ImageView iconView = (ImageView) view.findViewById(R.id.product_image_tv);
                        // The image is requested at 70dp converted to pixels, and that size is
                        // passed both into the URL built by WebUrlUtil and to the loader.
                        int prefferSize = DisplayUtil.dpToPx(70f);
                        ImageLoader.getInstance().displayWithSize(iconView, WebUrlUtil.urlString(goods.imageUrl, prefferSize, prefferSize, true), prefferSize);

                        TextView nameTv = (TextView) view.findViewById(R.id.product_name_tv);
                        TextView groupOnTagTv = (TextView) view.findViewById(R.id.product_name_prefix);
                        if (goods.isGroupOnActivity()) {
                            groupOnTagTv.setVisibility(View.VISIBLE);
                        } else {
                            groupOnTagTv.setVisibility(View.GONE);
                        }
                        // The description is merged into the name only when the package is
                        // selected, the goods flag is false and the description is non-empty. The
                        // name then reads as an optional group-on prefix, the bracketed
                        // description in the app_style colour, and the goods name in the
                        // normal_sub_info colour. Otherwise the name is plain text with the same
                        // optional prefix.
                        if (packageEntity.selected && !goods.flag && !TextUtils.isEmpty(goods.description)) {
                            // 把文案合并一下
                            TextBuilder builder = new TextBuilder();
                            if (goods.isGroupOnActivity()) {
                                builder.append(" " + ResourceUtil.getString(R.string.group_on_activity) + "  ");
                                groupOnTagTv.setText(ResourceUtil.getString(R.string.group_on_activity));
                            }
                            builder.append("[" + StringUtil.nullToEmpty(goods.description) + "]", R.color.app_style);
                            builder.append(StringUtil.nullToEmpty(goods.goodsName), R.color.normal_sub_info);
                            nameTv.setText(builder.build());
                        } else {
                            String goodsName;
                            if (goods.isGroupOnActivity()) {
                                goodsName = " " + ResourceUtil.getString(R.string.group_on_activity) + "  " + StringUtil.nullToEmpty(goods.goodsName);
                                groupOnTagTv.setText(ResourceUtil.getString(R.string.group_on_activity));
                            } else {
                                goodsName = StringUtil.nullToEmpty(goods.goodsName);
                            }
                            nameTv.setText(StringUtil.nullToEmpty(goodsName));
                        }

                        TextView priceTv = (TextView) view.findViewById(R.id.product_price_tv);
                        // The price uses formatDecimalAmount rather than the fixed two-decimal
                        // format used for the fee lines.
                        priceTv.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatDecimalAmount(goods.price));

                        TextView numberTv = (TextView) view.findViewById(R.id.product_number_tv);
                        // Without extInfo the count reads like "x 2"; with it, extInfo in the
                        // yellow_warning colour comes first, then " x 2".
                        if (TextUtils.isEmpty(goods.extInfo)) {
                            numberTv.setText("x " + Long.toString(goods.quantity));
                        } else {
                            TextBuilder textBuilder = new TextBuilder();
                            textBuilder.append(goods.extInfo, R.color.yellow_warning);
                            textBuilder.append(" x " + Long.toString(goods.quantity));
                            numberTv.setText(textBuilder.build());
                        }

                        // 不包含最后一项时就显示division线
                        if ((i + 1) == num) {
                            // 去除底部的division
                            View div = view.findViewById(R.id.bottom_line);
                            // Only the last row loses its bottom line; for example, with 3 goods,
                            // i = 2 gives i + 1 == 3.
                            div.setVisibility(GONE);
                        }

                        // 添加goods item
                        containerLayout.addView(view);
                    }
                } else {
                    // With no goods the base divider is hidden, and the container stays empty
                    // after the reset.
                    setHiddenDivider(true);
                }
            }
        }
    }
}
