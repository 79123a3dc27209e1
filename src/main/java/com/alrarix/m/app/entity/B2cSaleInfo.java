/*
 * Builds a sale entity from an Api_B2CMALL_SaleInfo response and then indexes its SKUs by their
 * spec IDs. setValue turns the spec groups and SKU spec tuples into entity lists, then calls
 * initSKUResults to fill mSKUResults. getSaleSkuSpecTuple reads that index, so it only finds
 * anything after setValue has run with a value of that type. Each key is a set of spec IDs, sorted
 * by String.compareTo and joined with ';' by listToString. Lookups rebuild their key the same way,
 * so a partial spec selection resolves to a default SKU.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_SaleInfo;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_SaleSkuSpecTuple;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_SpecGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class B2cSaleInfo extends BaseSerialEntity{
	public int status;
	public long saleId;
	public long sellerId;
	public String seller;
	public String productShape;
	public String sellerNation;
	public String sellerNationFlag;
	public String payType;
	public String shopUrl;
	public String goodsOrigin;
	public String goodsOriginUrl;
	public String logisticsStart;
	public String logisticsEnd;
	public List<String> channels;
	public List<B2cSpecGroupInfo> specGroups;
	public List<B2cSaleSkuSpecTupleInfo> saleSkuSpecTupleList;
	public String shippingPoint;
	public String areaDesc;
	public int areaId;
	public boolean bonded;

	public static final String PRODUCT_SHAPE_XSTM = "XSTM";
	public static final String PRODUCT_SHAPE_YZYW = "YZYW";
	public static final String PRODUCT_SHAPE_FRESHFOOD = "FRESHFOOD";
	public static final String PRODUCT_SHAPE_JSHT = "JSHT";

	/**
	 * Keyed by sorted spec IDs joined with ';'. A proper-subset key collects every SKU holding
	 * that subset, in list order. A full-set key holds a one-item list written last for it.
	 */
	private Map<String, List<B2cSaleSkuSpecTupleInfo>> mSKUResults = new HashMap<String, List<B2cSaleSkuSpecTupleInfo>>();

	public void setValue(Object value) {
		super.setValue(value);
		if(value != null && value instanceof Api_B2CMALL_SaleInfo) {
			Api_B2CMALL_SaleInfo apiInfo = (Api_B2CMALL_SaleInfo)value;
			// Missing groups or tuples in the response give empty lists, not null.
			List<B2cSpecGroupInfo> specGroupInfos = new ArrayList<B2cSpecGroupInfo>();
			if (apiInfo.specGroups != null) {
				for(Api_B2CMALL_SpecGroup group : apiInfo.specGroups){
					B2cSpecGroupInfo sgInfo = new B2cSpecGroupInfo();
					sgInfo.setValue(group);
					specGroupInfos.add(sgInfo);
				}
			}

			this.specGroups = specGroupInfos;

			List<B2cSaleSkuSpecTupleInfo> saleSkuSpecTupleInfos = new ArrayList<B2cSaleSkuSpecTupleInfo>();
			if (apiInfo.saleSkuSpecTupleList != null) {
				for (Api_B2CMALL_SaleSkuSpecTuple saleSkuSpecTuple : apiInfo.saleSkuSpecTupleList) {
					B2cSaleSkuSpecTupleInfo saleSkuSpecTupleInfo = new B2cSaleSkuSpecTupleInfo();
					saleSkuSpecTupleInfo.setValue(saleSkuSpecTuple);
					saleSkuSpecTupleInfos.add(saleSkuSpecTupleInfo);
				}
			}

			this.saleSkuSpecTupleList = saleSkuSpecTupleInfos;

			// Runs only after saleSkuSpecTupleList is replaced, because the index is built from
			// it; a value of another type leaves the old index untouched.
			initSKUResults();
		}
	}

	/**
	 * 为每个SKU的规格ID的所有子集组合（排序后以';'连接）建立到SKU列表的映射
	 */
	private void initSKUResults() {
		mSKUResults.clear();
		// Keys here are joined in each SKU's incoming order, before any sorting below.
		List<String> specIdKeys = getSpecIdKeys();

		for (String specIdKey : specIdKeys) {
			B2cSaleSkuSpecTupleInfo tempSaleSkuSpecTupleInfo = null;
			// Takes the first SKU whose spec IDs, joined in their current order, equal this key.
			for (Iterator<B2cSaleSkuSpecTupleInfo> iterator = saleSkuSpecTupleList.iterator(); iterator.hasNext();
			) {
				B2cSaleSkuSpecTupleInfo temp =  iterator.next();
				String tempKey = listToString(temp.skuSpecTuple.specIds, ';');
				if (specIdKey.equals(tempKey)){
					tempSaleSkuSpecTupleInfo=temp;
					break;
				}
			}

			if (tempSaleSkuSpecTupleInfo != null) {
				// Covers all proper non-empty subsets; the full set is stored after this loop.
				// Example: specIds [b, a] gives subsets [b] and [a].
				List<List<String>> combinationAllArray = arrayCombine(tempSaleSkuSpecTupleInfo.skuSpecTuple.specIds);

				for (List<String> arr : combinationAllArray){
					// Sorting makes a key independent of spec order, matching the sort in
					// getSaleSkuSpecTuple.
					sortList(arr);
					String tempKey = listToString(arr, ';');
					// Appends, so a subset shared by several SKUs maps to all of them.
					if (mSKUResults.containsKey(tempKey)){
						List<B2cSaleSkuSpecTupleInfo> skuArray = mSKUResults.get(tempKey);
						skuArray.add(tempSaleSkuSpecTupleInfo);
						mSKUResults.put(tempKey, skuArray);
					}else{
						List<B2cSaleSkuSpecTupleInfo> skuArray = new ArrayList<B2cSaleSkuSpecTupleInfo>();
						skuArray.add(tempSaleSkuSpecTupleInfo);
						mSKUResults.put(tempKey, skuArray);
					}
				}

				// Sorts the SKU's own specIds in place, so the tuple objects keep sorted IDs after
				// indexing.
				sortList(tempSaleSkuSpecTupleInfo.skuSpecTuple.specIds);

				List<B2cSaleSkuSpecTupleInfo> skuArray = new ArrayList<B2cSaleSkuSpecTupleInfo>();
				skuArray.add(tempSaleSkuSpecTupleInfo);
				String tempkey = listToString(tempSaleSkuSpecTupleInfo.skuSpecTuple.specIds, ';');
				// The full-set key gets a fresh single-item list, replacing any list stored under
				// it before. Example: [b, a] ends up under key "a;b".
				mSKUResults.put(tempkey, skuArray);
			}
		}
	}

	/**
	 * One key per SKU in list order; duplicates are kept.
	 */
	private List<String> getSpecIdKeys() {
		List<String> list = new ArrayList<String>();
		for (B2cSaleSkuSpecTupleInfo skuInfo : saleSkuSpecTupleList) {
			String specIdKey = listToString(skuInfo.skuSpecTuple.specIds, ';');
			list.add(specIdKey);
		}

		return list;
	}


	/**
	 * Sorts in place by character order, so numeric IDs compare as text: "10" sorts before "9".
	 */
	private void sortList(List<String> list)
	{
		Comparator<String> comp = new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				return lhs.compareTo(rhs);
			}
		};

		Collections.sort(list, comp);
	}

	/**
	 * Returns every combination of 1 to size-1 elements, grouped by size, each keeping input
	 * order. A null, empty or one-element input gives an empty list. Example: [x, y, z] gives [x],
	 * [y], [z], [x, y], [x, z], [y, z].
	 */
	private List<List<String>> arrayCombine(List<String> targetArray)
	{
		List<List<String>> resultArrs = new ArrayList<List<String>>();

		if (targetArray == null || targetArray.size() == 0){
			return resultArrs;
		}

		long targetLen = targetArray.size();
		for (long i=1; i<targetLen; i++){
			// A 1 in a flag array marks a position to pick.
			List<List<Integer>> flagArrs = getFlagArrs(targetLen, i);

			// Consumes from the front, so the output follows the order getFlagArrs produced.
			while (flagArrs.size() > 0){
				List<Integer> flagArr = flagArrs.get(0);

				List<String> comb = new ArrayList<String>();
				for (int index=0; index<targetLen; index++){
					if (flagArr.get(index) == 1){
						comb.add(targetArray.get(index));
					}
				}

				resultArrs.add(comb);
				flagArrs.remove(0);
			}
		}

		return resultArrs;
	}

	/**
	 * Lists every way to choose n of m positions as 0/1 arrays by repeatedly turning the leftmost
	 * "1 0" into "0 1". An n below 1 gives an empty list, and arrayCombine only passes n below m.
	 * Example m=3, n=2: [1,1,0], [1,0,1], [0,1,1].
	 */
	private List<List<Integer>> getFlagArrs(long m, long n)
	{
		List<List<Integer>> resultArrs = new ArrayList<List<Integer>>();

		if (n < 1){
			return resultArrs;
		}

		List<Integer> flagArr = new ArrayList<Integer>();
		boolean isNext = true;

		int i = 0;
		for (i=0; i<m; i++){
			// The first pattern has all n ones packed at the left.
			flagArr.add(i < n ? 1 : 0);
		}

		// Copies are stored because flagArr keeps changing.
		List<Integer> tempFlagArray = new ArrayList<Integer>(flagArr);
		resultArrs.add(tempFlagArray);

		while (isNext){
			int leftCnt = 0;
			// Finds the leftmost 1 followed by 0, counting in leftCnt the ones passed on the way.
			for (i=0; i<m-1; i++){
				if (flagArr.get(i) == 1 && flagArr.get(i+1) == 0){
					// Packs the ones seen left of i back at the start before swapping the pair.
					for (int j=0; j<i; j++){
						flagArr.set(j, j<leftCnt ? 1 : 0);
					}

					flagArr.set(i, 0);
					flagArr.set(i+1, 1);
					List<Integer> tempArr = new ArrayList<Integer>(flagArr);

					resultArrs.add(tempArr);
					boolean stopFlag = true;
					// The last pattern has all n ones at the right end; reaching it stops
					// generation.
					for (int k=0; k<n; k++){
						if (!((Integer)tempArr.get(tempArr.size() - 1 - k)).equals(1)){
							stopFlag = false;
							break;
						}
					}

					if (stopFlag){
						isNext = false;
					}
					// Restarts the scan from the left for the next pattern.
					break;
				}else {
					if (flagArr.get(i) == 1){
						leftCnt ++;
					}
				}
			}
		}

		return resultArrs;
	}

	/**
	 * Adds no trailing separator; an empty list gives an empty string.
	 */
	public String listToString(List<String> list, char separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
			if (i < list.size() - 1) {
				sb.append(separator);
			}
		}

		return sb.toString();
	}

	/**
	 * Sorts the caller's list in place, then returns the first SKU indexed under the joined key,
	 * or null. Example: selecting [b] after indexing [b, a] finds that SKU under key "b".
	 */
	public B2cSaleSkuSpecTupleInfo getSaleSkuSpecTuple(List<String> specIds){
		sortList(specIds);
		String key = listToString(specIds, ';');
		List<B2cSaleSkuSpecTupleInfo> skuArray = mSKUResults.get(key);
		if(skuArray != null && skuArray.size() > 0) {
			return skuArray.get(0); //只取第一个作为默认SKU
		}
		return null;
	}

}
