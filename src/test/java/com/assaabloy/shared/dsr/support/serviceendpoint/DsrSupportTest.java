/*
 * Covers the support SOAP endpoint through a client, with the management bean used to set up
 * simulated access points. Several tests start stub servers, on the port of a configured URL or on
 * a free local port, and stop them in finally blocks so later tests find the ports unused. Report
 * results are checked through their status codes (SUCCESS, NOT_FOUND, INVALID_OPERATION) and
 * formatted values, and searches match on serial number fragments and prefixes. The tests share
 * one running context, so doors and readings from other tests stay in place, and several
 * assertions check only for their own entries.
 */
package com.assaabloy.shared.dsr.support.serviceendpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.shared.dsr.DsrTestContext;
import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.external.AccessPointAttributeValue;
import com.assaabloy.shared.dsr.model.external.AccessPointAttributes;
import com.assaabloy.shared.dsr.model.external.AccessPointDTO;
import com.assaabloy.shared.dsr.model.external.AccessPointImportBean;
import com.assaabloy.shared.dsr.model.external.ConfigItemType;
import com.assaabloy.shared.dsr.model.external.RadioCertificateUpdateDto;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.parameter.ListAccessPointImportBean;
import com.assaabloy.shared.dsr.modules.DoorModuleMapper;
import com.assaabloy.shared.dsr.serviceendpoint.ManagementInterface;
import com.assaabloy.shared.dsr.stubs.CallbackReceiver;
import com.assaabloy.shared.dsr.stubs.MedecoXtServer;
import com.assaabloy.shared.dsr.stubs.MsfBridgeServer;
import com.assaabloy.shared.dsr.support.model.parameter.BatteryDto;
import com.assaabloy.shared.dsr.support.model.parameter.BatterySearchBean;
import com.assaabloy.shared.dsr.support.model.parameter.DSRMapEntry;
import com.assaabloy.shared.dsr.support.model.parameter.ExternalSearchBean;
import com.assaabloy.shared.dsr.support.model.parameter.GetActivityDTOResponse;
import com.assaabloy.shared.dsr.support.model.parameter.GetBatteryDTOResponse;
import com.assaabloy.shared.dsr.support.model.parameter.LoginCredentials;
import com.assaabloy.shared.dsr.support.model.parameter.OtpConfig;
import com.assaabloy.shared.dsr.support.model.parameter.SearchList;
import com.assaabloy.shared.dsr.support.model.parameter.StatusCode;

import java.net.ServerSocket;
import java.net.URI;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The support endpoint: support views, reports, lock maintenance, MSF settings and bulk management. */
class DsrSupportTest {

    /**
     * The SOAP client is static, so one client serves every test instance; the management bean is
     * looked up per instance.
     */
    private static final DsrSupportInterface support = DsrTestContext.client(DsrSupportInterface.class, "DsrSupport");
    private final ManagementInterface management = DsrTestContext.bean("managementInterface", ManagementInterface.class);

    @Test
    void accessPointListSearchAndPaging() {
        String first = management.addAndConfirmAccessPoint("Simulator", "SI-00000000201-SB");
        management.addAndConfirmAccessPoint("Simulator", "SI-00000000202-SB");
        // Other doors are listed too, so only membership is checked.
        assertTrue(ids(support.getAllAccessPoint().getAccessPointDTOs()).contains(first));
        // A fragment of the serial without its prefix or suffix is enough to find the door, and a
        // Simulator door reports the type name "Simulated door".
        AccessPointDTO found = support.fetchAccessPointList("00000000201").getAccessPointDTOs().get(0);
        assertEquals("Simulated door", found.getAccessPointTypeName());
        // The prefix matches 201 and 202, which sort descending as 202 then 201; the two 1
        // arguments give a one-entry page, and the expected 201 is the second entry, so the page
        // index counts from zero.
        List<AccessPointDTO> page = support.getAccessPointsList("SI-0000000020", "serialNumber", "desc", 1, 1, null).getAccessPointDTOs();
        assertEquals(Collections.singletonList("SI-00000000201-SB"), serials(page));
        assertEquals("SI-00000000201-SB", support.getAccessPoint(first).getAccessPointDTO().getSerialNumber());
    }

