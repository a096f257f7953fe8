package com.we.core.web.aop;

import com.we.core.db.ds.DataSource;
import com.we.core.db.ds.DataSourceContextHolder;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Class-level advice runs first and method-level advice runs after it, so a DataSource on a method
 * overrides the one on its class; after the call an after advice puts back the type in force
 * before it.
 */
@Component
@Aspect
@Order(2)
public class DynamicDataSourceAspect {

	// 首先检查类上是否有标注
	@Before("@within(com.we.core.db.ds.DataSource)")
	public void beforeClass(JoinPoint jp) {
		DataSource ds = jp.getTarget().getClass().getAnnotation(DataSource.class);
		// The pointcut guarantees the class annotation, so ds is not null here.
		DataSourceContextHolder.setDataSourceType(jp, ds.value());
	}

	@After("@within(com.we.core.db.ds.DataSource)")
	public void afterClass(JoinPoint jp) {
		DataSourceContextHolder.restoreDataSourceType(jp);
	}

	@Before("@within(com.we.core.db.ds.DataSource)")
	public void before(JoinPoint jp) {
		DataSource ds = jp.getTarget().getClass().getAnnotation(DataSource.class);

		if (ds != null) {
			DataSourceContextHolder.setDataSourceType(jp, ds.value());
		}
	}

	// 然后检查方法上的注解
	// 如果方法上也有注解,那么此注解会覆盖类上的注解
	@Before("@annotation(com.we.core.db.ds.DataSource)")
	public void beforeMethod(JoinPoint jp) {
		String methodName = jp.getSignature().getName();
		// Matching is by name only, so if any overload of the same name carries DataSource, its
		// value is used even when another overload was called.
		for (Method m : jp.getTarget().getClass().getMethods()) {
			if (m.getName().equals(methodName)) {
				DataSource ds = m.getAnnotation(DataSource.class);
				// 同名重载方法可能没有注解
				if (ds != null) {
					DataSourceContextHolder.setDataSourceType(jp, ds.value());
				}
			}
		}
	}

	/**
	 * Puts back the data source in force before the call, whether it returned or threw, so the type
	 * does not leak to the rest of an outer call or to the next call on the same thread.
	 */
	@After("@annotation (com.we.core.db.ds.DataSource)")
	public void afterMethod(JoinPoint jp) {
		DataSourceContextHolder.restoreDataSourceType(jp);
	}

}
