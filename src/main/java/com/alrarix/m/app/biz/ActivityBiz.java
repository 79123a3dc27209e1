/*
 * Builds activity-page data by sending API requests through the ApiClient singleton and converting
 * the responses into app entity objects. Each public load method wraps its arguments in a loader
 * class from this package and passes it, with the callback and the shared common executor, to the
 * inherited request helper. Each loader's loadData calls back into the matching package-private
 * build method here. The build methods return null, or an empty list, when the server sends no
 * data, rather than throwing.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.api.request.GetNativeDataRequest;
import com.alrarix.m.app.api.request.GetPricesRequest;
import com.alrarix.m.app.api.request.ReceiveCouponRequest;
import com.alrarix.m.app.api.request.UserPreferProductsRequest;
import com.alrarix.m.app.model.BagEntry;
import com.alrarix.m.app.model.ItemBrief;
import com.alrarix.m.app.model.ItemBriefList;
import com.alrarix.m.app.model.PageConfig;
import com.alrarix.m.app.model.SkuStock;
import com.alrarix.m.app.model.SkuStockList;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ActivityBiz extends BaseBiz
{
    /**
     * ItemFloorLoader forwards keyword and value to buildItemFloor as its configPageName and
     * couponId.
     */
    public static void loadItemFloor(SimpleCallback callback, String keyword, long value) {
        request(callback, new ItemFloorLoader(keyword, value), ExecutorHolder.commonExecutor);
    }

    public static void loadHotData(SimpleCallback callback, List<Set<Long>> idSetList) {
        // A null or empty list schedules nothing, so the callback is never handed to the request
        // helper.
        if (idSetList != null && idSetList.size() > 0) {
            request(callback, new HotDataListLoader(idSetList), ExecutorHolder.commonExecutor);
        }
    }

    public static void loadGuessFloor(String configPageName, SimpleCallback callback) {
        request(callback, new GuessFloorLoader(configPageName), ExecutorHolder.commonExecutor);
    }

    /**
     * Copies the values in the set's iteration order, so the order of the ids follows the set's
     * implementation. A null element fails with NullPointerException when it is unboxed.
     */
    private static long[] toLongArray(Set<Long> set) {
        long[] rs = new long[set.size()];
        Iterator<Long> iter = set.iterator();
        int i = 0;
        while (iter.hasNext()) {
            Long v = iter.next();
            rs[i] = v.longValue();
            i++;
        }
        return rs;
    }

    /**
     * Fetches the page config and returns null when there is none. Otherwise it wraps the config
     * in a FloorPage and, if that page has a guess floor, fills the floor with one group of
     * preferred products, asking for 30.
     */
    static com.alrarix.m.app.entity.FloorPage buildGuessFloor(String configPageName) {
        GetNativeDataRequest req = new GetNativeDataRequest(configPageName);
        ApiClient.getInstance().send(req);

        PageConfig model = (PageConfig) req.getData();

        com.alrarix.m.app.entity.FloorPage floor = null;

        if (model != null) {
            floor = new com.alrarix.m.app.entity.FloorPage();
            floor.setValue(model);

            com.alrarix.m.app.entity.Floor floorGroup = floor.getAppGuessFloor();

            // When the page has no guess floor, the page is returned as setValue built it, with no
            // product group.
            if (floorGroup != null) {
                // Any failure while fetching or mapping the preferred products is printed and
                // swallowed, so the FloorPage is still returned.
                try {
                    // A new list replaces whatever subMDatas held, so afterwards it holds only the
                    // group built below.
                    floorGroup.subMDatas = new ArrayList<com.alrarix.m.app.entity.FloorDataGroup>();

                    UserPreferProductsRequest userPreferProductsRequest = new UserPreferProductsRequest();
                    userPreferProductsRequest.setHowMany(30);
                    ApiClient.getInstance().send(userPreferProductsRequest);

                    ItemBriefList preferList = (ItemBriefList) userPreferProductsRequest.getData();
                    if (preferList != null && preferList.value != null) {
                        com.alrarix.m.app.entity.FloorDataGroup faxianWode = new com.alrarix.m.app.entity.FloorDataGroup();
                        faxianWode.commentType = "appGuess";
                        faxianWode.datas = new ArrayList<com.alrarix.m.app.entity.ProductItem>();

                        // The group is attached before it is filled, so a failure partway through
                        // the loop leaves the items mapped so far in place.
                        floorGroup.subMDatas.add(faxianWode);

                        for (ItemBrief brief : (List<ItemBrief>) preferList.value) {
                            com.alrarix.m.app.entity.ProductItem itm = new com.alrarix.m.app.entity.ProductItem();
                            itm._itemId = brief.itemId;

                            // Every product built here gets both the LINK and the CART action.
                            itm.actions = new String[]{
                                    "LINK",
                                    "CART"
                            };
                            itm.itemId = brief.itemId;
                            itm.name = brief.productName;
                            itm.imgUrl = brief.imageName;
                            itm.price = brief.sellingPrice;
                            itm.originPrice = brief.referencePrice;
                            itm.showNationalUrl = brief.nationFlag;
                            itm.subName = brief.subTitle;

                            faxianWode.datas.add(itm);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        return floor;
    }

    /**
     * Sends ReceiveCouponRequest with the fixed arguments "B2C" and "ZTLQ". It returns a
     * BagAndCardInfo filled from the BagEntry, or null when the response carries no data.
     */
    static com.alrarix.m.app.entity.BagAndCardInfo buildItemFloor(String configPageName, long couponId) {
        ReceiveCouponRequest request = new ReceiveCouponRequest(configPageName, couponId, "B2C", "ZTLQ");
        ApiClient.getInstance().send(request);
        BagEntry bagEntry = (BagEntry) request.getData();
        com.alrarix.m.app.entity.BagAndCardInfo b = null;
        if (bagEntry != null) {
            b = new com.alrarix.m.app.entity.BagAndCardInfo();
            b.setValue(bagEntry);

        }
        return b;
    }

    /**
     * Sends one GetPricesRequest per non-empty id set in a single sendAll batch, then flattens the
     * SkuStock results in request order. For example, [{1,2}, {}, {3}] yields two requests, for
     * [1,2] and [3], and empty sets are skipped. If every set is empty, sendAll receives an empty
     * array.
     */
    static List<com.alrarix.m.app.entity.ItemStock> buildHotData(List<Set<Long>> idSetList) {
        List<GetPricesRequest> requests = new ArrayList<GetPricesRequest>();
        for (Set<Long> idSet : idSetList) {
            if (idSet.size() > 0) {
                GetPricesRequest request = new GetPricesRequest(toLongArray(idSet));
                request.setNr(true);
                requests.add(request);
            }
        }
        ApiClient.getInstance().sendAll(requests.toArray(new ApiResult[requests.size()]));

        List<com.alrarix.m.app.entity.ItemStock> hotDataList = new ArrayList<com.alrarix.m.app.entity.ItemStock>();

        for (GetPricesRequest r: requests) {
            SkuStockList r2 = (SkuStockList) r.getData();
            if (r2 != null && r2.value != null) {
                for (SkuStock r3 : (List<SkuStock>) r2.value) {
                    // Each conversion has its own try, so a SkuStock that fails in setValue is
                    // printed and skipped while the rest are kept.
                    try {
                        com.alrarix.m.app.entity.ItemStock item = new com.alrarix.m.app.entity.ItemStock();
                        item.setValue(r3);
                        hotDataList.add(item);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }

        return hotDataList;
    }
}
