/*
 * Turns a handler exception into a response. It logs exceptions that are neither business nor
 * timeout ones and marks the request with status 500. It then returns an error page or login
 * redirect for plain page requests, or a JSON view for Ajax requests and ResponseBody handlers.
 */
package com.we.core.web.exception;

import com.we.core.common.exception.IBusinessException;
import com.we.core.common.exception.ITimeoutException;
import com.we.core.common.util.Util;
import com.we.core.web.util.JsonResultUtil;
import com.we.core.web.util.RequestUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

public class ExceptionResolver implements HandlerExceptionResolver {

	private static final Logger logger = LoggerFactory.getLogger(ExceptionHandler.class);

	@Override
	public ModelAndView resolveException(HttpServletRequest request,
	                                     HttpServletResponse response, Object handler, Exception ex) {
		if (!(ex instanceof IBusinessException) && !(ex instanceof ITimeoutException)) {
			logger.error(ex.toString());
		}
		// Set for every exception, including timeouts that end in a redirect.
		request.setAttribute("javax.servlet.error.status_code", 500);

		// Both conditions must be false for the page path; an Ajax request to a page handler still
		// gets JSON.
		if (!RequestUtil.isAjax(request) && !isJsonView(handler)) {
			ModelAndView modelAndView = new ModelAndView();
			if (ex instanceof ITimeoutException) {
				modelAndView.setViewName("redirect:/login.html");

				// 登录后返回原来的页面
				StringBuffer requestURL = request.getRequestURL();
				if (!Util.isEmpty(request.getQueryString())) {
					requestURL.append("?").append(request.getQueryString());
				}
				modelAndView.addObject("returnUrl", requestURL);
			} else {
				// Any other exception on a page request renders the error/500 view.
				modelAndView.setViewName("error/500");
			}

			return modelAndView;
		} else {
			ModelAndView modelAndView = new ModelAndView();
			MappingJackson2JsonView jsonView = new MappingJackson2JsonView();
			// The JSON body holds only the map that JsonResultUtil builds from the exception.
			jsonView.setAttributesMap(JsonResultUtil.toJsonMap(ex));
			modelAndView.setView(jsonView);

			return modelAndView;
		}
	}

	/**
	 * ResponseBody on either the controller class or the handler method, also as a meta-annotation
	 * such as RestController, means a JSON response;
	 * handlers that are not a HandlerMethod count as page handlers.
	 */
	private boolean isJsonView(Object handler) {
		
		if(handler instanceof HandlerMethod){
			HandlerMethod m = (HandlerMethod) handler;
			return AnnotatedElementUtils.hasAnnotation(m.getBeanType(), ResponseBody.class) || m.hasMethodAnnotation(ResponseBody.class);
		}
		
		return false;
	}

}