    @Test
    void cardholders() {
        // The cardholder is added through the internal provisioning service and read back through
        // the support view.
        Cardholder cardholder = new Cardholder("support-ch-1");
        cardholder.setFirstname("Ada");
        cardholder.setLastname("Lovelace");
        DsrTestContext.bean("provisioningService", ProvisioningServiceInterface.class).addCardholder(cardholder);
        assertTrue(support.getCardholders().getCardholderDTOs().stream()
                .anyMatch(c -> "support-ch-1".equals(c.getId()) && "Lovelace".equals(c.getLastname())));
    }

    @Test
    void statusChecks() throws Exception {
        assertNotNull(support.getStatus().getLastTimeDsrGotOnline());
        // The stub listens on the port of the configured URL so the support check reaches it.
        MedecoXtServer medeco = MedecoXtServer.start(URI.create(System.getProperty("medeco.xt.url")).getPort());
        try {
            assertNotNull(support.checkMedecoWebService());
        } finally {
            medeco.stop();
        }
        // The callback status check passes with no callback endpoint registered and again with a
        // live one.
        assertNotNull(support.checkCallbackServerStatus().getLastTimeDsrGotOnline());
        CallbackReceiver receiver = CallbackReceiver.start(freePort());
        // Nothing listens on this URL, so a callback to it fails and checkCallbackServerStatus
        // throws; the receiver already holds the first port, so this call returns a different one.
        String dead = "http://localhost:" + freePort() + "/callback";
        try {
            management.registerCallback(receiver.getUrl());
            assertNotNull(support.checkCallbackServerStatus().getLastTimeDsrGotOnline());
            management.registerCallback(dead);
            assertThrows(RuntimeException.class, support::checkCallbackServerStatus);
        } finally {
            // Both URLs are unregistered in finally so that the dead endpoint cannot make status
            // checks fail in other tests.
            management.unRegisterCallback(dead);
            management.unRegisterCallback(receiver.getUrl());
            receiver.stop();
        }
    }

    @Test
    void activityAndBatteryReports() {
        String id = management.addAndConfirmAccessPoint("Simulator", "SI-00000000111-SB");
        management.addAndConfirmAccessPoint("Simulator", "SI-00000000112-SB");
        String removed = management.addAndConfirmAccessPoint("Simulator", "SI-00000000113-SB");
        // Clears the door's logs through its door agent, so the reports below start from the
        // readings written here.
        DsrTestContext.bean("doorModuleMapper", DoorModuleMapper.class).getDoorAgent(id).clearLogs();
        // Readings are passed as strings and come back with two decimals, "5.9" as "5.90" and
        // "5.7" as "5.70".
        support.updateDoorAttributes(id, batteryLevel("5.9"));
        support.updateDoorAttributes(id, batteryLevel("5.7"));

        ExternalSearchBean search = new ExternalSearchBean();
        search.setActivityType("ACCESSPOINT");
        search.setSearchList(serialList("SI-00000000111-SB"));
        GetActivityDTOResponse activity = support.getActivity(search);
        assertEquals(StatusCode.SUCCESS, activity.getStatus());
        assertEquals("SI-00000000111-SB", activity.getActivityDTOs().get(0).getAccessPointSerialNumber());

        BatterySearchBean batterySearch = new BatterySearchBean();
        batterySearch.setSearchList(serialList("SI-00000000111-SB"));
        GetBatteryDTOResponse report = support.getBatteryActivityReport(batterySearch);
        assertEquals(StatusCode.SUCCESS, report.getStatus());
        // Sorted first, so the assertion does not depend on report order; both readings belong to
        // door 111.
        assertEquals(Arrays.asList("5.70", "5.90"), report.getBatteryDTOs().stream().map(BatteryDto::getVoltage).sorted().collect(Collectors.toList()));
        assertEquals("SI-00000000111-SB", report.getBatteryDTOs().get(0).getAccesspointid());
        assertEquals(2, support.getAccessPointBatteryLog(batterySearch).getBatteryDTOs().size());
        // Door 112 has no battery readings, so its report comes back NOT_FOUND instead of empty.
        batterySearch.setSearchList(serialList("SI-00000000112-SB"));
        assertEquals(StatusCode.NOT_FOUND, support.getBatteryActivityReport(batterySearch).getStatus());

        // A reading is recorded before the door is removed, and the report over all doors still
        // holds its "5.50".
        support.updateDoorAttributes(removed, batteryLevel("5.5"));
        management.removeAccessPoint(removed);
        BatterySearchBean allDoors = new BatterySearchBean();
        allDoors.setAllBatteryEndPointSelected(true);
        assertTrue(support.getBatteryActivityReport(allDoors).getBatteryDTOs().stream().anyMatch(b -> "5.50".equals(b.getVoltage())),
                "a reading of a removed door stays in the report");
    }

