package com.alrarix.m.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrarix.m.app.api.request.AppLoginRequest;
import com.alrarix.m.app.api.request.CancelMyLoveRequest;
import com.alrarix.m.app.api.request.DeleteMyIssuedCommentRequest;
import com.alrarix.m.app.api.request.DeviceRegisterRequest;
import com.alrarix.m.app.api.request.FindCommonCommentInfoListRequest;
import com.alrarix.m.app.api.request.FindMyLoveThemeListRequest;
import com.alrarix.m.app.api.request.MyIssuedCommentListRequest;
import com.alrarix.m.app.api.request.PublishCommentRequest2;
import com.alrarix.m.app.api.request.SaveMyLoveRequest;
import com.alrarix.m.app.async.ConnectionManager;
import com.alrarix.m.app.async.HttpClient;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.model.CommentNode;
import com.alrarix.m.app.model.CommentThread;
import com.alrarix.m.app.model.DeviceInfo;
import com.alrarix.m.app.model.LoginResult;
import com.alrarix.m.app.model.LongValue;
import com.alrarix.m.app.model.Theme;
import com.alrarix.m.app.model.ThemePageInfo;
import com.alrarix.m.stub.ShopServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover requests of the app against the shop server stand-in (until the discover screens
 * build with the start cluster, their biz layer's requests are driven here).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverRequestsTest {
	private HttpClient client;
	private final ConnectionManager connection = ConnectionManager.getInstance();

	@Before
	public void login() throws Exception {
		ShopServer.shared();
		connection.setAppInfo(null, null, null, 0);
		connection.setDevice(0, null, null);
		connection.disconnect();
		client = new HttpClient(connection, 5000, 30000, "SFHT Android App", 5000, AppConfig.getApiUrl() + "/m.api",
				AppConfig.getApiUrl() + "/file.api");
		DeviceRegisterRequest register = new DeviceRegisterRequest();
		client.send(register);
		DeviceInfo device = register.getData();
		connection.setDevice(device.deviceId, device.deviceSecret, device.deviceToken);
		AppLoginRequest login = new AppLoginRequest("13800000001", "MOBILE", "secret-1");
		client.send(login);
		LoginResult result = login.getData();
		connection.connect(result.userId, result.token, result.expire);
	}

	private List<Long> myLoves() {
		FindMyLoveThemeListRequest request = new FindMyLoveThemeListRequest(1, 10);
		client.send(request);
		List<Long> ids = new ArrayList<Long>();
		for (Object theme : ((ThemePageInfo) request.getData()).themeBaseInfoList) {
			ids.add(((Theme) theme).themeId);
		}
		return ids;
	}

	private List<String> contents(CommentThread thread) {
		List<String> list = new ArrayList<String>();
		for (Object node : thread.comment.children) {
			list.add(((CommentNode) node).commentInfo.fromContent);
		}
		return list;
	}

	@Test
	public void lovingAThemeListsItInMyLovesAndUnlovingDropsIt() {
		client.send(new SaveMyLoveRequest(502));
		assertTrue(myLoves().contains(502L));
		SaveMyLoveRequest again = new SaveMyLoveRequest(502);
		client.send(again);
		assertEquals(13013000, again.getStatus());
		client.send(new CancelMyLoveRequest(502));
		assertEquals(new ArrayList<Long>(), myLoves());
	}

	@Test
	public void publishedCommentShowsInThemeAndMineUntilDeleted() {
		PublishCommentRequest2 publish = new PublishCommentRequest2(501, "Alice", "Worth every cent");
		client.send(publish);
		long id = ((LongValue) publish.getData()).value;
		FindCommonCommentInfoListRequest theme = new FindCommonCommentInfoListRequest(501, 1, 10);
		MyIssuedCommentListRequest mine = new MyIssuedCommentListRequest(1, 10);
		client.send(theme);
		client.send(mine);
		assertTrue(contents((CommentThread) theme.getData()).contains("Worth every cent"));
		assertTrue(contents((CommentThread) mine.getData()).contains("Worth every cent"));

		client.send(new DeleteMyIssuedCommentRequest(id));
		client.send(theme);
		client.send(mine);
		assertEquals(0, contents((CommentThread) theme.getData()).size());
		assertEquals(0, contents((CommentThread) mine.getData()).size());
	}
}
