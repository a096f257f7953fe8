package com.we.core.web.aop;

import com.we.core.common.util.Util;
import com.we.core.web.util.AspectUtil;

import java.lang.reflect.Method;
import java.util.stream.Stream;

import org.aspectj.lang.ProceedingJoinPoint;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * jsp返回时把结果以obj放入页面,类或方法带@ResponseBody或Model参数的方法除外
 * 
 * 
 */
public class JspReturnAspect {

	/**
	 * Methods with ResponseBody, also on their class, or a Model argument keep their own return
	 * value; any other result is placed in a new ModelAndView under the key obj.
	 */
	public Object addAttribute(ProceedingJoinPoint pjp) throws Throwable {
		if (!isNeedTransfer(pjp)) {
			return pjp.proceed();
		}

		Object obj = pjp.proceed();
		ModelAndView mv = new ModelAndView();
		mv.getModel().put("obj", obj);

		return mv;
	}

	/**
	 * Returns false when the method or its class has ResponseBody, also as in RestController, or
	 * when any argument is a Model instance.
	 */
	private boolean isNeedTransfer(ProceedingJoinPoint pjp) {
		Method method = AspectUtil.getMethod(pjp);

		if (AnnotatedElementUtils.hasAnnotation(method, ResponseBody.class)
				|| AnnotatedElementUtils.hasAnnotation(pjp.getTarget().getClass(), ResponseBody.class)) {
			return false;
		}

		// 有model参数
		Object model = Stream.of(pjp.getArgs()).filter(e -> e instanceof Model).findAny().orElse(null);
		if (!Util.isEmpty(model)) {
			return false;
		}

		return true;
	}

}
