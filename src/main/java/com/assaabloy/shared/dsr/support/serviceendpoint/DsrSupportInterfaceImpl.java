/*
 * Exposes support-tool operations as a SOAP web service and forwards each one to the door,
 * cardholder, provisioning, log, command, profile and authentication services that are injected
 * through the setters. Outgoing data goes through externalizers, translators or hand-written
 * mappings from internal models to external DTOs. Incoming DTOs and enums are mapped to their
 * internal counterparts before they are forwarded. The activity and battery searches follow one
 * pattern: internalize the request bean, validate it while writing any failure status into the
 * response, query the log service, externalize the page and set a status code. No method checks
 * whether a collaborator was injected, so every setter used by an operation must be called before
 * that operation runs.
 */
package com.assaabloy.shared.dsr.support.serviceendpoint;

import com.assaabloy.shared.dsr.chaosrouter.AccessPointDTOExternalizer;
import com.assaabloy.shared.dsr.chaosrouter.CardholderDTOExternalizer;
import com.assaabloy.shared.dsr.chaosrouter.accesspoint.AccessPointCommandServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.exception.ActivityRetrivalException;
import com.assaabloy.shared.dsr.chaosrouter.exception.BatteryRecordRetrivalException;
import com.assaabloy.shared.dsr.chaosrouter.lct.profile.LctProfileService;
import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.reader.profile.config.ReaderProfileConfigurationInterface;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.AuthenticationServiceInterface;
import com.assaabloy.shared.dsr.model.dto.RadioCertificateUpdateDetail;
import com.assaabloy.shared.dsr.model.external.AccessPointAttributeValue;
import com.assaabloy.shared.dsr.model.external.AccessPointAttributes;
import com.assaabloy.shared.dsr.model.external.AccessPointDTO;
import com.assaabloy.shared.dsr.model.external.BulkImportStatus;
import com.assaabloy.shared.dsr.model.external.BulkImportType;
import com.assaabloy.shared.dsr.model.external.CardholderDTO;
import com.assaabloy.shared.dsr.model.external.ConfigItemType;
import com.assaabloy.shared.dsr.model.external.DpacFirmwareDetails;
import com.assaabloy.shared.dsr.model.external.NetworkConfigurationDetailDto;
import com.assaabloy.shared.dsr.model.external.NetworkProfile;
import com.assaabloy.shared.dsr.model.external.RadioCertificateUpdateDto;
import com.assaabloy.shared.dsr.model.external.RadioCertificates;
import com.assaabloy.shared.dsr.model.external.ReaderFirmwareInfo;
import com.assaabloy.shared.dsr.model.external.ReaderFirmwareUpgradeConfig;
import com.assaabloy.shared.dsr.model.external.ReaderFrimwareUpgrade;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.Battery;
import com.assaabloy.shared.dsr.model.internal.BulkImportFileStatus;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.NetworkConfigurationsToBeChanged;
import com.assaabloy.shared.dsr.model.internal.log.BatteryDto;
import com.assaabloy.shared.dsr.model.internal.log.BatteryInternalSearchBean;
import com.assaabloy.shared.dsr.model.internal.log.InternalSearchBean;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.radiocertupdate.RadioCertificateUpdate;
import com.assaabloy.shared.dsr.model.parameter.GetStatusResponse;
import com.assaabloy.shared.dsr.model.parameter.ListAccessPointImportBean;
import com.assaabloy.shared.dsr.modules.CardholderInterface;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.DoorModuleMapper;
import com.assaabloy.shared.dsr.sargent.hid.HidFileUtil;
import com.assaabloy.shared.dsr.serviceendpoint.ManagementInterface;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;
import com.assaabloy.shared.dsr.support.model.parameter.ActivityDto;
import com.assaabloy.shared.dsr.support.model.parameter.BatterySearchBean;
import com.assaabloy.shared.dsr.support.model.parameter.ExternalSearchBean;
import com.assaabloy.shared.dsr.support.model.parameter.GetAccessPointDTOResponse;
import com.assaabloy.shared.dsr.support.model.parameter.GetActivityDTOResponse;
import com.assaabloy.shared.dsr.support.model.parameter.GetAllAccessPointsDTOResponse;
import com.assaabloy.shared.dsr.support.model.parameter.GetAllCardholdersDTOResponse;
import com.assaabloy.shared.dsr.support.model.parameter.GetBatteryDTOResponse;
import com.assaabloy.shared.dsr.support.model.parameter.GetDsrStatusResponse;
import com.assaabloy.shared.dsr.support.model.parameter.GetLockProfilesResponse;
import com.assaabloy.shared.dsr.support.model.parameter.LoginCredentials;
import com.assaabloy.shared.dsr.support.model.parameter.MsfBridgeStatus;
import com.assaabloy.shared.dsr.support.model.parameter.OtpConfig;
import com.assaabloy.shared.dsr.support.model.parameter.StatusCode;
import com.assaabloy.shared.dsr.translator.Externalizer;
import com.assaabloy.shared.dsr.translator.Translator;
import com.assaabloy.stg.commons.collections.Pair;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.soap.Addressing;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpMethod;
import org.springframework.transaction.annotation.Transactional;

/**
 * The endpoint uses the SOAP 1.2 over HTTP binding and requires WS-Addressing, so the JAX-WS
 * runtime rejects calls that carry no addressing headers before any method here runs.
 */
@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0", name = "DsrSupportInterface", endpointInterface = "com.assaabloy.shared.dsr.support.serviceendpoint.DsrSupportInterface", portName = "DsrSupportInterfacePort", serviceName = "DsrSupportInterfaceService")
@BindingType(value = "http://www.w3.org/2003/05/soap/bindings/HTTP/")
@Addressing(enabled = true, required = true)
public class DsrSupportInterfaceImpl implements DsrSupportInterface {

    /**
     * General logger for this endpoint; reader-specific messages go to the separately named logger
     * below.
     */
    private static final Logger LOGGER = LogManager.getLogger(DsrSupportInterfaceImpl.class);
    private static final Logger READERLOGGER = LogManager.getLogger("readerLogger");
    /**
     * Compared case-insensitively in sortList; any other sort order, including null, sorts
     * descending.
     */
    private static final String ASCENDING_ORDER = "asc";
    /**
     * Sort key that makes getAccessPointsList re-sort the translated page in memory by the online
     * flag.
     */
    private static final String CONNECTED = "connected";
    private static final String DSR_HOME = "DSR_HOME";
    /**
     * Read once when the class loads, so later changes to the environment are not seen; the value
     * is null when the variable is unset.
     */
    private static final String DSR_HOME_DIRECTORY = System.getenv(DSR_HOME);
    public static final String HEADER_EXT_NODE_TO_PRIMARY_SAM_STRING = "440A44000000";
    public static final String HEADER_DIRECT_ACCESS_PRIMARY_SAM_STRING = "445844000000";
    public static final String HID_BASE_FOLDER = "MultiClass_SE_170_162";
    private static final String READER_FILES_DIRECTORY = DSR_HOME_DIRECTORY + File.separator + "SE32\\ReaderFiles";

