/*
 * Holds the first id, a second id and a reason from CommentService.submitReport. When loaded, it
 * returns CommentService.sendReport's boxed boolean, which is false when no data came back.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ReportTask implements DataLoader
{
	final long userId, targetId;
	final String reason;

	ReportTask(long userId, long targetId, String reason)
	{
		this.userId = userId;
		this.targetId = targetId;
		this.reason = reason;
	}

	@Override
	public Object loadData()
	{
		return CommentService.sendReport(userId, targetId, reason);
	}
}
