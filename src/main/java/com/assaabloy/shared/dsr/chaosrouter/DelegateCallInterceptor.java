package com.assaabloy.shared.dsr.chaosrouter;

import java.lang.reflect.Method;

/** Called by a DynamicDelegator proxy before and after each delegated call. */
public interface DelegateCallInterceptor {

	void doBefore(Method method, Object... args);

	/**
	 * Runs after every call, also when the delegate throws.
	 */
	void doAfter(Method method, Object... args);
}
