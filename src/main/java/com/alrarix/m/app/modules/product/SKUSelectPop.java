/*
 * Runs a bottom dialog for choosing an item's SKU specs, quantity and follow-up action. show
 * builds the dialog once, preselects the current item's specs and runs applySpecSelection.
 * refreshView then binds image, title and prices, sets the buttons, and builds one spec row per
 * group plus a hidden amount row. selectSkuByOptions maps the selected spec ids to a SaleSku and
 * either switches to an item already in productInfo or loads its detail. The confirm, add-cart and
 * buy actions store the chosen itemId in productInfo before notifying the IndexPairListener.
 */
package com.alrarix.m.app.modules.product;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.frame.DebouncedClickListener;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListViewAdapter;
import com.alrarix.m.app.biz.ItemDetailBiz;
import com.alrarix.m.app.entity.ItemInfo;
import com.alrarix.m.app.entity.ItemStock;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.SaleInfo;
import com.alrarix.m.app.entity.SaleSku;
import com.alrarix.m.app.entity.Spec;
import com.alrarix.m.app.entity.SpecGroup;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.view.product.ProductAmountItem;
import com.alrarix.m.app.view.product.ProductType;
import com.alrarix.m.app.view.product.SpecSelectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SKUSelectPop处理逻辑
 * 初始化
 * 1.把当前itemId的所有规格选择器默认选中
 *
 * 用户选中了某个规格后：
 * 1.遍历其他规格组，计算除该规格组外的已选规格组合加上每个选择器能否找到SaleSku，
 * 据此确定各选择器是否可选；只有唯一可选项时自动选中
 * 2.使用选中的规格组合取出SaleSku，由SaleSku取出itemId，
 * 必要时重新加载商品，刷新视图（会触发规格组和价格，库存，数量等显示）
 */
public class SKUSelectPop {
    protected Context context;
    Dialog dialog;

    private ImageView productImage;
    private TextView titleView;
    private TextView priceView;
    private TextView refPriceView;
    private ListView specListView;
    private Button addCartButton;
    private Button buyButton;

    /**
     * 0 shows add-cart and buy-now; any other value hides add-cart and turns buy into confirm, and
     * updateButtons treats exactly 1 as confirm.
     */
    private int mode;
    /**
     * Action code handed to the listener by onConfirm and onBuyNow; onAddCart always passes 1
     * instead.
     */
    private int nextAction;
    /**
     * Chosen amount, clamped in refreshView and passed to the listener with every action.
     */
    public int quantity;

    protected BaseListViewAdapter listAdapter;
    private IndexPairListener listener;

    SaleInfo productInfo;
    ItemInfo currentItem;

    //规格选择
    Map selectedSpecs = new HashMap();
    //规格选项组合
    private Map specOptions = new HashMap();

    private SkuButtonBar buttonStateUpdater;

    public SKUSelectPop(Context context) {
        this.context = context;
    }

    /**
     * Returns the first spec of the group, in group order, whose id appears in specIds, or null
     * when none does; the flag only stops the outer loop after a match.
     */
    private String findSpecId(SpecGroup specGroup, List specIds) {
        boolean found = false;
        String specId = null;
        for (Spec templateSpec : (List<Spec>) specGroup.specs) {
            for (String specIdTemp : (List<String>) specIds) {
                if (templateSpec.specId.equals(specIdTemp)) {
                    specId = specIdTemp;
                    found = true;
                    break;
                }
            }
            if (found)
                break;
        }
        return specId;
    }