    @Test
    void configurationSyncReloadsTheConfirmedSimulatedDoors() {
        String id = management.addAndConfirmAccessPoint("Simulator", "SI-00000000141-SB");
        LogServiceInterface logs = DsrTestContext.bean("logServiceInterface", LogServiceInterface.class);
        // Marks every unread log as read so that only logs produced by the sync remain unread.
        logs.markLogsAsRead(logs.getUnreadLogs(id));
        // Syncing LOCK configuration for Simulator doors resets the confirmed door, which shows up
        // as a RESET_PERFORMED log.
        support.syncConfigurationForConfirmedLocks("Simulator", null, false, Collections.emptyList(), ConfigItemType.LOCK);
        assertTrue(logs.getUnreadLogs(id).stream().anyMatch(log -> log.getCode() == LogCode.RESET_PERFORMED));
    }

    @Test
    void firmwareUpgradeAndRadioCertificateReachTheDoor() {
        String id = management.addAndConfirmAccessPoint("Simulator", "SI-00000000121-SB");
        support.upgradeAccessPointFirmware(Collections.singletonList(id), "2.1", null);
        RadioCertificateUpdateDto certificate = new RadioCertificateUpdateDto();
        certificate.setCertificateAliasInRadio("ca-root");
        certificate.setCertificateFile("ca-root.pem");
        support.updateAccessPointRadioCertificate(Collections.singletonList(id), Collections.singletonList(certificate));

        // The view is read right after both calls, with no waiting, and must already show both
        // updates as SUCCESS.
        AccessPointDTO view = support.getAccessPoint(id).getAccessPointDTO();
        assertEquals("SUCCESS", view.getControllerFirmwareUpdateStatus());
        assertNotNull(view.getControllerFirmwareLastUpdateDate());
        RadioCertificateUpdateDto shown = view.getRadioCertificates().getRadioCertificateList().get(0);
        assertEquals("ca-root", shown.getCertificateAliasInRadio());
        assertEquals("SUCCESS", shown.getCertificateUpdateStatus());
    }

    @Test
    void lockProfiles() {
        assertTrue(support.getLockProfiles().getLockProfiles().contains("Classroom"));
    }

