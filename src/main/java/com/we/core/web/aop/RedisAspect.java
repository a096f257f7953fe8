/*
 * Wraps each RedisDao method in a Redis transaction through RedisTransController when
 * isNoTransaction reports none is open, so calls inside an existing one join it.
 */
package com.we.core.web.aop;

import com.we.core.redis.support.RedisTransController;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import redis.clients.jedis.exceptions.JedisException;

@Component
@Aspect
@Order(value = 4)
public class RedisAspect {

	@Order(value = 3)
	@Around(value = "execution(* com.we.core.redis.RedisDao.*(..))")
	public Object transaction(ProceedingJoinPoint pjp) throws Throwable {
		// Calls where isNoTransaction is false run directly, without beginning or closing
		// anything.
		if (!RedisTransController.isNoTransaction()) {
			return pjp.proceed();
		}

		try {
			RedisTransController.begin();
			return pjp.proceed();
		} catch (JedisException e) {
			RedisTransController.closeWithEx();
		} finally {
			RedisTransController.close();
		}

		return pjp.proceed();
	}
}
