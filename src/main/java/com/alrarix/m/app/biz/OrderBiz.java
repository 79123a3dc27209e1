/*
 * Order checkout and order lookup logic built on ApiClient requests. Each public method builds a
 * task object from its arguments and passes it, with the callback, to request on
 * ExecutorHolder.commonExecutor. The task classes shown call back into a package-private fetch
 * method here, which sends one or more requests, reads getData right after send or sendAll
 * returns, and mostly turns model objects into entity objects through setValue. The render step
 * returns a submitKey that fetchRenderOrder itself uses for fee recalculation, and calculateCoupon
 * and submitOrder also take a submit key. toOrderItems and fetchSubmitOrder change the shared
 * ShoppingCartManager cart count, and a successful submit also posts an Intent on EventBus.
 */
package com.alrarix.m.app.biz;

import android.content.Intent;
import android.text.TextUtils;

import com.frame.EventBus;
import com.frame.StringUtil;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.AddressList;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.CommentIntegral;
import com.alrarix.m.app.model.CommentIntegralList;
import com.alrarix.m.app.model.Credential;
import com.alrarix.m.app.model.IntegralSubmitInfo;
import com.alrarix.m.app.model.ItemQuantity;
import com.alrarix.m.app.model.LimitCheckResult;
import com.alrarix.m.app.model.OrderInfo;
import com.alrarix.m.app.model.OrderPriceDetail;
import com.alrarix.m.app.model.OrderQuery;
import com.alrarix.m.app.model.OrderSummary;
import com.alrarix.m.app.model.StringValue;
import com.alrarix.m.app.api.request.AddItemsToCartRequest;
import com.alrarix.m.app.api.request.CancelOrderRequest;
import com.alrarix.m.app.api.request.ConfirmReceiveRequest;
import com.alrarix.m.app.api.request.DeleteOrderRequest;
import com.alrarix.m.app.api.request.FindCommentStatusRequest;
import com.alrarix.m.app.api.request.GetRecAddressListRequest;
import com.alrarix.m.app.api.request.GetRecvInfoRequest;
import com.alrarix.m.app.api.request.OrderConfirmInfoRequest;
import com.alrarix.m.app.api.request.OrderDetailRequest;
import com.alrarix.m.app.api.request.OrderListRequest;
import com.alrarix.m.app.api.request.OrderPriceRecalculateRequest;
import com.alrarix.m.app.api.request.OrderRenderRequest;
import com.alrarix.m.app.api.request.OrderSubmitRequest;
import com.alrarix.m.app.api.request.ProCardRcvedRequest;
import com.alrarix.m.app.api.request.RefundTaxRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.CouponInfo;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.entity.OrderConfirmation;
import com.alrarix.m.app.entity.OrderDetail;
import com.alrarix.m.app.entity.OrderFee;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.entity.OperationResult;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.entity.RefundTaxInfo;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.entity.ReceiverIdCard;
import com.alrarix.m.app.entity.SaleItem;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;
import com.ta.utdid2.a.a.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBiz extends BaseBiz {
    /**
     * Finds a default address for fetchRenderOrder when the caller gave none. It asks for the
     * address list with setDefault(1) and keeps only the first item. It then sends a second
     * request keyed by that item's recId; if that returns a credential, the credential is attached
     * as receiverInfo and its name replaces recName. Returns null when the list response, its
     * items or the list itself is empty; a missing credential still returns the address, just
     * without receiverInfo.
     */
    private static com.alrarix.m.app.entity.ReceiverAddress getDefaultAddress(){
        GetRecAddressListRequest request = new GetRecAddressListRequest();
        request.setDefault(1);
        ApiClient.getInstance().send(request);
        if(request.getData()!=null){
            AddressList _list = request.getData();
            if(_list!=null&&_list.items!=null){
                List items = _list.items;
                if(items.size()>0){
                    Object addr = items.get(0);
                    com.alrarix.m.app.entity.ReceiverAddress entAddr = new com.alrarix.m.app.entity.ReceiverAddress();
                    entAddr.setValue(addr);
                    GetRecvInfoRequest idrequest = new GetRecvInfoRequest(entAddr.recId);
                    getRequestClient().send(idrequest);
                    if(idrequest.getData()!=null){
                        Credential idcard = idrequest.getData();
                        ReceiverIdCard receiverIdCard = new ReceiverIdCard();
                        receiverIdCard.setValue(idcard);
                        entAddr.receiverInfo=receiverIdCard;
                        entAddr.recName=receiverIdCard.recName;
                    }
                    return entAddr;
                }
            }
        }
        return null;
    }

    private static ApiClient getRequestClient() {
        return ApiClient.getInstance();
    }

    /**
     * Loads an order through fetchOrderDetailSimple, which always adds comment status and
     * refund-tax info; loadOrderDetailOptions lets the caller choose which extras to fetch.
     */
    @Deprecated
    public static void getOrderDetail(final String orderId, SimpleCallback callback) {
        request(callback, new OrderDetailTask(orderId), ExecutorHolder.commonExecutor);
    }

    /**
     * pageNum and pageSize go into the query unchanged; the hasMore flag of the result comes from
     * the page block of the response, see fetchOrderList.
     */
    public static void loadOrderList(String status, String paymentStatus, int pageNum, int pageSize, SimpleCallback callback) {
        request(callback, new OrderListTask(status, paymentStatus, pageNum, pageSize), ExecutorHolder.commonExecutor);
    }

    /**
     * Recalculates fees for an order already rendered under submitKey; the callback gets an
     * OrderFee or null.
     */
    public static void calculateCoupon(String submitKey, String couponCode, long integral, SimpleCallback callback) {
        request(callback, new CalculateCouponTask(submitKey, couponCode, integral), ExecutorHolder.commonExecutor);
    }

    /**
     * Each flag adds one kind of extra request to a single batch; with all three false, only the
     * detail request is sent.
     */
    public static void loadOrderDetailOptions(String orderId, boolean needComment, boolean needRefundTax, boolean needGiveAward,
            SimpleCallback callback) {
        request(callback, new OrderDetailOptionsTask(orderId, needComment, needRefundTax, needGiveAward), ExecutorHolder.commonExecutor);
    }

    /**
     * address may be null, in which case the default address is fetched first; see
     * fetchRenderOrder for the keys of the map the callback receives.
     */
    public static void renderOrder(List<SaleItem> saleItems, ReceiverAddress address, String couponCode,
            long integral, boolean autoSelCoupon, SimpleCallback callback) {
        request(callback, new OrderRenderTask(saleItems, address, couponCode, integral, autoSelCoupon), ExecutorHolder.commonExecutor);
    }

    /**
     * totalNum is subtracted from the shared cart count once an order id comes back, so it is
     * expected to match the units in items.
     */
    public static void submitOrder(List<SaleItem> items, ReceiverAddress rcvAddress, String submitKey,
            String couponCode, long integral, int totalNum, SimpleCallback callback) {
        request(callback, new SubmitOrderTask(items, rcvAddress, submitKey, couponCode, integral, totalNum), ExecutorHolder.commonExecutor);
    }

    public static void loadSaleItems(List<OrderGoods> orderGoods, SimpleCallback callback) {
        request(callback, new ConvertListTask(orderGoods), ExecutorHolder.commonExecutor);
    }

    /**
     * Adds the goods to the cart in one request and returns the result whether or not it reports
     * success; only a success raises the shared cart count by the units sent. A quantity of 0 is
     * sent as 1, so goods with quantities 0 and 3 send nums 1 and 3, giving totalNum 4, and a cart
     * count of 5 becomes 9. mainItemId is copied only when it is non-empty.
     */
    static OperationResult toOrderItems(List<OrderGoods> orderGoods) {
        List<ItemQuantity> itemIds = new ArrayList<ItemQuantity>();
        int totalNum=0;
        for (OrderGoods orderGood : orderGoods) {
            ItemQuantity itemQuantity = new ItemQuantity();
            itemQuantity.itemId = Long.toString(orderGood.itemId);
            itemQuantity.num = (int) orderGood.quantity == 0 ? 1 : (int) orderGood.quantity;
            if (!TextUtils.isEmpty(orderGood.mainItemId)) {
                itemQuantity.mainItemId = orderGood.mainItemId;
            }
            totalNum+=itemQuantity.num;
            itemIds.add(itemQuantity);
        }

        AddItemsToCartRequest changeItemCountRequest = new AddItemsToCartRequest(itemIds);
        //开始同步调用
        getRequestClient().send(changeItemCountRequest);

        LimitCheckResult checkResult=changeItemCountRequest.getData();
        OperationResult operationResult=new OperationResult();
        operationResult.setValue(checkResult);
        if(operationResult.isSuccess){
            int count = ShoppingCartManager.getInstance().getCartCount()+totalNum;
            ShoppingCartManager.getInstance().setCartCount(count);
        }
        return operationResult;
    }

    /**
     * Fetches the order with one request and returns null if that response has no data. It then
     * gathers the optional extras into one list and sends them with a single sendAll. Comment
     * status, award flag and refund-tax info are applied only when their flag was set. Anything
     * thrown by the batch or while reading it is caught, so the order still comes back with
     * whatever extras were applied before the failure.
     */
    private static Order fetchOrderDetail(String orderId,boolean needComent,boolean needRefundTax,boolean needGiveAward){
        OrderDetailRequest viewOrderDetailRequestTsk = new OrderDetailRequest(orderId);
        //开始同步调用
        getRequestClient().send(viewOrderDetailRequestTsk);
        OrderPriceDetail orderPriceDetail = viewOrderDetailRequestTsk.getData();
        if (orderPriceDetail != null) {
            Order order = new Order();
            order.setValue(orderPriceDetail);
            FindCommentStatusRequest commentRequest=null;
            ProCardRcvedRequest cardRequest=null;
            // Holds every extra request so all go out in one sendAll; refundRequest keeps the
            // refund ones separately so their responses can be matched back to packages.
            List<ApiResult> reginalRequest=new ArrayList<ApiResult>();
            if (needComent){
               commentRequest = new FindCommentStatusRequest(new String[]{orderId}, 0);
                reginalRequest.add(commentRequest);
            }


            if(needGiveAward){
                // A fixed label string selects what is queried; a response value of true sets
                // nonGiveAward to false below.
                cardRequest =new ProCardRcvedRequest("订单刮刮乐");
                reginalRequest.add(cardRequest);
            }
            List<ApiResult> refundRequest=null;
            Map<String,OrderPackage> otherInfo=null;
            if(needRefundTax){
                refundRequest=new ArrayList<ApiResult>();
                otherInfo=new HashMap<String, OrderPackage>();
                // Only packages with needTaxRefund above zero get a request. otherInfo maps each
                // packageNo to its package so responses can be attached later; two packages with
                // the same packageNo leave only the later one in the map.
                if(order.orderPackageItemList!=null){
                    for(OrderPackage p:(List<OrderPackage>) order.orderPackageItemList){
                        if(p.needTaxRefund>0){
                            otherInfo.put(p.packageNo, p);
                            RefundTaxRequest _request = new RefundTaxRequest(p.packageNo);
                            refundRequest.add(_request);
                            reginalRequest.add(_request);
                        }
                    }
                }
            }

            // If no flag was set, or refund tax was asked for but no package needs it, no batch is
            // sent and the bare order is returned.
            if(reginalRequest.size()>0){
                try {
                    getRequestClient().sendAll(reginalRequest.toArray(new ApiResult[reginalRequest.size()]));
                    if(commentRequest!=null){
                        CommentIntegralList commentIntegralList = commentRequest.getData();
                        if (commentIntegralList != null && commentIntegralList.value!=null&&commentIntegralList.value.size() > 0) {
                            CommentIntegral commentIntegral = commentIntegralList.value.get(0);
                            order.commentSatisf = commentIntegral.commentSatisf;
                            // A status of -1 leaves the commentStatus from the detail response in
                            // place; commentSatisf is copied whatever the status.
                            if(commentIntegral.status!=-1){
                                order.commentStatus = commentIntegral.status;
                            }
                        }
                    }
                    if(cardRequest!=null){
                        BooleanValue _val = cardRequest.getData();
                        if(_val!=null){
                            order.nonGiveAward=!_val.value;
                        }
                    }
                    if(refundRequest!=null){
                        for(ApiResult r:refundRequest){
                            RefundTaxInfo _info = new RefundTaxInfo();
                            _info.setValue(r.getData());
                            // Responses are matched to packages by the bizId they carry, not by
                            // list position; a response whose id matches no package is dropped.
                            OrderPackage p = otherInfo.get(StringUtil.nullToEmpty(_info.bizId));
                            if (p!=null){
                                p.refundTaxInfo=_info;
                            }
                        }
                    }
                }catch (Throwable e){
                    //ingnore
                }
            }
            return order;
        }
        return null;
    }

    /**
     * Sends the detail and comment-status requests together in one sendAll. That call sits outside
     * any try, so a failure there reaches the caller. Returns null if the detail has no data.
     * Refund-tax requests need the package list from the detail, so they go in a second batch,
     * only when at least one package has needTaxRefund above zero. Errors in that second stage are
     * caught and ignored.
     */
    static Order fetchOrderDetailSimple(String orderId) {
        OrderDetailRequest viewOrderDetailRequestTsk = new OrderDetailRequest(orderId);

        FindCommentStatusRequest commentRequest = new FindCommentStatusRequest(new String[]{orderId}, 0);

        //开始同步调用
        getRequestClient().sendAll(new ApiResult[]{viewOrderDetailRequestTsk, commentRequest});
        OrderPriceDetail orderPriceDetail = viewOrderDetailRequestTsk.getData();
        if (orderPriceDetail != null) {
            Order order = new Order();
            order.setValue(orderPriceDetail);
            CommentIntegralList commentIntegralList = commentRequest.getData();
            if (commentIntegralList != null && commentIntegralList.value!=null&&commentIntegralList.value.size() > 0) {
                CommentIntegral commentIntegral = commentIntegralList.value.get(0);
                order.commentSatisf = commentIntegral.commentSatisf;
                // Same -1 rule as in fetchOrderDetail: the status from the detail response is
                // kept.
                if(commentIntegral.status!=-1){
                    order.commentStatus = commentIntegral.status;
                }
            }
            //获取详情后立马拿退税状态
           try {
               Map<String,OrderPackage> otherInfo=new HashMap<String, OrderPackage>();
               List<ApiResult> reginalRequest=new ArrayList<ApiResult>();
               if(order.orderPackageItemList!=null){
                   for(OrderPackage p:(List<OrderPackage>) order.orderPackageItemList){
                       if(p.needTaxRefund>0){
                           otherInfo.put(p.packageNo,p);
                           reginalRequest.add(new RefundTaxRequest(p.packageNo));
                       }
                   }
               }
               if(otherInfo.size()>0){
                   getRequestClient().sendAll(reginalRequest.toArray(new ApiResult[reginalRequest.size()]));
                   for(ApiResult r:reginalRequest){
                       RefundTaxInfo _info = new RefundTaxInfo();
                       _info.setValue(r.getData());
                       // Same bizId matching as in fetchOrderDetail; unmatched responses are
                       // dropped.
                       OrderPackage p = otherInfo.get(StringUtil.nullToEmpty(_info.bizId));
                       if (p!=null){
                           p.refundTaxInfo=_info;
                       }
                   }
               }
           }catch (Throwable e){
               //ingnore
           }
            return order;
        }
        return null;
    }
    /**
     * Submits the order under the given submit key and returns the new order id, or null when the
     * response has no data. A non-empty id also posts a "kNotificationOrderSubmit" Intent carrying
     * the id under "orderid", and lowers the shared cart count by totalNum, clamped at zero: a
     * count of 3 with totalNum 5 becomes 0, not -2. An empty id is returned without either side
     * effect.
     */
    static String fetchSubmitOrder(List<SaleItem> saleItems, ReceiverAddress rcvAddress, String submitKey,
                                  String couponCode, long integral, int totalNum){
        List items = new ArrayList();
        if(saleItems!=null){
            for(SaleItem i:saleItems){
                items.add(i.convertToAPISaleItem());
            }
        }
        // A null rcvAddress is sent as an empty API address, since toApiAddress returns one.
        com.alrarix.m.app.model.ReceiverAddress address = toApiAddress(rcvAddress);
        OrderSubmitRequest request = new OrderSubmitRequest(address, items, "B2C_APP");
        request.failed=true;
        // The coupon list is attached only when h.a(couponCode) is false, and points only when
        // integral is non-zero. So 0 points leaves the field unset here, while fetchCouponCalc
        // always sends it.
        if(!h.a(couponCode)){
            List<String> couponCodes = new ArrayList<String>();
            couponCodes.add(couponCode);
            request.setCouponCodes(couponCodes);
        }
        if(integral!=0){
            request.setIntegral(Long.toString(integral));
        }
        request.setSubmitKey(submitKey);
        getRequestClient().send(request);
        String orderId = null;
        if (request.getData() != null) {
            orderId = ((StringValue) request.getData()).value;
            if (!TextUtils.isEmpty(orderId)) {
                Intent intent = new Intent("kNotificationOrderSubmit");
                intent.putExtra("orderid", orderId);
                EventBus.getInstance().post(intent);
                int count = ShoppingCartManager.getInstance().getCartCount() - totalNum;
                if(count<0){
                    count=0;
                }
                ShoppingCartManager.getInstance().setCartCount(count);
            }
        }
        return orderId;
    }

    /**
     * Renders the checkout for the items and returns a Map keyed by strings. "RecAddress" is
     * present when an address was given or a default was found. When the render response has data,
     * the map also holds "OrderRender" with the OrderConfirmation and "avilableCoupon" with a
     * Boolean. "CouponInfo" is added when a coupon was auto-picked, and "CalculateInfo" when a
     * recalculation returned fees. Without render data the map holds at most "RecAddress".
     */
    static Map fetchRenderOrder(List<SaleItem> saleItems, ReceiverAddress address, String couponCode,
                                long integral, boolean autoSelCoupon) {
        List items = new ArrayList();
        if(saleItems!=null){
            for(SaleItem i:saleItems){
                items.add(i.convertToAPISaleItem());
            }
        }
        Map result = new HashMap();
        // Only a null address triggers the default lookup, which costs up to two more requests
        // before the render; if none is found, an empty API address is sent.
        if(address==null){
            address=getDefaultAddress();
        }

        OrderRenderRequest request = new OrderRenderRequest(items, "B2C_APP");
        if (address != null) {
            request.setAddress(toApiAddress(address));
            result.put("RecAddress",address);
        } else {
            request.setAddress(new com.alrarix.m.app.model.ReceiverAddress());
        }

        getRequestClient().send(request);
        if (request.getData() != null) {
            OrderConfirmation orderConfirmation = new OrderConfirmation();
            orderConfirmation.setValue(request.getData());
            result.put("OrderRender",orderConfirmation);
            boolean avilableCoupon = false;
            // The caller's coupon counts as chosen only when its code appears among the coupons
            // the render lists as available.
            if (!TextUtils.isEmpty(couponCode)&&orderConfirmation.orderCouponItem != null && orderConfirmation.orderCouponItem.avaliableCoupons != null) {
                for (CouponInfo couponInfo : orderConfirmation.orderCouponItem.avaliableCoupons) {
                    if (couponCode.equals(couponInfo.couponCode)) {
                        //如果外部直接选择了优惠券，这直接件
                        avilableCoupon = true;
                        break;
                    }
                }
            }
            //如果优惠券没有选择，并且选择自动选择优惠券
            if (!avilableCoupon && autoSelCoupon&&orderConfirmation.orderCouponItem != null && orderConfirmation.orderCouponItem.avaliableCoupons != null) {
                CouponInfo couponInfo = null;
                for (CouponInfo info : orderConfirmation.orderCouponItem.avaliableCoupons) {
                    if (couponInfo != null && info.price.compareTo(couponInfo.price) <= 0) {
                        continue;
                    }
                    couponInfo = info;
                }
                if (couponInfo != null) {
                    avilableCoupon = true;
                    couponCode=couponInfo.couponCode;
                    result.put("CouponInfo",couponInfo);
                }
            }
            //如果优惠券需选择或者有积分，则需要重新计算费用
            if(avilableCoupon||integral>0||(autoSelCoupon&&!TextUtils.isEmpty(couponCode))){
                 //update  only use submitKey from render
                if(!TextUtils.isEmpty(orderConfirmation.submitKey)){
                    try {
                        OrderFee orderFee = fetchCouponCalc(orderConfirmation.submitKey,couponCode,integral);
                        if(orderFee !=null){
                            result.put("CalculateInfo",orderFee);
                            // orderConfirmation is the same object already stored under
                            // "OrderRender", so replacing its orderFeeItem also changes what the
                            // caller sees there. A null OrderFee leaves the rendered fees and
                            // avilableCoupon as they were.
                            orderConfirmation.orderFeeItem=orderFee.orderFeeItem;
                        }
                    } catch (Throwable e) {
                        //忽略错误
                        avilableCoupon=false;
                    }
                } else {
                    avilableCoupon=false;
                }
            }
            result.put("avilableCoupon",avilableCoupon);
        }
        return result;
    }

    public static void loadComment(String orderId,SimpleCallback callback) {
        request(callback, new CommentTask(orderId), ExecutorHolder.commonExecutor);
    }

    public static void loadPaidStatus(String orderId, SimpleCallback callback){
        request(callback, new CheckPaidTask(orderId), ExecutorHolder.commonExecutor);
    }

    public static void loadRefundStatus(String orderId, SimpleCallback callback){
        request(callback, new CheckRefundTask(orderId), ExecutorHolder.commonExecutor);
    }

    public static void checkValue(String orderId, SimpleCallback callback){
        request(callback, new CheckStringTask(orderId), ExecutorHolder.commonExecutor);
    }

    public static void loadOrderInfo(String orderId,SimpleCallback callback){
        request(callback, new OrderInfoTask(orderId), ExecutorHolder.commonExecutor);
    }

    //供OrderDetailOptionsTask调用
    static Order fetchOrderDetailTarget(String orderId, boolean needComent, boolean needRefundTax, boolean needGiveAward) {
        return fetchOrderDetail(orderId, needComent, needRefundTax, needGiveAward);
    }

    /**
     * Sends the submit key, coupon code and points to the price recalculation request and wraps
     * the response in an OrderFee, or returns null when the response has no data. integral is
     * always sent as a string, so 0 goes out as "0"; couponCode is passed as given.
     */
    static OrderFee fetchCouponCalc(String submitKey, String couponCode, long integral) {
        IntegralSubmitInfo integralSubmitInfo = new IntegralSubmitInfo();
        integralSubmitInfo.couponCode = couponCode;
        integralSubmitInfo.submitKey = submitKey;
        integralSubmitInfo.integral = Long.toString(integral);

        OrderPriceRecalculateRequest orderPriceRecalculateRequest = new OrderPriceRecalculateRequest();
        orderPriceRecalculateRequest.setRequest(integralSubmitInfo);

        getRequestClient().send(orderPriceRecalculateRequest);

        OrderFee entAddr = null;
        if (orderPriceRecalculateRequest.getData() != null) {
            entAddr = new OrderFee();
            entAddr.setValue(orderPriceRecalculateRequest.getData());
        }
        return entAddr;
    }

    /**
     * Flattens an entity address into the API form. A null input gives an empty address. cellphone
     * fills both mobile and telephone. Credential fields are left unset when receiverInfo is
     * null.
     */
    private static com.alrarix.m.app.model.ReceiverAddress toApiAddress(com.alrarix.m.app.entity.ReceiverAddress rcvAddress) {
        com.alrarix.m.app.model.ReceiverAddress address = new com.alrarix.m.app.model.ReceiverAddress();
        if (rcvAddress != null) {
            address.addrId = rcvAddress.addrId;
            address.nationName = rcvAddress.nationName;
            address.provinceName = rcvAddress.provinceName;
            address.cityName = rcvAddress.cityName;
            address.regionName = rcvAddress.regionName;
            address.detail = rcvAddress.detail;
            // recName comes from the address unless h.a(rcvAddress.recName) is true; in that case
            // it comes from the credential, if there is one.
            if (!h.a(rcvAddress.recName)) {
                address.recName = rcvAddress.recName;
            } else if (rcvAddress.receiverInfo != null) {
                address.recName = rcvAddress.receiverInfo.recName;
            }
            address.mobile = rcvAddress.cellphone;
            address.telephone = rcvAddress.cellphone;
            address.zipCode = rcvAddress.zipCode;
            if (rcvAddress.receiverInfo != null) {
                address.certType = rcvAddress.receiverInfo.type;
                address.certNo = rcvAddress.receiverInfo.decryptCredtNum;
                address.recId = rcvAddress.receiverInfo.recId;
            }
        }
        return address;
    }

    /**
     * Builds the list query and returns null when the response has no data. status stays unset
     * when h.a(status) is true or status is the literal "NULL"; paymentStatus stays unset when
     * h.a(paymentStatus) is true. Each OrderInfo becomes an Order in the results.
     */
    private static PagedList fetchOrderList(String status,String paymentStatus,int pageIndex,int pageSize){
        OrderQuery orderQuery = new OrderQuery();
        if (!h.a(status)&&!"NULL".equals(status)) {
            orderQuery.status = status;
        }
        if (!h.a(paymentStatus)) {
            orderQuery.paymentStatus = paymentStatus;
        }
        orderQuery.pageNum=pageIndex;
        orderQuery.pageSize=pageSize;
        OrderListRequest request = new OrderListRequest(orderQuery);
        getRequestClient().send(request);
        if(request.getData()!=null){
            OrderSummary summary = request.getData();
            List<Order> entOrders = new ArrayList<Order>();
            if (summary.orders != null) {
                for (OrderInfo order : (List<OrderInfo>) summary.orders) {
                    Order info = new Order();
                    info.setValue(order);
                    entOrders.add(info);
                }
            }
            PagedList pagedList = new PagedList();
            pagedList.results=entOrders;
            // Compares the server total with the items up to the current page: totalNum 45,
            // pageNum 2 and pageSize 20 give 45 > 40, true; on pageNum 3 it is 45 > 60, false. It
            // uses the page values from the response, not the arguments.
            pagedList.hasMore = summary.page.totalNum > summary.page.pageNum * summary.page.pageSize;
            return pagedList;
        }
      return null;
    }

    //供OrderListTask调用
    static PagedList fetchOrderListTarget(String status, String paymentStatus, int pageNum, int pageSize) {
        return fetchOrderList(status, paymentStatus, pageNum, pageSize);
    }

    static Boolean checkPaid(String orderId) {
        CancelOrderRequest request = new CancelOrderRequest(orderId);
        getRequestClient().send(request);
        return ((BooleanValue) request.getData()).value;
    }

    static Boolean checkRefundable(String orderId) {
        ConfirmReceiveRequest request = new ConfirmReceiveRequest(orderId);
        getRequestClient().send(request);
        return ((BooleanValue) request.getData()).value;
    }

    static Boolean checkComment(String orderId) {
        DeleteOrderRequest request = new DeleteOrderRequest(orderId);
        getRequestClient().send(request);
        return ((BooleanValue) request.getData()).value;
    }

    /**
     * Returns the first entry of the comment status list for the order, or null when that list is
     * null or empty.
     */
    static CommentIntegral fetchComment(String orderId) {
        FindCommentStatusRequest request = new FindCommentStatusRequest(new String[]{orderId}, 0);
        getRequestClient().send(request);
        CommentIntegralList result = request.getData();
        if (result.value != null && result.value.size() > 0) {
            return result.value.get(0);
        }
        return null;
    }

    /**
     * Wraps the confirm-info response in an OrderDetail, or returns null when the response has no
     * data.
     */
    static OrderDetail fetchOrderInfo(String orderId) {
        OrderConfirmInfoRequest orderConfirmInfoRequest = new OrderConfirmInfoRequest(orderId);
        getRequestClient().send(orderConfirmInfoRequest);
        OrderDetail entAddr = null;
        if (orderConfirmInfoRequest.getData() != null) {
            entAddr = new OrderDetail();
            entAddr.setValue(orderConfirmInfoRequest.getData());
        }
        return entAddr;
    }
}
