/*
 * Loads theme data from the server: one theme's detail with hot and latest comments, the user's
 * loved and want-buy flags, pages of themes, and theme items by id. Each private fetch method runs
 * request objects through the NetClient singleton, reads each request's result after execute
 * returns, and converts it into entities such as ThemeDetail, ThemePage or ThemeItem. Public load
 * methods hand the work to the inherited runTask on the default executor, with results going to a
 * callback.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.api.ApiCall;
import com.alrarix.m.app.api.model.request.FavorThemeRequest;
import com.alrarix.m.app.api.model.request.HotCommentsRequest;
import com.alrarix.m.app.api.model.request.LatestCommentsRequest;
import com.alrarix.m.app.api.model.request.LoveThemeRequest;
import com.alrarix.m.app.api.model.request.LovedThemesRequest;
import com.alrarix.m.app.api.model.request.ThemeDetailRequest;
import com.alrarix.m.app.api.model.request.ThemeListByIdsRequest;
import com.alrarix.m.app.api.model.request.ThemeLovedStateRequest;
import com.alrarix.m.app.api.model.request.ThemePageRequest;
import com.alrarix.m.app.api.model.request.ThemeWantBuyStateRequest;
import com.alrarix.m.app.api.model.request.UpgradeCheckTask;
import com.alrarix.m.app.api.model.request.WantBuyThemeRequest;
import com.alrarix.m.app.api.model.result.BooleanResult;
import com.alrarix.m.app.api.model.result.CommentPageResult;
import com.alrarix.m.app.api.model.result.CommentResult;
import com.alrarix.m.app.api.model.result.ThemeItemListResult;
import com.alrarix.m.app.api.model.result.ThemeItemResult;
import com.alrarix.m.app.api.model.result.ThemeListResult;
import com.alrarix.m.app.api.model.result.ThemeResult;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.CommentEntity;
import com.alrarix.m.app.entity.OrderPage;
import com.alrarix.m.app.entity.ThemeDetail;
import com.alrarix.m.app.entity.ThemeInfo;
import com.alrarix.m.app.entity.ThemeItem;
import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.net.NetClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThemeBiz extends BaseBiz {
	public ThemeBiz(Context context) {
		super(context);
	}

	/**
	 * The detail, hot comments and latest comments are always requested. The loved and want-buy
	 * state requests are added only for a logged-in user, so otherwise their variables stay null.
	 */
	private ThemeDetail fetchThemeDetail(long themeId, int paramInt) {
		List requests = new ArrayList();
		ThemeDetailRequest detailRequest = new ThemeDetailRequest(themeId);
		HotCommentsRequest hotCommentsRequest = new HotCommentsRequest(themeId);
		LatestCommentsRequest latestCommentsRequest = new LatestCommentsRequest(themeId, 1, paramInt);
		requests.add(detailRequest);
		requests.add(hotCommentsRequest);
		requests.add(latestCommentsRequest);
		ThemeWantBuyStateRequest wantBuyRequest = null;
		ThemeLovedStateRequest lovedRequest = null;
		if (SessionManager.getInstance().isLoggedIn()) {
			lovedRequest = new ThemeLovedStateRequest(themeId);
			wantBuyRequest = new ThemeWantBuyStateRequest(themeId);
			requests.add(lovedRequest);
			requests.add(wantBuyRequest);
		}
		// All requests go out in a single execute call, and each request's result is read only
		// after this line.
		NetClient.getInstance().execute((ApiCall[]) requests.toArray(new ApiCall[requests.size()]));
		ThemeResult arResult = (ThemeResult) detailRequest.getResult();
		OrderPage hotComments = new OrderPage();
		OrderPage newComments = new OrderPage();
		CommentResult hcResult = (CommentResult) hotCommentsRequest.getResult();
		CommentPageResult ncResult = (CommentPageResult) latestCommentsRequest.getResult();
		// Hot comments come as one list without paging, so hasMore is fixed to false. Both result
		// lists start empty, so a missing or childless result leaves an empty page rather than
		// null.
		hotComments.hasMore = false;
		hotComments.results = new ArrayList();
		newComments.results = new ArrayList();
		if (hcResult != null) {
			if (hcResult.children != null)
				fillComments(hotComments, hcResult.children);
		}
		if (ncResult != null) {
			if ((ncResult.comment != null) && (ncResult.comment.children != null)) {
				fillComments(newComments, ncResult.comment.children);
				// hasMore is true while items remain past the pages seen. For example, totalNum
				// 45, pageNum 2 and pageSize 20 give 45 > 40, which is true; at pageNum 3 the test
				// is 45 > 60, which is false. Without page info, hasMore keeps OrderPage's initial
				// value.
				if (ncResult.page != null)
					newComments.hasMore = (ncResult.page.totalNum > ncResult.page.pageNum * ncResult.page.pageSize);
			}
		}
		ThemeDetail localThemeRecord = new ThemeDetail();
		// The detail is required: with no detail result the method returns null even if comments
		// arrived. The loved and want-buy flags are copied only when their request was sent and
		// answered; otherwise ThemeInfo's own values remain.
		if (arResult != null) {
			ThemeInfo localTheme = new ThemeInfo();
			localTheme.setValue(arResult);
			if (lovedRequest != null && lovedRequest.getResult() != null)
				localTheme.isLoved = ((BooleanResult) lovedRequest.getResult()).value;
			if (wantBuyRequest != null && wantBuyRequest.getResult() != null)
				localTheme.isWantBuy = ((BooleanResult) wantBuyRequest.getResult()).value;
			localThemeRecord.theme = localTheme;
			localThemeRecord.hotComments = hotComments;
			localThemeRecord.latestComments = newComments;
			return localThemeRecord;
		} else {
			return null;
		}
	}

	/**
	 * Every theme returned by LovedThemesRequest is marked loved after conversion.
	 */
	private ThemePage fetchThemeList(int paramInt1, int paramInt2) {
		LovedThemesRequest request = new LovedThemesRequest(paramInt1, paramInt2);
		NetClient.getInstance().execute(request);
		ThemePage record = new ThemePage();
		record.setValue((ThemeListResult) request.getResult());
		Iterator iterator = record.values.iterator();
		while (iterator.hasNext())
			((ThemeInfo) iterator.next()).isLoved = true;
		return record;
	}

	/**
	 * Returns null when no result came back. Otherwise hasMore uses the same totalNum > pageNum *
	 * pageSize test as the latest comments, and it stays unset when there is no page info.
	 */
	private ThemePage fetchThemePage(int paramInt1, int paramInt2, int paramInt3) {
		ThemePageRequest request = new ThemePageRequest(paramInt1, paramInt2, paramInt3);
		NetClient.getInstance().execute(request);
		ThemePage record = new ThemePage();
		ThemeListResult result = (ThemeListResult) request.getResult();
		record.setValue(result);
		if ((result != null) && (result.page != null))
			record.hasMore = (result.page.totalNum > result.page.pageNum * result.page.pageSize);
		if (result == null)
			return null;
		return record;
	}

	/**
	 * Uses the same result handling as fetchThemePage, applied to the themes whose ids are in
	 * paramList.
	 */
	private ThemePage fetchThemeListByIds(List paramList, int paramInt1, int paramInt2) {
		ThemeListByIdsRequest request = new ThemeListByIdsRequest(paramList, paramInt1, paramInt2);
		NetClient.getInstance().execute(request);
		ThemePage record = new ThemePage();
		ThemeListResult result = (ThemeListResult) request.getResult();
		record.setValue(result);
		if ((result != null) && (result.page != null))
			record.hasMore = (result.page.totalNum > result.page.pageNum * result.page.pageSize);
		if (result == null)
			return null;
		return record;
	}

	/**
	 * Converts each ThemeItemResult into a ThemeItem in the order received. A null result gives
	 * null, and an empty value list gives an empty list.
	 */
	private List fetchThemeItems(long[] paramArray) {
		UpgradeCheckTask request = new UpgradeCheckTask(paramArray);
		NetClient.getInstance().execute(request);
		List localArrayList = new ArrayList();
		ThemeItemListResult result = (ThemeItemListResult) request.getResult();
		if (result == null)
			return null;
		Iterator localIterator = result.value.iterator();
		while (localIterator.hasNext()) {
			ThemeItem localThemeItem = new ThemeItem();
			localThemeItem.setValue((ThemeItemResult) localIterator.next());
			localArrayList.add(localThemeItem);
		}
		return localArrayList;
	}

	/**
	 * Appends one CommentEntity per comment result, so page.results must already be a list.
	 */
	private void fillComments(OrderPage page, List thComments) {
		Iterator iterator = thComments.iterator();
		while (iterator.hasNext()) {
			CommentResult res = (CommentResult) iterator.next();
			CommentEntity entity = new CommentEntity();
			entity.setValue(res);
			// For comments sent by the logged-in user, the response's avatar URL is overwritten
			// with the session user's head image URL. This happens after setValue, so setValue
			// does not replace it again.
			if (SessionManager.getInstance().getUserId() == entity.sendId)
				entity.sendAvatar.urlString = SessionManager.getInstance().getUser().headImgUrl;
			page.results.add(entity);
		}
	}

	final Boolean isThemeLoved(long themeId) {
		LoveThemeRequest request = new LoveThemeRequest(themeId);
		NetClient.getInstance().execute(request);
		BooleanResult result = (BooleanResult) request.getResult();
		return result.value;
	}

	final Boolean isThemeFavored(long themeId) {
		FavorThemeRequest request = new FavorThemeRequest(themeId);
		NetClient.getInstance().execute(request);
		BooleanResult result = (BooleanResult) request.getResult();
		return result.value;
	}

	/**
	 * A missing result is reported as false.
	 */
	final Boolean isThemeWantBuy(long themeId) {
		WantBuyThemeRequest request = new WantBuyThemeRequest(themeId);
		NetClient.getInstance().execute(request);
		BooleanResult result = (BooleanResult) request.getResult();
		if (result != null)
			return Boolean.valueOf(result.value);
		return Boolean.valueOf(false);
	}

	/**
	 * Both state flags are fetched in one execute call. The returned ThemeInfo carries only those
	 * two flags, and the method returns null unless both results arrived.
	 */
	public ThemeInfo getThemeState(long themeId) {
		ThemeLovedStateRequest lovedRequest = new ThemeLovedStateRequest(themeId);
		ThemeWantBuyStateRequest wantRequest = new ThemeWantBuyStateRequest(themeId);
		NetClient.getInstance().execute(new ApiCall[] { lovedRequest, wantRequest });
		ThemeInfo theme = null;
		if ((lovedRequest.getResult() != null) && (wantRequest.getResult() != null)) {
			theme = new ThemeInfo();
			theme.isLoved = ((BooleanResult) lovedRequest.getResult()).value;
			theme.isWantBuy = ((BooleanResult) wantRequest.getResult()).value;
		}
		return theme;
	}


	/**
	 * Each load method below wraps its arguments and this biz in a task object and submits it,
	 * with the callback, through runTask on the default executor.
	 */
	public void loadThemeDetail(long themeId, int paramInt,
			Callback callback) {
		runTask(callback, new LoadThemeDetailTask(this, themeId, paramInt), ExecutorHolder.DEFAULT);
	}

	public void loadTheme(long themeId, Callback callback) {
		runTask(callback, new LoadThemeTask(this, themeId), ExecutorHolder.DEFAULT);
	}

	public void loadThemeList(Callback callback, int paramInt1, int paramInt2) {
		runTask(callback, new LoadThemeListTask(this, paramInt1, paramInt2), ExecutorHolder.DEFAULT);
	}

	public void loadThemePage(Callback callback, int paramInt1, int paramInt2,
			int paramInt3) {
		runTask(callback, new LoadThemePageTask(this, paramInt1, paramInt2, paramInt3),
				ExecutorHolder.DEFAULT);
	}

	public void loadThemeListByIds(Callback callback,
			List paramList, int paramInt1, int paramInt2) {
		runTask(callback,
				new LoadThemeListByIdsTask(this, paramList, paramInt1,
						paramInt2), ExecutorHolder.DEFAULT);
	}

	public void loadThemeItems(Callback callback, long[] paramArray) {
		runTask(callback, new LoadThemeItemsTask(this, paramArray),
				ExecutorHolder.DEFAULT);
	}

	public void loadThemeLoveState(long themeId, Callback callback) {
		runTask(callback, new LoadThemeLoveStateTask(this, themeId),
				ExecutorHolder.DEFAULT);
	}

	public void loadThemeFavorite(long themeId, Callback callback) {
		runTask(callback, new LoadThemeFavoriteTask(this, themeId),
				ExecutorHolder.DEFAULT);
	}

	public void loadThemeWantBuy(long themeId, Callback callback) {
		runTask(callback, new LoadThemeWantBuyTask(this, themeId),
				ExecutorHolder.DEFAULT);
	}

}