    /**
     * Recomputes selectedSpecs (group name to spec id) and specOptions (group name to one Boolean
     * per spec, in group order) after the group named noteName changes. With null, the first group
     * in specGroups order that has a selection is used. The changed group keeps its choice and
     * gets no option list. Every other group is tested spec by spec against the remaining
     * selections. A selected spec that no longer matches a SaleSku is dropped. A group with
     * exactly one match and no choice gets that match. A group with no match clears every other
     * group's choice.
     */
    void applySpecSelection(String noteName) {
        if (selectedSpecs.size() == 0) {
            specOptions.clear();
            return;
        }
        SpecGroup currentSpecGroup = null;
        for (SpecGroup specGroup : (List<SpecGroup>) productInfo.saleInfo.specGroups) {
            if ((noteName != null && noteName.equals(specGroup.specName))
                    || (noteName == null && selectedSpecs.containsKey(specGroup.specName))) {
                currentSpecGroup = specGroup;
                break;
            }
        }
        specOptions.remove(currentSpecGroup.specName);
        boolean modified = true;
        int count = 0;
        // repeat until the selection no longer changes, at most 100 passes
        while (modified && count < 100) {
            ++count;
            modified = false;
            for (SpecGroup specGroup : (List<SpecGroup>) productInfo.saleInfo.specGroups) {
                if (specGroup == currentSpecGroup)
                    continue;
                // Example: Color {red, blue}, Size {S, M}, SKUs red+S and blue+M, Size holding M,
                // user picks red. Pass 1: red+S matches, red+M does not and M was selected, so M
                // is dropped and S, the only match so far, is selected. Pass 2 changes nothing and
                // stores [true, false] for Size.
                Map tmpSpecs = new HashMap(selectedSpecs);
                tmpSpecs.remove(specGroup.specName);
                List options = new ArrayList();
                List canSelected = new ArrayList();
                boolean result;
                for (Spec spec : (List<Spec>) specGroup.specs) {
                    // tmpSpecs excludes this group, so each candidate is tested only together with
                    // the other groups' choices.
                    List specSelect = new ArrayList(tmpSpecs.values());
                    specSelect.add(spec.specId);
                    SaleSku saleSku = productInfo.saleInfo.getSaleSkuSpecTuple(specSelect);
                    result = (saleSku != null);
                    // The break cuts the loop short, so canSelected holds only the specs tested
                    // before the dropped one. If it is empty, the code below clears every group
                    // except the changed one.
                    if (!result && spec.specId.equals(selectedSpecs.get(specGroup.specName))) {
                        selectedSpecs.remove(specGroup.specName);
                        tmpSpecs.remove(specGroup.specName);
                        modified = true;
                        break;
                    }
                    if (result)
                        canSelected.add(spec.specId);
                    options.add(result);
                }

                if (canSelected.size() == 1 && !selectedSpecs.containsKey(specGroup.specName)) {
                    selectedSpecs.put(specGroup.specName, canSelected.get(0));
                    modified = true;
                }

                // No spec of this group matches, so every selection except the changed group's is
                // removed and a new pass starts.
                if (canSelected.size() == 0) {
                    List existSpecKeys = new ArrayList(selectedSpecs.keySet());
                    for (String name : (List<String>) existSpecKeys) {
                        if (!name.equals(currentSpecGroup.specName)) {
                            selectedSpecs.remove(name);
                            modified = true;
                        }
                    }
                }

                // A change skips the remaining groups and starts a new pass; a group's option list
                // is stored only when testing it changed nothing.
                if (modified)
                    break;
                specOptions.put(specGroup.specName, options);
            }
        }
    }

    /**
     * Buy is enabled only when every group has a selection and stock is above zero; add-cart only
     * needs the selection. With stock at or below zero, the upper action becomes notice-me. The
     * lower action becomes GONE unless hotDataInfo reports a sec-kill activity, in which case it
     * is an enabled origin-price buy. Add-cart stays visible for zero stock or outside confirm
     * mode, but never during a sec-kill.
     */
    private void updateButtons(boolean selected, int stock) {
        boolean stockZero = stock <= 0;
        boolean disabled = (!selected || stockZero);
        buttonStateUpdater.setAddCartDisabled(isSecKill());
        buyButton.setEnabled(!disabled);
        addCartButton.setEnabled(selected);

        boolean confirm = 1 == getMode();
        SkuButtonType actionUp = stockZero ? SkuButtonType.NOTICE_ME : SkuButtonType.ADD_CART;
        SkuButtonType actionDown = confirm ? SkuButtonType.CONFIRM : SkuButtonType.BUY_NOW;
        boolean hasAction = stockZero || !confirm;
        if (isSecKill()) {
            hasAction = false;
        }

        ItemStock hotData = productInfo.getCurrentItemInfo().hotDataInfo;
        // Without hotDataInfo there is no sec-kill. With no stock, a sec-kill activity keeps buy
        // enabled as an origin-price purchase.
        if (stockZero && hotData != null && hotData.containsSecKillActivity) {
            actionDown = SkuButtonType.ORIGIN_PRICE_BUY;
            buyButton.setEnabled(true);
        } else if (stockZero) {
            actionDown = SkuButtonType.GONE;
        } else {
            buyButton.setVisibility(View.VISIBLE);
        }
        addCartButton.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        buttonStateUpdater.setActions(actionUp, actionDown);
    }

    /**
     * True when selectedSpecs has as many entries as there are spec groups; since keys are group
     * names, every group then has a choice.
     */
    final boolean allSpecsSelected() {
        return this.selectedSpecs.size() == productInfo.saleInfo.specGroups.size();
    }

