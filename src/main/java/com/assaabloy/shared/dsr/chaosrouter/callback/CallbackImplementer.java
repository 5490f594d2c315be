package com.assaabloy.shared.dsr.chaosrouter.callback;

import com.assaabloy.shared.dsr.model.callback.CallbackEndpoint;
import com.assaabloy.shared.dsr.model.callback.CallbackInterface;

/** Creates the client used to call a registered callback endpoint. */
public interface CallbackImplementer {

	/**
	 * Called once per registration; the returned client is reused for every later event to that
	 * endpoint.
	 */
	CallbackInterface createCallbackInterfaceForEndpoint(CallbackEndpoint callbackEndpoint);
}