    @Test
    void removeAllThenAddAndConfirmAll() {
        management.addAndConfirmAccessPoint("Simulator", "SI-00000000131-SB");
        support.removeAllAccessPoint();
        // The check covers confirmation only, so entries still listed but unconfirmed would pass
        // it.
        assertFalse(support.getAllAccessPoint().getAccessPointDTOs().stream().anyMatch(AccessPointDTO::isConfirmed));

        // The import beans carry only serial numbers.
        ListAccessPointImportBean list = new ListAccessPointImportBean();
        for (String serial : Arrays.asList("SI-00000000132-SB", "SI-00000000133-SB")) {
            AccessPointImportBean bean = new AccessPointImportBean();
            bean.setSerialNumber(serial);
            list.getAccessPointImportBean().add(bean);
        }
        support.addAndConfirmAllAccessPoint(list);
        // The prefix also matches 131, and the expected list holds only 132 and 133, so 131 is no
        // longer listed after removeAllAccessPoint.
        List<AccessPointDTO> all = support.fetchAccessPointList("SI-0000000013").getAccessPointDTOs();
        assertEquals(Arrays.asList("SI-00000000132-SB", "SI-00000000133-SB"), serials(all).stream().sorted().collect(Collectors.toList()));
        assertTrue(all.stream().allMatch(AccessPointDTO::isConfirmed));
    }

    @Test
    void otpAndAccentraSettingsThroughTheMsfBridge() throws Exception {
        // The bridge stub listens on the port of the configured URL, and OTP starts disabled on
        // it.
        MsfBridgeServer bridge = MsfBridgeServer.start(URI.create(System.getProperty("msf.bridge.url")).getPort());
        try {
            assertFalse(support.getOTPConfiguration().isOtpEnabled());
            OtpConfig otp = new OtpConfig();
            otp.setPeriods(new DSRMapEntry<>(new AbstractMap.SimpleEntry<>("day", "08:00-18:00")));
            otp.setOtpEnabled(true);
            otp.setOtpPinSize(6);
            otp.setMaxFailedPinAttempts(3);
            otp.setMaxGenPinAttempts(5);
            otp.setLockoutDuration(15);
            otp.setLockoutDurationUnit("MINUTES");
            support.saveOTPConfiguration(otp);
            // Compared through toMap, so every field set above must come back unchanged.
            assertEquals(otp.toMap(), support.getOTPConfiguration().toMap());

            LoginCredentials credentials = new LoginCredentials();
            credentials.setUsername("accentra");
            credentials.setPassword("secret");
            support.saveAccentraCredentials(credentials);
            assertEquals("secret", support.getAccentraCredentials().getPassword());
            // The bridge reports UP while the stub runs.
            assertEquals("UP", support.checkDsrMsfBridgeStatus().getStatus());
        } finally {
            bridge.stop();
        }
    }

    @Test
    void errorPaths() {
        ExternalSearchBean search = new ExternalSearchBean();
        search.setActivityType("NOTHING");
        // An unknown activity type comes back as an INVALID_OPERATION status, while unknown door
        // ids raise exceptions.
        assertEquals(StatusCode.INVALID_OPERATION, support.getActivity(search).getStatus());
        assertThrows(RuntimeException.class, () -> support.getAccessPoint("no-such-door"));
        assertThrows(RuntimeException.class, () -> support.upgradeAccessPointProxData(Collections.singletonList("no-such-door"), "p"));
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Wraps one BATTERY_LEVEL value in the attributes shape that updateDoorAttributes takes.
     */
    private static AccessPointAttributes batteryLevel(String voltage) {
        AccessPointAttributeValue level = new AccessPointAttributeValue();
        level.setName(AccessPointAttribute.BATTERY_LEVEL);
        level.setValue(voltage);
        AccessPointAttributes attributes = new AccessPointAttributes();
        attributes.getAttributes().add(level);
        return attributes;
    }

    /**
     * A search list holding the one serial.
     */
    private static SearchList serialList(String serial) {
        SearchList list = new SearchList();
        list.getSerialNumberList().add(serial);
        return list;
    }

    private static List<String> ids(List<AccessPointDTO> accessPoints) {
        return accessPoints.stream().map(AccessPointDTO::getId).collect(Collectors.toList());
    }

    private static List<String> serials(List<AccessPointDTO> accessPoints) {
        return accessPoints.stream().map(AccessPointDTO::getSerialNumber).collect(Collectors.toList());
    }
}
