/*
 * Tests PushScheduler.pushTag against a local push server started by BaiduPushServer on a free
 * port, reached by rewriting BAIDUPUSHURL in the InitParam constant map. restoreUrl puts the
 * seeded url back after each test. Pushes queued with pushContent wait with state 0 until a run
 * sends them, takes them off the queue and writes a state-0 log under their key. When nothing
 * answers, one state-1 log is added that is not found under the push's key, and the push stays
 * queued for a later run.
 */
package com.tortevex.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.push.BaiduPushServer;
import com.sun.net.httpserver.HttpServer;
import com.tortevex.WebTestSupport;
import com.tortevex.entity.push.Push;
import com.tortevex.entity.push.PushLog;
import com.tortevex.init.InitParam;
import com.tortevex.service.push.PushLogService;
import com.tortevex.service.push.PushService;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PushSchedulerTest extends WebTestSupport {

	@Autowired
	private PushService pushService;
	@Autowired
	private PushLogService pushLogService;
	@Autowired
	private PushScheduler pushScheduler;
	@Autowired
	private InitParam initParam;

	private final String seededUrl = "http://localhost:8090/rest/3.0/push/tags";

	@After
	public void restoreUrl() {
		initParam.getConstantMap().put("BAIDUPUSHURL", seededUrl);
	}

	private int freePort() throws Exception {
		// Port 0 lets the system pick a free port, which is closed again before use; in the
		// failing test nothing listens on it afterwards.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private void pointAt(int port) {
		initParam.getConstantMap().put("BAIDUPUSHURL", "http://localhost:" + port + "/rest/3.0/push/tags");
	}

	/** Runs the scheduler once against a Baidu push stand-in on a free port. */
	private void pushThroughStandIn() throws Exception {
		int port = freePort();
		HttpServer server = BaiduPushServer.start(port, "apikey", "secretkey");
		try {
			pointAt(port);
			pushScheduler.pushTag();
		} finally {
			server.stop(0);
		}
	}

	private List<PushLog> logs(String key, Object value) {
		Map<String, Object> search = new HashMap<String, Object>(Collections.singletonMap(key, value));
		return pushLogService.getPushLogPage(search, 1, 100).getT();
	}

	@Test
	public void queuedPushesAreSentToTheirTagAndLogged() throws Exception {
		String tag = "tag" + RUN;
		// Both pushes share one tag, so the run is checked on both rows.
		assertTrue(pushService.pushContent(1L, "admin", 2L, "user", "hello", tag, "first"));
		assertTrue(pushService.pushContent(1L, "admin", 3L, "user", "again", tag, "second"));
		Map<String, Object> waiting = new HashMap<String, Object>();
		waiting.put("EQ_pushKey", tag);
		waiting.put("EQ_state", 0);
		EasyuiResult<List<Push>> queuedPage = pushService.getPushPage(waiting, 1, 10);
		assertEquals(2, queuedPage.getTotal());
		Push queued = queuedPage.getT().get(0);
		assertEquals(Long.valueOf(1), queued.getSenderId());
		assertEquals("admin", queued.getSenderName());
		// Page order is not relied on, so the first row may belong to either receiver.
		assertTrue(queued.getReceiveId() == 2 || queued.getReceiveId() == 3);
		pushThroughStandIn();
		// After the run no push with that tag is left waiting, and each of its two logs has state
		// 0 and a stepwatch value.
		assertEquals(0, pushService.getPushPage(waiting, 1, 10).getTotal());
		List<PushLog> sent = logs("EQ_pushKey", tag);
		assertEquals(2, sent.size());
		for (PushLog log : sent) {
			assertEquals(Integer.valueOf(0), log.getState());
			assertNotNull(log.getStepwatch());
		}
	}

	@Test
	public void aPushThatCannotBeSentIsLoggedAsFailedAndSentOnALaterRun() throws Exception {
		// The state-1 count is read first, because earlier runs on the same database may already
		// have left failed logs.
		long failed = pushLogService.getPushLogPage(new HashMap<String, Object>(Collections.singletonMap("EQ_state", 1)), 1, 1).getTotal();
		pushService.pushContent(1L, "admin", 2L, "user", "lost", "lost" + RUN, "nobody listens");
		pointAt(freePort());
		pushScheduler.pushTag();
		assertEquals(failed + 1, pushLogService.getPushLogPage(new HashMap<String, Object>(Collections.singletonMap("EQ_state", 1)), 1, 1).getTotal());
		assertEquals(0, logs("EQ_pushKey", "lost" + RUN).size());
		Map<String, Object> lost = new HashMap<String, Object>(Collections.singletonMap("EQ_pushKey", "lost" + RUN));
		assertEquals(1, pushService.getPushPage(lost, 1, 1).getTotal());
		pushThroughStandIn();
		assertEquals(0, pushService.getPushPage(lost, 1, 1).getTotal());
		assertEquals(1, logs("EQ_pushKey", "lost" + RUN).size());
	}
}
