/*
 * Static entry points for comment actions. Each public submit method wraps its arguments in a
 * DataLoader task and hands it, with the callback, to BaseBiz.request on
 * ExecutorHolder.commonExecutor. The task's loadData then calls back into one of the
 * package-private methods here. Those methods build an API request, send it through the shared
 * ApiClient, read getData() right after send, cast it to the expected model and map it to a
 * boolean, id or page. The paged fetches set hasMore by comparing totalNum with pageNum times
 * pageSize.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import com.alrarix.m.app.api.request.DeleteMyIssuedCommentRequest;
import com.alrarix.m.app.api.request.FindCommonCommentInfoListRequest;
import com.alrarix.m.app.api.request.MyIssuedCommentListRequest;
import com.alrarix.m.app.api.request.PublishCommentRequest2;
import com.alrarix.m.app.api.request.ReceivedCommentListRequest;
import com.alrarix.m.app.api.request.ReplyCommentDetailListRequest;
import com.alrarix.m.app.api.request.ReplyCommentRequest;
import com.alrarix.m.app.api.request.ReportCommentRequest;
import com.alrarix.m.app.api.request.SaveCommentLikeRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.CommentReplyPage;
import com.alrarix.m.app.entity.MyCommentType;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.CommentNode;
import com.alrarix.m.app.model.CommentThread;
import com.alrarix.m.app.model.LongValue;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentService extends BaseBiz
{
	/**
	 * Runs a CommentFlagTask, so the request actually sent is the SaveCommentLikeRequest in
	 * checkFlag, and the callback receives that Boolean.
	 */
	public static void submitDelete(final long commentId, final SimpleCallback callback)
	{
		CommentFlagTask task = new CommentFlagTask(commentId);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	/**
	 * Runs a CommentDeleteTask, which sends DeleteMyIssuedCommentRequest through deleteComment.
	 * The callback receives true only when the response carried a true value.
	 */
	public static void submitCheck(final long commentId, final SimpleCallback callback)
	{
		CommentDeleteTask task = new CommentDeleteTask(commentId);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	/**
	 * CommentTypePageTask chooses between received and sent comments by type, so the callback may
	 * receive null for an unmatched type or for missing server data.
	 */
	public static void submitByType(MyCommentType type, final int page, final int pageSize, final SimpleCallback callback)
	{
		CommentTypePageTask task = new CommentTypePageTask(type,page,pageSize);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	//分页获取 我的评论新
	static CommentReplyPage fetchPage(int page, int pageSize)
	{
		// Requests the received-comment list for the given page.
		ReceivedCommentListRequest request = new ReceivedCommentListRequest(page,pageSize);
		ApiClient.getInstance().send(request);
		CommentThread result = (CommentThread) request.getData();

		CommentReplyPage crp=new CommentReplyPage();
		// setValue runs even when result is null, but that CommentReplyPage is then discarded by
		// the null check in the return.
		crp.setValue(result);

		if(result != null && result.page != null)
		{
			// Example: totalNum 25, pageNum 2 and pageSize 10 give 25 > 20, so hasMore is true; at
			// pageNum 3, 25 > 30 is false. When page is null, hasMore stays as CommentReplyPage
			// initialised it.
			crp.hasMore = result.page.totalNum >  result.page.pageNum * result.page.pageSize;
		}

		// Missing server data yields null rather than an empty page, so callers must check for
		// null.
		return (result == null) ? null : crp;
	}

	// 评论交换区
	public static void submitEdit(long userId, String str, String text, String imgUrl, SimpleCallback callback) {
		// userId travels through EditCommentTask into editComment, where it becomes the order id
		// of ReplyCommentRequest.
		EditCommentTask task = new EditCommentTask(userId , str, text, imgUrl);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	static long editComment(long orderId, String str, String text, String headImgUrl) {
		ReplyCommentRequest request = new ReplyCommentRequest(orderId, str, text);
		// The head image is attached only when the URL is non-empty, so a null or empty URL leaves
		// the request without one.
		if (!TextUtils.isEmpty(headImgUrl)){
			request.setHeadImgUrl(headImgUrl);
		}
		ApiClient.getInstance().send(request);
		LongValue replyId = (LongValue) request.getData();
		// A missing response maps to 0, while postComment uses -1 for the same case, so each
		// caller must test its own sentinel.
		return replyId == null ? 0 : replyId.value;
	}

	public static void submitList(long commentId, int page, int pageSize, SimpleCallback callback) {
		// The comment id is stored in a task field named userId and passed straight back into
		// fetchCommentList.
		CommentListTask task = new CommentListTask(commentId, page, pageSize);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	static PagedList fetchCommentList(long commentId, int page, int pageSize) {
		ReplyCommentDetailListRequest request =
				new ReplyCommentDetailListRequest(commentId, page, pageSize);
		ApiClient.getInstance().send(request);

		final PagedList comments = new PagedList();
		// results starts as an empty list, so a failed or empty response still returns a non-null
		// PagedList with no items.
		comments.results = new ArrayList();

		CommentThread replyList = (CommentThread) request.getData();
		// Each level of the response is null-checked, and any gap leaves the list empty and
		// hasMore at its default.
		if (replyList != null && replyList.comment != null && replyList.comment.children != null) {
			appendComments(comments, replyList.comment.children);
			// page is null-checked here, as in fetchPage, so a response with comments but no
			// page leaves hasMore unset.
			if (replyList.page != null)
				comments.hasMore = replyList.page.totalNum > replyList.page.pageNum * replyList.page.pageSize;
		}

		return comments;
	}



	//评论交换区 评论列表
	private static void appendComments(PagedList comments, List commentNodeList) {

		// Every element is cast to CommentNode, so the list must hold only CommentNode objects or
		// a ClassCastException is thrown.
		for (Iterator iter = commentNodeList.iterator(); iter.hasNext();) {
			CommentNode commentNode = (CommentNode)iter.next();
			CommentItem newItem = new CommentItem();
			newItem.setValue(commentNode);

			// Comments whose sendId equals the session's user id take their avatar URL from the
			// session's user info instead of the node data.
			if (UserSession.getInstance().getUserId() == newItem.sendId) newItem.sendAvatar.urlString = UserSession.getInstance().getUserInfo().headImgUrl;
			comments.results.add(newItem);
		}
	}

	public static void submitPost(long commentId, String str, String text, SimpleCallback callback) {
		// With no user info in the session, null is passed as the avatar, and postComment then
		// leaves the head image off the request.
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		submitPostWithAvatar(commentId, str, text, userInfo == null ? null : userInfo.headImgUrl, callback);
	}

	public static void submitPostWithAvatar(long commentId, String str, String text, String headImgUrl, SimpleCallback callback) {
		PostCommentTask task = new PostCommentTask(commentId, str, text, headImgUrl);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	static long postComment(long orderId, String str, String text, String headImgUrl) {
		PublishCommentRequest2 request = new PublishCommentRequest2(orderId, str, text);
		request.failed = true;
		if (!TextUtils.isEmpty(headImgUrl)){
			request.setHeadImgUrl(headImgUrl);
		}
		ApiClient.getInstance().send(request);
		LongValue commentId = (LongValue) request.getData();
		// -1 means the server returned no comment id.
		return commentId == null ? -1 : commentId.value;
	}


	public static void submitPage(long commentId, int page, int pageSize, SimpleCallback callback) {
		// The callback receives the PagedList from fetchCommentPage, which is never null.
		CommentPageTask task = new CommentPageTask(commentId, page, pageSize);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	static PagedList fetchCommentPage(long commentId, int page, int pageSize) {
		FindCommonCommentInfoListRequest request =
				new FindCommonCommentInfoListRequest(commentId, page, pageSize);
		ApiClient.getInstance().send(request);

		// Same null checks, hasMore rule and avatar handling as fetchCommentList; only the request
		// type differs.
		CommentThread replyList = (CommentThread) request.getData();
		final PagedList comments = new PagedList();
		comments.results = new ArrayList();

		if (replyList != null && replyList.comment != null && replyList.comment.children != null) {
			appendComments(comments, replyList.comment.children);
			if (replyList.page != null)
				comments.hasMore = replyList.page.totalNum > replyList.page.pageNum * replyList.page.pageSize;
		}

		return comments;
	}

	public static void submitReport(long commentId, long otherUserId, String reason, SimpleCallback callback) {
		// ReportTask passes these three values unchanged to sendReport.
		ReportTask task = new ReportTask(commentId, otherUserId, reason);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	static boolean sendReport(long commentId, long otherUserId, String reason) {
		ReportCommentRequest request = new ReportCommentRequest(commentId);
		ApiClient.getInstance().send(request);
		BooleanValue success = (BooleanValue) request.getData();
		// A null response counts as a failed report.
		return success == null ? false : success.value;
	}

	static boolean checkFlag(long commentId) {
		// Sends SaveCommentLikeRequest for the comment; the result is false when no data came
		// back.
		SaveCommentLikeRequest request = new SaveCommentLikeRequest(commentId);
		ApiClient.getInstance().send(request);
		BooleanValue success = (BooleanValue) request.getData();
		return success == null ? false : success.value;
	}


	//我发表的评论
	static boolean deleteComment(long commentId) {
		DeleteMyIssuedCommentRequest request = new DeleteMyIssuedCommentRequest(commentId);
		ApiClient.getInstance().send(request);
		BooleanValue result = (BooleanValue) request.getData();
		// True only when data came back and its value is true.
		return result != null && result.value;
	}


	//分页获取 我发表的评论
	static CommentReplyPage fetchIssuedPage(int page, int pageSize)
	{
		// Same flow and hasMore rule as fetchPage, but for the list of comments the user issued;
		// it returns null when data is missing.
		MyIssuedCommentListRequest request = new MyIssuedCommentListRequest(page,pageSize);
		ApiClient.getInstance().send(request);
		CommentThread result = (CommentThread) request.getData();

		CommentReplyPage crp=new CommentReplyPage();
		crp.setValue(result);

		if(result != null && result.page != null)
		{
			crp.hasMore = result.page.totalNum > result.page.pageNum * result.page.pageSize;
		}

		return (result == null) ? null : crp;
	}
}
