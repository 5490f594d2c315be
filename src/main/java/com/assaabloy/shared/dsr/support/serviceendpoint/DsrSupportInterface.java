package com.assaabloy.shared.dsr.support.serviceendpoint;

import com.assaabloy.shared.dsr.model.external.AccessPointAttributes;
import com.assaabloy.shared.dsr.model.external.BulkImportStatus;
import com.assaabloy.shared.dsr.model.external.BulkImportType;
import com.assaabloy.shared.dsr.model.external.ConfigItemType;
import com.assaabloy.shared.dsr.model.external.DpacFirmwareDetails;
import com.assaabloy.shared.dsr.model.external.NetworkConfigurationDetailDto;
import com.assaabloy.shared.dsr.model.external.RadioCertificateUpdateDto;
import com.assaabloy.shared.dsr.model.external.ReaderFrimwareUpgrade;
import com.assaabloy.shared.dsr.model.parameter.ListAccessPointImportBean;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;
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

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.soap.Addressing;

/**
 * This interface contain calls DSR support functionality over WS
 *
 */
@WebService(
        targetNamespace = "http://xml.vendor.example/dsr/2.0",
        name = "DsrSupportInterface")
@Addressing(enabled = true, required = true)
@BindingType("http://www.w3.org/2003/05/soap/bindings/HTTP/")
public interface DsrSupportInterface {
    /**
     * This is the shared element name for the access point ID list parameters, so changing it
     * renames that element in every operation that uses it. The interface is bound to SOAP 1.2
     * with WS-Addressing required, so callers must send addressing headers on every request.
     */
    String ACCESSPOINT_IDS = "accessPointIds";

    /**
     * Returns object which is containing current OTP configuration
     * @return
     */
    @WebResult(name = "otpConfig")
    OtpConfig getOTPConfiguration();

    /**
     * Receiving OTP config object data and persist it
     * @param otpConfig
     */
    @WebResult(name = "otpConfig")
    void saveOTPConfiguration(@WebParam(name = "otpConfig") OtpConfig otpConfig);

    /**
     * Returns all registered access points details in the system
     *
     * @return A get all access points response.
     */
    
    @WebResult(name = "accessPointDTOs")
    GetAllAccessPointsDTOResponse getAllAccessPoint();

    /**
     * This method fetches the access point list matching the search term.
     *
     * @param searchTerm
     * @return GetAllAccessPointsDTOResponse
     */
    @WebResult(name = "accessPointDTOs")
    GetAllAccessPointsDTOResponse fetchAccessPointList(@WebParam(name = "searchTerm") String searchTerm);

    /**
     * This method returns lock details in GetAllAccessPointsDTOResponse as per filter made by user.
     * 
     * @param searchTerm
     * @param sortBy
     * @param sortOrder
     * @param offset
     * @param maxResults
     * @param filterList
     * @return GetAllAccessPointsDTOResponse
     */
    @WebResult(name = "accessPointDTOs")
    GetAllAccessPointsDTOResponse getAccessPointsList(@WebParam(name = "searchTerm") String searchTerm,
                                                           @WebParam(name = "sortBy") String sortBy,
                                                           @WebParam(name = "sortOrder") String sortOrder,
                                                           @WebParam(name = "offset") int offset,
                                                           @WebParam(name = "maxResults") int maxResults,
                                                           @WebParam(name = "filterList") List<String> filterList);
    
    /**
     * This method tell the DSR status.
     *
     * @return the DSR status
     */
    @WebResult(name = "onlineSince")
    GetDsrStatusResponse getStatus();

    /**
     * This method checks MEDECO web service.
     *
     * @return GetDsrStatusResponse
     * @throws Exception the exception
     */
    @WebResult(name = "onlineSince")
    GetDsrStatusResponse checkMedecoWebService() throws Exception;
    
    /**
     * Get access point based on accessPointId.
     *
     * @param accessPointId
     * @return the access point
     */
    @WebResult(name = "accessPointDTO")
    GetAccessPointDTOResponse getAccessPoint(String accessPointId);

