/*
 * Order detail entity built from the order model. setValue copies fields, rebuilds the nested
 * order, goods and address entities, and parses the JSON text of two pay-type lists and a discount
 * map into private collections. The lookup methods then read those collections, matching a pay key
 * case-insensitively as a substring of each pay type, except the discount lookup, which needs the
 * exact key. Until setValue has run with an order model those collections are null, so the lookups
 * see nothing stored.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetail extends FieldCopyEntity {

    public String orderId;
    @Deprecated
    public Order orderItem;
    public long price;
    public List orderGoodsItemList;
    public ReceiverAddress orderAddressItem;
    public String optionalPayTypeList;
    public String discount;
    public long gmtEnd;           // 关闭时间

    /**
     * Pay type strings parsed from optionalPayTypeList, in array order.
     */
    private List payTypes;
    /**
     * Prior pay types parsed from priorPayTypeList, in array order; the first one is what
     * firstPaymentMode returns.
     */
    private List priorPayTypes;
    /**
     * Pay type key mapped to a positive Long discount, parsed from the discount JSON.
     */
    private Map discountByPayType;

    /**
     * Returns false for an empty key. Otherwise it returns true if the pay-type list is null or
     * empty, or if any entry contains the key ignoring case; for example, the key "wallet" matches
     * "WALLET_APP".
     */
    public boolean containsPaymentModeWithPayKey(String payModeKey) {
        boolean found = false;
        if (!TextUtils.isEmpty(payModeKey)) {
            if (payTypes == null || payTypes.size() == 0) {
                found = true;
            } else {
                String loweredKey = payModeKey.toLowerCase();
                for (Object item: payTypes) {
                    String payType = (String) item;

                    if (payType.toLowerCase().contains(loweredKey)) {
                        found = true;
                        break;
                    }
                }
            }
        }

        return found;
    }

    /**
     * Looks up the exact, case-sensitive key, unlike the substring match of the other lookups. An
     * empty key, a missing map or an absent key all yield 0, and because only positive values are
     * stored, any other result is positive.
     */
    public long discountWithPaymentMode(String payModeKey) {
        long discount = 0;

        if (TextUtils.isEmpty(payModeKey)) {
            return discount;
        }

        if (discountByPayType == null) {
            return discount;
        }

        Long value = (Long) discountByPayType.get(payModeKey);
        if (value != null) {
            discount = value.longValue();
        }

        return discount;
    }

    /**
     * Returns "" rather than null when no prior pay types were parsed.
     */
    public String firstPaymentMode() {
        if (priorPayTypes == null || priorPayTypes.size() == 0) {
            return "";
        }
        return (String) priorPayTypes.get(0);
    }

    /**
     * Returns the first pay type in list order whose lower-case form contains the lower-case key.
     * It returns null when nothing matches, the key is empty or the list is null; an empty list
     * also yields null here, where containsPaymentModeWithPayKey would give true.
     */
    public String paymentModeWithPayKey(String payModeKey) {
        String foundPayMode = null;
        if (!TextUtils.isEmpty(payModeKey) && payTypes != null) {
            String loweredKey = payModeKey.toLowerCase();
            for (Object item: payTypes) {
                String payType = (String) item;

                if (payType.toLowerCase().contains(loweredKey)) {
                    foundPayMode = payType;
                    break;
                }
            }
        }

        return foundPayMode;
    }

    /**
     * A null or empty prior list makes every key count as a match. Otherwise the result is true
     * only when some prior pay type contains the key ignoring case; the key is not checked for
     * emptiness, so "" matches any non-empty list.
     */
    public boolean priorDisplayPaymentModeWithPayKey(String payModeKey) {
        boolean found = false;
        if (priorPayTypes == null || priorPayTypes.size() == 0) {
            found = true;
        } else {
            String loweredKey = payModeKey.toLowerCase();
            for (Object item: priorPayTypes) {
                String payType = (String) item;

                if (payType.toLowerCase().contains(loweredKey)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    @Override
    public void setValue(Object value) {
        // The parent copy runs first. For an order model the steps below then replace price, the
        // nested entities, both lists and the discount data with converted values.
        super.setValue(value);

        if (value instanceof com.alrarix.m.app.model.Order) {
            com.alrarix.m.app.model.Order order = (com.alrarix.m.app.model.Order) value;
            try {
               // The model price is text, and a null or non-integer value falls back to 0; for
               // example, "1299" gives 1299 and "12.99" gives 0.
               price = Long.parseLong(order.price);
            } catch (Throwable e) {
                price = 0;
            }

            // orderItem is replaced only when the model has one; otherwise the field keeps its
            // previous value.
            if (order.orderItem != null) {
                orderItem = new Order();
                orderItem.setValue(order.orderItem);
            }

            // A new list is always assigned, so orderGoodsItemList is empty rather than null when
            // the model has no goods. Each model item becomes an OrderGoods through its own
            // setValue.
            List<OrderGoods> orderGoodsList = new ArrayList<OrderGoods>();
            if (order.orderGoodsItemList != null) {
                OrderGoods goods;
                for (com.alrarix.m.app.model.OrderGoodsItem item: order.orderGoodsItemList) {
                    goods = new OrderGoods();
                    goods.setValue(item);

                    orderGoodsList.add(goods);
                }
            }

            this.orderGoodsItemList = orderGoodsList;

            if (order.orderAddressItem != null) {
                orderAddressItem = new ReceiverAddress();
                orderAddressItem.setValue(order.orderAddressItem);
            }

            // optionalPayTypeList holds JSON array text. Text that cannot be parsed leaves the
            // list empty, and an element that fails to read is skipped while the rest are kept;
            // for example, ["A","B"] gives [A, B].
            List optionalPayTypes = new ArrayList();
            {
                if (order.optionalPayTypeList != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(order.optionalPayTypeList);
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                String value2 = jsonArray.getString(i);
                                if (value2 != null) {
                                    optionalPayTypes.add(value2);
                                }
                            } catch (Throwable e) {}
                        }
                    } catch (Throwable e) {}
                }
            }
            payTypes = optionalPayTypes;

            // The prior list is parsed the same way, and its order decides what firstPaymentMode
            // returns.
            List data = new ArrayList();
            {
                if (order.priorPayTypeList != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(order.priorPayTypeList);
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                String value2 = jsonArray.getString(i);
                                if (value2 != null) {
                                    data.add(value2);
                                }
                            } catch (Throwable e) {}
                        }
                    } catch (Throwable e) {}
                }
            }
            priorPayTypes = data;

            // The map is assigned even when nothing parses. Any failure leaves it empty or partly
            // filled.
            Map discountValues = new HashMap();
            if (order.discount != null) {
                // The raw discount text goes into the public field only when the model carries a
                // discount wrapper; otherwise the field keeps its earlier value.
                discount = order.discount.value;

                if (discount != null) {
                    JSONObject json = null;

                    try {
                        json = new JSONObject(discount);

                        String innerValue = null;
                        // If the object has a "value" member, that string is parsed again as the
                        // real map, so a wrapper whose value holds {"CARD":"100"} is unwrapped to
                        // that inner object. If the member is missing or its text is not a JSON
                        // object, the outer object is used.
                        try {
                            innerValue = json.getString("value");
                            if (innerValue != null) {
                                json = new JSONObject(innerValue);
                            }
                        } catch (Throwable e) {}

                        Iterator<String> keys = (Iterator<String>) json.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();

                            if (key != null) {
                                long discountValue;
                                try {
                                    innerValue = json.getString(key);
                                    // An entry is stored only if it reads as a whole number
                                    // greater than zero; zero, negative or non-integer entries
                                    // such as "1.5" are dropped.
                                    discountValue = Long.parseLong(innerValue);
                                    if (discountValue > 0) {
                                        discountValues.put(key, Long.valueOf(discountValue));
                                    }
                                } catch (Throwable e) {
                                    // skip if exception occurred
                                }
                            }
                        }
                    } catch (Throwable e) {}
                }
            }

            // After any order-model setValue this map is non-null, so discountWithPaymentMode can
            // rely on the map lookup.
            discountByPayType = discountValues;
        }
    }
}
