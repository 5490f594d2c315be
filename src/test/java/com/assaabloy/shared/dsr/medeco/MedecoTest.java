/*
 * Tests the Medeco integration against a server that is started before all tests, on the port in
 * the medeco.xt.url property chosen by DsrTestContext, and stopped after them. Cardholder changes
 * reach the server later, so they are polled with eventually. Opening creation and deletion, the
 * audit job and the web-service errors are checked right after their calls. The audit test needs
 * an opening and a cardholder in place before it runs the job, and it then follows the resulting
 * log entries into an activity search.
 */
package com.assaabloy.shared.dsr.medeco;

import static com.assaabloy.shared.dsr.DsrTestContext.bean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.shared.dsr.DsrTestContext;
import com.assaabloy.shared.dsr.chaosrouter.OpeningRepository;
import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.dao.CardholderDAO;
import com.assaabloy.shared.dsr.dao.DAOException;
import com.assaabloy.shared.dsr.medeco.generated.userservice.StatusCode;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserWebService;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserWebServiceSoap;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.AuthenticationServiceInterface;
import com.assaabloy.shared.dsr.medeco.internal.openingservice.OpeningRelativeException;
import com.assaabloy.shared.dsr.medeco.internal.openingservice.OpeningWebServiceInterface;
import com.assaabloy.shared.dsr.medeco.internal.userservice.CardholderDto;
import com.assaabloy.shared.dsr.medeco.internal.userservice.UserWebServiceException;
import com.assaabloy.shared.dsr.medeco.internal.userservice.UserWebServiceInterface;
import com.assaabloy.shared.dsr.medeco.scheduler.GetAuditJob;
import com.assaabloy.shared.dsr.medeco.utils.SessionUtil;
import com.assaabloy.shared.dsr.model.external.user.DsrEntityEventType;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.DoorOrigin;
import com.assaabloy.shared.dsr.model.internal.Opening;
import com.assaabloy.shared.dsr.model.internal.log.LogData;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.serviceendpoint.AccessControlInterface;
import com.assaabloy.shared.dsr.serviceendpoint.CardholderServices;
import com.assaabloy.shared.dsr.serviceendpoint.OpeningService;
import com.assaabloy.shared.dsr.stubs.MedecoXtServer;
import com.assaabloy.shared.dsr.support.model.parameter.ExternalSearchBean;
import com.assaabloy.shared.dsr.support.model.parameter.GetActivityDTOResponse;
import com.assaabloy.shared.dsr.support.model.parameter.SearchList;
import com.assaabloy.shared.dsr.support.serviceendpoint.DsrSupportInterface;

