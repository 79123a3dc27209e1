/*
 * Holds one product comment, with its follow-up text, automatic replies, images and labels, and
 * converts it to and from JSON. deserialize(String) parses the text and delegates to
 * deserialize(JSONObject), which reads each key with org.json opt accessors, so missing keys
 * become 0, false or null instead of throwing. serialize writes the same keys back, always
 * emitting numbers and booleans and omitting null references. The two label lists are built and
 * written through CommentLabel.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******************************************************************************
 * @Class: CommentItem
 * @Description: 评论主体包含了该评论相关的信息以及单条评论对应的相关属性值 
 ******************************************************************************/
public class CommentItem {

	/**
	 * 评论ID 
	 */
	public long commentId;

	/**
	 * 上级评论ID
	 */
	public long pId;

	/**
	 * 订单ID 
	 */
	public long orderId;

	/**
	 * 商品SKU编号 
	 */
	public long skuId;

	/**
	 * 包裹号 
	 */
	public String packageNo;

	/**
	 * 商品ID 
	 */
	public long itemId;

	/**
	 * 商品名称 
	 */
	public String itemName;

	/**
	 * 商品主图地址 
	 */
	public String itemImg;

	/**
	 * 评论类型
	 */
	public int type;

	/**
	 * 评分
	 */
	public int score;

	/**
	 * 评论内容 
	 */
	public String content;

	/**
	 * 追加评论内容 
	 */
	public String extralContent;

	/**
	 * 系统自动回复内容 
	 */
	public String sysReplyContent;

	/**
	 * 系统自动回复追评内容 
	 */
	public String sysReplyExtralContent;

	/**
	 * 评论图片列表
	 */
	public List imgs;

	/**
	 * 追评评论图片列表
	 */
	public List extralImgs;

	/**
	 * 匿名与否开关值 
	 */
	public boolean isAnonym;

	/**
	 * 发布终端
	 */
	public String terminalType;

	/**
	 * 商品评价状态
	 */
	public int commentStatus;

	/**
	 * 追评商品评价状态
	 */
	public int commentStatus2;

	/**
	 * SKU标签列表
	 */
	public List skuLabels;

	/**
	 * 商品评价标签列表
	 */
	public List commentGoodsLabels;

	/**
	 * 会员用户ID
	 */
	public long userId;

	/**
	 * 作者头像地址 
	 */
	public String userHeadImageUrl;

	/**
	 * 作者昵称 
	 */
	public String userNick;

	/**
	 * 规格属性值
	 */
	public String itemPro;

	/**
	 * 评论时间 
	 */
	public long gmtCreate;

	/**
	 * 追评时间 
	 */
	public long gmtExtral;
	
	/**
	 * 系统回复时间 
	 */
	public long gmtReply;
	
	/**
	 * 追评系统回复时间 
	 */
	public long gmtReplyExtral;
	
	/**
	 * Null or empty text returns null without parsing; malformed text throws JSONException from
	 * the JSONObject constructor.
	 */
	public static CommentItem deserialize(String jsonStr) throws JSONException {
		if (jsonStr != null && !jsonStr.isEmpty()) {
			return CommentItem.deserialize(new JSONObject(jsonStr));
		}

		return null;
	}

