/*
 * Shopping cart page. It requests cart data through ProductCartBiz with one shared data callback.
 * buildList turns the stored cart result into rows (an optional banner, a header plus items per
 * group, a closing section) and refreshes the footer with totals, shipping messages and the
 * select-all box. Row listeners made in createViewItem call back into package-level methods here;
 * these update the selection manager and then either rebuild locally or send another cart request.
 * onFirstViewCreated must create the rows, selection manager, callback and footer before
 * onResumePage sets up the nav bar and reloads. Edit mode swaps the checkout controls for a delete
 * button.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.frame.DialogHelper;
import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.biz.ProductCartBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.CartItem;
import com.alrarix.m.app.entity.CartItemStatus;
import com.alrarix.m.app.entity.CartPromotionGroup;
import com.alrarix.m.app.entity.GoodsSummary;
import com.alrarix.m.app.entity.SelectionManager;
import com.alrarix.m.app.entity.ShoppingCart;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.view.common.ErrorPromptEntity;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.common.SimpleContentEntity;
import com.alrarix.m.app.view.shoppingcart.RecentScanProductEntity;
import com.alrarix.m.app.view.shoppingcart.RecentScanProductInfo;
import com.alrarix.m.app.view.shoppingcart.RecentScanProductItem;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartGroupDividingEntity;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCartFragment extends BaseListFragment {
    /**
     * Rebuilt in each updateFooter call and set on the footer's checkbox touch area.
     */
    public View.OnClickListener selectAllListener;
    /**
     * Edit mode flag. It is passed to every row and group entity when the list is built, and it is
     * reset to false on pause.
     */
    public boolean editing;
    private View footerView;
    /**
     * Package-level, so item check handlers can set the select-all state directly after a local
     * toggle.
     */
    CheckBox selectAllCheckBox;
    private View checkboxTouchArea;
    private View footerCenter;
    private TextView totalPriceText;
    private TextView warningText;
    private TextView reduceFeeText;
    private Button submitButton;
    private Button deleteAllButton;
    /**
     * Shared reply handler for cart requests, created in initCallback. Row listeners pass it to
     * every ProductCartBiz call they make.
     */
    SimpleCallback dataCallback;

    /**
     * Tracks the checked state of each goods status entry. It is cleared on pause, so checks do
     * not survive leaving the page.
     */
    SelectionManager cartStorage;
    /**
     * Adapter rows. The list is reused and cleared by every build or placeholder, so a single
     * ErrorPromptEntity at index 0 means a placeholder is showing.
     */
    List items;
    /**
     * Latest cart reply. buildList, updateFooter and the select and toggle methods read it without
     * a null check, so it must be set before any of them runs.
     */
    ShoppingCart cartResult;
    private RecentScanProductItem recentScanView;
    /**
     * Last non-null recently viewed list, stored by RecentLoadCallback.
     */
    List recentScanItems;

    /**
     * Both conditions must hold; otherwise nothing is requested. When they hold, the summary
     * request goes out first, then the request that feeds the recently viewed strip.
     */
    final void reload() {
        if (UserSession.getInstance().isLoggedIn() && isPageResumed()) {
            cancelRequest();
            loadCart();
        }
    }

    private void loadCart() {
        // The reply goes to RecentLoadCallback, which stores the entries and calls showRecentScan.
        ProductCartBiz.loadPriceList(new RecentLoadCallback(this));
    }

    /**
     * Room left for rows once footer views are taken away. For example, a 1200 list height with
     * 300 of footers gives 900, which placeholders store in buttonTextResId.
     */
    final int getListHeight() {
        return getListViewHeight() - getFooterViewsHeight();
    }

    /**
     * Must run before any build or footer update, since those use the rows, selection manager,
     * callback and footer views created here.
     */
    private void initState() {
        items = new ArrayList();
        cartStorage = new SelectionManager();
        editing = false;
        try {
            initCallback();
            initFooter();
        } catch (NullPointerException e) {
            e.printStackTrace();

        }
    }

    private void setupActionBar() {
        getNavBar().setRightButtonText(ResourceUtil.getString(R.string.common_edit));
        getNavBar().setRightButtonDisabled(false);
        getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new CartEditToggleListener(this)));
    }

    private void initCallback() {
        dataCallback = new CartLoadCallback(this);
    }

    /**
     * The footer is inflated once, detached. It is measured so its minimum height can be pinned to
     * the measured height.
     */
    private void initFooter() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.shopping_cart_footer, null);
        selectAllCheckBox = (CheckBox) footerView.findViewById(R.id.super_checkbox);
        checkboxTouchArea = footerView.findViewById(R.id.checkbox_touch_area);
        totalPriceText = (TextView) footerView.findViewById(R.id.shopping_cart_total_price);
        footerCenter = footerView.findViewById(R.id.footer_center);
        submitButton = (Button) footerView.findViewById(R.id.shopping_cart_submit_btn);
        deleteAllButton = (Button) footerView.findViewById(R.id.shopping_cart_delete_all_select);
        warningText = (TextView) footerView.findViewById(R.id.shopping_cart_warning_message);
        AppUtils.measureView(footerView);
        footerView.setMinimumHeight(footerView.getMeasuredHeight());
        footerView.setBackgroundColor(ResourceUtil.getColor(R.color.white));

        reduceFeeText = (TextView) footerView.findViewById(R.id.shopping_cart_reduce_fee);
    }

    /**
     * Reached from updateContent only when at least one group exists. It shows the footer,
     * configures it for the current mode, and then picks the warning message and submit state from
     * the cart result.
     */
    private void updateFooter() {
        setFooterVisible(true);

        // In edit mode only the delete-all button stays visible. INVISIBLE views keep their layout
        // space, so the other footer items do not move.
        if (editing) {
            getNavBar().setRightButtonText(ResourceUtil.getString(R.string.complete));
            totalPriceText.setVisibility(View.INVISIBLE);
            footerCenter.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
            deleteAllButton.setVisibility(View.VISIBLE);
            reduceFeeText.setVisibility(View.INVISIBLE);

            deleteAllButton.setOnClickListener(ListenerWrappers.wrapClick(new DeleteClickListener(this)));
        } else {
            getNavBar().setRightButtonText(ResourceUtil.getString(R.string.common_edit));
            // Outside edit mode the delete button is GONE. The submit button gets a wrapped
            // listener that also logs "SCartSubmit".
            deleteAllButton.setVisibility(View.GONE);
            totalPriceText.setVisibility(View.VISIBLE);
            footerCenter.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);

            submitButton.setOnClickListener(ListenerWrappers.wrapClickWithHandler(new CheckoutClickListener(this), Analytics.getInstance(), "SCartSubmit"));

            // The formatted discount is looked up inside the localized message, so only that
            // substring is colored red.
            String originalFee = TextFormatUtils.formatCentsTrimmed(cartResult.feeItemInfo.discountFee);
            String text = ResourceUtil.getString(R.string.shopping_cart_discount_msg, originalFee);
            int startPos = text.indexOf(originalFee);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                    R.color.red_text)), startPos, startPos + originalFee.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reduceFeeText.setVisibility(View.VISIBLE);
            reduceFeeText.setText(spannableString);
        }

        warningText.setVisibility(View.GONE);
        setBottomView(footerView);
        // A new select-all listener is made on every call and attached to the touch area next to
        // the checkbox.
        selectAllListener = ListenerWrappers.wrapClick(new SelectAllClickListener(this));
        checkboxTouchArea.setOnClickListener(selectAllListener);
        // A server error description takes priority: submit is disabled and the description
        // replaces any shipping message.
        if (cartResult.errorDesc == null) {
            if (cartResult.feeItemInfo != null && cartResult.feeItemInfo.reductPostageInfos != null
                    && cartResult.feeItemInfo.reductPostageInfos.useRule != null) {
                String promotionRule = cartResult.feeItemInfo.reductPostageInfos.useRule.promotionRule;
                // Shipping threshold check. For example, with limit 9900 and an actual total of
                // 12000, the matched message shows the rule text. With an actual total of 5000,
                // the shortfall 4900 goes through formatCentsTrimmed into the not-matched message.
                if (cartResult.feeItemInfo.actualTotalFee >= cartResult.feeItemInfo.reductPostageInfos.useRule.limit) {
                    warningText
                            .setText(ResourceUtil.getString(R.string.post_match_msg, promotionRule));
                    warningText.setVisibility(View.VISIBLE);
                } else {
                    long freeShippingFee = cartResult.feeItemInfo.reductPostageInfos.useRule.limit - cartResult.feeItemInfo.actualTotalFee;
                    warningText.setText(ResourceUtil.getString(R.string.post_not_match_msg,
                            TextFormatUtils.formatCentsTrimmed(freeShippingFee)));
                    warningText.setVisibility(View.VISIBLE);
                }
            } else {
                warningText.setVisibility(View.GONE);
            }
            // Only an actual total of exactly 0 disables submit; any other value enables it.
            if (cartResult.feeItemInfo.actualTotalFee == 0) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        } else {
            submitButton.setEnabled(false);
            warningText.setText(cartResult.errorDesc);
            warningText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the cart summary request, whose reply goes to dataCallback. Both reload and pull to
     * refresh call it.
     */
    private void cancelRequest() {
        ProductCartBiz.loadCartSummary(dataCallback);
    }

    /**
     * Marks every goods entry checked and selects every group locally. It then sends the status
     * list through loadCartList, and the data callback handles the reply.
     */
    final void selectAllGoods() {
        for (CartItemStatus item : (List<CartItemStatus>) cartResult.goodStatus) {
            cartStorage.markChecked(item);
        }
        setGoodsSelection(1);
        ProductCartBiz.loadCartList(cartResult.goodStatus, dataCallback);
    }

    /**
     * Counterpart of selectAllGoods: every entry is unchecked and every group deselected before
     * the same request goes out.
     */
    final void deselectAllGoods() {
        for (CartItemStatus item : (List<CartItemStatus>) cartResult.goodStatus) {
            cartStorage.markUnchecked(item);
        }
        setGoodsSelection(0);
        ProductCartBiz.loadCartList(cartResult.goodStatus, dataCallback);
    }

    /**
     * Rebuilds rows in a fixed order: an optional first-order banner, then each promotion group,
     * then one trailing SectionEntity. After the data is set, updateContent uses the group count:
     * with zero groups the built rows are replaced by the empty placeholder.
     */
    final void buildList() {
        items.clear();
        int groupCount = cartResult.itemGroupEntity.results.size();
        // The banner appears only when the whole chain up to promotionRule is present; any null
        // link skips it.
        if (cartResult.feeItemInfo != null && cartResult.feeItemInfo.firstOrderInfos != null &&
                cartResult.feeItemInfo.firstOrderInfos.useRule != null &&
                cartResult.feeItemInfo.firstOrderInfos.useRule.promotionRule != null) {
            String promotionRule = cartResult.feeItemInfo.firstOrderInfos.useRule.promotionRule;
            SimpleContentEntity promotionEntity = new SimpleContentEntity();
            promotionEntity.content = promotionRule;
            promotionEntity.textColorResId = ResourceUtil.getColor(R.color.white);
            promotionEntity.textSizeResId = 3;
            promotionEntity.topMargin = R.color.black_0_5_alpha;

            items.add(promotionEntity);

        }
        // addPromotionGroup appends to items, and its default branch checks how many rows already
        // exist, so the banner has to be added before this loop.
        for (int i = 0; i < groupCount; ++i) {
            addPromotionGroup((CartPromotionGroup) cartResult.itemGroupEntity.results.get(i));
        }

        SectionEntity section = new SectionEntity();
        items.add(section);
        setData(items);
        totalPriceText
                .setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsFixed(cartResult.feeItemInfo.actualTotalFee));
        // The selection manager gets the full status list and the edit flag, and its boolean
        // result drives the select-all box.
        selectAllCheckBox.setChecked(cartStorage.updateSelection(cartResult.goodStatus, editing));
        updateContent(groupCount);
    }

    /**
     * Placeholder for an empty cart, whose button returns to the index screen. buttonTextResId
     * receives the usable list height at this moment.
     */
    private void showEmptyView() {
        ErrorPromptEntity entity = new ErrorPromptEntity();
        entity.title = ResourceUtil.getString(R.string.list_empty_prompt);
        entity.message = ResourceUtil.getString(R.string.guang_guang);
        entity.iconResId = R.drawable.icon_empty;
        entity.buttonTextResId = getListHeight();
        entity.clickListener = new EmptyActionClickListener(this);

        showPlaceholder(entity);
    }

    /**
     * Attaches the per-row listeners and returns the same object. On item rows, valid clicks flip
     * selection and reload, invalid clicks flip the local check, and amount changes request item
     * detail. Group rows get the matching group handlers. Listeners are recreated on every build,
     * each bound to its own row. Any other type yields null.
     */
    private Object createViewItem(Object item) {
        if (item instanceof ShoppingCartItemEntity) {
            final ShoppingCartItemEntity shoppingCartItem = (ShoppingCartItemEntity) item;
            shoppingCartItem.validClickListener = ListenerWrappers.wrapClick(new ItemDeleteClickListener(this, shoppingCartItem));
            shoppingCartItem.invalidClickListener = ListenerWrappers.wrapClick(new ItemCheckClickListener(this, shoppingCartItem));
            shoppingCartItem.quantityChangedListener = new QuantityChangeListener(this, shoppingCartItem);
            return shoppingCartItem;
        } else if (item instanceof ShoppingCartGroupDividingEntity) {
            final ShoppingCartGroupDividingEntity groupDividing = (ShoppingCartGroupDividingEntity) item;
            groupDividing.quantityChangedListener = new GroupQuantityChangeListener(this, groupDividing);
            groupDividing.validClickListener = ListenerWrappers.wrapClick(
                    new ActivityClickListener(this, groupDividing));
            groupDividing.invalidClickListener = ListenerWrappers.wrapClick(new GroupCheckClickListener(this, groupDividing));
            return groupDividing;
        }

        return null;
    }

    /**
     * Confirmation dialog with delete and cancel buttons. It is made cancelable, so the back key
     * dismisses it without deleting.
     */
    private void confirmDelete(CartItemStatus item) {
        DialogHelper.showConfirmDialog(getActivity(),
                ResourceUtil.getString(R.string.delete_item_from_shoppingcart),
                ResourceUtil.getString(R.string.delete),
                ResourceUtil.getString(R.string.cancel), new DeleteConfirmListener(this, item)).setCancelable(true);
    }

    /**
     * Appends the rows for one promotion group. Every item entity gets its stock status from the
     * selection manager before its listeners are attached.
     */
    private void addPromotionGroup(CartPromotionGroup group) {
        final ShoppingCartGroupDividingEntity groupEntity = new ShoppingCartGroupDividingEntity(editing, group);
        int itemCount = group.goodListEntity.results.size();
        ShoppingCartItemEntity itemEntity;
        // "MIX_DISCOUNT", "DISCOUNT" and "NYRX" add a header followed by every goods entry, with
        // notFirst cleared on each. Only MIX_DISCOUNT passes true as the item entity's second
        // argument. A null promotionType throws NullPointerException in this string switch.
        switch (group.promotionType) {
            case "MIX_DISCOUNT":
                items.add(createViewItem(groupEntity));
                for (int j = 0; j < itemCount; ++j) {
                    itemEntity = new ShoppingCartItemEntity(editing, true, (CartItem) group.goodListEntity.results.get(j));
                    itemEntity.updateStockStatus(itemEntity.cartData, cartStorage);
                    itemEntity.notFirst = false;
                    items.add(createViewItem(itemEntity));
                }
                break;
            case "DISCOUNT":
                items.add(createViewItem(groupEntity));
                for (int j = 0; j < itemCount; ++j) {
                    itemEntity = new ShoppingCartItemEntity(editing, false, (CartItem) group.goodListEntity.results.get(j));
                    itemEntity.updateStockStatus(itemEntity.cartData, cartStorage);
                    itemEntity.notFirst = false;
                    items.add(createViewItem(itemEntity));
                }
                break;
            case "NYRX":
                items.add(createViewItem(groupEntity));
                for (int j = 0; j < itemCount; ++j) {
                    itemEntity = new ShoppingCartItemEntity(editing, false, (CartItem) group.goodListEntity.results.get(j));
                    itemEntity.updateStockStatus(itemEntity.cartData, cartStorage);
                    itemEntity.notFirst = false;
                    items.add(createViewItem(itemEntity));
                }
                break;
            // Any other type gets no header and shows only the group's first goods entry. An empty
            // goods list throws IndexOutOfBoundsException here.
            default: {
                itemEntity = new ShoppingCartItemEntity(editing, false, (CartItem) group.goodListEntity.results.get(0));
                itemEntity.updateStockStatus(itemEntity.cartData, cartStorage);
                // notFirst is cleared only when this row will be the very first row, or the first
                // after the banner. Otherwise it keeps the value the constructor set.
                if (items.size() == 0 || (items.size() == 1 && items.get(0) instanceof SimpleContentEntity)) {
                    itemEntity.notFirst = false;
                }
                items.add(createViewItem(itemEntity));
            }
        }
    }

    /**
     * Replaces every row with the single prompt entity. The later "one ErrorPromptEntity at index
     * 0" checks rely on this shape.
     */
    private void showPlaceholder(ErrorPromptEntity entity) {
        items.clear();
        items.add(entity);
        setData(items);
    }

    /**
     * A value of 1 counts as selected; any other value leads to select.
     */
    void toggleGroupSelect(ShoppingCartGroupDividingEntity groupDividing) {
        if (groupDividing.entity.isSelected == 1) {
            groupDividing.entity.disSelect();
        } else {
            groupDividing.entity.select();
        }
    }

    /**
     * Only the first valid item with a matching id is flipped; invalid items are skipped. The
     * manager is told the item's new state.
     */
    void toggleItemSelect(String itemId) {
        for (CartItemStatus item : (List<CartItemStatus>) cartResult.goodStatus) {
            if (item.itemId.contentEquals(itemId) && item.valid) {
                item.selected = (item.selected == 1) ? 0 : 1;
                if (item.selected == 1) {
                    cartStorage.markChecked(item);
                } else {
                    cartStorage.markUnchecked(item);
                }
                break;
            }
        }
    }

    /**
     * Placeholder for a failed load, showing the exception's message. Its retry button calls
     * reload, and it is sized like the empty view.
     */
    void showError(Exception e) {
        ErrorPromptEntity entity = new ErrorPromptEntity();
        entity.title = TextFormatUtils.getErrorMessage(e, getActivity());
        entity.message = ResourceUtil.getString(R.string.try_again);
        entity.iconResId = R.drawable.icon_nonetwork;
        entity.buttonTextResId = getListHeight();
        entity.clickListener = new RetryClickListener(this);

        showPlaceholder(entity);
    }

    /**
     * A null or empty list leaves the recently viewed strip as it is.
     */
    void showRecentScan(List results) {
        if (results != null && results.size() > 0) {
            RecentScanProductEntity entity = new RecentScanProductEntity();
            entity.products = new ArrayList();
            entity.itemClickListener = new RecentItemClickListener(this);
            for (GoodsSummary item : (List<GoodsSummary>) results) {
                RecentScanProductInfo pi = new RecentScanProductInfo();
                pi.imgUrl = item.imageName;
                pi.itemId = item.itemId;
                pi.productName = item.productName;
                String rmb = ResourceUtil.getString(R.string.rmb_char);
                // The reference price is shown only when it is strictly higher than the selling
                // price. For example, selling 1990 against reference 2990 adds it, while equal
                // prices leave it out.
                pi.price = rmb + TextFormatUtils.formatCentsTrimmed(item.sellingPrice);
                if (item.sellingPrice < item.referencePrice) {
                    pi.referencePrice = rmb + TextFormatUtils.formatCentsTrimmed(item.referencePrice);
                }

                entity.products.add(pi);
            }

            // The strip view is created once and reused across calls; addFooterView2 and setEntity
            // run on every non-empty call.
            if (recentScanView == null) {
                recentScanView = new RecentScanProductItem(getActivity());
            }
            addFooterView2(recentScanView);
            recentScanView.setEntity(entity);

            // Adding the strip changes the footer height. So a placeholder that is showing gets
            // its buttonTextResId recomputed, and the list is reset only when the value actually
            // changed.
            if (items.size() > 0 && items.get(0) instanceof ErrorPromptEntity) {
                int contentHeight = getListHeight();
                ErrorPromptEntity promptEntity = (ErrorPromptEntity) items.get(0);
                if (promptEntity.buttonTextResId != contentHeight) {
                    promptEntity.buttonTextResId = contentHeight;
                    setData(items);
                }
            }
        }
    }

    /**
     * A status of 1 selects every group; any other value deselects them all.
     */
    private void setGoodsSelection(int status) {
        for (CartPromotionGroup group : (List<CartPromotionGroup>) cartResult.itemGroupEntity.results) {
            if (status == 1) {
                group.select();
            } else {
                group.disSelect();
            }
        }
    }

    /**
     * Reads the list height before the visibility changes, so the delayed task receives the old
     * value.
     */
    void setFooterVisible(boolean visible) {
        int lastHeight = getListViewHeight();
        int oldVisible = footerView.getVisibility();
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Only when a footer that was visible gets hidden while a single placeholder row is shown
        // does a CartRefreshTask run. It gets the earlier height and runs 100 ms later on the main
        // executor.
        if (!visible && oldVisible == View.VISIBLE && items.size() == 1
                && items.get(0) instanceof ErrorPromptEntity) {
            CartRefreshTask task = new CartRefreshTask(this, lastHeight);
            TaskExecutor.getMainInstance().executeDelayed(task, 100L);
        }
    }

    /**
     * Zero groups shows the empty view, disables the edit button and hides the footer. Any other
     * count sets up the nav bar and the footer.
     */
    private void updateContent(int groupCount) {
        if (groupCount == 0) {
            // The edit label is set before the button is disabled, so the disabled button reads
            // edit rather than complete.
            getNavBar().setRightButtonText(ResourceUtil.getString(R.string.common_edit));
            showEmptyView();
            getNavBar().setRightButtonDisabled(true);
            setFooterVisible(false);
        } else {
            setupActionBar();
            updateFooter();
        }
    }

    /**
     * Called on logout. It switches to the empty view whatever the data holds. The placeholder
     * height is then measured again, because the footer was hidden after showEmptyView first
     * measured it.
     */
    public void updateLastRefreshTime() {
        updateContent(0);

        if (items.size() == 1 && items.get(0) instanceof ErrorPromptEntity) {
            ((ErrorPromptEntity) items.get(0)).buttonTextResId = getListHeight();
            setData(items);
        }
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        // Every row is cast to ItemSpec; only item rows respond, opening the detail page with
        // their item id.
        ItemSpec item = (ItemSpec) items.get(position);
        if (item instanceof ShoppingCartItemEntity) {
            ShoppingCartItemEntity itemEntity = (ShoppingCartItemEntity) item;
            HashMap params = new HashMap();
            params.put("itemId", itemEntity.cartData.itemId);
            Navigator.getInstance().openWithParams(getActivity(), "detail", params);
        }
    }

    @Override
    protected void onRefreshStart(PullToRefreshListView refreshView) {
        // Pull to refresh sends only the summary request, not the recently viewed request that
        // reload also sends.
        cancelRequest();

    }

    @Override
    protected boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Long press offers deletion for item rows, with one exception. A row whose groupKey
        // contains both its mainItemId and its itemId is skipped. For example, groupKey "12_34"
        // with ids "12" and "34" gets no dialog.
        ItemSpec item = (ItemSpec) items.get(position);
        if (item instanceof ShoppingCartItemEntity) {
            ShoppingCartItemEntity itemEntity = (ShoppingCartItemEntity) item;
            // If any of the three values is null, the row takes the delete branch. The skipped
            // case falls through to return false, so the event is not consumed.
            if (itemEntity.cartData.groupKey != null && itemEntity.cartData.mainItemId != null && itemEntity.cartData.itemId != null &&
                    itemEntity.cartData.groupKey.contains(itemEntity.cartData.mainItemId) &&
                    itemEntity.cartData.groupKey.contains(itemEntity.cartData.itemId)) {

            } else {
                confirmDelete(itemEntity.cartData.refreshGoodItem);
                Analytics.logEvent("SCartLongClickDeleted");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFirstViewCreated() {
        super.onFirstViewCreated();
        // Runs after the first view creation, ahead of the reload in onResumePage.
        initState();
    }

    @Override
    public void onResumePage() {
        super.onResumePage();

        // The nav bar is set up before reload, so the edit button appears even when reload does
        // nothing for a logged-out user.
        setupActionBar();

        reload();
    }

    @Override
    public void onPausePage() {
        super.onPausePage();

        // Pausing ends edit mode and clears every check, so the next resume starts with the edit
        // label and nothing checked.
        if (editing) {
            editing = false;
        }
        cartStorage.clearAll();
    }

    @Override
    protected void initViews() {
        super.initViews();
        getNavBar().setTitle(ResourceUtil.getString(R.string.shoppingcart));

        // Registers for "kNotificationUserLogouted"; the event bus then hands this fragment to
        // LogoutReceiver.onReceive.
        EventBus.getInstance().register(this, "kNotificationUserLogouted", new LogoutReceiver(this));
    }
}
