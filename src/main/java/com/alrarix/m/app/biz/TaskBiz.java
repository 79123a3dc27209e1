/*
 * Asks the server whether the welfare task applies and turns the boolean answer into a flag map,
 * loaded through runTask on the default executor.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.api.model.request.WelfareTaskRequest;
import com.alrarix.m.app.api.model.result.BooleanResult;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.net.NetClient;

import java.util.HashMap;

public class TaskBiz extends BaseBiz {
	public TaskBiz(Context context) {
		super(context);
	}

	final HashMap getWelfareFlags() {
		WelfareTaskRequest request = new WelfareTaskRequest();
		NetClient.getInstance().execute(request);
		// The map stays empty when the answer is false; when true it holds "welfare" mapped to 1,
		// so an empty map means no flag.
		HashMap localHashMap = new HashMap();
		if (((BooleanResult) request.getResult()).value)
			localHashMap.put("welfare", Integer.valueOf(1));
		return localHashMap;
	}

	public void loadTasks(Callback callback) {
		runTask(callback, new LoadWelfareFlagsTask(this), ExecutorHolder.DEFAULT);
	}
}
