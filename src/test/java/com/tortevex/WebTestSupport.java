/*
 * Base for web tests that send requests through MockMvc with the security filter chain in front,
 * log in through the real login form and seed roles and users. Each test gets a fresh MockMvc in
 * setUpMvc. login fetches a captcha into a mock session first, because the login filter reads and
 * removes it from that same session. Subclasses pass the returned session to call for every later
 * request.
 */
package com.tortevex;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.tortevex.entity.role.Role;
import com.tortevex.entity.user.User;
import com.tortevex.service.role.RoleService;
import com.tortevex.service.user.UserService;

import javax.servlet.Filter;

import nl.captcha.Captcha;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.orm.jpa.support.OpenEntityManagerInViewFilter;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The program's own contexts (as web.xml joins them) on the test database, with the
 * security filter chain and the open-entity-manager-in-view filter; scheduling is off.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ActiveProfiles("test")
@ContextHierarchy({ @ContextConfiguration({ "classpath:applicationContext.xml", "classpath:spring-security.xml" }),
		@ContextConfiguration("classpath:spring-mvc.xml") })
public abstract class WebTestSupport {

	/** Keeps names unique between runs on the same database. */
	protected static final String RUN = String.valueOf(System.nanoTime() % 1000000000L);

	@Autowired
	protected WebApplicationContext wac;
	@Autowired
	protected RoleService roleService;
	@Autowired
	protected UserService userService;
	@Autowired
	private Filter springSecurityFilterChain;

	protected MockMvc mvc;

	@Before
	public void setUpMvc() {
		// The in-view filter is added before the security chain, so the entity manager it opens
		// covers the security checks as well as the controller.
		OpenEntityManagerInViewFilter inView = new OpenEntityManagerInViewFilter();
		inView.setServletContext(wac.getServletContext());
		mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(inView, springSecurityFilterChain).build();
	}

	/** Logs in through the login form with the session's captcha. */
	protected MockHttpSession login(String userName, String password) throws Exception {
		MockHttpSession session = new MockHttpSession();
		// Fetching the captcha stores it in the mock session under mycaptcha, and its answer is
		// read back so the login post passes the captcha check.
		mvc.perform(get("/captcha/get-captcha").session(session));
		String answer = ((Captcha) session.getAttribute("mycaptcha")).getAnswer();
		// The redirect to / confirms success; a wrong password or captcha fails this expectation
		// instead of returning a session.
		mvc.perform(MockMvcRequestBuilders.post("/j_spring_security_check").session(session).param("j_username", userName).param("j_password", password)
				.param("j_type", "1").param("j_captcha", answer)).andExpect(redirectedUrl("/"));
		return session;
	}

	/** A role of that name holding no resource, and a user of it whose password is "secret". */
	protected Role roleWithUser(String name) {
		Role role = new Role();
		role.setName(name);
		role.setDescript(name);
		// The role is taken from saveAndModify's return value, so the role returned to callers
		// carries its id.
		role = roleService.saveAndModify(role);
		User user = new User();
		user.setUserName(name);
		user.setUserPassword("secret");
		user.setRole(role);
		userService.saveAndModify(user);
		return role;
	}

	protected MockHttpSession admin() throws Exception {
		return login("admin", "admin123");
	}

	/** Posts name, value pairs to url in the session. */
	protected ResultActions call(MockHttpSession session, String url, String... params) throws Exception {
		MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url).session(session);
		// Params are read in pairs: call(s, url, "page", "1", "rows", "10") sets page=1 and
		// rows=10. An odd count leaves the last name without a value and throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mvc.perform(request);
	}
}
