/*
 * Builds one shopping cart group from a GroupPromotion. By scope and adding mode it sets the
 * promotion type, description, title and label, and it falls back to applyDefaultPromotion when
 * data is missing or the case is not handled. Every goods item becomes a CartItem in
 * goodListEntity, and that item's refreshGoodItem status object is added to goodStatus, so both
 * lists point at the same statuses. select and disSelect change those statuses, and
 * updateSelectionState then recomputes the group's isSelected, isValid, mainGood and canAddNum.
 */
package com.alrarix.m.app.entity;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.GoodsItem;
import com.alrarix.m.app.model.GroupPromotion;
import com.alrarix.m.app.model.Promotion;
import com.alrarix.m.app.model.UseRule;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartPromotionGroup extends FieldCopyEntity {

    public String groupId;

    public String subjectId;
    public String addingMode;
    public String scope;
    public PagedList goodListEntity;
    public boolean isValid;
    public int isSelected;
    public String mainGood;
    public int canAddNum;
    public String promotionType;
    public String promotionDesc;
    public String promotionTitle;
    public String promotionLable;
    public boolean isFirst;
    public long groupTotalPrice;
    public List goodStatus;

    /**
     * setValue runs first because scope and addingMode are read right after it, and nothing else
     * in this constructor assigns them.
     */
    public CartPromotionGroup(GroupPromotion groupPromotion) {
        setValue(groupPromotion);
        // groupTotalPrice starts at 0 since only the TOGETHER branch adds to it.
        groupTotalPrice = 0;
        isFirst = false;
        // isValid starts true; within this class only updateSelectionState changes it, taking a
        // single item's known validity or the MIX_DISCOUNT main item's validity.
        isValid = true;
        goodStatus = new ArrayList<CartItemStatus>();
        goodListEntity = new PagedList();
        goodListEntity.results = new ArrayList();
        if (scope.contentEquals("PART")) {  /////////////////  PART   /////////////////
            // addingMode is matched by substring and SINGLE is tested first, so a value that
            // contains both words takes this branch.
            if (addingMode.contains("SINGLE")) {
                // All four parts must be present for this branch. The description is used as given
                // in groupPromotion, while the title falls back to an empty string.
                if (groupPromotion.promotionInfo != null && groupPromotion.promotionDesc != null &&
                        groupPromotion.promotionInfo.promotionList != null && groupPromotion.promotionInfo.promotionList.size() > 0 &&
                        ((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).type != null) {
                    promotionType = ((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).type;
                    promotionDesc = groupPromotion.promotionDesc;
                    if (((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).title != null) {
                        promotionTitle = ((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).title; //for goods with one promotion_part group, show that promotion's title
                    } else {
                        promotionTitle = "";
                    }
                    // subjectId is overwritten only when mobileSubjectId is present; otherwise it
                    // keeps what setValue gave it.
                    if (((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).mobileSubjectId != null) {
                        subjectId = ((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).mobileSubjectId;
                    }
                    promotionLable = ResourceUtil.getString(R.string.shopping_cart_type_4); //for goods with one promotion_part group, show a lable
                } else { /* 服务器没有返回必要的优惠描述 */
                    applyDefaultPromotion();
                }
            } else if (addingMode.contains("TOGETHER")) {
                // Only valid items add their perTotalPrice: with valid items at 1500 and 2500 and
                // an invalid one at 1000, groupTotalPrice is 4000. The sum is kept even when the
                // default text is applied below.
                Iterator iter = groupPromotion.goodItemList.iterator();
                while (iter.hasNext()) {
                    GoodsItem item = (GoodsItem) iter.next();
                    if (item.isValid) {
                        groupTotalPrice += item.perTotalPrice;
                    }
                }

                if (groupPromotion.promotionInfo != null && groupPromotion.promotionDesc != null &&
                        groupPromotion.promotionInfo.promotionList != null && groupPromotion.promotionInfo.promotionList.size() > 0 &&
                        ((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).type != null) {
                    promotionType = ((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).type;
                    // The description here is built from the summed price, not taken from
                    // groupPromotion.promotionDesc, which is only checked for null.
                    promotionDesc = ResourceUtil.getString(R.string.mix_price) +
                            TextFormatUtils.formatCentsTrimmed(groupTotalPrice) +
                            ResourceUtil.getString(R.string.rmb_yuan);
                    if (((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).title != null) {
                        promotionTitle = ((Promotion) groupPromotion.promotionInfo.promotionList.get(0)).title; //for goods with one promotion_part group, show that promotion's title
                    } else {
                        promotionTitle = "";
                    }
                    promotionLable = ResourceUtil.getString(R.string.shopping_cart_type_2);//for goods with one promotion_part group, show a lable
                } else { /* 服务器没有返回必要的优惠描述 */
                    applyDefaultPromotion();
                }
            } else {/* addingMode 不符合需求 */
                applyDefaultPromotion();
            }
        } else if (scope.contentEquals("SINGLE")) { /////////////////  SINGLE   /////////////////
            // SINGLE scope reads the type from the first goods item's first promotion; without it
            // the type is UNKNOW, which the switch sends to the default text.
            if (groupPromotion.goodItemList != null && groupPromotion.goodItemList.size() > 0 && ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo != null &&
                    ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList != null && ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.size() > 0 &&
                    ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).type != null ) {
                promotionType = ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).type;       //具体的promotion类型
            } else {   //没有promotionType
                promotionType = "UNKNOW";
            }

            switch (promotionType) {
                case "DISCOUNT":{
                    if (((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.size() > 0 && ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).promotionRuleList != null && ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).promotionRuleList.size() > 0) {
                        List rules = ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).promotionRuleList;
                        int size = rules.size();
                        String char_discount = "";
                        // Rules are checked in list order, and the first unmet limit produces a
                        // warning; if every limit is met, the last rule gives the discount text.
                        // With limits 2 and 3 and 2 items in total, rule 1 is met and skipped, and
                        // rule 2 warns that 1 more item reaches 3.
                        for (int i = 0; i < size ; i++) {
                            int limit = ((UseRule)rules.get(i)).limit;
                            // The total counts every item's quantity, valid or not, and is
                            // recomputed on each pass.
                            int total_goods = countTotalQuantity(groupPromotion);
                            // preferential is divided by 10 before formatting, so 85 becomes 8.5.
                            char_discount = TextFormatUtils.formatFloatAmount(((UseRule)rules.get(i)).preferential * 1.0F / 10.0F);
                            if (limit > total_goods) {
                                promotionDesc = ResourceUtil.getString(R.string.discount_warning_msg,limit-total_goods,limit,char_discount);
                                break;
                            } else if (limit <= total_goods) {
                                // A met rule that is not the last one is skipped so that a higher
                                // threshold can still apply.
                                if (i < size-1) {
                                    continue;
                                }
                                promotionDesc = ResourceUtil.getString(R.string.discount_msg,limit,char_discount);
                                break;
                            }
                        }
                        promotionTitle = ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).title;
                        promotionLable = ResourceUtil.getString(R.string.shopping_cart_type_3);
                    } else {
                        promotionTitle = ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).title;
                        promotionLable = ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).typeDesc;
                        promotionDesc = promotionTitle;
                    }
                }
                break;
                // GROUPON shows the first promotion's title as both title and description, with
                // typeDesc as the label.
                case "GROUPON":{
                    promotionTitle = ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).title;
                    promotionLable = ((Promotion) ((GoodsItem) groupPromotion.goodItemList.get(0)).promotionInfo.promotionList.get(0)).typeDesc;
                    promotionDesc = promotionTitle;
                }
                break;
                default:{
                    applyDefaultPromotion();
                }
                break;
            }
        }
        // Items are added for every scope, including scopes that neither branch handles; those
        // groups keep whatever promotion fields setValue left.
        int size = groupPromotion.goodItemList.size();
        for (int i = 0; i < size; i++) {
            addGoodItem((GoodsItem) groupPromotion.goodItemList.get(i));
        }
        // This runs last because it reads the filled goodStatus and goodListEntity.
        updateSelectionState();
    }

    /**
     * Sums quantity over all goods items; quantities 2 and 3 give 5.
     */
    private int countTotalQuantity(GroupPromotion groupPromotion) {
        int total_goods = 0;
        for (int k = 0; k < groupPromotion.goodItemList.size(); k ++) {
            total_goods += ((GoodsItem) groupPromotion.goodItemList.get(k)).quantity;
        }
        return total_goods;
    }

    /**
     * UNKNOW is not MIX_DISCOUNT, so a defaulted group uses the any-item-selected rule in
     * updateSelectionState.
     */
    private void applyDefaultPromotion() {
        promotionType = "UNKNOW";//for goods without promotion_part key
        promotionDesc = ResourceUtil.getString(R.string.promo);//for goods without promotion_part key
        promotionTitle = promotionDesc;
        promotionLable = ResourceUtil.getString(R.string.promo);
    }

    /**
     * The status object added to goodStatus is the CartItem's own refreshGoodItem, so changing one
     * changes the other.
     */
    private void addGoodItem(GoodsItem item) {
        CartItem goodItemEntity = new CartItem(item);
        goodListEntity.results.add(goodItemEntity);
        goodStatus.add(goodItemEntity.refreshGoodItem);
    }

    /**
     *  在每次对pack中的status进行改变的时候需要刷新pack状态
     */
    private void updateSelectionState() {
        // Non-mix groups are selected if any item is selected. A group of one item takes that
        // item's validity when it is known.
        if (!(this.promotionType.contentEquals("MIX_DISCOUNT"))) {   //商品组合状态更新方法， 混合购不适用
            // isSelected is reset first so that a group with no selected item ends at 0.
            isSelected = 0;
            Iterator iter = goodStatus.iterator();
            while (iter.hasNext()) {
                CartItemStatus status = (CartItemStatus) iter.next();
                if (status.selected == 1) {
                    isSelected = 1;
                    break;
                }
            }
            if (goodStatus.size() == 1) {   /* 为失效商品指定valid状态 */
                if (((CartItemStatus)goodStatus.get(0)).valid != null) {
                    isValid = ((CartItemStatus) goodStatus.get(0)).valid;
                }
            }
        } else {/* MIX_DISCOUNT */
            // canAddNum starts at 1 and drops to 0 if any member with a mainItemId has canAddNum
            // 0; members without a mainItemId are ignored.
            mainGood = "";
            canAddNum = 1;
            Iterator iter = goodListEntity.results.iterator();
            while (iter.hasNext()) {
                CartItem member = (CartItem) iter.next();
                if (member.mainItemId != null) {
                    //对组内商品的组合状态进行刷新
                    if (member.mainItemId.contentEquals(member.itemId)) { /* it is a main good */
                        // The main good is the member whose mainItemId equals its itemId, and its
                        // status's selected value and its isValid become the group's. If several
                        // members match, the last one wins; if none match, isSelected and isValid
                        // keep their old values.
                        mainGood = member.itemId;
                        isSelected = ((CartItemStatus) member.refreshGoodItem).selected;
                        isValid = member.isValid;
                    }
                    if (member.canAddNum == 0) {
                        canAddNum = 0;
                    }
                }
            }
        }
    }

    /**
     * Clears every item status and then recomputes, so a non-mix group ends with isSelected 0.
     */
    public void disSelect() {
        Iterator iter = goodStatus.iterator();
        while (iter.hasNext()) {
            CartItemStatus status = (CartItemStatus) iter.next();
            status.selected = 0;
        }
        updateSelectionState();
    }

    /**
     * Sets every item status to selected and then recomputes; a MIX_DISCOUNT group follows its
     * main good.
     */
    public void select() {
        Iterator iter = goodStatus.iterator();
        while (iter.hasNext()) {
            CartItemStatus status = (CartItemStatus) iter.next();
            status.selected = 1;
        }
        updateSelectionState();
    }
}
