/*
 * Fans DSR events and access point updates out to web service callback clients.
 * registerCallbackUrl builds a client through the CallbackImplementer and reuses the stored
 * CallbackEndpoint when the DAO has one. sendEvent and notifyUpdated externalize the data on the
 * caller's thread and queue a delivery task, so callers never wait on remote calls. Both the
 * implementer and the DAO must be set before registering or sending.
 */
package com.assaabloy.shared.dsr.chaosrouter.callback;

import com.assaabloy.shared.dsr.chaosrouter.AccessPointExternalizer;
import com.assaabloy.shared.dsr.dao.CallbackEndpointDAO;
import com.assaabloy.shared.dsr.log.LogEntryExternalizer;
import com.assaabloy.shared.dsr.model.callback.CallbackEndpoint;
import com.assaabloy.shared.dsr.model.callback.CallbackInterface;
import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.xml.ws.WebServiceException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps one sender per registered callback URL and delivers each event to all of them on one background thread,
 * counting the failed deliveries on the registered CallbackEndpoint (reset on success).
 */
public class CallbackSenderHandler {

    private static final Logger LOGGER = LogManager.getLogger(CallbackSenderHandler.class);

    /**
     * Applies to both connecting and reading, so one silent server can hold checkCallbackServers
     * for about 3000 + 3000 = 6000 ms.
     */
    private static final int CHECK_TIMEOUT_MILLIS = 3000;

    /**
     * Keyed by the URL string exactly as registered; registering the same URL again replaces its
     * sender.
     */
    private final Map<String, CallbackInterface> senders = new ConcurrentHashMap<String, CallbackInterface>();

    /**
     * A single thread means deliveries never overlap and run in submission order. As a daemon
     * thread it does not keep the JVM alive, so tasks still queued at exit are not run.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "dsr-callback-sender");
        thread.setDaemon(true);
        return thread;
    });

    private final AccessPointExternalizer accessPointExternalizer = new AccessPointExternalizer();

    private final LogEntryExternalizer logEntryExternalizer = new LogEntryExternalizer();

    private CallbackImplementer callbackImplementer;

    private CallbackEndpointDAO callbackEndpointDAO;

    public void setCallbackImplementer(CallbackImplementer callbackImplementer) {
        this.callbackImplementer = callbackImplementer;
    }

    public void setCallbackEndpointDAO(CallbackEndpointDAO callbackEndpointDAO) {
        this.callbackEndpointDAO = callbackEndpointDAO;
    }

    public void registerCallbackUrl(String url) {
        CallbackEndpoint endpoint = findEndpoint(url);
        senders.put(url, callbackImplementer.createCallbackInterfaceForEndpoint(
                endpoint != null ? endpoint : new CallbackEndpoint(null, url)));
        LOGGER.info("Callback registered: " + url);
    }

    public void unRegisterCallbackUrl(String url) {
        // A delivery task that is already running works on its own copy of the senders and may
        // still call this URL once; later tasks skip it.
        senders.remove(url);
        LOGGER.info("Callback unregistered: " + url);
    }

    public void sendEvent(LogEntry logEntry) {
        if (!senders.isEmpty()) {
            // Externalized once, and the same object is passed to every sender.
            final com.assaabloy.shared.dsr.model.external.log.LogEntry event = logEntryExternalizer.externalize(logEntry);
            deliver("newEvent", sender -> sender.newEvent(event));
        }
    }

    public void notifyUpdated(Door door) {
        if (!senders.isEmpty()) {
            final AccessPoint accessPoint = accessPointExternalizer.externalize(door);
            deliver("notifyUpdated", sender -> sender.notifyUpdated(accessPoint));
        }
    }

    /** Throws a WebServiceException when a registered callback URL does not answer a request for its WSDL. */
    public void checkCallbackServers() {
        // Stops at the first failing URL: the exception leaves the loop, and later URLs are not
        // checked.
        for (String url : senders.keySet()) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + "?wsdl").openConnection();
                connection.setConnectTimeout(CHECK_TIMEOUT_MILLIS);
                connection.setReadTimeout(CHECK_TIMEOUT_MILLIS);
                try {
                    int status = connection.getResponseCode();
                    // Any status other than 200 counts as no answer, redirects included.
                    if (status != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP status " + status);
                    }
                } finally {
                    // Runs on success and on failure, so each probe releases its connection.
                    connection.disconnect();
                }
            } catch (IOException e) {
                throw new WebServiceException("Callback server " + url + " does not answer: " + e.getMessage(), e);
            }
        }
    }

    private void deliver(final String operation, final Consumer<CallbackInterface> call) {
        executor.execute(() -> {
            // The entry set is copied when the task runs, so registrations or removals during this
            // pass do not disturb the loop.
            for (Map.Entry<String, CallbackInterface> sender : new ArrayList<>(senders.entrySet())) {
                try {
                    // A RuntimeException from one sender is logged and counted, and the loop moves
                    // on, so one broken endpoint does not block the others.
                    call.accept(sender.getValue());
                    recordResult(sender.getKey(), null);
                } catch (RuntimeException e) {
                    LOGGER.warn("Callback " + operation + " to " + sender.getKey() + " failed: " + e.getMessage());
                    recordResult(sender.getKey(), e);
                }
            }
        });
    }

    /**
     * Example: two failed deliveries raise the count from 0 to 1 to 2 and set the date each time.
     * The next success resets the count to 0 and clears the date. A success while the count is
     * already 0 writes nothing.
     */
    private void recordResult(String url, RuntimeException failure) {
        CallbackEndpoint endpoint = findEndpoint(url);
        if (endpoint == null) {
            return;
        }
        // Locks on the endpoint object so the read-then-write increment happens as one step for
        // any thread using this same instance.
        synchronized (endpoint) {
            if (failure != null) {
                endpoint.setFailedCallbacks(endpoint.getFailedCallbacks() + 1);
                endpoint.setLastFailedCallbackDate(new Date());
            } else if (endpoint.getFailedCallbacks() != 0) {
                endpoint.setFailedCallbacks(0);
                endpoint.setLastFailedCallbackDate(null);
            }
        }
    }

    private CallbackEndpoint findEndpoint(String url) {
        // Loads and scans all stored endpoints on every call, which means one DAO read per
        // registered URL for each delivery.
        List<CallbackEndpoint> endpoints = callbackEndpointDAO.getAllAsList();
        for (CallbackEndpoint endpoint : endpoints) {
            // An exact, case-sensitive match against the URL as registered.
            if (endpoint.getUrl().equals(url)) {
                return endpoint;
            }
        }
        return null;
    }
}
