/*
 * Screen for writing, appending to and submitting product comments for one order. On first view it
 * reads the order id, packages and status from the arguments, then loads the existing comments.
 * LoadCallback then runs bindCommentItems, addTopMenuBar and addShareButton in that order, because
 * the second reads the flags the first sets and the third reads the list and drafts the first
 * builds. Per-item drafts live in evaluations, keyed by item id, and the edit, rating and photo
 * listeners fill them through getEvaluation, with currentItemId naming the item a photo belongs
 * to. Submitting runs addCartView, which checks the drafts, uploads any images first and then
 * posts the comments.
 */
package com.alrarix.m.app.modules.commentgoods;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ActionSheet;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.CommentBiz;
import com.alrarix.m.app.biz.UrlBiz;
import com.alrarix.m.app.entity.Comment;
import com.alrarix.m.app.entity.CommentDraft;
import com.alrarix.m.app.entity.CommentOrder;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.product.EvaluateContentItemInfo;
import com.alrarix.m.app.view.product.EvaluateEditInfo;
import com.alrarix.m.app.view.product.EvaluateGoodsInfo;
import com.alrarix.m.app.view.product.EvaluateRatingInfo;
import com.alrarix.m.app.widget.AdapterScrollView;
import com.alrarix.m.app.widget.fullscreenpicview.PreviewImgResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentGoodsFragment extends BaseFragment {

	/**
	 * Shows the rows that addShareButton builds in adapterItems.
	 */
	private AdapterScrollView mainScroll;

	/**
	 * Package-private so the publish callbacks can disable it while a request runs.
	 */
	TextView submitBtn;

	TextView anonymText;

	/**
	 * Toggled by AnonymToggleListener, and read at submit time to set isAnonym on every comment
	 * sent.
	 */
	CheckBox anonymCheck;

	private LinearLayout footerView;

	private String orderId;

	/**
	 * Order packages from the arguments, each holding orderGoodsItemList. They are scanned to add
	 * comments for uncommented goods and again to pair each comment with its goods.
	 */
	private List orderPackages;

	private String orderStatus;

	/**
	 * Maps item id, boxed as Long, to its CommentDraft. Entries are created lazily by
	 * getEvaluation, and bindCommentItems seeds one for every paired status-0 item.
	 */
	private Map evaluations = new HashMap();

	/**
	 * CommentOrder pairs in sorted comment order; they are the source for the list rows and for
	 * findOrderItem.
	 */
	private List orderGoodsList = new ArrayList();

	/**
	 * Cleared and refilled on every addShareButton call.
	 */
	private List adapterItems = new ArrayList();

	/**
	 * True only when every paired comment has status 2; addTopMenuBar then hides the footer.
	 */
	private boolean allCommented;

	/**
	 * Set by the first comment with non-empty content. From then on the anonymous choice comes
	 * from that comment and addTopMenuBar locks the controls.
	 */
	private boolean anonymInitialized;

	private boolean anonymChecked;

	/**
	 * Camera output path set in takePhoto, used when the camera result carries no intent data.
	 */
	private String tempPhotoPath;

	/**
	 * Item whose photos are being added or previewed. EvaluateEditAdapter sets it before the photo
	 * UI opens, and it is read when the results come back.
	 */
	long currentItemId;

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.commentgoods_fragment, null);
	}

	@Override
	public void handleActivityResult(int requestCode, final int resultCode,
			Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);

		// For request 18 the preview's image list is read. The draft is replaced only when
		// previewImgCanDel is true, and a null list clears the draft's images instead. The rows
		// are then rebuilt so the grid shows the change.
		if (requestCode == 18) {
			PreviewImgResult imgResult = (PreviewImgResult) data
					.getSerializableExtra("previewImgResult");
			boolean isModified = data.getBooleanExtra(
					"previewImgCanDel", false);
			if (isModified) {
				CommentDraft evaluation = getEvaluation(currentItemId);
				if (imgResult.imgAddress == null) {
					evaluation.mediaInfos.clear();
				} else {
					evaluation.mediaInfos = imgResult.imgAddress;
				}
				addShareButton();
			}
		}
	}

	// 添加图片
	public void addLocalImage(String filePath) {
		// Appends to the draft of currentItemId, so that field must be set before the camera or
		// album opens. The rows are rebuilt so the new image appears.
		MediaItem mediaInfo = new MediaItem();
		mediaInfo.localUrlString = filePath;
		getEvaluation(currentItemId).mediaInfos.add(mediaInfo);
		addShareButton();
	}

	@Override
	public void onFirstViewCreated() {
		// These are the three values initViews checks; if any is missing, initViews leaves the
		// screen.
		Bundle bunde = getArguments();
		orderId = bunde.getString("orderid");
		orderPackages = (ArrayList) bunde
				.getSerializable("orderpackages");
		orderStatus = bunde.getString("order_status");
		super.onFirstViewCreated();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 5 is the camera started by takePhoto. With intent data, the image is saved to a
		// new temp file named by the current millis; without it, the camera wrote to
		// tempPhotoPath.
		if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String tempPath = AppUtils.saveImageFromIntent(data, "temp"
						+ new java.util.Date().getTime() + ".jpeg");
				if (!TextUtils.isEmpty(tempPath))
					addLocalImage(tempPath);
			} else {
				addLocalImage(tempPhotoPath);
			}
		} else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
			// Request 6 is the album picker opened by PhotoChoiceListener; the chosen Uri is
			// turned into a file path before it is added.
			if (data != null && data.getData() != null) {
				Uri selectedImage = data.getData();
				String photoPath = AppUtils.getPathFromUri(getActivity(), selectedImage);

				addLocalImage(photoPath);

			}
		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		// Any missing argument closes the screen before views are bound, so no listener is
		// attached and no load starts.
		if (TextUtils.isEmpty(orderId)) {
			goBack();
			return;
		}
		if (orderPackages == null) {
			goBack();
			return;
		}
		if (orderStatus == null) {
			goBack();
			return;
		}
		getNavBar().setTitle(ResourceUtil.getString(R.string.publish_commentgoods_title));

		mainScroll = (AdapterScrollView) findViewById2(R.id.main_scroll);

		anonymCheck = (CheckBox) findViewById2(R.id.anonym_chk);
		anonymText = (TextView) findViewById2(R.id.anonym_tv);
		anonymText.setOnClickListener(new AnonymToggleListener(this));

		submitBtn = (TextView) findViewById2(R.id.submit_btn);
		// The click passes through the analytics wrapper under the CAddPulish event before it
		// reaches addCartView.
		submitBtn.setOnClickListener(ListenerWrappers.wrapClickWithHandler(
				new SubmitClickListener(this), Analytics.getInstance(),
				"CAddPulish"));
		footerView = (LinearLayout) findViewById2(R.id.footer_view);

		// Starts the comment load; the rest of the setup happens in LoadCallback.
		isLoggedIn();
	}

	/**
	 * Loads the order's existing comments. RetryLoadListener also calls it after a failed load.
	 */
	final void isLoggedIn() {
		CommentBiz.loadOrderComments(orderId, new LoadCallback(this));
	}

	/**
	 * Merges the server's comments with the order's goods and fills orderGoodsList, the drafts and
	 * the flags. Example: for items 1 and 2, with server comments of status 2 for item 1 and
	 * status 0 for item 2, sorting puts item 2 first. Only item 2 gets a draft at MAX_SCORE, and
	 * allCommented ends false.
	 */
	void bindCommentItems(List commentList) {
		Iterator packageIterator = orderPackages.iterator();
		label0: do {
			if (!packageIterator.hasNext())
				break;
			OrderPackage packageInfo = (OrderPackage) packageIterator.next();
			// A package's goods are considered only if the order is COMPLETED or AUTO_COMPLETED,
			// or the package itself allows comments; otherwise the loop moves to the next package.
			boolean canComment = "COMPLETED"
					.equals(orderStatus) ? true : false;
			if ("AUTO_COMPLETED".equals(orderStatus))
				canComment = true;
			if (packageInfo.allowComment())
				canComment = true;
			if (!canComment)
				continue;
			Iterator goodsIterator = packageInfo.orderGoodsItemList.iterator();
			do {
				if (!goodsIterator.hasNext())
					continue label0;
				OrderGoods orderGoods = (OrderGoods) goodsIterator.next();
				boolean hasExist = false;
				Iterator commentIterator = commentList.iterator();
				// 判断是否有评价数据
				do {
					if (!commentIterator.hasNext())
						break;
					Comment evaluateInfo = (Comment) commentIterator.next();
					if (evaluateInfo.itemId != orderGoods.itemId)
						continue;
					hasExist = true;
					break;
				} while (true);

				// Goods with no server comment get a new Comment that copies their id, sku, image
				// and name. It is appended to the same list so the user can write one.
				if (!hasExist) {
					Comment evaluateInfo = new Comment();
					evaluateInfo.itemId = orderGoods.itemId;
					evaluateInfo.skuId = orderGoods.skuId;
					evaluateInfo.itemImg = orderGoods.imageUrl;
					evaluateInfo.itemName = orderGoods.goodsName;
					commentList.add(evaluateInfo);
				}
			} while (true);
		} while (true);

		// Sorts ascending by commentStatus2, so lower statuses come first in the rows.
		Collections.sort(commentList, new CommentStatusComparator(this));
		boolean result = true;

		Comment evaluateInfo;
		label1: for (Iterator commentIterator = commentList.iterator(); commentIterator.hasNext();) {
			evaluateInfo = (Comment) commentIterator.next();
			OrderGoods orderGoods = null;
			String packNo = null;
			// Searches all packages by itemId for this comment's goods and package number. If
			// nothing matches, label1 skips the comment, so it gets no row, no draft and no effect
			// on allCommented.
			Iterator candidateIterator = orderPackages.iterator();
			do {
				if (!candidateIterator.hasNext())
					continue label1;
				OrderPackage packageInfo = (OrderPackage) candidateIterator.next();

				for (Iterator packageGoodsIterator = packageInfo.orderGoodsItemList.iterator(); packageGoodsIterator
						.hasNext();) {
					OrderGoods tempGoods = (OrderGoods) packageGoodsIterator.next();
					if (evaluateInfo.itemId != tempGoods.itemId)
						continue;
					packNo = packageInfo.packageNo;
					orderGoods = tempGoods;
					break;
				}

			} while (orderGoods == null);

			CommentOrder commentOrderInfo = new CommentOrder();
			commentOrderInfo.commentGoodsInfo = evaluateInfo;
			commentOrderInfo.orderGoodsInfo = orderGoods;
			commentOrderInfo.packageNo = packNo;
			orderGoodsList.add(commentOrderInfo);
			// Stays true only while every paired comment has status 2, and an empty list leaves it
			// true.
			result = result && evaluateInfo.commentStatus2 == 2;

			// Status-0 items start with a draft at the maximum score, which is the value the
			// rating row first shows.
			if (evaluateInfo.commentStatus2 == 0) {
				CommentDraft evaluation = getEvaluation(evaluateInfo.itemId);
				evaluation.value = Comment.MAX_SCORE;
			}

			// The first comment with text sets the anonymous choice for the whole screen; later
			// comments do not change it.
			if (!TextUtils.isEmpty(evaluateInfo.content)
					&& !anonymInitialized) {
				anonymInitialized = true;
				anonymChecked = evaluateInfo.isAnonym;
				if (anonymCheck != null) {
					anonymCheck.setChecked(anonymChecked);
				}
			}
		}

		allCommented = result;

	}

	/**
	 * Applies the flags from bindCommentItems. When everything is commented the footer is hidden.
	 * Otherwise the anonymous controls are locked to the earlier choice if one exists, or left
	 * editable, and submit is enabled.
	 */
	void addTopMenuBar() {
		if (allCommented) {
			footerView.setVisibility(View.GONE);
		} else {
			if (anonymInitialized) {
				anonymText.setEnabled(false);
				anonymCheck.setEnabled(false);
				anonymText.setSelected(anonymChecked);
			} else {
				anonymText.setEnabled(true);
				anonymCheck.setEnabled(true);
			}
			submitBtn.setEnabled(true);
		}
	}

	/**
	 * Returns the item's draft, creating and storing an empty one on first use. The long key is
	 * autoboxed to Long, which matches the Long keys addCartView reads back.
	 */
	CommentDraft getEvaluation(long itemId) {
		CommentDraft rs = null;
		if (evaluations.containsKey(itemId)) {
			rs = (CommentDraft) evaluations.get(itemId);
		} else {
			rs = new CommentDraft();
			evaluations.put(itemId, rs);
		}
		return rs;
	}

	/**
	 * Checks every draft before sending anything. Images without text, or trimmed text outside 5
	 * to 300 characters, stop the whole submit with a toast, while fully empty drafts are skipped.
	 * Example: drafts "great product" and "" pass and only the first is sent; a draft "ok" stops
	 * the submit.
	 */
	final void addCartView() {
		if (evaluations.size() == 0) {
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.evaluate_input_error));
			return;
		}
		List media = new ArrayList();
		List okIds = new ArrayList();
		Iterator keyIterator = evaluations.keySet().iterator();

		do {
			if (!keyIterator.hasNext())
				break;

			Long itemId = (Long) keyIterator.next();
			CommentDraft commentDraft = (CommentDraft) evaluations.get(itemId);
			String commentContent = commentDraft.content.trim();
			String tip = null;

			if (TextUtils.isEmpty(commentContent)
					&& commentDraft.mediaInfos != null
					&& commentDraft.mediaInfos.size() > 0) {
				tip = ResourceUtil.getString(R.string.evaluate_input_error);
			}
			if (commentContent.length() < 5 || commentContent.length() > 300) {
				if(!TextUtils.isEmpty(commentContent)){
					tip = ResourceUtil.getString(R.string.evaluate_input_error);
				}
			}

			if (tip != null) {
				AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.evaluate_input_error));
				return;
			}

			// Only drafts with text are sent, and only their images are gathered for upload.
			if (commentContent.length() > 0) {
				okIds.add(itemId);
				media.addAll(commentDraft.mediaInfos);
			}

		} while (true);

		// Every draft was empty, so there is nothing to send.
		if (okIds.size() == 0) {
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.evaluate_input_error));
			return;
		}

		List commentList = new ArrayList();
		Long itemId;
		CommentDraft commentDraft;
		String commentContent;
		CommentOrder commentOrderInfo;
		Comment commentGoods;
		for (Iterator idIterator = okIds.iterator(); idIterator.hasNext();) {
			itemId = (Long) idIterator.next();

			commentDraft = (CommentDraft) evaluations.get(itemId);
			commentContent = commentDraft.content.trim();
			commentOrderInfo = findOrderItem(itemId);
			commentGoods = commentOrderInfo.commentGoodsInfo;
			commentGoods.itemPro = commentOrderInfo.orderGoodsInfo.spec;
			// orderId must parse as a long here; it is also kept as text in mOrderId.
			commentGoods.orderId = Long.parseLong(orderId);

			commentGoods.mOrderId = orderId;
			commentGoods.isAnonym = anonymCheck.isChecked();
			commentGoods.packageNo = commentOrderInfo.packageNo;
			commentGoods.itemName = commentOrderInfo.orderGoodsInfo.goodsName;
			// 如果是第一次评价
			if (commentGoods.commentStatus2 == 0) {
				// 评论内容
				commentGoods.content = commentContent;
				commentGoods.imgs = commentDraft.mediaInfos;
				commentGoods.score = commentDraft.value;
				commentList.add(commentGoods);
			} else if (commentGoods.commentStatus2 == 1) {
				// Status 1 is an append: the text and images go into the extra fields and the
				// original content stays as it is. Comments of any other status are not added to
				// the list.
				commentGoods.extralContent = commentContent;
				commentGoods.extralImgs = commentDraft.mediaInfos;
				commentList.add(commentGoods);
			}
		}

		// With images, UrlBiz handles them first and PublishProgressCallback then publishes
		// without a second overlay. Without images, the comments are published at once with the
		// overlay.
		if (media.size() > 0) {
			String ext = "CPRODUCT_IMG.jpeg";
			UrlBiz.resolveUrlsAsync(media, ext, new PublishProgressCallback(
					this, commentList));
		} else {
			publishComments(commentList, true);
		}
	}

	/**
	 * showProgress controls whether PublishResultCallback shows the overlay and locks the controls
	 * at start. It is false when the upload callback has already done so.
	 */
	void publishComments(List commentList, boolean showProgress) {
		CommentBiz.submitComments(commentList, new PublishResultCallback(this,
				showProgress));
	}

	/**
	 * Rebuilds every row from orderGoodsList and the drafts, so it must run after any draft change
	 * the rows should show. Each item gets a goods row. Status 0 adds a rating row and an edit
	 * row, status 1 adds the existing comment and an append edit row, and any other status adds
	 * the comment alone. A section row closes each item.
	 */
	final void addShareButton() {
		adapterItems.clear();
		Iterator goodsIterator = orderGoodsList.iterator();

		do {
			if (!goodsIterator.hasNext())
				break;

			CommentOrder commentOrderInfo = (CommentOrder) goodsIterator.next();
			// Uses get rather than getEvaluation, so this can be null. Status-0 items always have
			// a draft from bindCommentItems, and buildEditItem accepts null.
			CommentDraft evaluation = (CommentDraft) evaluations.get(commentOrderInfo.orderGoodsInfo.itemId);
			EvaluateGoodsInfo evaluateGoodsInfo = new EvaluateGoodsInfo();
			evaluateGoodsInfo.goods = commentOrderInfo.orderGoodsInfo;
			evaluateGoodsInfo.viewType = (int) ResourceUtil.getResources().getDimension(
					R.dimen.page_edg_mar);
			adapterItems.add(evaluateGoodsInfo);
			if (commentOrderInfo.commentGoodsInfo.commentStatus2 == 0) {
				EvaluateRatingInfo info = new EvaluateRatingInfo();
				info.rating = evaluation.value;
				info.id = commentOrderInfo.commentGoodsInfo.itemId;
				info.listener = new RatingChangeAdapter(this);
				adapterItems.add(info);
				adapterItems.add(buildEditItem(commentOrderInfo, evaluation,
						ResourceUtil.getString(R.string.evaluate_edit_placehodler), true));
			} else if (commentOrderInfo.commentGoodsInfo.commentStatus2 == 1) {
				evaluateGoodsInfo.sortIndex = 8;
				EvaluateContentItemInfo contentInfo = new EvaluateContentItemInfo();
				contentInfo.sortIndex = evaluateGoodsInfo.sortIndex;
				contentInfo.evaluateInfo = commentOrderInfo.commentGoodsInfo;
				adapterItems.add(contentInfo);
				// The last argument is true only when the original comment has no images.
				EvaluateEditInfo editInfo = buildEditItem(commentOrderInfo,
						evaluation, ResourceUtil.getString(R.string.evaluate_append_placehodler),
						commentOrderInfo.commentGoodsInfo.imgs == null
								|| commentOrderInfo.commentGoodsInfo.imgs.size() == 0);
				editInfo.selectedIndex = 0;
				adapterItems.add(editInfo);
			} else {
				evaluateGoodsInfo.sortIndex = 8;
				EvaluateContentItemInfo contentInfo = new EvaluateContentItemInfo();
				contentInfo.evaluateInfo = commentOrderInfo.commentGoodsInfo;
				adapterItems.add(contentInfo);
			}
			SectionEntity sectionEntity = new SectionEntity();
			sectionEntity.sortIndex = 8;
			adapterItems.add(sectionEntity);
		} while (true);
		mainScroll.setItems(adapterItems);
	}

	/**
	 * Builds an edit row for the item id and draft. A null draft gives empty text and no image
	 * list, and its EvaluateEditAdapter then ignores image taps.
	 */
	private EvaluateEditInfo buildEditItem(CommentOrder commentOrderInfo,
			CommentDraft evaluation, String tipText, boolean showPhotoGrid) {
		EvaluateEditInfo editInfo = new EvaluateEditInfo();
		editInfo.id = commentOrderInfo.commentGoodsInfo.itemId;
		editInfo.anonymous = true;
		editInfo.content = evaluation == null ? "" : evaluation.content;
		editInfo.imageList = evaluation == null ? null : evaluation.mediaInfos;
		editInfo.tagText = tipText;
		editInfo.anonymous = showPhotoGrid;
		editInfo.listener = new EvaluateEditAdapter(this, evaluation);
		return editInfo;
	}

	/**
	 * Linear search of orderGoodsList by item id; returns null when no row matches.
	 */
	private CommentOrder findOrderItem(long itemId) {
		Iterator orderIterator = orderGoodsList.iterator();

		CommentOrder rs = null;

		do {
			if (!orderIterator.hasNext())
				break;

			CommentOrder info = (CommentOrder) orderIterator.next();
			if (itemId == info.commentGoodsInfo.itemId) {
				rs = info;
				break;
			}
		} while (true);

		return rs;
	}

	/**
	 * Offers camera or album. PhotoChoiceListener matches the chosen label by text, so both must
	 * use the same string resources.
	 */
	void addSearchButton() {
		ActionSheet.show(getActivity(), new String[] { ResourceUtil.getString(R.string.commont_take_photo), ResourceUtil.getString(R.string.commont_from_album) }, ResourceUtil.getString(R.string.cancel), new PhotoChoiceListener(this));
	}

	/**
	 * Each call builds a new file name from the current millis under the photo directory, deleting
	 * any file already at that path. The path is kept because the camera result may return without
	 * data.
	 */
	void takePhoto() {
		tempPhotoPath = AppUtils.getPhotoDir(getActivity()) + "temp" + new Date().getTime() + ".jpeg";
		File photoFiles = new File(tempPhotoPath);
		if (photoFiles.exists()) {
			photoFiles.delete();
		}
		AppUtils.takePhoto(tempPhotoPath, CommentGoodsFragment.this, 5);
	}

}
