/*
 * Robolectric tests of ApiClient against the shared StubServer, each request run through
 * TestSupport.call, with the result's success flag and message checked. setUp re-points the app at
 * the server before each test, which matters because the last test aims ServerUrls.apiBaseUrl at a
 * closed port. Both login tests use login(), which always requests a code first.
 */
package com.telsazo.beautifulfan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.request.meir.GetNearStoreListReq;
import com.telsazo.beautifulfan.request.user.GetCodeReq;
import com.telsazo.beautifulfan.request.user.LoginRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;
import com.telsazo.beautifulfan.response.user.LoginResult;
import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.share.StringUtils2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	private static final String TEL = "13800138000";

	private Application app;
	private ApiClient api;
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		app = RuntimeEnvironment.getApplication();
		api = ApiClient.getInstance(app);
	}

	private LoginResult login(boolean issuedCode) throws Exception {
		GetCodeReq codeReq = new GetCodeReq();
		codeReq.tel = TEL;
		codeReq.type = 1;
		CommonResult codeSent = TestSupport.call(h -> api.getCode(h, 1, codeReq));
		assertTrue(codeSent.getMsg(), codeSent.isSuccess());
		LoginRequest req = new LoginRequest();
		req.tel = TEL;
		String sent = server.sentCode(TEL);
		// The wrong code is chosen to differ from the sent one: a sent 483920 gives 000000, and
		// only a sent 000000 gives 111111.
		req.code = issuedCode ? sent : "000000".equals(sent) ? "111111" : "000000";
		return TestSupport.call(h -> api.doLogin(h, 2, req));
	}

	@Test
	public void loginWithIssuedCodeLetsLaterCallsThrough() throws Exception {
		UserInfoResult before = TestSupport.call(h -> api.getUserInfo(h, 3));
		assertFalse(before.isSuccess());

		LoginResult result = login(true);
		assertTrue(result.getMsg(), result.isSuccess());
		// The later call passes only once the result is saved through LoginSession, the same step
		// signIn takes.
		new LoginSession(app).saveLogin(result.getData());

		UserInfoResult after = TestSupport.call(h -> api.getUserInfo(h, 3));
		assertTrue(after.getMsg(), after.isSuccess());
		assertEquals(TEL, after.data.info.tel);
	}

	@Test
	public void wrongCodeGivesTheFailureAndItsMessage() throws Exception {
		LoginResult result = login(false);
		assertFalse(result.isSuccess());
		assertTrue(StringUtils2.isNotEmpty(result.getMsg()));
		assertNull(result.getData());
	}

	@Test
	public void nearStoresComeByDistanceAndKeyword() throws Exception {
		GetNearStoreListReq req = new GetNearStoreListReq();
		req.longitude = "116.40";
		req.latitude = "39.90";
		// count 50 asks for a list long enough to hold several stores; the checks below need at
		// least two.
		req.count = 50;
		NearStoreListInfo all = TestSupport.call(h -> api.getNearStore(h, 1, req));
		assertTrue(all.getMsg(), all.isSuccess());
		List<NearStoreListInfo.NearStoreItemInfo> stores = all.data.list;
		assertTrue(stores.size() > 1);
		for (int i = 1; i < stores.size(); i++) {
			// distance comes as a string, so it is parsed before comparing; the list must be
			// non-decreasing.
			assertTrue(Double.parseDouble(stores.get(i - 1).distance) <= Double.parseDouble(stores.get(i).distance));
		}

		// req is reused, so the same position and count go with the keyword; the farthest store's
		// nick must narrow the list and come first.
		req.keyword = stores.get(stores.size() - 1).nick;
		NearStoreListInfo found = TestSupport.call(h -> api.getNearStore(h, 1, req));
		assertTrue(found.data.list.size() < stores.size());
		assertEquals(req.keyword, found.data.list.get(0).nick);
	}

	@Test
	public void serverThatDoesNotAnswerGivesAFailedResult() throws Exception {
		// Port 0 gives a free port; closing the socket at once leaves nothing listening, so the
		// call fails to connect.
		ServerSocket socket = new ServerSocket(0);
		ServerUrls.apiBaseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		socket.close();

		// apiBaseUrl stays on the dead port after this test; setUp's TestSupport.server() restores
		// it for the next one.
		UserInfoResult result = TestSupport.call(h -> api.getUserInfo(h, 3));
		assertFalse(result.isSuccess());
		assertTrue(StringUtils2.isNotEmpty(result.getMsg()));
	}
}