	public static CommentItem deserialize(JSONObject json) {
		// An empty object is treated like null, so no CommentItem is built from {}.
		if (json == null || json.length() <= 0) {
			return null;
		}

		CommentItem model = new CommentItem();
		// A missing numeric key reads as 0 through optLong, so an absent pId or orderId is
		// indistinguishable from a stored 0.
		model.commentId = json.optLong("commentId");
		model.pId = json.optLong("pId");
		model.orderId = json.optLong("orderId");
		model.skuId = json.optLong("skuId");

		// isNull covers both a missing key and an explicit JSON null, leaving packageNo null in
		// either case; each string field below is read the same way.
		if (!json.isNull("packageNo")) {
			model.packageNo = json.optString("packageNo", null);
		}

		model.itemId = json.optLong("itemId");

		if (!json.isNull("itemName")) {
			model.itemName = json.optString("itemName", null);
		}

		if (!json.isNull("itemImg")) {
			model.itemImg = json.optString("itemImg", null);
		}

		// optInt also yields 0 for a missing key, so a comment without score reads as score 0;
		// commentStatus and commentStatus2 behave the same.
		model.type = json.optInt("type");
		model.score = json.optInt("score");

		if (!json.isNull("content")) {
			model.content = json.optString("content", null);
		}

		if (!json.isNull("extralContent")) {
			model.extralContent = json.optString("extralContent", null);
		}

		if (!json.isNull("sysReplyContent")) {
			model.sysReplyContent = json.optString("sysReplyContent", null);
		}

		if (!json.isNull("sysReplyExtralContent")) {
			model.sysReplyExtralContent = json.optString("sysReplyExtralContent", null);
		}

		// A missing or non-array imgs key leaves imgs null, while [] gives an empty list.
		JSONArray imgsContainer = json.optJSONArray("imgs");
		if (imgsContainer != null) {
			int imgsLength = imgsContainer.length();
			model.imgs = new ArrayList(imgsLength);

			for (int imgsIndex = 0; imgsIndex < imgsLength; imgsIndex++) {
				if (!imgsContainer.isNull(imgsIndex)) {
					model.imgs.add(imgsContainer.optString(imgsIndex, null));
				}
				else {
					// The list size equals imgsIndex at this point, so this insert appends and
					// keeps each null in its JSON position, e.g. ["u1", null] becomes [u1, null].
					model.imgs.add(imgsIndex, null);
				}
			}
		}

		JSONArray extralImgsContainer = json.optJSONArray("extralImgs");
		if (extralImgsContainer != null) {
			int extralImgsLength = extralImgsContainer.length();
			model.extralImgs = new ArrayList(extralImgsLength);

			for (int extralImgsIndex = 0; extralImgsIndex < extralImgsLength; extralImgsIndex++) {
				if (!extralImgsContainer.isNull(extralImgsIndex)) {
					model.extralImgs.add(extralImgsContainer.optString(extralImgsIndex, null));
				}
				else {
					// Same positional append as for imgs.
					model.extralImgs.add(extralImgsIndex, null);
				}
			}
		}

		// optBoolean yields false when the key is missing, so an absent isAnonym reads as not
		// anonymous.
		model.isAnonym = json.optBoolean("isAnonym");

		if (!json.isNull("terminalType")) {
			model.terminalType = json.optString("terminalType", null);
		}

		model.commentStatus = json.optInt("commentStatus");
		model.commentStatus2 = json.optInt("commentStatus2");

		JSONArray skuLabelsContainer = json.optJSONArray("skuLabels");
		if (skuLabelsContainer != null) {
			int skuLabelsLength = skuLabelsContainer.length();
			model.skuLabels = new ArrayList(skuLabelsLength);

			for (int skuLabelsIndex = 0; skuLabelsIndex < skuLabelsLength; skuLabelsIndex++) {
				JSONObject skuLabelsItemJson = skuLabelsContainer.optJSONObject(skuLabelsIndex);
				// Entries that are not objects or are empty objects are skipped, so skuLabels can
				// be shorter than the JSON array, e.g. [{...}, {}] gives one label.
				if (skuLabelsItemJson != null && skuLabelsItemJson.length() > 0) {
					model.skuLabels.add(CommentLabel.deserialize(skuLabelsItemJson));
				}
			}
		}

		JSONArray commentGoodsLabelsContainer = json.optJSONArray("commentGoodsLabels");
		if (commentGoodsLabelsContainer != null) {
			int commentGoodsLabelsLength = commentGoodsLabelsContainer.length();
			model.commentGoodsLabels = new ArrayList(commentGoodsLabelsLength);

			for (int commentGoodsLabelsIndex = 0; commentGoodsLabelsIndex < commentGoodsLabelsLength; commentGoodsLabelsIndex++) {
				JSONObject commentGoodsLabelsItemJson = commentGoodsLabelsContainer.optJSONObject(commentGoodsLabelsIndex);
				// Same skipping rule as skuLabels, so positions are not preserved.
				if (commentGoodsLabelsItemJson != null && commentGoodsLabelsItemJson.length() > 0) {
					model.commentGoodsLabels.add(CommentLabel.deserialize(commentGoodsLabelsItemJson));
				}
			}
		}

		model.userId = json.optLong("userId");

		if (!json.isNull("userHeadImageUrl")) {
			model.userHeadImageUrl = json.optString("userHeadImageUrl", null);
		}

		if (!json.isNull("userNick")) {
			model.userNick = json.optString("userNick", null);
		}

		if (!json.isNull("itemPro")) {
			model.itemPro = json.optString("itemPro", null);
		}

		// All four timestamps default to 0 when missing.
		model.gmtCreate = json.optLong("gmtCreate");
		model.gmtExtral = json.optLong("gmtExtral");
		model.gmtReply = json.optLong("gmtReply");
		model.gmtReplyExtral = json.optLong("gmtReplyExtral");
		return model;
	}

