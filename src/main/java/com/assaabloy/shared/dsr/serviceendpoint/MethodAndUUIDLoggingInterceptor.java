/*
 * Logs each intercepted web-service call at debug level. doBefore stores a new LoggingInOutHandler
 * for the current thread and logs the upper-cased method name, its request id and each argument on
 * its own line. doAfter logs the same request id with the milliseconds elapsed since the handler's
 * getInTime, then clears the thread's handler. The two calls must therefore run on the same
 * thread, with doBefore first. Logging errors are caught and logged as warnings, so they do not
 * stop the call.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.chaosrouter.DelegateCallInterceptor;
import com.assaabloy.shared.dsr.util.LoggingInOutHandler;

import java.lang.reflect.Method;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public  class MethodAndUUIDLoggingInterceptor implements DelegateCallInterceptor {

	private static final Logger LOGGER = LogManager
			.getLogger(MethodAndUUIDLoggingInterceptor.class);

	// Holds the per-thread request handler between doBefore and doAfter.
	ThreadLocal<LoggingInOutHandler> threadLocal = new ThreadLocal<LoggingInOutHandler>();

	@Override
	public void doBefore(Method method, Object... args) {
		try {

			// A fresh handler per call replaces any handler left on this thread.
			threadLocal.set(new LoggingInOutHandler());
			StringBuilder message = new StringBuilder(" WS CALL Received: "
					+ method.getName().toUpperCase() + ", Logging request id:"
					+ threadLocal.get().getRequestId() + "\n");
			StringBuilder arguments = new StringBuilder();
			if (args != null) {
				for (Object arg : args) {
					arguments.append("\t");
					arguments.append(arg);
					arguments.append("\n");
				}
			}
			message.append(arguments);
			LOGGER.debug(message);
		} catch (Exception e) {
			LOGGER.warn(
					"Was not able to log method,arguments and UUID",
					e);
		}

	}

	@Override
	public void doAfter(Method method, Object... args) {
		try {
			StringBuilder message = new StringBuilder(" WS CALL Finished: "
					+ method.getName().toUpperCase() );
			if (threadLocal != null) {				
				message.append(", Logging request id:"
						+ threadLocal.get().getRequestId() + "," + "Total time taken:"
						+ (System.currentTimeMillis() - threadLocal.get()
								.getInTime()) + "ms\n");
			} 
			LOGGER.debug(message);
		} catch (Exception e) {
			LOGGER.warn(
					"Was not able to log method,arguments and UUID",
					e);
		}
		// Placed after the try block, so it runs even when logging failed and leaves no handler on
		// the thread.
		threadLocal.remove();

	}

}
