/*
 * Echoes the User bound from request parameters as a JSON response.
 */
package example;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 类上的@RestController,结果和错误都以json返回
 */
@RestController
public class ExampleRestController {

	@GetMapping("/rest")
	public User rest(User user) {
		return user;
	}
}
