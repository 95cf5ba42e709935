package com.pririto.framework.io;

import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.LoggerFactory;
import com.pririto.framework.system.Base;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.rules.ExternalResource;

/**
 * Puts a logger factory in place whose loggers record "level message" lines (a fatal one ends no
 * program), and puts the former factory back afterwards.
 */
public class RecordedLog extends ExternalResource {

	private final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
	private Field factoryField;
	private Object formerFactory;

	@Override
	protected void before() throws Throwable {
		factoryField = Base.class.getDeclaredField("currentLoggerFactory");
		factoryField.setAccessible(true);
		formerFactory = factoryField.get(null);
		final Logger logger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] { Logger.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						lines.add(method.getName() + " " + args[0]);
						return null;
					}
				});
		Base.setCurrentLoggerFactory(new LoggerFactory() {
			@Override
			public Logger getLogger(String name) {
				return logger;
			}
		});
	}

	@Override
	protected void after() {
		Base.setCurrentLoggerFactory((LoggerFactory) formerFactory);
	}

	public List<String> lines() {
		return new ArrayList<String>(lines);
	}
}