    /**
     * Builds the dialog and looks up its views once. Tapping the content view goes to
     * SkuPopDismissClickListener, and both action buttons share one debounced
     * SkuPopActionClickListener. The final setMode call applies a mode that was set before the
     * buttons existed.
     */
    private void createDialog() {
        dialog = new Dialog(context, R.style.BottomPopStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.sku_select_dialog, null);
        contentView.setOnClickListener(ListenerWrappers.wrapClick(new SkuPopDismissClickListener(this)));
        dialog.setContentView(contentView);
        productImage = (ImageView) contentView.findViewById(R.id.product_image_tv);
        titleView = (TextView) contentView.findViewById(R.id.product_title_tv);
        priceView = (TextView) contentView.findViewById(R.id.price_tv);
        refPriceView = (TextView) contentView.findViewById(R.id.ref_price_tv);
        refPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        specListView = (ListView) contentView.findViewById(R.id.sku_list_view);
        listAdapter = new BaseListViewAdapter(context);
        specListView.setAdapter(listAdapter);

        addCartButton = (Button) contentView.findViewById(R.id.add_cart_btn);
        buyButton = (Button) contentView.findViewById(R.id.buy_btn);
        buttonStateUpdater = new SkuButtonBar(addCartButton, buyButton);

        DebouncedClickListener clickListener = ListenerWrappers.wrapClick(new SkuPopActionClickListener(this));
        addCartButton.setOnClickListener(clickListener);
        buyButton.setOnClickListener(clickListener);

        setMode(getMode());
    }

    /**
     * Opens the detail page of hotDataInfo.secKillReferItemId; returns without navigating when
     * there is no product info, current item or hot data.
     */
    final void openSecKillItem() {
        ItemInfo itemInfo = productInfo != null ? productInfo.getCurrentItemInfo() : null;
        if (itemInfo == null || itemInfo.hotDataInfo == null)
            return;
        HashMap<String, String> metaInfo = new HashMap<String, String>();
        metaInfo.put("itemId", itemInfo.hotDataInfo.secKillReferItemId + "");
        Navigator.getInstance().openWithParams(context, "detail", metaInfo);
    }

    /**
     * onConfirm and onBuyNow both store the chosen itemId, close the dialog and pass nextAction;
     * onAddCart stores it and passes 1 but leaves the dialog open.
     */
    final void onConfirm() {
        productInfo.currentItemId = currentItem.itemId;
        dialog.dismiss();
        if (listener != null)
            listener.onPositionChanged(nextAction, quantity);
    }

    final void onAddCart() {
        productInfo.currentItemId = currentItem.itemId;
        if (listener != null) {
            listener.onPositionChanged(1, quantity);
        }
    }

    final void onBuyNow() {
        productInfo.currentItemId = currentItem.itemId;
        dialog.dismiss();
        if (listener != null) {
            listener.onPositionChanged(nextAction, quantity);
        }
    }

    /**
     * Clamps quantity to the item's max buy count before the views read it. With max 3, a quantity
     * of 0 becomes 1. With max 5, a quantity of 8 becomes 5. With max 0, a quantity of 0 stays 0.
     */
    final void refreshView() {
        if (currentItem.hotDataInfo.getMaxBuyCount() > 0
                && quantity == 0) {
            quantity = 1;
        } else if (currentItem.hotDataInfo.getMaxBuyCount() < quantity) {
            quantity = currentItem.hotDataInfo.getMaxBuyCount();
        }
        bindItemInfo();
        updateButtons(allSpecsSelected(), quantity);
        buildSpecItems();
    }

