/*
 * Exercises ManagementInterface as the Spring bean from DsrTestContext rather than through a SOAP
 * client, so failures arrive as the thrown Java types, such as UnknownIdentityException and
 * DoorServiceRouterException. Tests cover the access point lifecycle, the limit on confirmed
 * access points read from a system property, callback delivery to a locally started receiver, and
 * version and status. Callback checks poll with await, because events reach the receiver after the
 * management call has returned.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.shared.dsr.DsrTestContext;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;
import com.assaabloy.shared.dsr.stubs.CallbackReceiver;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/** The access point registry, callbacks, and version and status through the program's context. */
class ManagementTest {

    /**
     * System property holding the limit; the limit test sets it and clears it again in finally.
     */
    private static final String MAX_CONFIRMED = "dsr.limit.max.confirmed.accesspoints";

    private final ManagementInterface management = DsrTestContext.bean("managementInterface", ManagementInterface.class);

    @Test
    void accessPointRegistry() {
        String id = management.addAndConfirmAccessPoint("Simulator", "SI-00000000021-SB");
        AccessPoint found = management.findAccessPointBySerialNumber("SI-00000000021-SB").getAccessPoint();
        assertEquals(id, found.getId());
        assertTrue(found.isConfirmed());
        management.addReaderDescription(id, "Front door");
        management.disableAccessPoint(id);
        assertEquals("DISABLED", management.getAccessPointStatus(id).getAccessPoint().getStatus());
        management.enableAccessPoint(id);
        assertFalse("DISABLED".equals(management.getAccessPointStatus(id).getAccessPoint().getStatus()));
        // Replacing swaps the serial number but keeps the id, which the lookup under the new
        // serial then confirms.
        management.replaceAccessPoint(id, "SI-00000000022-SB");
        // An unknown id is refused with UnknownIdentityException rather than ignored.
        assertThrows(UnknownIdentityException.class, () -> management.replaceAccessPoint("no-such-door", "SI-00000000024-SB"));
        assertEquals(id, management.findAccessPointBySerialNumber("SI-00000000022-SB").getAccessPoint().getId());
        management.removeAccessPoint(id);
        assertFalse(management.listAllAccessPoints().getAccessPoints().stream().anyMatch(a -> a.getId().equals(id)));
    }

    @Test
    void confirmingMoreThanTheMaximumIsRefused() {
        // Counts the doors the shared context already has confirmed and sets the limit to that
        // count, so one more confirmation exceeds it; with 5 confirmed the limit becomes 5 and a
        // sixth confirmation is refused with ENTITY_DATA_VALIDATION.
        long confirmed = management.listAllAccessPoints().getAccessPoints().stream().filter(AccessPoint::isConfirmed).count();
        System.setProperty(MAX_CONFIRMED, String.valueOf(confirmed));
        try {
            DoorServiceRouterException refused = assertThrows(DoorServiceRouterException.class,
                    () -> management.addAndConfirmAccessPoint("Simulator", "SI-00000000023-SB"));
            assertEquals(DoorServiceRouterException.FaultCode.ENTITY_DATA_VALIDATION, refused.getFaultCode());
        } finally {
            // Clearing the property restores the unset state for the other tests.
            System.clearProperty(MAX_CONFIRMED);
        }
    }

    @Test
    void subscriberReceivesEventsUntilUnregistered() throws Exception {
        CallbackReceiver receiver = CallbackReceiver.start(freePort());
        try {
            management.registerCallback(receiver.getUrl());
            // A fresh registration is listed with zero failed callbacks.
            assertTrue(management.listCallbackEndpoints().getCallbackEndpoints().stream()
                    .anyMatch(e -> e.getUrl().equals(receiver.getUrl()) && e.getFailedCallbacks() == 0));
            String id = management.addAndConfirmAccessPoint("Simulator", "SI-00000000031-SB");
            // Confirming the door is sent to the subscriber as an update that names the door as
            // confirmed.
            await(() -> receiver.getUpdates().stream().anyMatch(a -> a.getId().equals(id) && a.isConfirmed()));
            management.clearAccessPoint(id);
            // Clearing the door is sent as an NVRAM_CLEAR event whose origin is the door's id.
            await(() -> receiver.getEvents().stream().anyMatch(e -> "NVRAM_CLEAR".equals(e.getCode()) && id.equals(e.getOriginId())));

            management.unRegisterCallback(receiver.getUrl());
            assertTrue(management.listCallbackEndpoints().getCallbackEndpoints().stream()
                    .noneMatch(e -> e.getUrl().equals(receiver.getUrl())));
            // Counts what has arrived so far; after the second clear and a fixed one-second wait
            // the count must be unchanged, and a fixed sleep is used because there is no arrival
            // to poll for.
            int received = receiver.getEvents().size() + receiver.getUpdates().size();
            management.clearAccessPoint(id);
            Thread.sleep(1000);
            assertEquals(received, receiver.getEvents().size() + receiver.getUpdates().size());
            // Unregistering a URL that is no longer registered throws.
            assertThrows(DoorServiceRouterException.class, () -> management.unRegisterCallback(receiver.getUrl()));
        } finally {
            receiver.stop();
        }
    }

    @Test
    void versionAndStatus() {
        assertEquals("2.0.0", management.getVersionInfo().getServerVersion());
        assertNotNull(management.getVersionInfo().getServerBuildNumber());
        assertNotNull(management.getStatus().getLastTimeDsrGotOnline());
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds, then checks once more so that a timeout
     * fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes before returning, so the port
        // is free but not reserved.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
