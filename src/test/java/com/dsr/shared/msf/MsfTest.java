/*
 * Drives the DSR's provisioning and access-control beans against a local MSF bridge server and
 * checks which requests reach it. The DSR test context and the bridge are started once and shared
 * by all tests. As a result, the bridge's request log grows across tests, and each test reads
 * either the last entry or only the entries added after a recorded count. The bridge listens on
 * the port from the msf.bridge.url system property, which the status test repoints and then
 * restores. Other tests round-trip the OTP configuration and the Accentra credentials.
 */
package com.dsr.shared.msf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.assaabloy.shared.dsr.DsrTestContext;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.AuthorizationType;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.DoorOrigin;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.serviceendpoint.AccessControlInterface;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;
import com.assaabloy.shared.dsr.stubs.MsfBridgeServer;

/** The DSR's MSF calls reach the MSF bridge stand-in. */
class MsfTest {

    /**
     * Its request list keeps every request since start, which is why tests pick the last entry or
     * a sublist.
     */
    private static MsfBridgeServer bridge;
    private static ProvisioningServiceInterface provisioningService;

    @BeforeAll
    static void start() throws Exception {
        DsrTestContext.start();
        // The bridge takes its port from msf.bridge.url so that the DSR's calls to that URL reach
        // it; URI.getPort gives -1 when the URL names no port.
        bridge = MsfBridgeServer.start(URI.create(System.getProperty("msf.bridge.url")).getPort());
        provisioningService = DsrTestContext.bean("provisioningService", ProvisioningServiceInterface.class);
    }

    @AfterAll
    static void stop() {
        // JUnit still runs this method when start failed before the bridge was assigned, so the
        // field can be null here.
        if (bridge != null) {
            bridge.stop();
        }
    }

    @Test
    void removedUserIsDeletedFromTheBridge() {
        DoorEventInterface doors = DsrTestContext.bean("doorEventInterface", DoorEventInterface.class);
        // A serial number not used by the other test keeps each test's door distinct in the shared
        // context.
        Door door = doors.registerDoorUnlessKnown("Msf_Offline", "MO-00000000017-SB", DoorOrigin.EAC_DOWNLOAD);
        doors.confirmAccessPoint(door.getId());
        provisioningService.addUser(new User("msf-user"));
        provisioningService.addAuthorization(authorization("msf-auth", door.getId(), "msf-user"), UUID.randomUUID());

        // removeUser sends the DELETE to the bridge, then refuses the user who is still in an authorization
        AccessControlInterface accessControl = DsrTestContext.bean("accessControlInterface", AccessControlInterface.class);
        assertThrows(DoorServiceRouterException.class, () -> accessControl.removeUser("msf-user", null));

        List<MsfBridgeServer.Request> requests = bridge.getRequests();
        // This relies on the DELETE being the newest request: removeUser must call the bridge
        // before refusing the user.
        MsfBridgeServer.Request last = requests.get(requests.size() - 1);
        assertEquals("DELETE /visitors", last.method + " " + last.path);
        // The body maps userIds and doorIds to lists; only the removed user and the one door of
        // its authorization are expected.
        assertEquals(List.of("msf-user"), last.body.get("userIds"));
        assertEquals(List.of(door.getId()), last.body.get("doorIds"));
    }