    /**
     * These collaborators are filled in by setter injection; a call that reaches an unset one
     * fails with a NullPointerException.
     */
    private ManagementInterface managementInterface;
    private LogServiceInterface logServiceInterface;

    /**
     * Turns an ExternalSearchBean into an InternalSearchBean for getActivity; the result is cast,
     * so a translator returning another type gives a ClassCastException.
     */
    private Translator queryTranslator;
    /**
     * Turns a BatterySearchBean into the BatteryInternalSearchBean that getBatteryActivityReport
     * casts it to.
     */
    private Translator batteryTranslator;

    /**
     * Converts the page of LogEntry records into ActivityDto objects; getActivity casts the result
     * to a list without a type check.
     */
    private Translator logToActivityTranslator;

    /**
     * Converts the page of Battery records into support-model BatteryDto objects for
     * getBatteryActivityReport.
     */
    private Translator batterytoBatteryDtoTranslator;

    private AuthenticationServiceInterface authenticationServiceInterface;

    private DoorModuleMapper doorModuleMapper;

    public Translator getBatterytoBatteryDtoTranslator() {
        return batterytoBatteryDtoTranslator;
    }

    public void setBatterytoBatteryDtoTranslator(Translator batterytoBatteryDtoTranslator) {
        this.batterytoBatteryDtoTranslator = batterytoBatteryDtoTranslator;
    }

    public void setAuthenticationServiceInterface(AuthenticationServiceInterface authenticationServiceInterface) {
        this.authenticationServiceInterface = authenticationServiceInterface;
    }

    public void setLogToActivityTranslator(Translator logToActivityTranslator) {
        this.logToActivityTranslator = logToActivityTranslator;
    }

    public void setQueryTranslator(Translator queryTranslator) {
        this.queryTranslator = queryTranslator;
    }

    public void setLogServiceInterface(LogServiceInterface logServiceInterface) {
        this.logServiceInterface = logServiceInterface;
    }

    public Translator getBatteryTranslator() {
        return batteryTranslator;
    }

    public void setBatteryTranslator(Translator batteryTranslator) {
        this.batteryTranslator = batteryTranslator;
    }

    /**
     * Both externalizers are created once per endpoint instance and reused by every call, not
     * injected like the other collaborators.
     */
    private Externalizer<Door, AccessPointDTO> accessPointDTOExternalizer = new AccessPointDTOExternalizer();

    private Externalizer<Cardholder, CardholderDTO> cardholderDTOExternalizer = new CardholderDTOExternalizer();

    private DoorEventInterface doorEventInterface;
    private CardholderInterface cardholderInterface;
    private ProvisioningServiceInterface provisioningService;
    private AccessPointCommandServiceInterface accessPointCommandService;
    private LctProfileService lctProfileService;
    private ReaderProfileConfigurationInterface readerProfileConfigurationService;

    public void setManagementInterface(ManagementInterface managementInterface) {
        this.managementInterface = managementInterface;
    }