	/**
	 * Numbers and isAnonym are always written, even when 0 or false; null strings and lists are
	 * omitted, so deserializing the output restores them as null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("commentId", commentId);
		json.put("pId", pId);
		json.put("orderId", orderId);
		json.put("skuId", skuId);

		if (packageNo != null) {
			json.put("packageNo", packageNo);
		}

		json.put("itemId", itemId);

		if (itemName != null) {
			json.put("itemName", itemName);
		}

		if (itemImg != null) {
			json.put("itemImg", itemImg);
		}

		json.put("type", type);
		json.put("score", score);

		if (content != null) {
			json.put("content", content);
		}

		if (extralContent != null) {
			json.put("extralContent", extralContent);
		}

		if (sysReplyContent != null) {
			json.put("sysReplyContent", sysReplyContent);
		}

		if (sysReplyExtralContent != null) {
			json.put("sysReplyExtralContent", sysReplyExtralContent);
		}

		if (imgs != null) {
			JSONArray imgsContainer = new JSONArray();

			for (Object imgsItem : imgs) {
				// Elements must be Strings or null; any other type fails the cast with
				// ClassCastException.
				imgsContainer.put((String)imgsItem);
			}

			json.put("imgs", imgsContainer);
		}

		if (extralImgs != null) {
			JSONArray extralImgsContainer = new JSONArray();

			for (Object extralImgsItem : extralImgs) {
				// Same String-or-null rule as for imgs.
				extralImgsContainer.put((String)extralImgsItem);
			}

			json.put("extralImgs", extralImgsContainer);
		}

		json.put("isAnonym", isAnonym);

		if (terminalType != null) {
			json.put("terminalType", terminalType);
		}

		json.put("commentStatus", commentStatus);
		json.put("commentStatus2", commentStatus2);

		if (skuLabels != null) {
			JSONArray skuLabelsContainer = new JSONArray();

			for (Object skuLabelsItem : skuLabels) {
				// Null labels are skipped, so the array can be shorter than the list; other
				// elements must be CommentLabel instances.
				if (skuLabelsItem != null)
					skuLabelsContainer.put(((CommentLabel)skuLabelsItem).serialize());
			}

			json.put("skuLabels", skuLabelsContainer);
		}

		if (commentGoodsLabels != null) {
			JSONArray commentGoodsLabelsContainer = new JSONArray();

			for (Object commentGoodsLabelsItem : commentGoodsLabels) {
				// Same skipping and CommentLabel rule as skuLabels.
				if (commentGoodsLabelsItem != null)
					commentGoodsLabelsContainer.put(((CommentLabel)commentGoodsLabelsItem).serialize());
			}

			json.put("commentGoodsLabels", commentGoodsLabelsContainer);
		}

		json.put("userId", userId);

		if (userHeadImageUrl != null) {
			json.put("userHeadImageUrl", userHeadImageUrl);
		}

		if (userNick != null) {
			json.put("userNick", userNick);
		}

		if (itemPro != null) {
			json.put("itemPro", itemPro);
		}

		json.put("gmtCreate", gmtCreate);
		json.put("gmtExtral", gmtExtral);
		json.put("gmtReply", gmtReply);
		json.put("gmtReplyExtral", gmtReplyExtral);
		return json;
	}

}
