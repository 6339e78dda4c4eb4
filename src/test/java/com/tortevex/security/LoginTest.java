/*
 * Drives the login flow through MockMvc on the web context from WebTestSupport. It covers the
 * captcha, form login, logout, refusal of URLs by role, failed-login counting and the menu built
 * from a user's resources. A MockHttpSession carries state from one request to the next: the
 * captcha answer under "mycaptcha" and, after a good login, the User under "user". A request sent
 * without a session stands for a visitor who never logged in.
 */
package com.tortevex.security;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.tortevex.WebTestSupport;
import com.tortevex.entity.log.LoginFalseLog;
import com.tortevex.entity.user.User;
import com.tortevex.service.log.LoginFalseLogService;
import com.tortevex.service.log.UserLogService;
import com.tortevex.service.resource.ResourceService;
import com.tortevex.tag.core.util.ListtoMenu;

import java.util.Calendar;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class LoginTest extends WebTestSupport {

	@Autowired
	private LoginFalseLogService loginFalseLogService;
	@Autowired
	private UserLogService userLogService;
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private PlatformTransactionManager transactionManager;

	@Test
	public void captchaIsAPngImage() throws Exception {
		mvc.perform(get("/captcha/get-captcha")).andExpect(status().isOk()).andExpect(content().contentType("image/png"));
	}

	@Test
	public void loginPutsTheUserInTheSessionAndLogoutEndsIt() throws Exception {
		// Counts the log rows of user id 1, which the test takes to be admin, before logging in,
		// so the check after admin() can demand exactly one new row.
		int online = userLogService.getUserLogByUserId(1L).size();
		MockHttpSession session = admin();
		User user = (User) session.getAttribute("user");
		assertEquals("admin", user.getUserName());
		assertEquals(online + 1, userLogService.getUserLogByUserId(1L).size());
		mvc.perform(get("/role/role-list").session(session)).andExpect(forwardedUrl("/WEB-INF/views/role/role-list.jsp"));
		mvc.perform(get("/logout").session(session)).andExpect(redirectedUrl("/login.jsp"));
		mvc.perform(get("/role/role-list").session(session)).andExpect(redirectedUrl("http://localhost/login.jsp"));
	}

	/** A wrong captcha, a wrong password and an unknown user each fail and are counted per user and day. */
	@Test
	public void failedLoginsAreCountedAndSentBackToTheLoginPage() throws Exception {
		String name = "nobody" + RUN;
		// In order: a wrong captcha text, then the stored captcha answer with a wrong password,
		// then two tries for a user that does not exist.
		fail("admin", "admin123", "wrong");
		fail("admin", "wrong", null);
		fail(name, "x", null);
		fail(name, "y", null);
		Calendar now = Calendar.getInstance();
		// Only the unknown name's row is read, and its count of 2 holds only if no earlier attempt
		// used this name that day. Calendar.MONTH counts from 0, so the +1 gives a month from 1 to
		// 12.
		LoginFalseLog log = loginFalseLogService.getLoginFalseLogByDay(name, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH));
		assertEquals(Integer.valueOf(2), log.getCount());
	}

	/**
	 * Runs one refused login in a fresh session. It posts the given captcha text, or the stored
	 * answer when captcha is null. It then checks that no user was stored and that the failure
	 * page leads back to the login form with error=1 and the same type.
	 */
	private void fail(String userName, String password, String captcha) throws Exception {
		MockHttpSession session = new MockHttpSession();
		// This must come before the lookup below. Without a captcha in the session, the cast gives
		// null when captcha is null, and getAnswer then throws a NullPointerException.
		mvc.perform(get("/captcha/get-captcha").session(session));
		String answer = captcha != null ? captcha : ((nl.captcha.Captcha) session.getAttribute("mycaptcha")).getAnswer();
		mvc.perform(post("/j_spring_security_check").session(session).param("j_username", userName).param("j_password", password)
				.param("j_type", "1").param("j_captcha", answer)).andExpect(redirectedUrl("/captcha/forward-wrong"));
		assertNull(session.getAttribute("user"));
		mvc.perform(get("/captcha/forward-wrong").session(session)).andExpect(redirectedUrl("/login.jsp?error=1&type=1"));
	}

	@Test
	public void aCaptchaAnswersOneLoginAttemptOnly() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mvc.perform(get("/captcha/get-captcha").session(session));
		String answer = ((nl.captcha.Captcha) session.getAttribute("mycaptcha")).getAnswer();
		// The same answer is posted twice and the second post also fails, so a captcha answer
		// counts for one attempt only, whatever the password.
		for (String password : new String[] { "wrong", "admin123" }) {
			mvc.perform(post("/j_spring_security_check").session(session).param("j_username", "admin").param("j_password", password)
					.param("j_type", "1").param("j_captcha", answer)).andExpect(redirectedUrl("/captcha/forward-wrong"));
		}
		assertNull(session.getAttribute("user"));
	}

	@Test
	public void aRoleWithoutTheResourceIsRefusedItsUrl() throws Exception {
		roleWithUser("guest" + RUN);
		MockHttpSession session = login("guest" + RUN, "secret");
		// A logged-in user whose role lacks the resource gets 403, while the requests below, sent
		// without a session, are redirected to the login page instead.
		mvc.perform(get("/role/role-list").session(session)).andExpect(status().isForbidden());
		mvc.perform(get("/role/role-list")).andExpect(redirectedUrl("http://localhost/login.jsp"));
		mvc.perform(post("/sensitivity/sensitivity-delete").param("id", "1")).andExpect(redirectedUrl("http://localhost/login.jsp"));
		// The payment notification URL needs no login: it answers with a body, here fail, rather
		// than a redirect.
		mvc.perform(post("/view/web/webalipay/webalipay-notify")).andExpect(content().string("fail"));
	}

	@Test
	public void theMainMenuOpensEachPageInATab() {
		MockPageContext pageContext = new MockPageContext(wac.getServletContext());
		String menu = new TransactionTemplate(transactionManager)
				.execute(status -> ListtoMenu.getEasyuiMenu(resourceService.getResourcesByUser(1L), pageContext));
		assertThat(menu, containsString("<div  title=\"系统管理\" iconCls=\"icon-sys\"><ul>"));
		assertThat(menu, containsString("addTab('\\u89D2\\u8272\\u7BA1\\u7406','\\/role\\/role-list','icon-edit')"));
	}
}
