package com.assaabloy.shared.dsr.chaosrouter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Wraps an object in a proxy of one of its interfaces that calls an interceptor before and after each call.
 */
public final class DynamicDelegator {

	private DynamicDelegator() {
	}

	public static Object createInterceptingDelegateForClass(Class<?> interfaceClass, final Object delegate,
			final DelegateCallInterceptor interceptor) {
		// The proxy implements only interfaceClass, so callers can cast it to that interface but
		// not to the delegate's class.
		return Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class<?>[] { interfaceClass },
				(proxy, method, args) -> {
					interceptor.doBefore(method, args);
					try {
						return method.invoke(delegate, args);
					} catch (InvocationTargetException e) {
						// Unwraps the reflection wrapper so that callers see the delegate's own
						// exception.
						throw e.getCause();
					} finally {
						interceptor.doAfter(method, args);
					}
				});
	}
}
