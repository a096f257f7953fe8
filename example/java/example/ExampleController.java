/*
 * Spring MVC controller with one GET endpoint per feature of the core library. The endpoints cover
 * a plain return value shown through the hello view, an explicit Model, a JSON User bound from
 * request parameters, data source switching through ExampleDao, and a Redis set followed by a get.
 * Two more replace tags in text through IStringTransfer and throw a timeout exception. Each
 * handler is a thin call into an injected bean.
 */
package example;

import com.we.core.common.exception.ITimeoutException;
import com.we.core.redis.RedisDao;
import com.we.core.web.annotation.NotValid;
import com.we.core.web.view.IStringTransfer;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 示例controller,每个方法对应库的一个部分
 */
@Controller
public class ExampleController {

	@Autowired
	private ExampleDao exampleDao;

	@Autowired
	private RedisDao redisDao;

	@Autowired
	private IStringTransfer stringTransfer;

	/**
	 * JspReturnAspect puts the result under obj for the view hello.
	 */
	@GetMapping("/hello")
	public Object hello(String name) {
		// With name=bob this gives "hello, bob". The tests expect an empty or missing name to be
		// rejected before this line runs.
		return "hello, " + name;
	}

	@GetMapping("/model")
	public String model(String name, Model model) {
		// Sets obj and names the view itself, which gives the same model and view that hello gets
		// without a Model.
		model.addAttribute("obj", "hello, " + name);
		return "hello";
	}

	@GetMapping("/user")
	@ResponseBody
	public User user(Integer id, User user) {
		// The tests expect id=0 or age=0 to be rejected before this body runs.
		return user;
	}

	/**
	 * The second database from the class's DataSource, then the first from the method's.
	 */
	@GetMapping("/ds")
	@ResponseBody
	public List<String> ds() {
		// The test expects the JSON ["SECOND","FIRST"] from this pair.
		return Arrays.asList(exampleDao.database(), exampleDao.firstDatabase());
	}

	@GetMapping("/redis")
	@ResponseBody
	public String redis(String key, String value) {
		// Outside a Redis transaction, set and get each borrow their own pooled connection.
		redisDao.set(key, value);
		return redisDao.get(key);
	}

	@GetMapping("/vt")
	@ResponseBody
	public String vt(String name, String text, @NotValid HttpServletRequest request,
			@NotValid HttpServletResponse response) {
		// This attribute is what a ${name} tag in text is replaced with, so "hi ${name}" with
		// name=bob gives "hi bob".
		request.setAttribute("name", name);
		return stringTransfer.transfer(request, response, text);
	}

	/**
	 * Stands for the caller's own session check, which finds no login.
	 */
	@GetMapping("/timeout")
	public Object timeout() {
		throw new TimeoutException();
	}

	/**
	 * The ITimeoutException marker gets different handling in the tests: a page request is
	 * redirected to login, and an Ajax request gets this message as JSON.
	 */
	public static class TimeoutException extends RuntimeException implements ITimeoutException {

		public TimeoutException() {
			super("登录超时");
		}
	}
}
