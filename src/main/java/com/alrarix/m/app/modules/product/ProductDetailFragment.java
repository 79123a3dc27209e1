/*
 * Builds the product detail screen from one item id taken from the fragment arguments. The id is
 * passed to ItemDetailBiz.loadItemDetail, and bindProductInfo fills the page from a SaleInfo:
 * image carousel, promotions, selected specs, price, logistics, brand, latest comment,
 * mix-discount area, recommendations and the two bottom purchase buttons. The productInfo field
 * holds the current sale data, and most binding and action methods read it through
 * getCurrentItemInfo(). A TwoScrollViewSwitchView stacks a top content section over a bottom
 * section whose switchable pages (image-text, parameters, service) are built by setupDetailPages.
 * Purchase, collect and cart actions go through LoginCallbackManager.requireLogin with small
 * callback objects that hold this fragment. The shared SKUSelectPop is given a mode and a next
 * action before it is shown.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.m.app.utils.WebUrlUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.common.view.switchPageWithTitle.SwitchPageWithTitleView;
import com.alrarix.common.view.twoscrollswitch.TwoScrollViewSwitchView;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.BaseListViewAdapter;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.biz.ItemDetailBiz;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.entity.B2cActivity;
import com.alrarix.m.app.entity.CommentSummary2;
import com.alrarix.m.app.entity.ItemInfo;
import com.alrarix.m.app.entity.ItemStock;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.ProductInfo;
import com.alrarix.m.app.entity.ProductSale;
import com.alrarix.m.app.entity.PromotionRule2;
import com.alrarix.m.app.entity.SaleInfo;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.entity.Spec;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.SocialShareManager;
import com.alrarix.m.app.view.product.ProductActionItem;
import com.alrarix.m.app.view.product.ProductCollocationView;
import com.alrarix.m.app.view.product.ProductCommentView;
import com.alrarix.m.app.view.product.ProductCommentViewEntity;
import com.alrarix.m.app.view.product.ProductPriceEntity;
import com.alrarix.m.app.view.product.ProductPriceView;
import com.alrarix.m.app.view.product.ProductTitleItem;
import com.alrarix.m.app.view.product.ProductType;
import com.alrarix.m.app.view.product.CellModel;
import com.alrarix.m.app.view.product.PromotionEntity;
import com.alrarix.m.app.view.product.PromotionsView;
import com.alrarix.m.app.view.product.SimilarProductView;
import com.alrarix.m.app.view.product.SimilarProductsItem;
import com.alrarix.m.app.view.product.TextArrowView;
import com.alrarix.m.app.view.product.ThreeWordsView;
import com.alrarix.m.app.widget.CollectButton;
import com.alrarix.m.app.widget.NumCartView;
import com.alrarix.m.app.widget.viewimgs.ViewMediaItem;
import com.alrarix.m.app.widget.viewimgs.ViewMediaType;
import com.alrarix.m.app.widget.viewimgs.ViewImgsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailFragment extends BaseFragment {
    private ViewImgsView viewImgsView;//轮播图标和图标下面的红色返回详情按钮
    ProductCollocationView collocationView;//轮播图标下面的搭配购区域
    private ProductPriceView priceView;
    private PromotionsView promotionsView;
    private SimilarProductView similarProductView;
    private ThreeWordsView deliveryView;//物流
    private ThreeWordsView brandView;//品牌
    private ThreeWordsView selectedProductView;//已选商品
    private ProductCommentView commentView;
    private TextArrowView imgTextDetailEntry;
    private TextArrowView serviceIntroEntry;
    private RelativeLayout pageContainer;
    LinearLayout bottomLayout;


    private ServiceStateFragment serviceStateFragment;//服务与保障fragment
    private ProductDetBotImgFragment detailImgFragment;//图文详情fragment
    private ProductBotParamsFragment paramsFragment;//商品参数fragment

    CollectButton collectButton;
    private TextView collectTitleView;
    /**
     * 从参数传入的商品ID
     */
    private long itemId;
    private Button addCartButton;
    private Button buyNowButton;
    TextView alphaTextView;
    private NumCartView cartView2;
    private TextView promptView2;
    private View collectionLayout;
    TextView toImgContentView;
    private View shopCartLayout;
    private View cartLayoutVLine;
    SwitchPageWithTitleView switchPageView;
    /**
     * Current sale data that the binding and action methods read. Several methods check it for
     * null first; others, such as updateCollectState and openProductComment, assume it is already
     * set.
     */
    SaleInfo productInfo;
    /**
     * Drives the add-cart and buy-now buttons. It is created in initViews and configured by
     * applySkuButtons.
     */
    private SkuButtonBar buyButtonsController;
    private ArrivalNoticeDialog recommendLoader;
    TwoScrollViewSwitchView scrollSwitchView;
    /**
     * One popup instance shared by both purchase flows; showSkuCartPopup and showSkuSelectPopup
     * pick its mode before it is opened.
     */
    private SKUSelectPop skuSelectPop;

    protected BaseListViewAdapter listAdapter;
    private List pendingList = new ArrayList<>();
    /**
     * These three objects each hold this fragment. hideNoticeTask is scheduled when stock runs out
     * and is cancelled in onDestroyPage.
     */
    Handler handler = new DelayedTask(this);
    SimpleCallback scrollCallback = new CollectCallback(this);
    Runnable hideNoticeTask = new HideSplashRunnable(this);

    /**
     * Reads the id from the "itemId" argument and falls back to the lowercase "itemid" key. If
     * both are missing or empty, itemId stays 0 and nothing is loaded. A non-numeric value makes
     * Long.parseLong throw NumberFormatException; for example "12345" gives 12345 and then starts
     * the detail load.
     */
    private void addTopMenuBar() {
        String tempItemId = this.getArguments().getString("itemId");
        if (tempItemId == null) {
            tempItemId = this.getArguments().getString("itemid");
        }
        if (!TextUtils.isEmpty(tempItemId)) {
            itemId = Long.parseLong(tempItemId);
            reloadItemDetail();
        }
    }

    /**
     * The cart entry and its vertical divider share one visibility, so the divider never shows
     * without the cart.
     */
    private void addCartView() {
        int cartVisibility = ShoppingCartManager.getInstance().isCartEnabled() ? View.VISIBLE : View.GONE;
        shopCartLayout.setVisibility(cartVisibility);
        cartLayoutVLine.setVisibility(cartVisibility);
    }


    /**
     * Installs the top and bottom scroll sections, inflated with no parent, and sets the pull,
     * loading and release labels for each direction. bindViews reads every top-section view field
     * from topView, so this must run before any bind method runs.
     */
    private void addShareButton() {
        scrollSwitchView = (TwoScrollViewSwitchView) findViewById2(R.id.two_scrolls);
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.product_detail_top_sec, null);
        View bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.product_detail_bottom_sec, null);
        scrollSwitchView.setTopScrollContent(topView);
        scrollSwitchView.setBottomScrollContent(bottomView);
        scrollSwitchView.setTopLabels(ResourceUtil.getString(R.string.pull_up_img_content), ResourceUtil.getString(R.string.loading), ResourceUtil.getString(R.string.release_to_img_content));
        scrollSwitchView.setBottomLabels(ResourceUtil.getString(R.string.pull_down_product_detail), ResourceUtil.getString(R.string.loading), ResourceUtil.getString(R.string.release_to_product_detail));
        bindViews(topView);
        initSwitchPageView(bottomView);
        scrollSwitchView.setmSwitchListener(new ProductDetailScrollSwitchListener(this));
    }


    /**
     * True only once setupDetailPages has created all three bottom pages. bindProductInfo uses it
     * so that data is pushed only to pages that exist.
     */
    final boolean addSearchButton() {
        return !(null == serviceStateFragment
                || null == detailImgFragment
                || null == paramsFragment);

    }

    /**
     * Creates new page fragments on every call. The detail page gets the description HTML and the
     * parameters page gets the whole SaleInfo as a Serializable. clearPages drops the old set
     * before the three pages are added in order, so image-text is page 0. This needs productInfo
     * and its current skuInfo to be non-null.
     */
    final void setupDetailPages() {
        serviceStateFragment = new ServiceStateFragment();
        detailImgFragment = new ProductDetBotImgFragment();
        Bundle detailParams = new Bundle();
        detailParams.putString("webhtml", productInfo.getCurrentItemInfo().skuInfo.description);
        detailImgFragment.setArguments(detailParams);
        paramsFragment = new ProductBotParamsFragment();
        Bundle paramsBundle = new Bundle();
        paramsBundle.putSerializable("b2cProductInfo", productInfo);
        paramsFragment.setArguments(paramsBundle);

        switchPageView.clearPages();
        switchPageView.addPage(detailImgFragment, ResourceUtil.getString(R.string.img_text_detail));
        switchPageView.addPage(paramsFragment, ResourceUtil.getString(R.string.product_param));
        switchPageView.addPage(serviceStateFragment, ResourceUtil.getString(R.string.service_intro));
        switchPageView.populate();
    }

    /**
     * Opens the "detaildesc" page with the description HTML. If the info, skuInfo or description
     * is missing, the method does nothing.
     */
    final void openDetailDescription(){
        if(productInfo!=null){
            ItemInfo itemInfo = productInfo.getCurrentItemInfo();
            if(itemInfo!=null&&itemInfo.skuInfo!=null&&itemInfo.skuInfo.description!=null){
                HashMap params2 = new HashMap();
                params2.put("webhtml", itemInfo.skuInfo.description);
                Navigator.getInstance().openWithParams(getActivity(), "detaildesc",params2);
            }
        }
    }

    /**
     * Called on every bind after the buttons are refreshed, so the seckill hint reflects the
     * latest state.
     */
    private void refreshHeaderViews() {
        addImgContentButton();
        updateSecKillHint();
    }

    /**
     * A prompt is shown only when the item has a seckill activity whose state is neither coming
     * soon nor in progress. The current time is the device clock plus the API client's server
     * offset. For example, with endTime 1000 and a computed now of 1500, the activity-ended text
     * replaces the default text.
     */
    final void updateSecKillHint() {
        if(productInfo!=null
                &&productInfo.getCurrentItemInfo()!=null
                &&productInfo.getCurrentItemInfo().hotDataInfo!=null){
            ItemStock hotData = productInfo.getCurrentItemInfo().hotDataInfo;
            SecKillActivityState secKillActivityState = ProductDetailHelper.getSecKillState(productInfo);
            boolean isSectupReseting = secKillActivityState==SecKillActivityState.SecKillActivityStateComeInSoon
                    ||secKillActivityState==SecKillActivityState.SecKillActivityStateInProgress;
            if(hotData!=null
                    &&hotData.containsSecKillActivity
                    ){
                if(!isSectupReseting){
                    long now = System.currentTimeMillis() + ApiClient.getInstance().getTimeOffset();
                    String text= ResourceUtil.getString(R.string.e_qiang_guang);
                    if(now>hotData.endTime){
                        text=ResourceUtil.getString(R.string.active_end_two_line);
                    }
                    showPrompt(text);
                }
            }
        }
    }

    /**
     * Builds a square label whose side comes from img_content_icon_size and whose text size is a
     * pixel dimension. It is placed at the bottom right of the carousel, and its click is wrapped
     * so that "PDetailGraphicClick" is reported through Analytics.
     */
    private void addImgContentButton() {
        TextView imgContentButton = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.common_textview, null);
        imgContentButton.setText(ResourceUtil.getString(R.string.img_content_tow_lines));
        imgContentButton.setBackgroundResource(R.drawable.red_strock_white_bg);
        imgContentButton.setGravity(Gravity.CENTER);
        imgContentButton.setTextColor(ResourceUtil.getColor(R.color.red_text));
        int iconSize = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.img_content_icon_size);
        imgContentButton.setWidth(iconSize);
        imgContentButton.setHeight(iconSize);
        imgContentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getResources().getDimension(R.dimen.small_font));
        imgContentButton.setOnClickListener(ListenerWrappers.wrapClickWithHandler(new ProductDetailClickListener(this), Analytics.getInstance(), "PDetailGraphicClick"));
        viewImgsView.addBottomRightView(imgContentButton);
    }

    /**
     * Builds a "productcomment" view URL carrying the current item id as a string. This assumes
     * productInfo and its current item are non-null.
     */
    final void openProductComment() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("itemId", Long.toString(productInfo.getCurrentItemInfo().itemId));
        String url = UrlUtils.buildViewUrlWithParams("productcomment", params);
        Navigator.getInstance().open(getActivity(), url);
    }

    /**
     * 重新加载商品详情
     */
    final  void reloadItemDetail() {
        // Delegates to loadCommentList with download set to true; that method requests the item
        // detail.
        loadCommentList(true);
    }

    private void setActionBarTitle() {
        getNavBar().setTitle(ResourceUtil.getString(R.string.commodity_detail));
    }

    /**
     * The button state and its label both follow isCollected, so the two always agree.
     */
    final void updateCollectState() {
        collectButton.setCollected(productInfo.getCurrentItemInfo().isCollected);
        collectTitleView.setText(productInfo.getCurrentItemInfo().isCollected ? ResourceUtil.getString(R.string.has_collected) : ResourceUtil.getString(R.string.user_collection));
    }


    final void checkLoginThenCollect() {

        // The collect action runs through CollectLoginCallback after the login check.
        LoginCallbackManager.getInstance().requireLogin(new CollectLoginCallback(this), getActivity());
    }

    /**
     * Opens the "detail" page for secKillReferItemId, converted to a string by concatenation (42
     * becomes "42"). If any part of the chain is null, nothing happens.
     */
    final void openSecKillDetail() {
        if(productInfo!=null&&productInfo.getCurrentItemInfo()!=null&&productInfo.getCurrentItemInfo().hotDataInfo!=null) {
            HashMap params = new HashMap();
            params.put("itemId", ""+productInfo.getCurrentItemInfo().hotDataInfo.secKillReferItemId);
            Navigator.getInstance().openWithParams(getActivity(), "detail",params);
        }
    }

    final void refreshSkuButtons() {
        // This call also shows or hides the out-of-stock banner and reschedules its hide task,
        // even when the branch below overwrites both button types.
        SkuButtonType[] buttons = buildSkuButtonStates();
        ItemInfo itemInfo = productInfo.getCurrentItemInfo();
        // Without hotDataInfo there is no seckill; the seckill branch hides the left button and only
        // offers buy-now while the seckill is in progress, otherwise the original-price purchase.
        if (itemInfo.hotDataInfo != null && itemInfo.hotDataInfo.containsSecKillActivity) {
            SkuButtonType leftButtonType = SkuButtonType.GONE;
            SkuButtonType rightButtonType = ProductDetailHelper.getSecKillState(productInfo) == SecKillActivityState.SecKillActivityStateInProgress ?
                    SkuButtonType.BUY_NOW : SkuButtonType.ORIGIN_PRICE_BUY;

            buttons[0] = leftButtonType;
            buttons[1] = rightButtonType;
        } else {
            // This case covers items with no seckill activity.
            boolean hasMultipleSkus = ProductDetailHelper.hasMultipleSkus(productInfo);
            if (!hasMultipleSkus) {
                //判断第二个按钮，如果是选择其他分类，那么隐藏
                if (buttons[1] == SkuButtonType.SEL_OTHER) {
                    buttons[1] = SkuButtonType.GONE;
                }
            }
        }

        applySkuButtons(buttons);

        // The collect button is set again here because binding can refresh the buttons without
        // calling updateCollectState.
        collectButton.setCollected(itemInfo.isCollected);
    }

    /**
     * Returns the [left, right] button types and updates the stock banner as a side effect.
     * Add-to-cart is disabled whenever the activity type is sec. For example, stock 0 with several
     * SKUs gives [NOTICE_ME, SEL_OTHER] and the no_this_sku text; stock 0 with one SKU gives
     * [NOTICE_ME, GONE] and the no_sku_temp text.
     */
    private SkuButtonType[] buildSkuButtonStates() {
        SkuButtonType[] buttons;
        int quantity = ProductDetailHelper.getStock(productInfo);
        buttons = new SkuButtonType[2];
        ProductType productKind = ProductDetailHelper.getActivityType(productInfo);
        buyButtonsController.setAddCartDisabled(productKind == ProductType.sec);
        String noSkuString = null;
        boolean isNotThisSkuVisible = false;
        SkuButtonType otherButtonType = SkuButtonType.SEL_OTHER;
        // With stock, any existing banner is hidden and a pending hide task is cancelled.
        if (quantity > 0) {

            if (null != findViewById2(R.id.alpha_text_view)) {
                //设置不显示
                findViewById2(R.id.alpha_text_view).setVisibility(View.GONE);
            }
            buttons[0] = SkuButtonType.ADD_CART;
            buttons[1] = SkuButtonType.BUY_NOW;
            TaskExecutor.getMainInstance().cancel(hideNoticeTask);
        } else {
            TextView alphaTextView;
            // The id lookup decides whether the banner still has to be created. When it is
            // created, it is placed above the bottom bar inside pageContainer.
            if (null == findViewById2(R.id.alpha_text_view)) {
                alphaTextView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.alpha_text_view, null);
                RelativeLayout.LayoutParams alphaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                alphaParams.addRule(RelativeLayout.ABOVE, R.id.bottom_layout);
                pageContainer.addView(alphaTextView, alphaParams);
            } else {
                alphaTextView = (TextView) findViewById2(R.id.alpha_text_view);
            }
            this.alphaTextView = alphaTextView;

            if (ProductDetailHelper.hasMultipleSkus(productInfo)) {
                noSkuString = ResourceUtil.getString(R.string.no_this_sku);
                otherButtonType = SkuButtonType.SEL_OTHER;
                isNotThisSkuVisible = true;
            } else {
                noSkuString = ResourceUtil.getString(R.string.no_sku_temp);
                otherButtonType = SkuButtonType.GONE;
                isNotThisSkuVisible = true;
            }

            // isNotThisSkuVisible is true in both branches above, so the banner is shown whenever
            // stock is zero.
            alphaTextView.setVisibility(isNotThisSkuVisible ? View.VISIBLE : View.GONE);
            alphaTextView.setText(noSkuString);
            buttons[0] = SkuButtonType.NOTICE_ME;
            buttons[1] = otherButtonType;

            // Cancelling before scheduling keeps at most one pending hide and restarts the 3000 ms
            // delay on every refresh.
            TaskExecutor.getMainInstance().cancel(hideNoticeTask);
            TaskExecutor.getMainInstance().executeDelayed(hideNoticeTask, 3000L);
        }

        return buttons;
    }

    final void loadRecommendProducts() {

        // The dialog is created on first use and reused after that. Each show passes the current
        // item id and a new ArrivalNoticeCallback.
        if (null == recommendLoader) {
            recommendLoader = new ArrivalNoticeDialog();
        }
        recommendLoader.show(getActivity(), productInfo.getCurrentItemInfo().itemId, new ArrivalNoticeCallback(this));


    }

    private void initSwitchPageView(View view) {
        // setCorrectPagerHeightAuto is turned on for the bottom pager, and page switches are
        // reported to ProductDetailPageSwitchListener.
        switchPageView = (SwitchPageWithTitleView) view.findViewById(R.id.switch_page_view);
        switchPageView.setCorrectPagerHeightAuto(true);
        switchPageView.setPageSwitchListener(new ProductDetailPageSwitchListener(this));
    }


    /**
     * Content stays hidden from initViews until a non-null info arrives. isLoggedIn,
     * refreshSkuButtons, bindViewData and updateCollectState read the productInfo field rather
     * than the info argument, so the field must already hold the same data before this runs.
     */
    void bindProductInfo(SaleInfo info) {
        if(info!=null){
            setContentVisible(true);
        }
        bindImages(info);
        isLoggedIn();
        bindSpecs(info);
        bindPriceView(info);
        bindLogistics(info);
        bindBrand(info);
        refreshSkuButtons();
        refreshHeaderViews();
        bindComment(info);
        loadMixDiscount(info);
        bindRecommend(info);
        if (addSearchButton()) {
            bindViewData(detailImgFragment);
            bindViewData(paramsFragment);
        }
        updateCollectState();
    }

    /**
     * Gives the page the current productInfo field, not a copy of the argument passed to
     * bindProductInfo.
     */
    private void bindViewData(ProductInfoCallback callback) {
        callback.onInfoLoaded(productInfo);
    }

    /**
     * The prompt view is built once, as a round, translucent, centred label on the carousel. Later
     * calls only replace its text.
     */
    private void showPrompt(String text) {
        if (promptView2 != null) {
            promptView2.setText(text);
        } else {
            promptView2 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.common_textview, null);
            promptView2.setText(text);
            promptView2.setBackgroundResource(R.drawable.black_alpha_circle_bg);
            promptView2.setGravity(Gravity.CENTER);
            promptView2.setTextColor(ResourceUtil.getColor(R.color.white));
            int iconSize = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.round_back_alpha_prompt);
            promptView2.setWidth(iconSize);
            promptView2.setHeight(iconSize);
            promptView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getResources().getDimension(R.dimen.normal_smaller_font));
            viewImgsView.addCenterView(promptView2);
        }
    }


    private void applySkuButtons(SkuButtonType[] buttons) {
        // A button that an earlier state hid (GONE) shows again for the new actions.
        addCartButton.setVisibility(View.VISIBLE);
        buyNowButton.setVisibility(View.VISIBLE);
        // The styles are refreshed after the action types are set, so the buttons match the new
        // pair.
        buyButtonsController.setActions(buttons[0], buttons[1]);
        buyButtonsController.refreshStyles();
    }

    /**
     * 判断活动端列表是否为特殊类型
     */
    private boolean isSpecialTypeList(List list){
        // Matches exactly one element equal to "5" (case-insensitive), or exactly two elements
        // that include both "5" and "4" in any order. So ["4","5"] matches, while ["5","5"] and
        // ["5","4","1"] do not. Elements are cast to String.
        if (list!=null&&((list.size()==1&&((String)list.get(0)).equalsIgnoreCase("5")
                        || (list.size()==2&&(list.contains("5")&& list.contains("4")))
        ))){
            return true;
        }
        return false;
    }
    /**
     * All top-section fields come from the inflated top view, not from the fragment root; the list
     * adapter is also created here.
     */
    private void bindViews(View view) {
        viewImgsView = (ViewImgsView) view.findViewById(R.id.view_imgs_view);
        collocationView = (ProductCollocationView) view.findViewById(R.id.collocation_view);
        priceView = (ProductPriceView) view.findViewById(R.id.price_sec);
        promotionsView = (PromotionsView) view.findViewById(R.id.promotion_view);
        similarProductView = (SimilarProductView) view.findViewById(R.id.similar_recommend_view);
        deliveryView = (ThreeWordsView) view.findViewById(R.id.delivery_view_);
        brandView = (ThreeWordsView) view.findViewById(R.id.brand_view);
        selectedProductView = (ThreeWordsView) view.findViewById(R.id.has_sel_product_view);
        commentView = (ProductCommentView) view.findViewById(R.id.comment_view);
        imgTextDetailEntry = (TextArrowView) view.findViewById(R.id.to_img_text_detail);
        serviceIntroEntry = (TextArrowView) view.findViewById(R.id.to_service_introduce);
        listAdapter = new BaseListViewAdapter(getActivity());
    }

    /**
     * Needs a non-null skuInfo. An empty brand hides the row. Otherwise the row is shown, the
     * brand becomes the subtitle, and brandNation is added as action text only when saleInfo
     * exists. The click handler receives the brand string.
     */
    private void bindBrand(SaleInfo info) {
        if (info != null&&info.getCurrentItemInfo()!=null) {
            ProductActionItem brandItem = new ProductActionItem();
            brandItem.title = ResourceUtil.getString(R.string.brand_title);
            String brand = info.getCurrentItemInfo().skuInfo.brand;
            if (TextUtils.isEmpty(brand)) {
                brandView.setVisibility(View.GONE);
            } else {
                if (brandView.getVisibility() != View.VISIBLE) {
                    brandView.setVisibility(View.VISIBLE);
                }

                brandItem.subtitle = brand;

                if (info.saleInfo != null) {
                    brandItem.actionText = info.getCurrentItemInfo().skuInfo.brandNation;
                }
                brandItem.clickListener = ListenerWrappers.wrapClick(new SearchKeywordClickListener2(this, brand));
                brandView.bindData(brandItem);
            }


        }
    }

    /**
     * The section is shown only for a non-empty recommendation list; null or empty hides it.
     */
    private void bindRecommend(SaleInfo info) {
        if (info != null && info.recommendProductInfoList != null && info.recommendProductInfoList.size() > 0) {
            similarProductView.setVisibility(View.VISIBLE);
            SimilarProductsItem item = new SimilarProductsItem();
            item.items=info.recommendProductInfoList;
            item.listener=  new ProductDetailItemClickListener(this);
            similarProductView.bindData(item);
        } else {
            similarProductView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first activity whose type is MIX_DISCOUNT (case-insensitive) is used. Its
     * activityId and the item id are passed to ItemDetailBiz.loadItemComments, and the result goes
     * to CollocationLoadCallback. If no such activity exists, nothing is requested.
     */
    private void loadMixDiscount(SaleInfo info) {
        if(info==null||info.getCurrentItemInfo()==null||info.getCurrentItemInfo().activityInfoList==null)return;
        B2cActivity specialActivity=null;
        boolean hasSpecialActivity=false;
        for(B2cActivity activity:info.getCurrentItemInfo().activityInfoList){
            if("MIX_DISCOUNT".equalsIgnoreCase(activity.activityType)){
                hasSpecialActivity=true;
                specialActivity = activity;
                break;
            }
        }

        if(hasSpecialActivity){
            CollocationLoadCallback callback = new CollocationLoadCallback(this);
            ItemDetailBiz.loadItemComments(info.getCurrentItemInfo().itemId,specialActivity.activityId,callback);
        }

    }
    /**
     * The scroll area and the bottom bar always share one visibility.
     */
    void setContentVisible(boolean visible){
        int visibility = visible ? View.VISIBLE : View.GONE;
        scrollSwitchView.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
    }
    /**
     * When a last comment exists, the entity takes the count, the score divided by 100 as its
     * rating (for example 500 gives 5), the commentScore as a string, the avatar URL, and the
     * formatted creation date joined to itemPro by a space. Otherwise only a count of 0 is bound,
     * with no click listener.
     */
    private void bindComment(SaleInfo info) {
        CommentSummary2 commentSummary = info.commentInfo;
        ProductCommentViewEntity commentEntity = new ProductCommentViewEntity();
        if (info != null&&info.commentInfo!=null&&info.commentInfo.lastComment!=null) {
            commentEntity.count = commentSummary.commentCount;
            commentEntity.rating = commentSummary.lastComment.score / 100;
            commentEntity.content = commentSummary.lastComment.content;
            commentEntity.praiseRate = "" + commentSummary.commentScore;
            commentEntity.nickName = commentSummary.lastComment.userNick;
            commentEntity.avatarUrl = WebUrlUtil.urlString(commentSummary.lastComment.userHeadImageUrl, -1, -1, true);
            commentEntity.date = DateUtils2.formatDate(commentSummary.lastComment.gmtCreate) + " " + commentSummary.lastComment.itemPro;

            commentEntity.clickListener = ListenerWrappers.wrapClickWithHandler(new ProductDetailPageClickListener(this), Analytics.getInstance(), "PDetailComment");
            commentView.bindData(commentEntity);
        } else {
            commentEntity.count = 0;
            commentView.bindData(commentEntity);
        }
    }

    /**
     * Requests the item detail for itemId, passing 10 as the second argument. The download flag
     * travels inside the callback.
     */
    void loadCommentList(boolean download) {
        ProductDetailLoadCallback callback = new ProductDetailLoadCallback(this, download);
        ItemDetailBiz.loadItemDetail(itemId,10,callback);


    }

    /**
     * Zero or negative quantities are ignored. Otherwise the current item id and quantity go to
     * AddToCartLoginCallback after the login check.
     */
    void syncItemQuantity(int quantity) {
        if(quantity>0&&productInfo!=null){
            ItemInfo itemInfo = productInfo.getCurrentItemInfo();
            if(itemInfo!=null){
                long newItemId = itemInfo.itemId;
                LoginCallbackManager.getInstance().requireLogin(new AddToCartLoginCallback(this,newItemId,quantity), getActivity());
            }
        }


    }

    /**
     * The subtitle is shippingPoint. The action text is the formatted area, then the delivery-time
     * range, joined by a full-width comma only when both parts are present. If only logisticsStart
     * is set, the time part is left out. A missing saleInfo hides the row.
     */
    private void bindLogistics(SaleInfo info) {
        if (info != null&&info.getCurrentItemInfo()!=null) {
            ProductActionItem deliveryItem = new ProductActionItem();
            deliveryItem.title = ResourceUtil.getString(R.string.logistics);
            if (info.saleInfo != null) {
                deliveryItem.subtitle = info.saleInfo.shippingPoint;
                StringBuilder actionBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(info.saleInfo.areaDesc)) {
                    actionBuilder.append(ResourceUtil.getString(R.string.transporter_des_format, info.saleInfo.areaDesc));
                }
                if (!TextUtils.isEmpty(info.saleInfo.logisticsStart)
                        && !TextUtils.isEmpty(info.saleInfo.logisticsEnd)) {
                    if (actionBuilder.length() > 0) {
                        actionBuilder.append("，");
                    }
                    actionBuilder.append(ResourceUtil.getString(R.string.product_delivery_time_format
                            , info.saleInfo.logisticsStart
                            , info.saleInfo.logisticsEnd));
                }
                deliveryItem.actionText = actionBuilder.toString();
                deliveryView.bindData(deliveryItem);
            } else {
                deliveryView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Unlike syncItemQuantity, this method does not check the quantity. The id is passed as a
     * string to OrderLoginCallback after the login check.
     */
    void loadSkuStock(int quantity) {

        if (productInfo != null) {
            ItemInfo itemInfo = productInfo.getCurrentItemInfo();
            if (itemInfo != null) {
                String newItemId = Long.toString(itemInfo.itemId);
                LoginCallbackManager.getInstance().requireLogin(new OrderLoginCallback(this, newItemId, quantity), getActivity());

            }
        }

    }


    /**
     * The spec values are joined with single spaces, so "Red" and "XL" give "Red XL". If the list
     * is null or the result is empty, the selected-spec row is hidden.
     */
    private void bindSpecs(SaleInfo info) {
        if (info != null) {
            ProductActionItem item = new ProductActionItem();
            item.clickListener = ListenerWrappers.wrapClick(new ProductDetailTab2ClickListener(this));

            item.title = ResourceUtil.getString(R.string.already_sel);
            List<Spec> specs = info.getSpecInfoList();
            String subtitle = "";
            if (specs != null) {
                for (int index = 0; index < specs.size(); index++) {
                    Spec spec = specs.get(index);
                    if (index > 0) {
                        subtitle += " " + spec.specValue;
                    } else {
                        subtitle += spec.specValue;
                    }
                }
            } else {
                subtitle = "";
            }
            item.subtitle = subtitle;


            if (!TextUtils.isEmpty(item.subtitle)) {
                selectedProductView.bindData(item);
            } else {
                selectedProductView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The bottom image-content link shows only on page 0 while the scroll switch reports state 2;
     * every other combination hides it.
     */
    private void updateTopCartVisibility(int tabIndex) {
        int visibility = View.GONE;
        if (tabIndex == 0 && scrollSwitchView.getCurState() == 2) {
            visibility = View.VISIBLE;
        }

        toImgContentView.setVisibility(visibility);
    }

    /**
     * sessionKey combines "product_detail" with this fragment's hashCode, the same key that
     * onDestroyPage unregisters from PeriodicTaskManager. flashEndSeconds is multiplied by 1000L
     * as a long, so 90 gives 90000 ms. For the sec activity type, start and end times are both
     * set.
     */
    private void bindPriceView(SaleInfo info) {
        if (info != null&&info.getCurrentItemInfo()!=null) {
            ProductPriceEntity priceEntity = new ProductPriceEntity();
            priceEntity.sessionKey = "product_detail" + hashCode();
            ItemInfo itemInfo = info.getCurrentItemInfo();
            if (itemInfo.skuInfo != null) {
                priceEntity.productName = itemInfo.skuInfo.title;
                priceEntity.id = itemInfo.itemId;
                priceEntity.subName = itemInfo.skuInfo.subtitle;
                priceEntity.brand = itemInfo.skuInfo.brand;
                priceEntity.copyListener = ListenerWrappers.wrapClick(new SearchKeywordClickListener(this, priceEntity));

            }

            if (itemInfo.hotDataInfo != null) {

                ItemStock dataInfo = itemInfo.hotDataInfo;
                priceEntity.flashEndMillis = dataInfo.flashEndSeconds * 1000L;
                priceEntity.endTime = dataInfo.endTime;
                priceEntity.sellingPrice = dataInfo.sellingPriceDecimal;
                priceEntity.cheatPrice = dataInfo.originPriceDecimal;
                priceEntity.marketPrice = dataInfo.referencePriceDecimal;
                priceEntity.phoneExclusive=  isSpecialTypeList(dataInfo.activityAppList);
                priceEntity.postFeeFree = ProductDetailHelper.hasFreePostage(info);
                priceEntity.maxBuyCount=dataInfo.getMaxBuyCount();
                priceEntity.activityType = ProductDetailHelper.getActivityType(info);
                if (priceEntity.activityType != null && priceEntity.activityType == ProductType.sec) {
                    priceEntity.startTime = dataInfo.startTime;
                    priceEntity.endTime = dataInfo.endTime;
                }
            }
            if(info.saleInfo!=null){
                ProductSale saleInfo = info.saleInfo;
                // A sale with no hot data takes the goods-origin branch below.
                if(itemInfo.hotDataInfo!=null&&"YZYW".equals(StringUtil.nullToEmpty(itemInfo.hotDataInfo.productShape))){
                    priceEntity.flagUrl=saleInfo.sellerNationFlag;
                    String text = "";
                    if(saleInfo.sellerNation!=null){
                        text+=saleInfo.sellerNation;
                    }
                    if(saleInfo.seller!=null){
                        text+=saleInfo.seller;
                    }
                    if(!TextUtils.isEmpty(text)){
                        priceEntity.originText=getString(R.string.product_zc_format,text,saleInfo.shippingPoint);
                    }
                }else{
                    priceEntity.flagUrl=saleInfo.goodsOriginUrl;
                    if(!TextUtils.isEmpty(saleInfo.goodsOrigin)){
                        priceEntity.originText=getString(R.string.product_zg_format,saleInfo.goodsOrigin);
                    }
                }
            }

            priceView.bindData(priceEntity);
        }
    }

    /**
     * Mode 1 is set before opening, and openSkuPopup then supplies the next action.
     */
    void showSkuSelectPopup(int nextAction) {
        skuSelectPop.setMode(1);
        openSkuPopup(nextAction);
    }

    /**
     * Each MediaItem becomes a ViewMediaItem with the same URL and video URL. Only VIDEO maps to
     * the video type; every other type stays photo. If any link in the chain is null, the carousel
     * is left untouched.
     */
    private void bindImages(SaleInfo info) {
        if (info != null&&info.getCurrentItemInfo()!=null&&info.getCurrentItemInfo().skuInfo!=null&&info.getCurrentItemInfo().skuInfo.images!=null) {

            ProductInfo productInfo = info.getCurrentItemInfo().skuInfo;
            List<ViewMediaItem> items = new ArrayList<>();
            for (MediaItem i : productInfo.images) {
                ViewMediaItem item = new ViewMediaItem();
                item.setUrl(i.urlString);
                ViewMediaType type = ViewMediaType.photo;
                item.setVideoUrl(i.videoUrlString);
                switch (i.type) {
                    case VIDEO:
                        type = ViewMediaType.video;
                        break;
                    case PHOTO:
                        type = ViewMediaType.photo;
                        break;
                }
                item.setType(type);
                item.setVideoUrl(i.videoUrlString);
                items.add(item);
            }
            viewImgsView.setImageList(items);
        }
    }


    /**
     * Mode 0 is set before opening, on the same shared popup.
     */
    final void showSkuCartPopup(int nextAction) {

        skuSelectPop.setMode(0);
        openSkuPopup(nextAction);
    }

    /**
     * The next action and product are set before show, so the popup opens with current data.
     */
    private void openSkuPopup(int nextAction) {

        skuSelectPop.setNextAction(nextAction);
        skuSelectPop.setProductInfo(productInfo);
        skuSelectPop.show();
    }

    /**
     * Fills the promotions list. FLASH, SECKILL, MIX_DISCOUNT and POSTAGE_FREE activities are left
     * out. Each remaining activity becomes an entry with its rule descriptions, and it gets a
     * click handler only when it has an H5 link. A null activity list binds an empty list; an
     * empty result hides the view.
     */
    void isLoggedIn() {
        if(productInfo!=null){
            ItemInfo itemInfo =  productInfo.getCurrentItemInfo();
            if(itemInfo!=null){
                if(itemInfo.activityInfoList==null){
                    CellModel listItem = new CellModel();
                    listItem.items=new ArrayList<>();
                    promotionsView.bindData(listItem);
                    promotionsView.setVisibility(View.GONE);
                }else{
                    List<PromotionEntity> items = new ArrayList<>();

                    for(B2cActivity activity:itemInfo.activityInfoList){
                        if(!"FLASH".equalsIgnoreCase(activity.activityType)
                                &&!"SECKILL".equalsIgnoreCase(activity.activityType)
                                &&!"MIX_DISCOUNT".equalsIgnoreCase(activity.activityType)
                                &&!"POSTAGE_FREE".equalsIgnoreCase(activity.activityType)){
                            PromotionEntity item = new PromotionEntity();
                            item.title=activity.activityTypeDesc;
                            item.subtitle=activity.activityTitle;
                            String activityHtmlUrl = activity.h5ActivityLink;
                            if(!TextUtils.isEmpty(activityHtmlUrl)){
                                item.clickListener=ListenerWrappers.wrapClick(new UrlClickListener(this,activityHtmlUrl));
                            }
                            item.contents=new ArrayList<>();
                            if(activity.promotionRules!=null){
                                for(PromotionRule2 rule:activity.promotionRules){
                                    item.contents.add(rule.ruleDesc);
                                }
                            }
                            items.add(item);
                        }
                    }
                    CellModel listItem = new CellModel();
                    listItem.items=items;
                    promotionsView.bindData(listItem);
                    if(items.size()>0){
                        promotionsView.setVisibility(View.VISIBLE);
                    }else{
                        promotionsView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflateView(R.layout.product_detail_fragment);
    }

    @Override
    protected void markCreated() {
        super.markCreated();

    }

    @Override
    public void onFirstViewCreated() {

        skuSelectPop = new SKUSelectPop(getActivity());
        skuSelectPop.setListener(new ProductDetailActionListener(this));
        addTopMenuBar();
        super.onFirstViewCreated();
    }
    /**
     * An index of -1 is ignored; any other index is passed to the page view.
     */
    public void selectPage(int pageIndex) {
        if (pageIndex != -1) {

            switchPageView.onPageChanged(pageIndex);
        }
    }

    @Override
    public void onDestroyPage() {

        PeriodicTaskManager.getInstance().unregister("product_detail" + hashCode());
        EventBus.getInstance().unregister(cartView2);
        TaskExecutor.getMainInstance().cancel(hideNoticeTask);
        super.onDestroyPage();
    }
 @Override
    protected void initViews() {
        super.initViews();
        addShareButton();
        bottomLayout = (LinearLayout)findViewById2(R.id.bottom_layout);
        bottomLayout.setEnabled(false);
        pageContainer=(RelativeLayout)findViewById2(R.id.page_container);
        ProductTitleItem imgTextItem = new ProductTitleItem();
        imgTextItem.clickListener = ListenerWrappers.wrapClick(new DetailHClickListener(this));
        imgTextItem.title=ResourceUtil.getString(R.string.img_text_detail);
        imgTextDetailEntry.bindData(imgTextItem);

        ProductTitleItem serviceIntroItem = new ProductTitleItem();
        serviceIntroItem.title=ResourceUtil.getString(R.string.service_intro);
        serviceIntroItem.clickListener= ListenerWrappers.wrapClickWithHandler(new ServiceClickListener(this),Analytics.getInstance(),"PDetailServiceClick");
        serviceIntroEntry.bindData(serviceIntroItem);
        //-----------------------------------------底部条---------------------------
        this.addCartButton = (Button) findViewById2(R.id.add_cart_btn);
        this.buyNowButton = (Button) findViewById2(R.id.buy_at_once_btn);
        buyButtonsController = new SkuButtonBar(addCartButton, buyNowButton);
        this.cartView2 = (NumCartView) findViewById2(R.id.cart_view);
        cartView2.setShoppingCartIcon(R.drawable.icon_cart_normal_gray);
        this.collectionLayout = findViewById2(R.id.collection_layout);
        this.collectButton = (CollectButton) findViewById2(R.id.collection_img);
        this.collectTitleView = (TextView) findViewById2(R.id.collection_title);
        this.shopCartLayout = findViewById2(R.id.shop_cart_layout);
        this.cartLayoutVLine = findViewById2(R.id.cart_layout_v_line);
        cartView2.setNum(ShoppingCartManager.getInstance().getCartCount());
        addCartView();
        this.toImgContentView = (TextView) findViewById2(R.id.bottom_to_img_content);
        this.toImgContentView.setVisibility(View.GONE);
        this.toImgContentView.setOnClickListener(ListenerWrappers.wrapClick(new DetailHSecondClickListener(this)));
        setActionBarTitle();
        EventBus.getInstance().register(this, "bottomFragmentPrepareToDisplay",new FragmentTabReceiver(this));

        setContentVisible(false);
        EventBus.getInstance().register(cartView2, "kNotificationCartCountChanged", new CartCountReceiver(this));
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();


        collectionLayout.setOnClickListener(ListenerWrappers.wrapClick(new ProductDetailPClickListener(this)));
        shopCartLayout.setOnClickListener(ListenerWrappers.wrapClick(new LoginGatedCartClickListener(this)));
        OnClickListener onClickListener = new ProductActionClickListener(this);
        addCartButton.setOnClickListener(onClickListener);
        buyNowButton.setOnClickListener(onClickListener);
        priceView.setTimeRemainZeroListener(new ProductDetailPlayerListener(this));
    }

    @Override
    protected void onLoadData() {

        if (this.productInfo!=null&&this.productInfo.getCurrentItemInfo()!=null) {
            super.onLoadData();

            ItemInfo itemInfo = productInfo.getCurrentItemInfo();
            if(itemInfo != null && itemInfo.skuInfo != null && itemInfo.skuInfo.title != null){
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.shareTitle = productInfo.getCurrentItemInfo().skuInfo.title;
                shareInfo.shareContent = productInfo.getCurrentItemInfo().skuInfo.title;
                if(productInfo.getCurrentItemInfo().skuInfo.images.size() > 0){
                    shareInfo.shareUrl = WebUrlUtil.urlString(productInfo.getCurrentItemInfo().skuInfo.images.get(0).urlString, 320, 320, true);
                }
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("itemid", Long.toString(itemInfo.itemId));
                shareInfo.shareImage = UrlUtils.getTemplateUrl("detail", params);
                SocialShareManager socializeShare = SocialShareManager.getInstance();
                socializeShare.showSharePopup(getActivity(), shareInfo);
                Analytics.logEvent("PDetailShare");
            }else{
                AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.product_share_error_no_item));
            }

        }
    }

    @Override
    protected void onRefreshData() {
        Analytics.logEvent("PDetailNavCartClick");
    }




}
