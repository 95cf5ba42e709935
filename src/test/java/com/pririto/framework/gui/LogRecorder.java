package com.pririto.framework.gui;

import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.LoggerFactory;
import com.pririto.framework.system.Base;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

/**
 * Records what the framework logs during a test ("level logger: message" a line) and puts the
 * default logger factory back afterwards.
 */
public class LogRecorder extends ExternalResource {

	private final List<String> lines = new ArrayList<String>();

	@Override
	protected void before() {
		Base.setCurrentLoggerFactory(new LoggerFactory() {
			@Override
			public Logger getLogger(final String name) {
				return (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] { Logger.class },
						new InvocationHandler() {
							@Override
							public Object invoke(final Object proxy, final Method method, final Object[] args) {
								if (Object.class == method.getDeclaringClass()) {
									return "equals".equals(method.getName()) ? proxy == args[0]
											: "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : name;
								}
								synchronized (lines) {
									lines.add(method.getName() + " " + name + ": " + args[0]);
								}
								return null;
							}
						});
			}
		});
	}

	@Override
	protected void after() {
		// null lets Base create its default factory again
		Base.setCurrentLoggerFactory(null);
	}

	public String text() {
		synchronized (lines) {
			return String.join("\n", lines);
		}
	}
}