    /**
     * This interface gives battery log of access points
     * on the basis of the search parameters.
     *
     * @param batterySearchBean
     * @return GetBatteryDTOResponse
     */
    @WebResult(name = "batteryDTOList")
    GetBatteryDTOResponse getAccessPointBatteryLog(
            @WebParam(name = "DsrBatterySearchBean") BatterySearchBean batterySearchBean);

    /**
     * This method synchronize configuration for the selected confirmed doors.
     *
     * @param doorType                        the door type
     * @param accessPointIds               the lock ids list
     * @param syncForLockHavingCustomFiltersOnly
     *                                        The sync for lock having custom filters only
     * @param updatedConfigItemCodeList
     * @param configItemType
     */
    void syncConfigurationForConfirmedLocks(
            @WebParam(name = "doorType") String doorType,
            @WebParam(name = ACCESSPOINT_IDS) List<String> accessPointIds,
            @WebParam(name = "syncForLockHavingCustomFiltersOnly") boolean syncForLockHavingCustomFiltersOnly,
            @WebParam(name = "updatedConfigItemCodeList") List<Integer> updatedConfigItemCodeList,
            @WebParam(name = "configItemType") ConfigItemType configItemType);

    /**
     * This method firmware upgradation for the selected doors.
     *
     * @param accessPointIds               the lock ids list
     * @param firmwareVersion        The firmware version
     * @param ccFirmwareVersion The control card firmware version
     */
    void upgradeAccessPointFirmware(@WebParam(name = ACCESSPOINT_IDS) List<String> accessPointIds, @WebParam(name = "firmwareVersion") String firmwareVersion,
                                      @WebParam(name = "ccFirmwareVersion") String ccFirmwareVersion);
    
    /**
     * This interface gives activity report on the basis of provided by user<br>
     * to the parameter object.
     * @return GetActivityDTOResponse
     */
    @WebResult(name = "activityDTOList")
    GetActivityDTOResponse getActivity(@WebParam(name = "DsrActivitySearchBean") ExternalSearchBean activitySearchBean);

    /**
     * This interface gives battery activity report on the basis of provided by user.
     *
     * @param batterySearchBean
     * @return GetBatteryDTOResponse
     */
    @WebResult(name = "batteryDTOList")
    GetBatteryDTOResponse getBatteryActivityReport(@WebParam(name = "DsrBatterySearchBean") BatterySearchBean batterySearchBean);


    /**
     * This method gives the details of all cardholders.
     *
     * @return GetAllCardholdersDTOResponse
     */
    @WebResult(name = "cardholderDTOs")
    GetAllCardholdersDTOResponse getCardholders();

    /**
     * Upgrade RF firmware for selected access points.
     *
     * @param accessPointIds the access point IDs
     * @param radioModel the radio model
     * @param radioFirmwareVersion the RF firmware version
     * @param serverPort the radio firmware server port
     * @param ssid the network SSID
     * @param radioFwFileReferenceId the radio firmware file
     */
    void upgradeAccessPointRadioFirmware(@WebParam(name = ACCESSPOINT_IDS) List<String> accessPointIds,@WebParam(name = "RadioModel") String radioModel,
                                           @WebParam(name = "radioFirmwareVersion") String radioFirmwareVersion, @WebParam(name = "serverPort") String serverPort,
                                           @WebParam(name = "networkSSID") String ssid, 
                                           @WebParam(name = "radioFirmwareFile") String radioFwFileReferenceId);

    
	/**
	 * This method will install/update radio certificate on the selected access
	 * points
	 * 
	 * @param accessPointIds
	 * @param radioCertificateDetails
	 */
	void updateAccessPointRadioCertificate(
			@WebParam(name = ACCESSPOINT_IDS) List<String> accessPointIds,
			@WebParam(name = "radioCertificateDetails") List<RadioCertificateUpdateDto> radioCertificateDetails);
    
