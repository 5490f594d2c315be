package com.assaabloy.shared.dsr.stubs;

import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.model.external.log.LogEntry;
import com.assaabloy.shared.dsr.serviceendpoint.callback.DsrCallbackInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.Addressing;

/**
 * Stand-in for a callback subscriber of the DSR (the access-control software's callback server): the DSR's
 * DsrCallbackInterface published with CXF on http://localhost:PORT/callback (SOAP 1.2, WS-Addressing required).
 * It prints each newEvent / notifyUpdated it receives and keeps them in lists a test can read.
 * Start: java ... com.assaabloy.shared.dsr.stubs.CallbackReceiver PORT, then register the printed URL with
 * ManagementInterface.registerCallback.
 */
@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0",
        endpointInterface = "com.assaabloy.shared.dsr.serviceendpoint.callback.DsrCallbackInterface",
        serviceName = "DsrCallbackInterfaceService", portName = "DsrCallbackInterfacePort")
@BindingType(javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING)
@Addressing(enabled = true, required = true)
public class CallbackReceiver implements DsrCallbackInterface {

    private final List<LogEntry> events = new CopyOnWriteArrayList<LogEntry>();

    private final List<AccessPoint> updates = new CopyOnWriteArrayList<AccessPoint>();

    private String url;

    private Endpoint endpoint;

    public static void main(String[] args) throws InterruptedException {
        start(Integer.parseInt(args[0]));
        Thread.currentThread().join();
    }

    public static CallbackReceiver start(int port) {
        CallbackReceiver receiver = new CallbackReceiver();
        receiver.url = "http://localhost:" + port + "/callback";
        receiver.endpoint = Endpoint.publish(receiver.url, receiver);
        System.out.println("CallbackReceiver listening on " + receiver.url);
        return receiver;
    }

    @Override
    public void newEvent(LogEntry logEntry) {
        System.out.println("newEvent: " + logEntry.getCode() + " family " + logEntry.getFamily() + " from "
                + logEntry.getOriginType() + " " + logEntry.getOriginId() + " at " + logEntry.getTimeStamp());
        events.add(logEntry);
    }

    @Override
    public void notifyUpdated(AccessPoint accessPoint) {
        System.out.println("notifyUpdated: " + accessPoint.getId() + " " + accessPoint.getSerialNumber()
                + " online " + accessPoint.isOnline() + " confirmed " + accessPoint.isConfirmed()
                + " status " + accessPoint.getStatus());
        updates.add(accessPoint);
    }

    public String getUrl() {
        return url;
    }

    public List<LogEntry> getEvents() {
        return events;
    }

    public List<AccessPoint> getUpdates() {
        return updates;
    }

    public void stop() {
        endpoint.stop();
    }
}
