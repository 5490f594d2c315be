/*
 * Keeps callback endpoints in memory by id, in insertion order. Every method is synchronized on
 * the instance because LinkedHashMap is not thread-safe.
 */
package com.assaabloy.shared.dsr.dao;

import com.assaabloy.shared.dsr.model.callback.CallbackEndpoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The registered callback endpoints, in memory; the live objects are handed out. */
public class CallbackEndpointDAO {

    /**
     * Re-saving an existing id replaces its endpoint but keeps its original position in iteration
     * order.
     */
    private final Map<String, CallbackEndpoint> endpoints = new LinkedHashMap<String, CallbackEndpoint>();

    public synchronized void saveOrUpdate(CallbackEndpoint callbackEndpoint) {
        endpoints.put(callbackEndpoint.getId(), callbackEndpoint);
    }

    /**
     * Returns a new list on each call, in registration order, so later saves or deletes do not
     * change it.
     */
    public synchronized List<CallbackEndpoint> getAllAsList() {
        return new ArrayList<CallbackEndpoint>(endpoints.values());
    }

    /**
     * Removes by id, so any endpoint object with the same id removes the stored one; an unknown id
     * does nothing.
     */
    public synchronized void delete(CallbackEndpoint callbackEndpoint) {
        endpoints.remove(callbackEndpoint.getId());
    }
}