    @Test
    void authorizedUsersOfMsfOfflineDoorsAreVisitorsOfTheBridge() {
        DoorEventInterface doors = DsrTestContext.bean("doorEventInterface", DoorEventInterface.class);
        // The user gets two confirmed doors, one of type Msf_Offline and one of type Simulator;
        // only the Msf_Offline door's add and removal should reach the bridge.
        Door msfDoor = doors.registerDoorUnlessKnown("Msf_Offline", "MO-00000000018-SB", DoorOrigin.EAC_DOWNLOAD);
        doors.confirmAccessPoint(msfDoor.getId());
        Door simulatedDoor = doors.registerDoorUnlessKnown("Simulator", "SI-00000000018-SB", DoorOrigin.EAC_DOWNLOAD);
        doors.confirmAccessPoint(simulatedDoor.getId());
        provisioningService.addUser(new User("visitor"));
        // Marks the log size so that requests from earlier tests are left out below.
        int before = bridge.getRequests().size();

        // The Simulator authorization is added first and removed last, so any request it caused
        // would fall before the POST or after the DELETE and break the exact two-element list.
        provisioningService.addAuthorization(authorization("simulated-auth", simulatedDoor.getId(), "visitor"), UUID.randomUUID());
        provisioningService.addAuthorization(authorization("visitor-auth", msfDoor.getId(), "visitor"), UUID.randomUUID());
        provisioningService.removeUsersFromAuthorization("visitor-auth", UUID.randomUUID(), List.of("visitor"));
        provisioningService.removeUsersFromAuthorization("simulated-auth", UUID.randomUUID(), List.of("visitor"));

        List<MsfBridgeServer.Request> requests = bridge.getRequests();
        requests = requests.subList(before, requests.size());
        assertEquals(List.of("POST /visitors", "DELETE /visitors"),
                requests.stream().map(r -> r.method + " " + r.path).collect(Collectors.toList()));
        for (MsfBridgeServer.Request request : requests) {
            assertEquals(List.of("visitor"), request.body.get("userIds"));
            assertEquals(List.of(msfDoor.getId()), request.body.get("doorIds"));
        }
    }

    @Test
    void otpConfigurationIsSavedAndReadBack() {
        // assertEquals compares with Map.equals, so the GET must return the same keys with equal
        // values, including Integer numbers, the Boolean flag and the nested periods map.
        Map<String, Object> otp = new HashMap<>();
        otp.put("periods", Map.of("daily", "08:00-18:00"));
        otp.put("otpEnabled", true);
        otp.put("otpPinSize", 6);
        otp.put("maxFailedPinAttempts", 3);
        otp.put("maxGenPinAttempts", 5);
        otp.put("lockoutDuration", 10);
        otp.put("lockoutDurationUnit", "MINUTES");
        provisioningService.processOTPConfiguration(otp, HttpMethod.PUT);

        // A null body with GET reads back the configuration stored by the PUT above.
        assertEquals(otp, provisioningService.processOTPConfiguration(null, HttpMethod.GET));
    }

    @Test
    void accentraCredentialsAuditFlagAndStatus() {
        provisioningService.saveAccentraCredentials(Map.of("username", "admin", "passPhrase", "secret"));
        assertEquals(Map.of("username", "admin", "passPhrase", "secret"), provisioningService.getAccentraCredentials());
        // Only checked for not throwing; nothing below reads the audit flag back.
        provisioningService.regulateMSFAuditTrails(true);
        assertEquals("UP", provisioningService.checkDsrMsfBridgeStatus().get("status"));
        String url = System.getProperty("msf.bridge.url");
        try {
            // Port 1 on localhost is expected to have no listener, so the check must report DOWN
            // with a message; this also shows the property is read on each status check.
            System.setProperty("msf.bridge.url", "http://localhost:1/msf");
            Map<String, String> down = provisioningService.checkDsrMsfBridgeStatus();
            assertEquals("DOWN", down.get("status"));
            assertNotNull(down.get("message"));
        } finally {
            // Restored in finally so that later tests, which share the context, still reach the
            // bridge even when an assertion above fails.
            System.setProperty("msf.bridge.url", url);
        }
    }

    /**
     * Builds an ACCESS authorization for one door and one user, the shape both bridge tests rely
     * on.
     */
    private static Authorization authorization(String id, String doorId, String userId) {
        Authorization authorization = new Authorization(id);
        authorization.addAuthorizationType(AuthorizationType.ACCESS);
        authorization.addDoor(doorId);
        authorization.addUser(userId);
        return authorization;
    }
}