    public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
        this.doorEventInterface = doorEventInterface;
    }

    public void setCardholderInterface(CardholderInterface cardholderInterface) {
        this.cardholderInterface = cardholderInterface;

    }

    public void setProvisioningService(ProvisioningServiceInterface provisioningService) {
        this.provisioningService = provisioningService;
    }

    public void setAccessPointCommandService(AccessPointCommandServiceInterface accessPointCommandService) {
        this.accessPointCommandService = accessPointCommandService;
    }

    @Override
    public OtpConfig getOTPConfiguration() {
        // A GET request carries no settings, so null is passed as the map; the OtpConfig is built
        // from whatever the provisioning service returns.
        return new OtpConfig(provisioningService.processOTPConfiguration(null, HttpMethod.GET));
    }

    @Override
    public void saveOTPConfiguration(OtpConfig otpConfig) {
        // The config is flattened to a map and sent as a PUT; the return value of the provisioning
        // call is discarded.
        provisioningService.processOTPConfiguration(otpConfig.toMap(), HttpMethod.PUT);
    }

    @Override
    public void regulateMSFAuditTrails(boolean flag) {
        provisioningService.regulateMSFAuditTrails(flag);
    }

    @Override
    public LoginCredentials getAccentraCredentials() {
        // Only the "username" and "passPhrase" keys are read; a missing key leaves that field
        // null, and a null map fails with a NullPointerException.
        Map<String, String> credsMap = provisioningService.getAccentraCredentials();

        LoginCredentials loginCreds = new LoginCredentials();
        loginCreds.setUsername(credsMap.get("username"));
        loginCreds.setPassword(credsMap.get("passPhrase"));

        return loginCreds;
    }

    @Override
    public void saveAccentraCredentials(LoginCredentials creds) {
        provisioningService.saveAccentraCredentials(creds.toMap());
    }

    @Override
    public MsfBridgeStatus checkDsrMsfBridgeStatus() {
        // The response is built from the "status" and "message" entries only; any other entries in
        // the map are dropped.
        Map<String, String> msfBridgeStatusMap = provisioningService.checkDsrMsfBridgeStatus();

        MsfBridgeStatus msfBridgeStatus = new MsfBridgeStatus();
        msfBridgeStatus.setStatus(msfBridgeStatusMap.get("status"));
        msfBridgeStatus.setMessage(msfBridgeStatusMap.get("message"));

        return msfBridgeStatus;
    }

    @Override
    public GetAllAccessPointsDTOResponse getAllAccessPoint() {
        // The list is presized to the door count and keeps the order in which the door service
        // returns the doors.
        List<Door> doorList = doorEventInterface.listAccessPoints();

        List<AccessPointDTO> accessPointList = new ArrayList<>(doorList.size());
        for (Door door : doorList) {
            accessPointList.add(translateAccessPointDTO(door));
        }
        return new GetAllAccessPointsDTOResponse(accessPointList);
    }

    @Override
    public GetAllAccessPointsDTOResponse fetchAccessPointList(String searchTerm) {

        // Filtering by the search term happens in the door service; this method only translates
        // each returned door.
        List<Door> doorList = doorEventInterface.fetchAccessPointList(searchTerm);

        List<AccessPointDTO> accessPointList = new ArrayList<>(doorList.size());
        for (Door door : doorList) {
            accessPointList.add(translateAccessPointDTO(door));
        }
        return new GetAllAccessPointsDTOResponse(accessPointList);
    }

    @Override
    public GetAllCardholdersDTOResponse getCardholders() {
        LOGGER.info("ST->DSR: getCardholders web service called from support tool");

        // The two info log lines around this call mark when the request arrived and when the
        // database answered, which helps when timing slow responses.
        List<Cardholder> cardholders = cardholderInterface.getCardholders();

        LOGGER.info("ST->DSR: getCardholders web service Response from database");

        List<CardholderDTO> cardholderList = new ArrayList<>(cardholders.size());
        for (Cardholder cardholder : cardholders) {
            cardholderList.add(translateCardHolder(cardholder));
        }

        LOGGER.info("getCardholders web service Response return to Support tool");

        return new GetAllCardholdersDTOResponse(cardholderList);
    }

    @Override
    public GetAllAccessPointsDTOResponse getAccessPointsList(String searchTerm, String sortBy, String sortOrder, int offset, int maxResults, List<String> filterList) {

        // Paging, sorting and filtering are done by the door service; the resulting page is
        // translated one door at a time.
        List<Door> doorList = doorEventInterface.getAccessPointsList(searchTerm, sortBy, sortOrder, offset, maxResults, filterList);

        List<AccessPointDTO> accessPointList = new ArrayList<>(doorList.size());
        for (Door door : doorList) {
            accessPointList.add(translateAccessPointDTO(door));
        }

        // The connected sort is reapplied only to this page after translation, so rows are not
        // re-ordered across pages. For example, with "asc" a page of online, offline, online
        // becomes offline, online, online.
        if (CONNECTED.equals(sortBy)) {
            sortList(accessPointList, sortBy, sortOrder);
        }

        return new GetAllAccessPointsDTOResponse(accessPointList);
    }

    private void sortList(List<AccessPointDTO> accessPointList, String sortBy, String sortOrder) {
        // Boolean.compare puts false before true, so ascending lists offline access points first.
        // Collections.sort is stable, so rows with the same flag keep the order the query gave
        // them.
        if (CONNECTED.equals(sortBy) && ASCENDING_ORDER.equalsIgnoreCase(sortOrder)) {
            Collections.sort(accessPointList, (ap1, ap2) -> Boolean.compare(ap1.isOnline(), ap2.isOnline()));
        } else {
            Collections.sort(accessPointList, (ap1, ap2) -> Boolean.compare(ap2.isOnline(), ap1.isOnline()));
        }
    }

    private AccessPointDTO translateAccessPointDTO(Door door) {
        return accessPointDTOExternalizer.externalize(door);
    }

    /**
     * Copies each internal radio certificate update into an external DTO and attaches the
     * resulting list to the access point. A null or empty set leaves the DTO's radio certificates
     * untouched. A null update status fails on toString with a NullPointerException. The list
     * order follows the set's iteration order.
     */
    private void populateRadioCertificates(AccessPointDTO accessPointDTO, Set<RadioCertificateUpdate> internalRadioCerts) {

        if (internalRadioCerts != null && !internalRadioCerts.isEmpty()) {
            RadioCertificates extRadioCerts = new RadioCertificates();

            for (RadioCertificateUpdate intModel : internalRadioCerts) {

                RadioCertificateUpdateDto extDto = new RadioCertificateUpdateDto();
                extDto.setCertificateAliasInRadio(intModel.getRadioCertificateAlias());
                extDto.setCertificateFile(intModel.getCertificateFile());
                extDto.setCertificateUpdateStatus(intModel.getCertificateUpdateStatus().toString());

                extRadioCerts.getRadioCertificateList().add(extDto);
            }

            accessPointDTO.setRadioCertificates(extRadioCerts);
        }
    }

    /**
     * Converts the cardholder through the shared externalizer created with the fields.
     */
    private CardholderDTO translateCardHolder(Cardholder cardholder) {
        return cardholderDTOExternalizer.externalize(cardholder);
    }

    @Override
    public GetDsrStatusResponse getStatus() {
        // Only the time the service last came online is carried into the support response; the
        // other status fields are dropped.
        GetStatusResponse response = managementInterface.getStatus();
        return new GetDsrStatusResponse(response.getLastTimeDsrGotOnline());
    }

    @Override
    public GetDsrStatusResponse checkMedecoWebService() throws Exception {
        // Any exception from the authentication service check propagates to the caller; if the
        // check returns normally, an empty status response is returned.
        authenticationServiceInterface.checkMedecoWebService();
        return new GetDsrStatusResponse();

    }

    @Override
    public GetAccessPointDTOResponse getAccessPoint(String accessPointId) {
        // After the common translation, this call adds the radio and controller firmware timing
        // and status plus the radio certificates. A null upgrade status becomes an empty string,
        // otherwise the enum constant name is used.
        Door door = doorEventInterface.getAccessPoint(accessPointId);
        AccessPointDTO accessPointDTO = translateAccessPointDTO(door);

        accessPointDTO.setRadioFirmwareLastUpdateDate(door.getTimeOfLastRadioFirmwareUpgrade());
        accessPointDTO.setRadioFirmwareUpdateStatus(door.getRadioFirmwareUpgradeStatus() == null ? "" : door.getRadioFirmwareUpgradeStatus().name());
        accessPointDTO.setControllerFirmwareLastUpdateDate(door.getTimeOfLastFirmwareUpgrade());
        accessPointDTO.setControllerFirmwareUpdateStatus(door.getFirmwareUpgradeStatus() == null ? "" : door.getFirmwareUpgradeStatus().name());
        populateRadioCertificates(accessPointDTO, door.getDoorRadioCertificateUpdates());
        return new GetAccessPointDTOResponse(accessPointDTO);

    }

    @Override
    public void upgradeAccessPointFirmware(List<String> accessPointIds, String firmwareVersion, String ccFirmwareVersion) {
        accessPointCommandService.upgradeAccessPointFirmware(accessPointIds, firmwareVersion, ccFirmwareVersion);

    }

    @Override
    public void upgradeAccessPointProxData(List<String> accessPointIds, String profile) {
        // Logs the access point ids and profile before delegating, so each prox data upgrade
        // request can be traced in the log.
        LOGGER.info("Inside DSRSupportInterfaceImpl Accesspoints:[" + accessPointIds + "], Profile:[" + profile + "]");
        readerProfileConfigurationService.upgradeAccessPointProxData(accessPointIds, profile);
    }

    /**
     * The response object is created first because validation writes its failure status and
     * message into it. Order of steps: internalize the request, validate, query, externalize the
     * page, then set the count and status. When the query throws ActivityRetrivalException, only
     * GENERIC_FAILURE is set and no DTOs or count are returned.
     */
    @Override
    public GetActivityDTOResponse getActivity(ExternalSearchBean externalBean) {
        LOGGER.info("ST->DSR: getAcitivity web service called from support tool");

        GetActivityDTOResponse response = new GetActivityDTOResponse();

        InternalSearchBean search = (InternalSearchBean) queryTranslator.internalizer(externalBean);

        if (!isValidSearchContext(search, response)) {
            LOGGER.error("ST->DSR: Invalid search criteria, return failure");
            return response;
        }

        List<LogEntry> logEntires = null;
        List<ActivityDto> activityList = null;

        try {
            // The log service returns a search bean that carries both the current page of entries
            // and the total record count, so the local reference is replaced with it.
            search = logServiceInterface.getActivityBySearchContext(search);

            logEntires = search.getPaginatedResultList();

            LOGGER.info("ST->DSR: Activity Count Received from DB" + search.getTotalRecordsCount());

            activityList = (List<ActivityDto>) logToActivityTranslator.externalize(logEntires);
            response.setActivityDTOs(activityList);
            response.setCount(search.getTotalRecordsCount());

            // SUCCESS is set first and replaced by NOT_FOUND when the page is null or empty. The
            // count is still set to the total in that case.
            response.setStatus(StatusCode.SUCCESS);
            if (activityList == null || activityList.isEmpty()) {
                response.setStatus(StatusCode.NOT_FOUND);
                response.setMessage("NO DATA FOUND FOR THIS SERIAL NUMBER");
            }
            LOGGER.info("DSR->ST: Response Retruned successfully");

        } catch (ActivityRetrivalException e) {
            response.setStatus(StatusCode.GENERIC_FAILURE);
            LOGGER.error("DSR->ST: Response Retruned with exception:{}", e);
        }

        return response;
    }

    /**
     * Runs three checks in order and stops at the first failure, writing INVALID_OPERATION and a
     * message into the response. The activity type must be exactly "ACCESSPOINT" or "CARDHOLDER",
     * matched case-sensitively. The search list must be non-empty and may not hold an empty
     * string, so ["A1", ""] is rejected. Dates are compared only when both are present, and equal
     * dates pass because after() is strict.
     */
    private boolean isValidSearchContext(InternalSearchBean search, GetActivityDTOResponse response) {

        if (search.getActivityType() == null || search.getActivityType().isEmpty() || !(search.getActivityType().equals("ACCESSPOINT") || search.getActivityType().equals("CARDHOLDER"))) {
            response.setStatus(StatusCode.INVALID_OPERATION);
            response.setMessage("INVALID ACTIVITY TYPE");
            return false;
        }

        if (search.getSearchList() == null || search.getSearchList().isEmpty() || (search.getSearchList().contains(""))) {
            response.setStatus(StatusCode.INVALID_OPERATION);
            response.setMessage("VALID SEARIA NUMBER  REQUIRED");
            return false;
        }

        if (search.getStartDate() != null && search.getEndDate() != null) {
            if (search.getStartDate().after(search.getEndDate())) {
                response.setStatus(StatusCode.INVALID_OPERATION);
                response.setMessage("START DATE CAN NOT BE AFTER END DATE");
                return false;
            }
        }
        return true;
    }

    @Override
    public void upgradeAccessPointRadioFirmware(List<String> accessPointIds, String radioModel, String radioFirmwareVersion, String serverPort, String networkSSID, String networkProfile)
            throws DoorServiceRouterException {
        // The request is passed through unchanged; any DoorServiceRouterException from the command
        // service propagates to the caller.
        accessPointCommandService.upgradeAccessPointRadioFirmware(accessPointIds, radioModel, radioFirmwareVersion, serverPort, networkSSID, networkProfile);

    }

    @Override
    public GetBatteryDTOResponse getAccessPointBatteryLog(BatterySearchBean batterySearchCriteria) {

        GetBatteryDTOResponse response = new GetBatteryDTOResponse();
        // A null search list or an empty serial list is rejected. A search list whose serial list
        // itself is null would instead fail with a NullPointerException.
        if (batterySearchCriteria.getSearchList() == null || batterySearchCriteria.getSearchList().getSerialNumberList().isEmpty()) {
            response.setStatus(StatusCode.INVALID_OPERATION);
            response.setMessage("VALID SERIAL NUMBER  REQUIRED");
            return response;
        }
        // Only the first serial number is used in this lookup; any further serial numbers in the
        // list are ignored.
        LOGGER.info("ST->DSR: getAccessPointBatteryLog web service called from support tool for Id-" + batterySearchCriteria.getSearchList().getSerialNumberList().get(0));

        List<BatteryDto> dsrBatterylist;

        // The battery logs are always requested in ascending order with the caller's maximum
        // result count. A start date, when present, is converted with toGregorianCalendar before
        // it is passed on, and no end date is passed.
        if (batterySearchCriteria.getStartDate() != null) {
            dsrBatterylist = logServiceInterface.getBatteryLogs(batterySearchCriteria.getSearchList().getSerialNumberList().get(0), batterySearchCriteria.getMaxResults(), "asc",
                    batterySearchCriteria.getStartDate().toGregorianCalendar());
        } else {
            dsrBatterylist = logServiceInterface.getBatteryLogs(batterySearchCriteria.getSearchList().getSerialNumberList().get(0), batterySearchCriteria.getMaxResults(), "asc", null);
        }

        List<com.assaabloy.shared.dsr.support.model.parameter.BatteryDto> returnList = new ArrayList<>(dsrBatterylist.size());

        for (BatteryDto dsrbatteryDto : dsrBatterylist) {
            com.assaabloy.shared.dsr.support.model.parameter.BatteryDto stDto = new com.assaabloy.shared.dsr.support.model.parameter.BatteryDto();
            // The timestamp is sent as the string form produced by its toString method.
            stDto.setTimeStamp(dsrbatteryDto.getTimestamp().toString());
            stDto.setVoltage(dsrbatteryDto.getVoltage());

            returnList.add(stDto);
        }

        response.setBatteryDTOs(returnList);

        // Logs how many battery records are returned, not the id named in the message.
        LOGGER.info("DSR->ST: getAccessPointBatteryLog response for Id-" + returnList.size());

        return response;
    }

    /**
     * Follows the same steps as getActivity: internalize, validate, query, externalize, then set
     * the count and status. BatteryRecordRetrivalException becomes GENERIC_FAILURE with no records
     * attached.
     */
    @Override
    public GetBatteryDTOResponse getBatteryActivityReport(BatterySearchBean batterySearchCriteria) {
        GetBatteryDTOResponse response = new GetBatteryDTOResponse();

        BatteryInternalSearchBean search = (BatteryInternalSearchBean) batteryTranslator.internalizer(batterySearchCriteria);

        if (!isValidBatterySearchContext(search, response)) {
            LOGGER.error("ST->DSR: Invalid search criteria, return failure");
            return response;
        }

        try {
            List<Battery> batteryResult = null;
            List<com.assaabloy.shared.dsr.support.model.parameter.BatteryDto> batteryList = null;
            // The returned bean replaces the request bean because it carries the paginated results
            // and the total count.
            search = logServiceInterface.getBatteryBySearchContext(search);
            batteryResult = search.getPaginatedResultList();

            batteryList = (List<com.assaabloy.shared.dsr.support.model.parameter.BatteryDto>) batterytoBatteryDtoTranslator.externalize(batteryResult);
            LOGGER.info("ST->DSR: Battery Count Received from DB" + search.getTotalRecordsCount());

            response.setBatteryDTOs(batteryList);
            response.setCount(search.getTotalRecordsCount());

            // SUCCESS is set first and replaced by NOT_FOUND when the converted page is null or
            // empty.
            response.setStatus(StatusCode.SUCCESS);
            if (batteryList == null || batteryList.isEmpty()) {
                response.setStatus(StatusCode.NOT_FOUND);
                response.setMessage("NO DATA FOUND FOR THIS SERIAL NUMBER");
            }
            LOGGER.info("DSR->ST: Response Retruned successfully");

        } catch (BatteryRecordRetrivalException e) {
            response.setStatus(StatusCode.GENERIC_FAILURE);
            LOGGER.error("DSR->ST: Response Retruned with exception:{}", e);
        }
        return response;
    }

    /**
     * When the all-endpoints flag is set, the serial number checks are skipped entirely, but the
     * date order check still applies. Equal start and end dates pass because after() is strict.
     */
    private boolean isValidBatterySearchContext(BatteryInternalSearchBean search, GetBatteryDTOResponse response) {

        if (!search.isAllBatteryEndPointSelected()) {
            if (search.getSearchList() == null || search.getSearchList().isEmpty() || (search.getSearchList().contains(""))) {
                response.setStatus(StatusCode.INVALID_OPERATION);
                response.setMessage("VALID SERIAL NUMBER  REQUIRED");
                return false;
            }
        }

        if (search.getStartDate() != null && search.getEndDate() != null) {
            if (search.getStartDate().after(search.getEndDate())) {
                response.setStatus(StatusCode.INVALID_OPERATION);
                response.setMessage("START DATE CAN NOT BE AFTER END DATE");
                return false;
            }
        }
        return true;
    }

    /**
     * Every certificate DTO becomes a detail with a fresh random UUID string as its id, so
     * repeating the same request yields new ids. The one resulting list is applied to all the
     * given access points, and an empty certificate list forwards an empty list.
     */
    @Override
    public void updateAccessPointRadioCertificate(List<String> accessPointIds, List<RadioCertificateUpdateDto> radioCertificatesList) {
        LOGGER.info("Updating radio certificates for accesspointIds [" + StringUtils.join(accessPointIds, ",") + "]");

        List<RadioCertificateUpdateDetail> radioCertificateUpdateList = new ArrayList<>(radioCertificatesList.size());

        for (Iterator<RadioCertificateUpdateDto> iterator = radioCertificatesList.iterator(); iterator.hasNext();) {
            RadioCertificateUpdateDto radioCertificateUpdateDto = iterator.next();
            String aliasInRadio = radioCertificateUpdateDto.getCertificateAliasInRadio();
            RadioCertificateUpdateDetail radioCertificateUpdateDetail = new RadioCertificateUpdateDetail(UUID.randomUUID().toString(), aliasInRadio, radioCertificateUpdateDto.getCertificateFile());
            radioCertificateUpdateList.add(radioCertificateUpdateDetail);
        }

        accessPointCommandService.updateAccessPointRadioCertificate(accessPointIds, radioCertificateUpdateList);
    }

    @Override
    public void turnOnOffActivityIndicator(List<String> accessPointIds, String indicatorValue) {
        accessPointCommandService.turnOnOffActivityIndicator(accessPointIds, indicatorValue);
    }

    @Override
    public void syncConfigurationForConfirmedLocks(String doorType, List<String> customFilterAccessPointIds, boolean syncForLockHavingCustomFiltersOnly,
            List<Integer> updatedConfigItemCodeList, ConfigItemType configItemType) {

        // The external enum is mapped to the internal one by constant name, so the two enums must
        // use matching names. A null type fails with a NullPointerException.
        com.assaabloy.shared.dsr.model.internal.ConfigItemType type = com.assaabloy.shared.dsr.model.internal.ConfigItemType.fromValue(configItemType.name());
        provisioningService.reInitializeConfirmedLockConfigurations(doorType, customFilterAccessPointIds, syncForLockHavingCustomFiltersOnly, updatedConfigItemCodeList, type);
    }

    @Override
    public void processNvramImageOnSelectedAccessPoints(List<String> accessPointIds, String filePath) {
        accessPointCommandService.processNvramImageOnSelectedAccessPoints(accessPointIds, filePath);
    }

    /**
     * BeanUtils.copyProperties copies the same-named properties from the external profile into a
     * new internal one. If reflection fails, the error is logged and no command is sent to the
     * access points.
     */
    @Override
    public void setNetworkConfigurationForSelectedAccessPoints(List<String> accessPointIds,
            NetworkConfigurationDetailDto networkConfigDto) {
        try {
            NetworkProfile networkProfile = networkConfigDto.getNetworkProfile();
            com.assaabloy.shared.dsr.model.internal.NetworkProfile netProfile = new com.assaabloy.shared.dsr.model.internal.NetworkProfile();
            BeanUtils.copyProperties(netProfile, networkProfile);

            // HOSTIP is the default; only the external SSID_ALL value selects SSID_ALL, and any
            // other value, including null, keeps HOSTIP.
            NetworkConfigurationsToBeChanged networkConfigurationUpdate = NetworkConfigurationsToBeChanged.HOSTIP;
            if (networkConfigDto.getNetworkConfiguration() == com.assaabloy.shared.dsr.model.external.NetworkConfigurationsToBeChanged.SSID_ALL) {
                networkConfigurationUpdate = NetworkConfigurationsToBeChanged.SSID_ALL;
            }

            // The detail is built with an empty string as its first argument, together with the
            // copied profile and the chosen change type.
            com.assaabloy.shared.dsr.model.dto.NetworkConfigurationDetailDto radioConfigDetailDto = new com.assaabloy.shared.dsr.model.dto.NetworkConfigurationDetailDto("", netProfile,
                    networkConfigurationUpdate);
            accessPointCommandService.setNetworkConfigurationForSelectedAccessPoints(accessPointIds, radioConfigDetailDto);
        } catch (IllegalAccessException | InvocationTargetException e) {
            LOGGER.error(e.getMessage());
        }
    }

    /**
     * The numbered steps run in this fixed order inside the method's Spring transaction, which
     * applies only when the call goes through a Spring proxy. Any exception stops the remaining
     * steps and propagates to the caller.
     */
    @Override
    @Transactional
    public void removeAllAccessPoint() throws DoorServiceRouterException {
        LOGGER.info("start removing all access points");

        /* 1. Remove access point queue messages and listeners */
        doorEventInterface.removeAllAccessPointQueueMessagesAndListeners();

        /* 2. Remove provisioning and lookup data of all doors */
        provisioningService.removeAllProvisioningAndLookupAllDoors();

        /* 3. Remove endpoint parameters and door agents */
        doorEventInterface.clearAllAccesspointEndpointParams();
        // Door agents are purged through the mapper injected by setDoorModuleMapper, which is a
        // separate collaborator from the door event service.
        doorModuleMapper.purgeAllDoorAgent();

        /* 4. Remove access point boardSerialNumber and history data */
        doorEventInterface.clearBoardSerialNumberAndHistoryData(null);

        /* 5. Remove prox descriptor data */
        doorEventInterface.clearAllReaderProxDescriptorData();

        /* 6. Unregister all confirmed doors */
        doorEventInterface.unregisterAllConfirmedDoor();

        LOGGER.info("end removing access points");
    }

    @Override
    public void addAndConfirmAllAccessPoint(ListAccessPointImportBean listAccessPointImportBean) {
        LOGGER.info("Calling addAndConfirmMultipleAccessPoint web service");
        // Forwards the whole import list at once, with fixed false and 0L arguments taken as they
        // stand.
        doorEventInterface.addAndConfirmMultipleAccessPoint(listAccessPointImportBean.getAccessPointImportBean(), false, 0L);

    }

    @Override
    public void triggerImportBackgroundProcess() {
        LOGGER.info("Calling triggerImportBackgroundProcess web service");
        // Only starts the background import process; this method does not wait for the import to
        // finish.
        doorEventInterface.startImportAccessPointBackgroundProcess();
    }

    public void setDoorModuleMapper(DoorModuleMapper doorModuleMapper) {
        this.doorModuleMapper = doorModuleMapper;
    }

    @Override
    public GetDsrStatusResponse checkCallbackServerStatus() {
        // The last-online time in the returned response is replaced with the time of this check,
        // whatever the callback test set.
        GetDsrStatusResponse returnRes = doorEventInterface.testCallbackServer();
        returnRes.setLastTimeDsrGotOnline(new Date());
        return returnRes;
    }

    @Override
    public void updateDoorAttributes(String accessPointId, AccessPointAttributes attributes) {
        // The EnumMap is keyed by the internal attribute. If the same attribute appears twice in
        // the request, the later value wins. An unknown or null name throws before any update
        // reaches the door service.
        Map<AccessPointAttribute, String> updatedAttributes = new EnumMap<>(AccessPointAttribute.class);
        for (AccessPointAttributeValue accessPointAttributeValue : attributes.getAttributes()) {
            updatedAttributes.put(internalizeAttribute(accessPointAttributeValue.getName()), accessPointAttributeValue.getValue());
        }
        doorEventInterface.updateDoorAttributes(accessPointId, updatedAttributes);
    }

    /**
     * Maps each external attribute to the internal constant with the same name. An external
     * constant without a case here falls out of the switch and raises IllegalArgumentException,
     * and a null entry fails in the switch with a NullPointerException.
     */
    private AccessPointAttribute internalizeAttribute(com.assaabloy.shared.dsr.model.external.AccessPointAttribute entry) {
        switch (entry) {
            case BATTERY_LEVEL:
                return AccessPointAttribute.BATTERY_LEVEL;
            case BATTERY_STATUS:
                return AccessPointAttribute.BATTERY_STATUS;
            case FIRMWARE_VERSION:
                return AccessPointAttribute.FIRMWARE_VERSION;
            case FIRMWARE_VERSION_INPROGRESS:
                return AccessPointAttribute.FIRMWARE_VERSION_INPROGRESS;
            case SERIAL_NUMBER:
                return AccessPointAttribute.SERIAL_NUMBER;
            case FIRMWARE_TAMPERED:
                return AccessPointAttribute.FIRMWARE_TAMPERED;
            case TAMPERED:
                return AccessPointAttribute.TAMPERED;
            case DC_VOLTAGE:
                return AccessPointAttribute.DC_VOLTAGE;
            case COIN_CELL_VOLTAGE:
                return AccessPointAttribute.COIN_CELL_VOLTAGE;
            case DESCRIPTION:
                return AccessPointAttribute.DESCRIPTION;
            case LOCK_STATE:
                return AccessPointAttribute.LOCK_STATE;
            case DOOR_STATE:
                return AccessPointAttribute.DOOR_STATE;
            case RADIO_FIRMWARE_VERSION:
                return AccessPointAttribute.RADIO_FIRMWARE_VERSION;
            case TLS_CA_CERTIFICATE_VALID_FROM:
                return AccessPointAttribute.TLS_CA_CERTIFICATE_VALID_FROM;
            case TLS_CA_CERTIFICATE_VALID_TILL:
                return AccessPointAttribute.TLS_CA_CERTIFICATE_VALID_TILL;
            case TLS_CLIENT_CERTIFICATE_VALID_FROM:
                return AccessPointAttribute.TLS_CLIENT_CERTIFICATE_VALID_FROM;
            case TLS_CLIENT_CERTIFICATE_VALID_TILL:
                return AccessPointAttribute.TLS_CLIENT_CERTIFICATE_VALID_TILL;
            case FIRMWARE_UPLOAD_PERCENTAGE:
                return AccessPointAttribute.FIRMWARE_UPLOAD_PERCENTAGE;
            case NETWORK_RSSI:
                return AccessPointAttribute.NETWORK_RSSI;
            case NETWORK_SSID:
                return AccessPointAttribute.NETWORK_SSID;
            case NETWORK_SECURITY_TYPE:
                return AccessPointAttribute.NETWORK_SECURITY_TYPE;
            case EXPECTED_BATTERY_DRAIN_DATE:
                return AccessPointAttribute.EXPECTED_BATTERY_DRAIN_DATE;
            case RELOAD_REASON:
                return AccessPointAttribute.RELOAD_REASON;
            case RELOAD_TIME:
                return AccessPointAttribute.RELOAD_TIME;
        }
        throw new IllegalArgumentException("Could not translate attribute: " + entry);
    }

    @Override
    public void processBulkProvisioningDataFile(BulkImportStatus bulkImportStatus, BulkImportType bulkImportType) {
        // One internal status object is reused across both steps. After the provisioning service
        // processes the file, its status is set to BULK_IMPORT_WAIT, whatever the processing left
        // there, and the object is then stored through the door service.
        com.assaabloy.shared.dsr.model.internal.BulkImportStatus internalImportStatus = convertToInternalType(bulkImportStatus);
        provisioningService.processBulkProvisioningDataFile(internalImportStatus, convertToInternalType(bulkImportType));
        //Update the status of Bulk Import action.
        internalImportStatus.setStatus(BulkImportFileStatus.BULK_IMPORT_WAIT);
        doorEventInterface.updateBulkImportStatus(internalImportStatus, false,false);

    }

    @Override
    public BulkImportStatus updateBulkImportStatus(BulkImportStatus bulkImportStatus) {
        // Round trip: the status is converted to the internal type, updated by the provisioning
        // service with two false flags, and the result is converted back for the caller.
        return convertToExternalType(provisioningService.updateBulkImportStatus(convertToInternalType(bulkImportStatus), false,false));
    }

    @Override
    public boolean isBulkImportAlreadyInProgress(BulkImportType bulkImportType) {
        // The import type is mapped to its internal form before the provisioning service checks
        // for a running import of that type.
        return provisioningService.isBulkImportAlreadyInProgress(convertToInternalType(bulkImportType));
    }

    /**
     * Copies the status field by field and converts the nested import type and file status through
     * the enum helpers below. A null import type or status fails inside those switches.
     */
    private BulkImportStatus convertToExternalType(com.assaabloy.shared.dsr.model.internal.BulkImportStatus bulkImportStatus) {
        BulkImportStatus externalBulkImportStatus = new BulkImportStatus();
        externalBulkImportStatus.setStatusId(bulkImportStatus.getStatusId());
        externalBulkImportStatus.setFileName(bulkImportStatus.getFileName());
        externalBulkImportStatus.setImportType(convertToExternalType(bulkImportStatus.getImportType()));
        externalBulkImportStatus.setUploadTime(bulkImportStatus.getUploadTime());
        externalBulkImportStatus.setProcessingStartTime(bulkImportStatus.getProcessingStartTime());
        externalBulkImportStatus.setProcessingEndTime(bulkImportStatus.getProcessingEndTime());
        externalBulkImportStatus.setStatus(convertToExternalType(bulkImportStatus.getStatus()));
        externalBulkImportStatus.setRetryCount(bulkImportStatus.getRetryCount());
        externalBulkImportStatus.setReason(bulkImportStatus.getReason());
        return externalBulkImportStatus;
    }

    /**
     * Mirror of the external conversion, using the same fields and the same nested enum
     * conversions in the other direction.
     */
    private com.assaabloy.shared.dsr.model.internal.BulkImportStatus convertToInternalType(BulkImportStatus bulkImportStatus) {
        com.assaabloy.shared.dsr.model.internal.BulkImportStatus internalBulkImportStatus = new com.assaabloy.shared.dsr.model.internal.BulkImportStatus();
        internalBulkImportStatus.setStatusId(bulkImportStatus.getStatusId());
        internalBulkImportStatus.setFileName(bulkImportStatus.getFileName());
        internalBulkImportStatus.setImportType(convertToInternalType(bulkImportStatus.getImportType()));
        internalBulkImportStatus.setUploadTime(bulkImportStatus.getUploadTime());
        internalBulkImportStatus.setProcessingStartTime(bulkImportStatus.getProcessingStartTime());
        internalBulkImportStatus.setProcessingEndTime(bulkImportStatus.getProcessingEndTime());
        internalBulkImportStatus.setStatus(convertToInternalType(bulkImportStatus.getStatus()));
        internalBulkImportStatus.setRetryCount(bulkImportStatus.getRetryCount());
        internalBulkImportStatus.setReason(bulkImportStatus.getReason());
        return internalBulkImportStatus;

    }

    /**
     * Maps constants one to one by name. A constant without a case returns null, and a null
     * argument fails with a NullPointerException in the switch.
     */
    private BulkImportType convertToExternalType(com.assaabloy.shared.dsr.model.internal.BulkImportType bulkImportType) {
        BulkImportType externalType = null;
        switch (bulkImportType) {
            case ACCESS_POINTS:
                externalType = BulkImportType.ACCESS_POINTS;
                break;
            case USERS:
                externalType = BulkImportType.USERS;
                break;
            case DAY_PERIODS:
                externalType = BulkImportType.DAY_PERIODS;
                break;
            case DAY_EXCEPTIONS:
                externalType = BulkImportType.DAY_EXCEPTIONS;
                break;
            case DAY_EXCEPTION_GROUPS:
                externalType = BulkImportType.DAY_EXCEPTION_GROUPS;
                break;
            case SCHEDULES:
                externalType = BulkImportType.SCHEDULES;
                break;
            case AUTHORIZATIONS:
                externalType = BulkImportType.AUTHORIZATIONS;
                break;
        }
        return externalType;
    }

    /**
     * Maps internal file statuses to external ones by name. An unmatched constant returns null,
     * and a null input throws in the switch.
     */
    private com.assaabloy.shared.dsr.model.external.BulkImportFileStatus convertToExternalType(BulkImportFileStatus bulkImportFileStatus) {
        com.assaabloy.shared.dsr.model.external.BulkImportFileStatus externalBulkImportFileStatus = null;
        switch (bulkImportFileStatus) {
            case UPLOAD_IN_PROGRESS:
                externalBulkImportFileStatus = com.assaabloy.shared.dsr.model.external.BulkImportFileStatus.UPLOAD_IN_PROGRESS;
                break;
            case UPLOAD_SUCCESS:
                externalBulkImportFileStatus = com.assaabloy.shared.dsr.model.external.BulkImportFileStatus.UPLOAD_SUCCESS;
                break;
            case UPLOAD_FAILED:
                externalBulkImportFileStatus = com.assaabloy.shared.dsr.model.external.BulkImportFileStatus.UPLOAD_FAILED;
                break;
            case BULK_IMPORT_WAIT:
                externalBulkImportFileStatus = com.assaabloy.shared.dsr.model.external.BulkImportFileStatus.BULK_IMPORT_WAIT;
                break;
            case BULK_IMPORT_STARTED:
                externalBulkImportFileStatus = com.assaabloy.shared.dsr.model.external.BulkImportFileStatus.BULK_IMPORT_STARTED;
                break;
            case BULK_IMPORT_FAILED:
                externalBulkImportFileStatus = com.assaabloy.shared.dsr.model.external.BulkImportFileStatus.BULK_IMPORT_FAILED;
                break;
            case BULK_IMPORT_COMPLETED:
                externalBulkImportFileStatus = com.assaabloy.shared.dsr.model.external.BulkImportFileStatus.BULK_IMPORT_COMPLETED;
                break;
        }
        return externalBulkImportFileStatus;
    }

    /**
     * Maps external file statuses to internal ones by name, with the same null behaviour as the
     * other enum converters.
     */
    private BulkImportFileStatus convertToInternalType(com.assaabloy.shared.dsr.model.external.BulkImportFileStatus bulkImportFileStatus) {
        BulkImportFileStatus internalBulkImportFileStatus = null;
        switch (bulkImportFileStatus) {
            case UPLOAD_IN_PROGRESS:
                internalBulkImportFileStatus = BulkImportFileStatus.UPLOAD_IN_PROGRESS;
                break;
            case UPLOAD_SUCCESS:
                internalBulkImportFileStatus = BulkImportFileStatus.UPLOAD_SUCCESS;
                break;
            case UPLOAD_FAILED:
                internalBulkImportFileStatus = BulkImportFileStatus.UPLOAD_FAILED;
                break;
            case BULK_IMPORT_WAIT:
                internalBulkImportFileStatus = BulkImportFileStatus.BULK_IMPORT_WAIT;
                break;
            case BULK_IMPORT_STARTED:
                internalBulkImportFileStatus = BulkImportFileStatus.BULK_IMPORT_STARTED;
                break;
            case BULK_IMPORT_FAILED:
                internalBulkImportFileStatus = BulkImportFileStatus.BULK_IMPORT_FAILED;
                break;
            case BULK_IMPORT_COMPLETED:
                internalBulkImportFileStatus = BulkImportFileStatus.BULK_IMPORT_COMPLETED;
                break;
        }
        return internalBulkImportFileStatus;
    }

    /**
     * Maps external import types to internal ones by name. An unmatched constant returns null, and
     * a null input throws.
     */
    private com.assaabloy.shared.dsr.model.internal.BulkImportType convertToInternalType(BulkImportType bulkImportType) {
        com.assaabloy.shared.dsr.model.internal.BulkImportType internalType = null;
        switch (bulkImportType) {
            case ACCESS_POINTS:
                internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.ACCESS_POINTS;
                break;
            case USERS:
                internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.USERS;
                break;
            case DAY_PERIODS:
                internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.DAY_PERIODS;
                break;
            case DAY_EXCEPTIONS:
                internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.DAY_EXCEPTIONS;
                break;
            case DAY_EXCEPTION_GROUPS:
                internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.DAY_EXCEPTION_GROUPS;
                break;
            case SCHEDULES:
                internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.SCHEDULES;
                break;
            case AUTHORIZATIONS:
                internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.AUTHORIZATIONS;
                break;
        }
        return internalType;
    }

    /**
     * Copies the same-named properties from the external firmware details into a new internal
     * object. If the copy fails, the error is logged and the command is still sent with whatever
     * properties were copied before the failure.
     */
    @Override
    public void upgradeAccessPointDpacRadioFirmware(List<String> accessPointIdList, String radioModelDpac,
            String targetControllerFirmware, String dpacControllerFirmware, DpacFirmwareDetails dpacFirmwareDetailsEx) {
        com.assaabloy.shared.dsr.model.internal.DpacFirmwareDetails dpacFirmwareDetails = new com.assaabloy.shared.dsr.model.internal.DpacFirmwareDetails();
        try {
            BeanUtils.copyProperties(dpacFirmwareDetails, dpacFirmwareDetailsEx);
        } catch (IllegalAccessException | InvocationTargetException e) {
            LOGGER.error("Issue occured while mapping objects", e);
        }
        accessPointCommandService.upgradeAccessPointDpacRadioFirmware(accessPointIdList, radioModelDpac, targetControllerFirmware,
                dpacControllerFirmware, dpacFirmwareDetails);
    }

    private boolean isNormalSnmp(String selectedFileName) {
        boolean isNormalSnmp = false;
        try {
            if (HidFileUtil.isNotBlank(selectedFileName)) {
                List<String> lines = HidFileUtil.readAllLines(selectedFileName);
                for (String line : lines) {
                    if (line.contains("[MIBVersion]") || line.contains("[SnmpPacket]")) {
                        isNormalSnmp = true;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            READERLOGGER.error(HidFileUtil.log("", "", "Error while reading selected file: " + selectedFileName));
            isNormalSnmp = false;
        }
        return isNormalSnmp;
    }

    @Override
    public void upgradeReaderFirmware(ReaderFrimwareUpgrade readerFirmwareUpgrade) {
        // The pairs of reader firmware info and upgrade config are passed to the command service
        // as received, without conversion.
        List<Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig>> readerFirmwareUpgradeConfig =
                readerFirmwareUpgrade.getLstReaderFirmwareUpgradeExecution();
        accessPointCommandService.upgradeAccessPointReaderFirmware(readerFirmwareUpgradeConfig);
    }

    @Override
    public GetLockProfilesResponse getLockProfiles() {
        // Returns the lock profiles read from the profile configuration, wrapped in the support
        // response type.
        return new GetLockProfilesResponse(lctProfileService.readProfilesFromLctProfileConfiguration());
    }

    public void setLctProfileService(LctProfileService lctProfileService) {
        this.lctProfileService = lctProfileService;
    }

    /**
     * Must be set before upgradeAccessPointProxData is called, since that operation uses this
     * service directly.
     */
    public void setReaderProfileConfigurationService(ReaderProfileConfigurationInterface readerProfileConfigurationService) {
        this.readerProfileConfigurationService = readerProfileConfigurationService;
    }
}
