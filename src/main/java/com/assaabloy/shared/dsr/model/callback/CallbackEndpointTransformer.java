package com.assaabloy.shared.dsr.model.callback;

import com.assaabloy.stg.commons.collections.Transformer;

/** Transforms a CallbackEndpoint from the internal to the external model. */
public class CallbackEndpointTransformer implements
        Transformer<CallbackEndpoint, com.assaabloy.shared.dsr.model.external.callback.CallbackEndpoint> {

    /**
     * callbackEndpoint must not be null, because its getters are called directly. The failure date
     * is passed by reference, so both models share the same Date object.
     */
    @Override
    public com.assaabloy.shared.dsr.model.external.callback.CallbackEndpoint transform(CallbackEndpoint callbackEndpoint) {
        com.assaabloy.shared.dsr.model.external.callback.CallbackEndpoint external =
                new com.assaabloy.shared.dsr.model.external.callback.CallbackEndpoint();
        external.setId(callbackEndpoint.getId());
        external.setUrl(callbackEndpoint.getUrl());
        external.setFailedCallbacks(callbackEndpoint.getFailedCallbacks());
        external.setLastFailedCallbackDate(callbackEndpoint.getLastFailedCallbackDate());
        return external;
    }
}