    /**
     * Only the first sku image is shown, requested at 70dp converted to pixels on both sides; a
     * null reference price leaves refPriceView's previous text in place.
     */
    private void bindItemInfo() {
        if (currentItem.skuInfo.images.size() > 0) {
            MediaItem media = (MediaItem) currentItem.skuInfo.images.get(0);
            int imageSizePx = DisplayUtil.dpToPx(70.0F);
            String imageUrl = WebUrlUtil.urlString(media.urlString, imageSizePx, imageSizePx, true);
            ImageLoader.getInstance().display(productImage, imageUrl);
        }
        titleView.setText(currentItem.skuInfo.title);
        priceView.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatDecimalAmount(currentItem.hotDataInfo.sellingPriceDecimal));
        if (currentItem.hotDataInfo.referencePriceDecimal != null)
            refPriceView.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatDecimalAmount(currentItem.hotDataInfo.referencePriceDecimal));
    }

    /**
     * 秒杀
     *
     * @return true 为秒杀
     */
    private boolean isSecKill() {
        return ProductDetailHelper.getActivityType(productInfo) == ProductType.sec;
    }

    /**
     * Adds one SpecSelectItem per spec group in specGroups order, carrying its selected id and
     * option flags (null for the group just changed). A single amount item follows, created with
     * visibility GONE.
     */
    private void buildSpecItems() {
        if (productInfo.getCurrentItemInfo() == null)
            return;
        List specItems = new ArrayList();
        for (SpecGroup specGroup : (List<SpecGroup>) productInfo.saleInfo.specGroups) {
            SpecSelectItem specGroupType = new SpecSelectItem();
            specGroupType.specGroup = specGroup;
            specGroupType.selectedSpecId = (String) selectedSpecs.get(specGroup.specName);
            specGroupType.selectedFlags = (List<Boolean>) specOptions.get(specGroup.specName);
            specGroupType.margin = (int) context.getResources().getDimension(R.dimen.page_edg_mar);
            specGroupType.title = specGroup.specName;
            specGroupType.listener = new SkuSpecSelectListener(this);

            specItems.add(specGroupType);
        }
        ProductAmountItem amountType = new ProductAmountItem();
        amountType.amountMin = quantity;
        amountType.amountMax = currentItem.hotDataInfo.getMaxBuyCount();
        amountType.amountDefault = currentItem.hotDataInfo.limitBuy;
        amountType.amountStep = currentItem.hotDataInfo.getStock();
        amountType.amountView = new SkuPopIndexListener(this);
        amountType.visibility = View.GONE;
        specItems.add(amountType);

        listAdapter.setItems(specItems);
    }


    /**
     * Looks up the SaleSku for all selected spec ids; with no match nothing changes. An item
     * missing from productInfo is loaded asynchronously through SkuItemLoadCallback, while a known
     * one becomes currentItem at once.
     */
    final void selectSkuByOptions() {
        List specSelect = new ArrayList(selectedSpecs.values());
        SaleSku saleSku = productInfo.saleInfo.getSaleSkuSpecTuple(specSelect);
        if (saleSku == null)
            return;
        if (!productInfo.containsItem(saleSku.itemId)) {
            ItemDetailBiz.loadSkuDetail(saleSku.itemId, saleSku.skuSpecTuple.skuId, new SkuItemLoadCallback(this));
        } else {
            currentItem = productInfo.getItemInfo(saleSku.itemId);
            refreshView();
        }
    }

    private ArrivalNoticeDialog itemLoader;

    final void fetchItemDetail() {
        if (itemLoader == null)
            itemLoader = new ArrivalNoticeDialog();

        itemLoader.show(context, getProductInfo().getCurrentItemInfo().itemId, new NoticeMeCallback(this));
    }

    public int getMode() {
        return mode;
    }

    /**
     * Always stores the mode, but only touches the buttons once createDialog has created them.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (addCartButton == null || buyButton == null)
            return;
        buttonStateUpdater.setAddCartDisabled(isSecKill());
        switch (mode) {
            case 0:
                addCartButton.setVisibility(View.VISIBLE);
                buyButton.setVisibility(View.VISIBLE);
                buttonStateUpdater.setActions(SkuButtonType.ADD_CART, SkuButtonType.BUY_NOW);
                break;
            default:
                addCartButton.setVisibility(View.GONE);
                buyButton.setVisibility(View.VISIBLE);
                buttonStateUpdater.setActions(SkuButtonType.ADD_CART, SkuButtonType.CONFIRM);
                break;
        }
    }

    public void setProductInfo(SaleInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void setListener(IndexPairListener listener) {
        this.listener = listener;
    }

    public SaleInfo getProductInfo() {
        return productInfo;
    }

    public void setNextAction(int action) {
        this.nextAction = action;
    }

    /**
     * setProductInfo must be called first, since productInfo is used here without a check. A null
     * current item returns before the dialog appears. Otherwise specs are preselected from the
     * item's skuSpecTuple before the options are worked out.
     */
    public void show() {
        if (dialog == null)
            createDialog();
        currentItem = productInfo.getCurrentItemInfo();
        if (currentItem == null)
            return;
        for (SpecGroup specGroup : (List<SpecGroup>) productInfo.saleInfo.specGroups) {
            String specId = findSpecId(specGroup, currentItem.skuInfo.skuSpecTuple.specIds);
            if (specId != null)
                selectedSpecs.put(specGroup.specName, specId);
        }
        applySpecSelection(null);
        refreshView();
        dialog.show();
    }
}