import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.xml.ws.BindingProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MedecoTest {

    /**
     * Holds the server that the BeforeAll method starts and the AfterAll method stops.
     */
    private static MedecoXtServer xt;

    @BeforeAll
    static void startStandIn() throws Exception {
        // The context is started first because medeco.xt.url, whose port the server binds, is only
        // set by DsrTestContext.start.
        DsrTestContext.start();
        xt = MedecoXtServer.start(new URL(System.getProperty("medeco.xt.url")).getPort());
    }

    @AfterAll
    static void stopStandIn() {
        xt.stop();
    }

    @Test
    void cardholderBecomesChangesAndLeavesKeyHolder() {
        AccessControlInterface access = bean("accessControlInterface", AccessControlInterface.class);
        CardholderDAO cardholders = bean("cardholderDAO", CardholderDAO.class);
        // The cardholder with id "medeco-ch-1" is stored under its ssno "CH-medeco-ch-1". The poll
        // waits until that record has a positive external id, which is then used as the key holder
        // id on the server.
        access.addOrUpdateCardholder(externalCardholder("medeco-ch-1", "Ann"), DsrEntityEventType.ENTITY_CREATED, null);
        assertTrue(eventually(() -> cardholders.getCardHolderinfo("CH-medeco-ch-1").stream().anyMatch(c -> c.getExternalid() > 0)));
        int keyHolderId = cardholders.getCardHolderinfo("CH-medeco-ch-1").get(0).getExternalid();
        assertEquals("Ann", xt.keyHolder(keyHolderId).getFirstName());
        // Updating and then deleting under the same ssno must change the server's key holder name,
        // and then remove the key holder.
        access.addOrUpdateCardholder(externalCardholder("medeco-ch-1", "Bea"), DsrEntityEventType.ENTITY_UPDATED, null);
        assertTrue(eventually(() -> "Bea".equals(xt.keyHolder(keyHolderId).getFirstName())));
        access.addOrUpdateCardholder(externalCardholder("medeco-ch-1", "Bea"), DsrEntityEventType.ENTITY_DELETED, null);
        assertTrue(eventually(() -> xt.keyHolder(keyHolderId) == null));
    }

    @Test
    void openingIsCreatedAssignedAndDeleted() {
        Opening opening = cylinderOpening("MC-00000000011-SB");
        // Here the result is checked right away with no polling. The stored opening must have
        // status "SYNCH" and an external id under which the server holds the reader name and the
        // cylinder serial.
        bean("openingService", OpeningService.class).addOpningInfo(opening);
        OpeningRepository repository = bean("openingRepository", OpeningRepository.class);
        Opening stored = repository.getOpeningById(opening.getId());
        assertEquals("SYNCH", stored.getStatus());
        assertEquals("Cylinder_MC-00000000011-SB", xt.opening(stored.getExternalId()).getShortName());
        assertEquals("MC-00000000011-SB", xt.cylinderOf(stored.getExternalId()));
        // Deletion takes an Opening built from the id alone. Afterwards the server has no opening
        // and the repository throws DAOException for the id.
        bean("openingService", OpeningService.class).deleteOpeningInfo(new Opening(opening.getId()));
        assertNull(xt.opening(stored.getExternalId()));
        assertThrows(DAOException.class, () -> repository.getOpeningById(opening.getId()));
    }

    @Test
    void getAuditJobTurnsAuditsIntoLogs() {
        Opening opening = cylinderOpening("MC-00000000022-SB");
        bean("openingService", OpeningService.class).addOpningInfo(opening);
        bean("cardholderServices", CardholderServices.class)
                .processCardholderInDsr(cardholder("medeco-ch-2", "Cy"), DsrEntityEventType.ENTITY_CREATED);
        LogServiceInterface logs = bean("logServiceInterface", LogServiceInterface.class);
        // before is taken ahead of execute. A last audit synch time at or after it shows that this
        // run of the job stored it.
        long before = System.currentTimeMillis();
        bean("getAuditJob", GetAuditJob.class).execute();
        // Logs are read from the epoch up to now for the opening's id. The first entry's LogData
        // is flattened into a name-to-string map.
        List<LogEntry> entries = logs.getLogsByDate(opening.getId(), new Date(0), new Date());
        assertFalse(entries.isEmpty());
        Map<String, String> data = new HashMap<>();
        for (LogData logData : entries.get(0).getLogData()) {
            data.put(logData.getName(), logData.getValue().getStringValue());
        }
        assertEquals("CH-medeco-ch-2", data.get("userId"));
        assertTrue(data.get("keySerialNumber").startsWith("K"));
        assertTrue(data.containsKey("userTimeZone"));
        assertTrue(logs.getLastAuditSynchTime("xt.lastAuditSynchTime") >= before);

        ExternalSearchBean search = new ExternalSearchBean();
        search.setActivityType("CARDHOLDER");
        search.setSearchList(new SearchList());
        search.getSearchList().getSerialNumberList().add("CH-medeco-ch-2");
        GetActivityDTOResponse activity = bean("dsrSupportInterface", DsrSupportInterface.class).getActivity(search);
        // The full name is the last name and the first name joined by a comma, with no space
        // between them.
        assertEquals("Medeco,Cy", activity.getActivityDTOs().get(0).getCredentialHolderFullName());
    }

    @Test
    void firstCallOfSessionNeedsAuthentication() throws Exception {
        // The generated port is used directly, so its first call has no session and gets
        // AUTHENTICATION_REQUIRED. The cookies are taken from the port before authenticating and
        // set on it afterwards. Asking again for id 99999 then gets NOT_FOUND instead.
        UserWebServiceSoap port = new UserWebService(new URL(System.getProperty("medeco.xt.url")
                + "/UserWebService.asmx?wsdl")).getUserWebServiceSoap();
        assertEquals(StatusCode.AUTHENTICATION_REQUIRED, port.getById(99999).getStatus());
        SessionUtil.getCookies((BindingProvider) port);
        bean("authenticationService", AuthenticationServiceInterface.class).Authenticate();
        SessionUtil.setCookies((BindingProvider) port);
        assertEquals(StatusCode.NOT_FOUND, port.getById(99999).getStatus());
    }

    @Test
    void unknownIdsAreNotFound() {
        // Id 99999 is expected to be unknown, so each modify, remove, delete or assign call must
        // throw the service's own exception.
        UserWebServiceInterface users = bean("userWebService", UserWebServiceInterface.class);
        assertThrows(UserWebServiceException.class, () -> users.modifyCardholder(99999, new CardholderDto()));
        assertThrows(UserWebServiceException.class, () -> users.removeCardholder(99999));
        OpeningWebServiceInterface openings = bean("openingWebService", OpeningWebServiceInterface.class);
        assertThrows(OpeningRelativeException.class, () -> openings.deleteOpening(99999));
        assertThrows(OpeningRelativeException.class, () -> openings.assignOpeningNameToCylinder(99999, "MC-00000000033-SB"));
    }

    /**
     * Builds an internal cardholder whose cardholder id is "CH-" plus the id. This is the same
     * form as the external ssno, so the audit data and activity search can refer to it.
     */
    private static Cardholder cardholder(String id, String firstname) {
        Cardholder cardholder = new Cardholder(id);
        cardholder.setCardholderId("CH-" + id);
        cardholder.setFirstname(firstname);
        cardholder.setLastname("Medeco");
        return cardholder;
    }

    private static com.assaabloy.shared.dsr.model.external.user.Cardholder externalCardholder(String id, String firstname) {
        com.assaabloy.shared.dsr.model.external.user.Cardholder cardholder = new com.assaabloy.shared.dsr.model.external.user.Cardholder();
        cardholder.setId(id);
        cardholder.setSsno("CH-" + id);
        cardholder.setFirstname(firstname);
        cardholder.setLastname("Medeco");
        return cardholder;
    }

    // waits, at most 10 s, for a change made by the Medeco job queue
    private static boolean eventually(BooleanSupplier condition) {
        // The condition is checked before each sleep, so a condition that already holds returns at
        // once. After that it is polled every 50 ms (50,000,000 ns), about 200 times in 10 s,
        // before false is returned.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            LockSupport.parkNanos(50_000_000L);
        }
        return true;
    }

    private static Opening cylinderOpening(String serialNumber) {
        // The access point is registered with the "Medeco_Cylinder" type. The opening uses the
        // access point's id and takes the reader name "Cylinder_" plus the serial number, which
        // the server later reports as the short name.
        String accessPointId = bean("doorEventInterface", DoorEventInterface.class)
                .registerDoorUnlessKnown("Medeco_Cylinder", serialNumber, DoorOrigin.EAC_DOWNLOAD).getId();
        Opening opening = new Opening(accessPointId);
        opening.setCylinderSerialNumber(serialNumber);
        opening.setReaderName("Cylinder_" + serialNumber);
        return opening;
    }
}