    /**
     * Turn on/off activity indicator for selected access points.
     *
     * @param accessPointIds   the access point IDs
     * @param indicatorValue the indicator value
     */
    void turnOnOffActivityIndicator(@WebParam(name = ACCESSPOINT_IDS) List<String> accessPointIds, @WebParam(name = "indicatorValue") String indicatorValue);

   
    /**
     * Update NVM Image to selected locks.
     *
     * @param accessPointIds the access point IDs
     * @param filePath the file path
     */
    void processNvramImageOnSelectedAccessPoints(@WebParam(name = ACCESSPOINT_IDS) List<String> accessPointIds, @WebParam(name = "filePath") String filePath);

    /**
     * This method will send network configuration to the selected access points
     *
     * @param accessPointIds
     * @param radioConfigDto
     */
    void setNetworkConfigurationForSelectedAccessPoints(@WebParam(name = ACCESSPOINT_IDS) List<String> accessPointIds,
			@WebParam(name = "radioConfigDto") NetworkConfigurationDetailDto radioConfigDto);

    /**
     * This method removes all access points
     *
     * @throws DoorServiceRouterException
     */
    void removeAllAccessPoint() throws DoorServiceRouterException;


    /**
     * This method is responsible for importing and confirming a list of access points
     *
     * @param listAccessPointImportBean
     */
    void addAndConfirmAllAccessPoint(@WebParam(name = "listAccessPointImportBean")ListAccessPointImportBean listAccessPointImportBean);

    /**
     * This method triggers the import background process
     */
    void triggerImportBackgroundProcess();
    
    /**
     * This checks the status of the callback server.
     *
     * @return the callback server status
     */
    GetDsrStatusResponse checkCallbackServerStatus();
    
    /**
	 * This method is responsible for updating the door attributes of an access point
	 *
	 * @param accessPointId
	 * @param accessPointAttributes
	 */
	void updateDoorAttributes(String accessPointId,AccessPointAttributes accessPointAttributes);

    /**
     * These operations, like getAccessPoint and updateDoorAttributes, have no WebParam names.
     * Their parameters therefore go on the wire under the JAX-WS default names arg0, arg1 and so
     * on, and reordering or inserting parameters changes what clients must send.
     */
    void processBulkProvisioningDataFile(BulkImportStatus bulkImportStatus, BulkImportType bulkImportType);

    BulkImportStatus updateBulkImportStatus(BulkImportStatus bulkImportStatus);

    boolean isBulkImportAlreadyInProgress(BulkImportType bulkImportType);
    
    /**
     * Default naming applies here too, so the five arguments become arg0 to arg4 in declared
     * order. Keep this order for existing clients.
     */
    void upgradeAccessPointDpacRadioFirmware(List<String> ids, String code, String version, String port,
            DpacFirmwareDetails details);

     
	/**
	 * The element name is part of the wire contract, so correcting its spelling would break
	 * existing clients.
	 */
	void upgradeReaderFirmware(
		@WebParam(name = "readerFrimwareUpgrade") ReaderFrimwareUpgrade readerFrimwareUpgrade);

	void regulateMSFAuditTrails(@WebParam(name = "flag") boolean flag);
	
	@WebResult(name = "loginCredentials")
	LoginCredentials getAccentraCredentials();

	/**
	 * This uses the same element name, loginCredentials, as the getter, so an object read from the
	 * getter can be sent back here.
	 */
	void saveAccentraCredentials(@WebParam(name = "loginCredentials") LoginCredentials loginCreds);

	@WebResult(name = "msfBridgeStatus")
	MsfBridgeStatus	checkDsrMsfBridgeStatus();
	
	/**
	 * This returns the lock profiles
	 * 
	 * @return	lockProfilesResponse
	 */
	@WebResult(name = "lockProfiles")
	GetLockProfilesResponse	getLockProfiles(); 
	
	/**
	 * To update the parameters for Proximity Indicator Lock For Selected Access Points
	 *
	 * @param accessPointIds                                access point IDs
	 * @param proximityIndicationLockProfile   profile to update the values
	 */
    
	void upgradeAccessPointProxData(@WebParam(name = ACCESSPOINT_IDS) List<String> accessPointIds,
			@WebParam(name = "profile") String proximityIndicationLockProfile);
	
}
