/*
 * Exposes management operations as a SOAP 1.2 web service that requires WS-Addressing, and hands
 * nearly all real work to collaborators injected through setters. doorEventInterface handles door
 * lookups and state changes. callbackEndpointDAO and callbackSenderHandler keep callback URLs,
 * accessControllerRepository and provisioningService handle authorizations and provisioning data,
 * and commandFactory with commandQueue schedule cylinder opening jobs. Most operations start a
 * Timer, turn checked domain exceptions into DoorServiceRouterException carrying a SOAP fault, and
 * finish through the logSimpleCall helpers, which write one debug line, or a warn line for slow
 * calls. Every Door returned to callers passes through the single shared externalizer before
 * leaving the service.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.Timer;
import com.assaabloy.shared.dsr.chaosrouter.AccessPointExternalizer;
import com.assaabloy.shared.dsr.chaosrouter.callback.CallbackSenderHandler;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.DataModelValidator;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.queueutils.QueueClient;
import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.dao.CallbackEndpointDAO;
import com.assaabloy.shared.dsr.dao.DAOException;
import com.assaabloy.shared.dsr.exception.AccessPointNotConfirmedException;
import com.assaabloy.shared.dsr.exception.BadParameterException;
import com.assaabloy.shared.dsr.exception.DsrQueueRuntimeException;
import com.assaabloy.shared.dsr.exception.EntityDataValidationException;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.exception.UnknownValueException;
import com.assaabloy.shared.dsr.exception.UnrecoverableDsrRuntimeException;
import com.assaabloy.shared.dsr.exception.UnsupportedDoorTypeException;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoCommand;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoCommandFactory;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoCommandType;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoJob;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoJobQueue;
import com.assaabloy.shared.dsr.messaging.DsrEventMessage;
import com.assaabloy.shared.dsr.model.callback.CallbackEndpoint;
import com.assaabloy.shared.dsr.model.callback.CallbackEndpointTransformer;
import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.model.external.AccessPointType;
import com.assaabloy.shared.dsr.model.external.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.external.user.CredentialFormatComparator;
import com.assaabloy.shared.dsr.model.external.user.CredentialFormatResponse;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.AccessPointReloadReason;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.BoardSerialNumberBitStatus;
import com.assaabloy.shared.dsr.model.internal.CredentialFormat;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.DoorOrigin;
import com.assaabloy.shared.dsr.model.internal.DoorType;
import com.assaabloy.shared.dsr.model.internal.Opening;
import com.assaabloy.shared.dsr.model.internal.SynchronizationStatus;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.internal.commandqueue.AccessPointCommand;
import com.assaabloy.shared.dsr.model.internal.log.BatchOfLogs;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.log.LogEntryBuilder;
import com.assaabloy.shared.dsr.model.internal.log.LogFamily;
import com.assaabloy.shared.dsr.model.parameter.FindAccessPointBySerialNumberResponse;
import com.assaabloy.shared.dsr.model.parameter.GetAccessPointStatusResponse;
import com.assaabloy.shared.dsr.model.parameter.GetStatusResponse;
import com.assaabloy.shared.dsr.model.parameter.GetVersionInfoResponse;
import com.assaabloy.shared.dsr.model.parameter.ListAccessPointTypesResponse;
import com.assaabloy.shared.dsr.model.parameter.ListAccessPointsResponse;
import com.assaabloy.shared.dsr.model.parameter.ListCallbackEndpointsResponse;
import com.assaabloy.shared.dsr.model.parameter.ModuleVersion;
import com.assaabloy.shared.dsr.model.util.DsrUidGenerator;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.DoorModuleInfo;
import com.assaabloy.shared.dsr.modules.DoorModuleMapper;
import com.assaabloy.shared.dsr.sargent.r3.SerialNumber;
import com.assaabloy.shared.dsr.sargent.r3.SerialNumberParser;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.SOAPFaultBuilder;
import com.assaabloy.shared.dsr.translator.ExternalToInternalValueObjectTranslator;
import com.assaabloy.shared.dsr.translator.ExternalToInternalValueObjectTranslatorImpl;
import com.assaabloy.shared.dsr.translator.Externalizer;
import com.assaabloy.shared.dsr.util.ManifestHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.soap.Addressing;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.transaction.annotation.Transactional;

/**
 * SOAP webservice implementation of the ManagementInterface.
 * 
 * This provides Management commands such as creating callback, getting access points information 
 * 
 */
@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0", name = "ManagementInterface", endpointInterface = "com.assaabloy.shared.dsr.serviceendpoint.ManagementInterface", portName = "ManagementInterfacePort", serviceName = "ManagementInterfaceService")
@BindingType(value = javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING)
@Addressing(enabled = true, required = true)
public class ManagementInterfaceImpl implements ManagementInterface{

	/**
	 * Set once when the class is initialized and never reassigned in this class; getStatus returns
	 * it as the moment the service came online. Being static, it is shared by every instance of
	 * this endpoint.
	 */
	private static Date lastTimeDsrWasStarted = new Date();

    private static final Logger LOGGER = LogManager.getLogger(ManagementInterfaceImpl.class);
    
    /**
     * Fallback texts that getVersionInfo puts into a ModuleVersion when a door module reports a
     * null version or a null build number.
     */
    private static final String UNKNOWN_VERSION = "Unknown version";
    
	private static final String UNKNOWN_BUILD_NUMBER = "Unknown build number";
    
	/**
	 * The collaborators below start as null and are filled only by their setters; any operation
	 * that calls a method on one that was never set fails with a NullPointerException.
	 */
	private CallbackEndpointDAO callbackEndpointDAO;
	
	private DsrUidGenerator idGenerator;
	
	private QueueClient<AccessPointCommand> queueClient;
	
	private DoorEventInterface doorEventInterface;
	
	/**
	 * Built here instead of injected, so it has no setter; every call to translate goes through
	 * this one instance.
	 */
	private Externalizer<Door, AccessPoint> accessPointExternalizer = new AccessPointExternalizer();
	
	private AccessControllerRepository accessControllerRepository;

	private DoorModuleMapper doorModuleMapper;
	
	private ProvisioningServiceInterface provisioningService;
	
	private DataModelValidator dataModelValidator;
	
	private CallbackSenderHandler callbackSenderHandler;
	
	/**
	 * commandQueue and commandFactory serve cylinder doors only: removeAccessPoint queues a
	 * DELETE_OPENING job and processDoorAsCylinder queues an ADD_OR_UPDATE_OPENING job.
	 */
	private MedecoJobQueue commandQueue ;
	
	private MedecoCommandFactory commandFactory ;	
	
	/**
	 * Set the command Factory to be used
	 * @param commandFactory MedecoCommandFactory
	 */
	public void setCommandFactory(MedecoCommandFactory commandFactory){
		this.commandFactory = commandFactory;
	} 
	
	/**
	 * Set the command Queue to be used
	 * @param commandQueue commandQueue
	 */
	public void setCommandQueue(MedecoJobQueue commandQueue){
		this.commandQueue = commandQueue;
	}
		
	/**
	 * Set the callbackEndpointDAO to be used
	 * @param callbackEndpointDAO callbackEndpointDAO
	 */
	public void setCallbackEndpointDAO(CallbackEndpointDAO callbackEndpointDAO) {
		this.callbackEndpointDAO = callbackEndpointDAO;
	}

	/**
	 * Set the access point queue client to be used
	 * @param queueClient queueClient
	 */
	public void setAccessPointMessageHandler(QueueClient<AccessPointCommand> queueClient) {
		// As a JavaBeans property this setter is exposed as accessPointMessageHandler, not
		// queueClient, so property-based wiring must use that name.
		this.queueClient = queueClient;
	}

	/**
	 * Set the doorEventInterface to be used
	 * @param doorEventInterface doorEventInterface
	 */
	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}
	
	/**
	 * Fetches the doors of the given type class name, externalizes each one in list order and
	 * wraps them in the response. The type name is logged as the second id together with the
	 * number of access points. An unsupported type is logged at warn and rethrown as a SOAP fault,
	 * with null where other handlers pass the affected id.
	 */
	@Override
	public ListAccessPointsResponse listAccessPoints(String doorTypeClassName) {
		Timer timer = new Timer();
		try{
			List<Door> doors = doorEventInterface.listAccessPointByDoorType(doorTypeClassName);
			// Sized to the door count up front because exactly one AccessPoint is added per door.
			List<AccessPoint> northboundIdentifiers = new ArrayList<AccessPoint>(doors.size());
			for (Door door : doors) {
				AccessPoint point = translate(door);
				northboundIdentifiers.add(point);
			}
			ListAccessPointsResponse doorList = new ListAccessPointsResponse();
			doorList.setAccessPoints(northboundIdentifiers);
			logSimpleCallWithSize("listAccessPoints", timer, "", doorTypeClassName, northboundIdentifiers.size());
			return doorList;
		} catch(UnsupportedDoorTypeException e){
			LOGGER.warn("Caught An UnsupportedDoorTypeException from the lookup interface: " + doorTypeClassName, e);
			throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), null, e);
		}
	}
 
	/**
	 * Single conversion point from the internal Door to the external AccessPoint, used by every
	 * list and lookup operation in this class.
	 */
	private AccessPoint translate(Door door) {
		return accessPointExternalizer.externalize(door);
	}

	/**
	 * Same flow as listAccessPoints but across every door type, so there is no unsupported type to
	 * map. An empty door list gives a response holding an empty, non-null list and a logged size
	 * of 0.
	 */
	@Override
	public ListAccessPointsResponse listAllAccessPoints() {
		Timer timer = new Timer();
		List<Door> doors = doorEventInterface.listAccessPoints();
		List<AccessPoint> northboundIdentifiers = new ArrayList<AccessPoint>(doors.size());
		for (Door door : doors) {
			northboundIdentifiers.add(translate(door));
		}
		ListAccessPointsResponse doorList = new ListAccessPointsResponse();
		doorList.setAccessPoints(northboundIdentifiers);
		logSimpleCallWithSize("listAllAccessPoints", timer, "", northboundIdentifiers.size());
		return doorList;
	}
	
	/**
	 * Mirrors listAccessPoints but asks doorEventInterface only for the online doors of that type,
	 * with the same fault mapping for an unsupported type.
	 */
	@Override
	public ListAccessPointsResponse listAccessPointsOnline(String doorTypeClassName){
		Timer timer = new Timer();
		try{
			List<Door> doors = doorEventInterface.listOnlineAccessPointsByDoorType(doorTypeClassName);
			List<AccessPoint> northboundIdentifiers = new ArrayList<AccessPoint>(doors.size());
			for (Door door : doors) {
				northboundIdentifiers.add(translate(door));
			}
			ListAccessPointsResponse doorList = new ListAccessPointsResponse();
			doorList.setAccessPoints(northboundIdentifiers);
			logSimpleCallWithSize("listAccessPoints", timer, "", doorTypeClassName, northboundIdentifiers.size());
			return doorList;
		} catch(UnsupportedDoorTypeException e){
            LOGGER.warn("Caught unsupported door type exception from the lookup interface: " + doorTypeClassName, e);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), null, e);
		}
	}	

	/**
	 * No exception is caught here, so whatever getAccessPoint or the externalizer throws for an
	 * unknown or odd id reaches the web service layer unchanged, unlike verifyAccessPointOnline.
	 */
	@Override
	public GetAccessPointStatusResponse getAccessPointStatus(String accessPointId){
		Timer timer = new Timer();
		Door door = doorEventInterface.getAccessPoint(accessPointId);
		AccessPoint accessPoint = translate(door);
		logSimpleCall("getAccessPointStatus", timer, "", accessPointId);
		return new GetAccessPointStatusResponse(accessPoint);
	}

	/**
	 * Runs in a read-only Spring transaction. A BadParameterException from the serial number
	 * lookup becomes a SOAP fault with an empty id string; any other failure propagates as is.
	 */
	@Override
	@Transactional(readOnly = true)
	public FindAccessPointBySerialNumberResponse findAccessPointBySerialNumber(
			@WebParam(name = "serialNumber") String serialNumber){
		Timer timer = new Timer();
		try{
			Door door = doorEventInterface.getAccessPointBySerialNumber(serialNumber);
			AccessPoint accessPoint = translate(door);
			logSimpleCall("findAccessPointBySerialNumber", timer, "", serialNumber);
			return new FindAccessPointBySerialNumberResponse(accessPoint);
		} catch(BadParameterException e){
			throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), "", e);
		}
	}  

	/**
	 * Returns the online flag straight from doorEventInterface; an unknown door id is logged at
	 * warn and reported as a fault that carries that id.
	 */
	@Override
	public boolean verifyAccessPointOnline(String doorId) {
		Timer timer = new Timer();
		try{
			boolean accessPointOnline = doorEventInterface.isAccessPointOnline(doorId);
			logSimpleCall("verifyAccessPointOnline", timer, doorId);
			return accessPointOnline;
		} catch(UnknownIdentityException e){
			LOGGER.warn("Caught unknown identity exception from the lookup interface.", e);
			throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), doorId, e);
		}
	}

	/**
	 * Only confirmed == true changes anything. The limit on confirmed access points is checked
	 * before the door is confirmed, so going over it raises EntityDataValidationException and
	 * leaves the door unconfirmed. A false value is accepted and only logged.
	 */
	@Override
	public void confirmAccessPoint(
			@WebParam(name = "accessPointId") String accessPointId,
			@WebParam(name = "confirmed") boolean confirmed) throws DoorServiceRouterException {
		Timer timer = new Timer();
		try {
			if (confirmed) {
				// Validation must come before confirmation; swapping the two calls would confirm
				// the door first and reject the request afterwards.
				dataModelValidator.validateMaxConfirmedAccessPoints(accessPointId);
				doorEventInterface.confirmAccessPoint(accessPointId);
			}
		} catch (UnknownIdentityException e) {
			LOGGER.warn("Caught unknown identity exception from the lookup interface.", e);
			throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), accessPointId, e);
		}catch(EntityDataValidationException e){
			throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), accessPointId, e);
		}
        logSimpleCall("confirmAccessPoint", timer, accessPointId, Boolean.toString(confirmed));
	}

	/**
	 * Registers the serial number under the given type with origin EAC_DOWNLOAD unless a door
	 * already holds it, then confirms the door if it is not confirmed yet and returns its id. An
	 * already confirmed door skips both the limit check and the confirmation.
	 */
	@Override
	public String addAndConfirmAccessPoint(
			@WebParam(name = "accessPointTypeId") String doorTypeId,
			@WebParam(name = "serialNumber") String serialNumber) throws DoorServiceRouterException{
		Timer timer = new Timer();
		
        Door door = null;
        try {
            door = doorEventInterface.registerDoorUnlessKnown(doorTypeId, serialNumber, DoorOrigin.EAC_DOWNLOAD);
            if (!(door.isConfirmed())) {
                dataModelValidator.validateMaxConfirmedAccessPoints(door.getId());
                doorEventInterface.confirmAccessPoint(door.getId());
            }
            logSimpleCall("addAndConfirmAccessPoint", timer, "", serialNumber);
            return door.getId();
        } catch(BadParameterException badParameterException) {
            // A registration failure is reported against the requested type id, since at this
            // point no door id may exist yet.
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(badParameterException),
                    doorTypeId, badParameterException);
        } catch(EntityDataValidationException e) {
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), door.getId(), e);
        }
	}

	/**
	 * Synchronized, so within one instance two concurrent calls cannot both miss an existing
	 * endpoint and each save a new record. When verifyCallbackEndpoint finds an endpoint, either
	 * an exact match or an adapter record already rewritten to this URL, its failure date and
	 * counter are reset in place, without a saveOrUpdate call, inside the surrounding transaction.
	 */
	@Override
	@Transactional
    synchronized public void registerCallback(String callbackURL) {
		Timer timer = new Timer();
		LOGGER.trace("Registering callback for: [" + callbackURL + "]");
		CallbackEndpoint callbackEndpoint = verifyCallbackEndpoint(callbackURL);
		if (callbackEndpoint == null){
			// A new endpoint gets a fresh UID string from idGenerator as its key.
			callbackEndpointDAO.saveOrUpdate(new CallbackEndpoint(idGenerator
					.generateUIDString(), callbackURL));
		} else {
		    // Reset the status even if the callback is already registered.
		    LOGGER.debug("Callback endpoint already registered, resetting onHold status");
		    callbackEndpoint.setLastFailedCallbackDate(null);
		    callbackEndpoint.setFailedCallbacks(0);
		}
        // The sender handler is given the URL in both branches, so registering an already stored
        // URL also passes it to the handler again.
        callbackSenderHandler.registerCallbackUrl(callbackURL);
        logSimpleCall("confirmAccessPoint", timer, "", callbackURL);
	}

	/**
	 * Read-only transaction. Each stored endpoint is converted by one shared transformer into the
	 * external CallbackEndpoint type, in the order the DAO returns them, and the count is logged.
	 */
	@Override
	@Transactional(readOnly = true)
	public ListCallbackEndpointsResponse listCallbackEndpoints() {
		Timer timer = new Timer();
		List<CallbackEndpoint> endpoints = callbackEndpointDAO.getAllAsList();
		List<com.assaabloy.shared.dsr.model.external.callback.CallbackEndpoint> externalEndpoints = new ArrayList<com.assaabloy.shared.dsr.model.external.callback.CallbackEndpoint>(
				endpoints.size());
		CallbackEndpointTransformer transformer = new CallbackEndpointTransformer();
		for (CallbackEndpoint callbackEndpoint : endpoints) {
			externalEndpoints.add(transformer.transform(callbackEndpoint));
		}
		ListCallbackEndpointsResponse response = new ListCallbackEndpointsResponse();
		response.setCallbackEndpoints(externalEndpoints);
		logSimpleCallWithSize("listCallbackEndpoints", timer, "", externalEndpoints.size());
		return response;
	}

	/**
	 * Finds the stored endpoint for a URL. It first looks for an exact, case-sensitive match;
	 * failing that it applies the adapter rule in checkAndReturnIfAdapterCallback, and it returns
	 * null when neither applies. registerCallback and unRegisterCallback both call it, so the
	 * adapter rewrite can also happen during an unregister.
	 */
	private CallbackEndpoint verifyCallbackEndpoint(String callbackURL) {
		List<CallbackEndpoint> endpoints = callbackEndpointDAO.getAllAsList();
		for (CallbackEndpoint callbackEndpoint : endpoints) {
			if (callbackEndpoint.getUrl().equals(callbackURL)) {
				return callbackEndpoint;
			}
		}
		return checkAndReturnIfAdapterCallback(callbackURL, endpoints);
	}

	/**
	 * Treats every URL that contains dsradapter/Callback as one logical adapter endpoint. If the
	 * requested URL is one, the first stored endpoint that is also one takes over the new URL
	 * instead of a second record being added. Example: stored X/dsradapter/Callback and requested
	 * Y/dsradapter/Callback unregisters X from the sender handler and rewrites the stored URL to
	 * Y. Returns null when the request is not an adapter URL or no adapter record exists.
	 */
	private CallbackEndpoint checkAndReturnIfAdapterCallback(
			String callbackURL, List<CallbackEndpoint> endpoints) {
		String adapterCallbackUrlCheck = "dsradapter/Callback";
		if (callbackURL.contains(adapterCallbackUrlCheck)) {
			for (CallbackEndpoint callbackEndpoint : endpoints) {
				if (callbackEndpoint.getUrl().contains(
						adapterCallbackUrlCheck)) {
					// The old URL is unregistered only when the two differ even ignoring case; a
					// case-only difference still rewrites the stored URL but keeps the sender
					// registration.
					if( !callbackURL.equalsIgnoreCase(callbackEndpoint.getUrl())){
						callbackSenderHandler.unRegisterCallbackUrl(callbackEndpoint.getUrl());
					}
					// The entity is returned already carrying the requested URL, which the caller
					// then either resets or deletes.
					callbackEndpoint.setUrl(callbackURL);
					return callbackEndpoint;
				}
			}
		}
		return null;
	}

	/**
	 * Deletes the stored endpoint and removes the URL from the sender handler. An unknown URL is
	 * logged at warn and reported as an UnknownValueException fault carrying that URL. Through
	 * verifyCallbackEndpoint, an adapter URL with no exact match deletes whichever adapter record
	 * is stored.
	 */
	@Override
    @Transactional
	public void unRegisterCallback(String callbackURL){
        Timer timer = new Timer();
		CallbackEndpoint callbackEndpoint = verifyCallbackEndpoint(callbackURL);
		if (callbackEndpoint != null) {
			callbackEndpointDAO.delete(callbackEndpoint);
            // Removes the requested URL. When the adapter rule matched a different URL, that
            // earlier URL was already unregistered inside checkAndReturnIfAdapterCallback.
            callbackSenderHandler.unRegisterCallbackUrl(callbackURL);
            logSimpleCall("unRegisterCallback", timer, "", callbackURL);
            return;
		}
		LOGGER.warn("Tried to unregister non existing callback: [" + callbackURL + "]");
        UnknownValueException e = new UnknownValueException(callbackURL, "Could not find a registered callback.");
        throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), callbackURL, e);
	}

	/**
	 * Maps each internal CredentialFormat to the external type by the text of toString passed to
	 * valueOf, so the external type must define a constant with that exact name. The result is
	 * sorted with CredentialFormatComparator, and an unsupported door type becomes a fault with
	 * null in the id slot.
	 */
	@Override
	public CredentialFormatResponse getSupportedCredentialFormats(String doorTypeClassName) {
		Timer timer = new Timer();
		try {
			List<CredentialFormat> credentialFormatList = 
					doorEventInterface.getSupportedCredentialTypes(doorTypeClassName);
			List<com.assaabloy.shared.dsr.model.external.user.CredentialFormat> list = 
					new ArrayList<com.assaabloy.shared.dsr.model.external.user.CredentialFormat>();
			for(CredentialFormat credentialFormat : credentialFormatList){
				list.add(com.assaabloy.shared.dsr.model.external.user.CredentialFormat.valueOf(credentialFormat.toString()));
			}
			// Sort list
			Collections.sort(list, new CredentialFormatComparator());
			CredentialFormatResponse credentialFormatResponse = new CredentialFormatResponse();
			credentialFormatResponse.setCredentialFormatList(list);
			logSimpleCall("getSupportedCredentialFormats", timer,"", doorTypeClassName);
			return credentialFormatResponse;
		} catch (UnsupportedDoorTypeException e) {
			LOGGER.warn("Caught unsupported door type exception from the lookup interface: " + doorTypeClassName, e);
			throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), null, e);
		}
	}
	
	/**
	 * Lists every door type as an AccessPointType of id and display name. Cylinder types are added
	 * only while the feature check on dataModelValidator returns true, so the logged size can be
	 * smaller than the number of door types.
	 */
	@Override
	public ListAccessPointTypesResponse getAccessPointTypes() {
		Timer timer = new Timer();
		List<DoorType> doorTypeList = doorEventInterface.getAllDoorTypes();
		List<AccessPointType> northBoundAccessPointTypes = 
				new ArrayList<AccessPointType>(doorTypeList.size());
		for (DoorType doorType : doorTypeList) {
		    // Add the Medeco cylinder door type only when MEDECO feature is enabled
		    if (doorType.isDoorTypeMedecoCylinder()) {
		        if (dataModelValidator.isMedecoEnabled()) {
		            northBoundAccessPointTypes.add(new AccessPointType
		                    (doorType.getDoorTypeId(), doorType.getDisplayName()));
		        }
		    } else {
		        northBoundAccessPointTypes.add(new AccessPointType(doorType.getDoorTypeId(), doorType.getDisplayName()));
		    }
		}
		ListAccessPointTypesResponse response = new ListAccessPointTypesResponse();
		response.setAccessPointTypeList(northBoundAccessPointTypes);
		logSimpleCallWithSize("getAccessPointTypes", timer, "", northBoundAccessPointTypes.size());
		return response;
	}
	
	/**
	 * Server version and build number come from a new ManifestHandler on each call. Each door
	 * module adds one ModuleVersion; for example, a module whose build number is null is reported
	 * with Unknown build number.
	 */
	@Override
	public GetVersionInfoResponse getVersionInfo(){
		Timer timer = new Timer();
		ManifestHandler manifestHandler = new ManifestHandler();
		GetVersionInfoResponse versionInfo = new GetVersionInfoResponse();
		versionInfo.setServerVersion(manifestHandler.getImplementationVersion());
		versionInfo.setServerBuildNumber(manifestHandler.getImplementationBuild());
		
		List<ModuleVersion> modVersions = new ArrayList<ModuleVersion>();
		
		List<DoorModuleInfo> doorModuleInfoList = doorEventInterface.getDoorModuleInfo();
		for(DoorModuleInfo doorModuleInfo : doorModuleInfoList){
			ModuleVersion modVersion = new ModuleVersion();
			modVersion.setModuleName(doorModuleInfo.getName());
			
			String version = doorModuleInfo.getVersion();
			if(version == null){
				version = UNKNOWN_VERSION;
			}
			modVersion.setModuleVersion(version);
			
			String buildNumber =  doorModuleInfo.getBuildNumber();
			if(buildNumber == null){
				buildNumber = UNKNOWN_BUILD_NUMBER;
			}
			modVersion.setModuleBuildNumber(buildNumber);
			modVersions.add(modVersion);
		}
		versionInfo.setModuleVersionList(modVersions);
		logSimpleCall("getVersionInfo", timer);
		return versionInfo;
	}
	
	/**
	 * Creates a translator on each call to turn the external EndpointParam into its internal form
	 * before storing it for the door. No exception is mapped here.
	 */
	@Override
	public void setAccessPointEndpointParams(String accessPointId, 
			EndpointParam endpointParam) throws DoorServiceRouterException{
		Timer timer = new Timer();
		ExternalToInternalValueObjectTranslator translator = new ExternalToInternalValueObjectTranslatorImpl();
		doorEventInterface.setAccessPointEndpointParams(accessPointId, translator.translateEndpointParam(endpointParam));
		logSimpleCall("setAccessPointEndpointParams", timer, accessPointId);
	}
	

	/**
	 * Reports only the static start time; nothing else is read.
	 */
	@Override
    @Transactional(readOnly=true)
	public GetStatusResponse getStatus() {
		Timer timer = new Timer();
		GetStatusResponse response = new GetStatusResponse();
		response.setLastTimeDsrGotOnline(lastTimeDsrWasStarted);
		logSimpleCall("getStatus", timer);
		return response;
	}

	 /**
	  * Tears down an access point in a fixed order. Queue messages and listeners go first, then
	  * the door is removed from every authorization and access point mode, then the endpoint
	  * params are cleared and the door agent purged. An ACCESSPOINT_DELETED audit entry is saved
	  * before the door is unregistered, and board serial number, history and reader prox data are
	  * cleared last. The Door is read once, before any cleanup, and its isCylinder flag is still
	  * used after unregistering.
	  */
	 @Override
	    @Transactional
	    public void removeAccessPoint(@WebParam(name = "accessPointId") String accessPointId) throws DoorServiceRouterException {
	        LOGGER.info("start removing access point with id" + accessPointId);
	        Timer timer = new Timer();
	        doorEventInterface.removeAccessPointQueueMessagesAndListeners(accessPointId);
	        
	        // The id must name a stored door, because door.getId() is dereferenced right away.
	        Door door = accessControllerRepository.getAccessPointById(accessPointId);
	        List<Authorization> authorizations = accessControllerRepository.getAuthorizationsForDoor(door.getId());
	        for (Authorization authorization : authorizations) {
	            // Authorizations, and the modes below, are changed in place within the
	            // transaction; nothing is saved explicitly.
	            authorization.removeDoor(door.getId());
	        }
	        List<AccessPointMode> accessPointModes = accessControllerRepository.getAccessPointModesForDoor(door);
            for (AccessPointMode accessPointMode : accessPointModes) {
                accessPointMode.removeDoor(door.getId());
            }
	        doorEventInterface.clearAccessPointEndpointParams(accessPointId);
            doorModuleMapper.purgeDoorAgent(accessPointId);
	        // NO_UUID fills the first id of the log entry, and the access point id is the subject.
	        LogEntry log = LogEntryBuilder.createDsrLogEntry(DsrUidGenerator.NO_UUID, accessPointId, LogFamily.AUDIT, LogCode.ACCESSPOINT_DELETED);
	        doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(log)), accessPointId);
	        doorEventInterface.unregisterDoor(accessPointId);
	        logSimpleCall("removeAccessPoint", timer, accessPointId);
	        doorEventInterface.clearBoardSerialNumberAndHistoryData(accessPointId);
		    doorEventInterface.clearReaderProxDescriptorData(accessPointId);
		    
		    // Medeco delete opening.
		    if (door.isCylinder()) {
		        try {
		            LOGGER.info("Medeco: ManagementInterfaceImpl --> removeAccessPoint start");
		            Opening dsrOpening = new Opening(accessPointId);
		            MedecoCommand delOpngCmnd = commandFactory.getCommand(MedecoCommandType.DELETE_OPENING);
		            delOpngCmnd.setContext(dsrOpening);
		            MedecoJob newjob = new MedecoJob(delOpngCmnd);
		            commandQueue.attatchWorker(newjob);
		            LOGGER.info("Medeco: ManagementInterfaceImpl --> removeAccessPoint End");
		        } catch (DAOException dao) {
		            LOGGER.info("Medeco: ManagementInterfaceImpl --> removeAccessPoint Exception");
		        } catch (Exception e) {
		            LOGGER.info("Medeco: ManagementInterfaceImpl --> removeAccessPoint Exception");
		            throw e;
		        }
		    } 
		    // Medeco delete opening end.    
		    LOGGER.info("end removing access point with id" + accessPointId);
	    }
	
	  
	 /**
	  * Clears a confirmed access point's authorizations, modes and provisioned data, then both
	  * saves and sends an NVRAM_CLEAR audit entry. Cylinder and Msf offline doors return at once
	  * without clearing or call logging. An unconfirmed door gives an
	  * AccessPointNotConfirmedException fault with an empty id, and an unknown id becomes a fault
	  * carrying that id.
	  */
	 @Override
    @Transactional
    public void clearAccessPoint(@WebParam(name = "accessPointId") String accessPointId) throws DoorServiceRouterException {
        Timer timer = new Timer();
        try {
            // Prevents Medeco NVRAM from being cleared.
            boolean isCylinder = doorEventInterface.isAccessPointMedecoCylinder(accessPointId);
            // Prevents MSF OFFLINE locks from being cleared.
            boolean isMsfOffline = doorEventInterface.isAccessPointMsfOffline(accessPointId);
            if (isCylinder || isMsfOffline) {
                LOGGER.info("Medeco Cylinder: Nothing to be clear, return back");
                return;
            }
        
            boolean confirmed = doorEventInterface.isAccessPointConfirmed(accessPointId);
            if(confirmed == false){
                AccessPointNotConfirmedException notConfirmedException = new AccessPointNotConfirmedException(accessPointId); 
                throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(notConfirmedException), "", notConfirmedException);
            } else{
                // Pending queue commands for the door are purged before any data is cleared; a
                // DsrQueueRuntimeException from the purge is logged and mapped to a fault naming
                // the access point.
                queueClient.purgeMessagesForSubject(accessPointId);
                Door door = accessControllerRepository.getAccessPointById(accessPointId);
                List<Authorization> authorizations = accessControllerRepository.getAuthorizationsForDoor(door.getId());
                for (Authorization authorization : authorizations) {
                    authorization.removeDoor(door.getId());
                }
                List<AccessPointMode> accessPointModes = accessControllerRepository.getAccessPointModesForDoor(door);
                for (AccessPointMode accessPointMode : accessPointModes) {
                    accessPointMode.removeDoor(door.getId());
                }
                // provisioningService performs the actual data clear after the door links above
                // are removed in the same transaction.
                provisioningService.clearAccessPointData(accessPointId);

                LogEntry log = LogEntryBuilder.createDsrLogEntry(DsrUidGenerator.NO_UUID, accessPointId, LogFamily.AUDIT, LogCode.NVRAM_CLEAR);
                doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(log)), accessPointId);
                // The same log entry is both saved and sent as an event, whereas removeAccessPoint
                // only saves its log.
                doorEventInterface.sendEvent(new DsrEventMessage(log), accessPointId);
            }
        } catch(UnknownIdentityException uE){
            LOGGER.error("Caught unknown identity exception from the lookup interface.", uE);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(uE), accessPointId, uE);
        } catch(DsrQueueRuntimeException dsE){
            LOGGER.error("An error occured while purging the messages from the queue for Access Point: " + accessPointId, dsE);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(dsE), accessPointId, dsE);
        }
        // Reached only on the clearing path, so the early return for cylinder and Msf offline
        // doors writes no call log.
        logSimpleCall("clearAccessPoint", timer, accessPointId);
    }

	 
   /*
    * (non-Javadoc)
    * @see com.assaabloy.shared.dsr.serviceendpoint.ManagementInterface#replaceAccessPoint(
    * java.lang.String,
    * java.lang.String
    * ).
    * This method, as the name suggests, is used to replace a board in access point
    * such that configuration (user,credential) stay.
    */
   @Override
   @Transactional
   public void replaceAccessPoint(@WebParam(name = "accessPointId") String accessPointId,
           @WebParam(name = "newSerialNumber") String newSerialNumber) {
       // The door type comes from the parsed new serial number, not from the existing door. A new
       // serial number held by a confirmed door stops the replacement. A door holding it that is
       // not confirmed is torn down first: its agent is purged, its params cleared and it is
       // unregistered.
       Timer timer = new Timer();
       Door oldDoor = null;
       Door oldDoorBySerialNumber = null;
       SerialNumber serialNumber = SerialNumberParser.parseSerial(newSerialNumber);
       // A null parse result and a serial number that fails isValid both abort with
       // UnrecoverableDsrRuntimeException before anything is changed.
       if (serialNumber == null || !serialNumber.isValid()) {
           throw new UnrecoverableDsrRuntimeException("Cannot replace access point - "
                   + "target serial number is not valid " + newSerialNumber);
       } else {
           DoorType doorType = serialNumber.getDoorType();
           List<BoardSerialNumberBitStatus> actionsToBePerformed = new ArrayList<BoardSerialNumberBitStatus>();
           Boolean purgeSubsciberSuccess = Boolean.FALSE;
           // The below method may throw BadParameterException if serial number is invalid or not found.
           try {
               oldDoorBySerialNumber = doorEventInterface.getAccessPointBySerialNumber(newSerialNumber);
           } catch(BadParameterException ba){
               LOGGER.error(ba);
               // A failed lookup is treated as no door holding the new serial number, which lets
               // the replacement go ahead.
               oldDoorBySerialNumber = null;
           }
           // Ensure that we don't remove config of Confirmed accesspoint
           if (oldDoorBySerialNumber != null && oldDoorBySerialNumber.isConfirmed()) {
               throw new UnrecoverableDsrRuntimeException("Cannot replace access point "
                       + "as target serial number already in use in confirmed Access Point: " + newSerialNumber);
           } else {
               // The queue is purged only when the new serial number's door type id equals
               // Msf_Offline, ignoring case; other types keep their queued messages.
               if ("Msf_Offline".equalsIgnoreCase(doorType.getDoorTypeId())) {
                   queueClient.purgeMessagesForSubject(accessPointId);
                   LOGGER.debug("Successfully removed all messages in queue for door: " + accessPointId);
               }
               // Endpoint params of the door being replaced are cleared whatever its type.
               doorEventInterface.clearAccessPointEndpointParams(accessPointId);
               LOGGER.debug("Successfully cleared endpointparams for door: " + accessPointId);
               if (oldDoorBySerialNumber != null) {
                   doorModuleMapper.purgeDoorAgent(oldDoorBySerialNumber.getId());
                   doorEventInterface.clearAccessPointEndpointParams(oldDoorBySerialNumber.getId());
                   doorEventInterface.unregisterDoor(oldDoorBySerialNumber.getId());
               }
               try {
                   // The door is read only after the cleanup above, so an unknown id is logged and
                   // rethrown unchanged after those steps have already run inside the transaction.
                   oldDoor = doorEventInterface.getAccessPoint(accessPointId);
               } catch(UnknownIdentityException uie) {
                   LOGGER.error("AccessPoint not found in DB having Id :" + accessPointId, uie);
                   throw uie;
               }
               // The private overload swaps the serial number and reprovisions only when
               // doorEventInterface reports success; the ACCESSPOINT_REPLACED audit entry below is
               // saved either way.
               replaceAccessPoint(accessPointId, newSerialNumber, oldDoor, doorType);
               // Log a event for door replaced
               LogEntry log = LogEntryBuilder.createDsrLogEntry(DsrUidGenerator.NO_UUID, accessPointId,
                       LogFamily.AUDIT, LogCode.ACCESSPOINT_REPLACED);
               doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(log)), accessPointId);
               LOGGER.debug("Successfully sent log for door replaced: " + accessPointId);
               LOGGER.debug("Successfully queued up all new stuff for door: " + accessPointId);
               logSimpleCall("replaceAccessPoint", timer, accessPointId, newSerialNumber);
           }
       }
   }
	   
 
   
	private List<BoardSerialNumberBitStatus> analyzeActionsToBePerformed(String newSerialNumber,Door oldDoor) {
		List<BoardSerialNumberBitStatus> list = new ArrayList<BoardSerialNumberBitStatus>();
		if (!newSerialNumber.substring(0, 2).equals( oldDoor.getSerialNumber().substring(0, 2))
				|| !newSerialNumber.substring(3, 14).equals(oldDoor.getSerialNumber().substring(3, 14))
				|| !newSerialNumber.substring(15).equals(oldDoor.getSerialNumber().substring(15))) {
			return list;
		} else {
			SerialNumber newDoorSerialNumber = SerialNumberParser.parseSerial(newSerialNumber);
			SerialNumber oldDoorSerialNumber = SerialNumberParser.parseSerial(oldDoor.getSerialNumber());

			if (oldDoorSerialNumber.isEnhancedMode() != newDoorSerialNumber.isEnhancedMode()) {
				if (newDoorSerialNumber.isEnhancedMode())
					 list.add(BoardSerialNumberBitStatus.ENABLE_ENHANCED_MODE);
				else
					list.add(BoardSerialNumberBitStatus.DISABLE_ENHANCED_MODE);
			}

			if (oldDoorSerialNumber.getPower() != newDoorSerialNumber.getPower()) {
				list.add(BoardSerialNumberBitStatus.CHANGE_POWERED_TYPE);
			}
			
			return list;
		}
	}
	

	/**
	 * Passes the door's current serial number as the old one. When the swap is accepted, the door
	 * agent is purged and provisioningService is asked to change the serial number with the single
	 * action REPLACE_SERIAL_NUMBER. A false result leaves the agent and provisioning untouched.
	 */
	private void replaceAccessPoint(String accessPointId, String newSerialNumber, Door oldDoor, DoorType doorType) {
		if (doorEventInterface.replaceAccessPoint(accessPointId, newSerialNumber, doorType, oldDoor.getSerialNumber())) {
			doorModuleMapper.purgeDoorAgent(accessPointId);
			LOGGER.debug("Successfully removed dooragent for door: " + accessPointId);
			List<BoardSerialNumberBitStatus> list = new ArrayList<BoardSerialNumberBitStatus>();
			list.add(BoardSerialNumberBitStatus.REPLACE_SERIAL_NUMBER);
			provisioningService.changeSerialNumber(oldDoor, newSerialNumber, list);
		}
	}

	/**
	 * Sets the status to DISABLED, passing the enum name as the status text; the boolean result is
	 * not checked, unlike in enableAccessPoint.
	 */
	@Override
	public void disableAccessPoint(@WebParam(name = "accessPointId") String accessPointId) {
		Timer timer = new Timer();
		doorEventInterface.changeDoorStatus(accessPointId, 
				SynchronizationStatus.DISABLED, SynchronizationStatus.DISABLED.name());
		logSimpleCall("disableAccessPoint", timer, accessPointId);
	}

	/**
	 * Provisioning data is reloaded and the reload reason set to ENABLE_ACCESSPOINT only when the
	 * change to ENABLED succeeds. The door is then read again, and an Msf offline door is moved to
	 * SYNCHRONIZED whatever that earlier result was.
	 */
	@Override
	public void enableAccessPoint(@WebParam(name = "accessPointId") String accessPointId) {
        Timer timer = new Timer();
		boolean success = doorEventInterface.changeDoorStatus(accessPointId,
				SynchronizationStatus.ENABLED, SynchronizationStatus.ENABLED.name());
        if (success) {
            provisioningService.reloadAccessPointProvisioningData(accessPointId, true, DsrUidGenerator.NO_UUID, Boolean.FALSE);
        	doorEventInterface.updateReloadReason(accessPointId, AccessPointReloadReason.ENABLE_ACCESSPOINT);
		}
		// added to change the lock to synced from not synced after enabling the lock
		if( doorEventInterface.getAccessPoint(accessPointId).isMsfOffline()){
			doorEventInterface.changeDoorStatus(accessPointId, SynchronizationStatus.SYNCHRONIZED, SynchronizationStatus.SYNCHRONIZED.name());
		}
        logSimpleCall("enableAccessPoint", timer, accessPointId);
	}

	public void setIdGenerator(DsrUidGenerator idGenerator) {
		this.idGenerator = idGenerator;
	}

	public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
        this.accessControllerRepository = accessControllerRepository;
    }

    public void setDoorModuleMapper(DoorModuleMapper doorModuleMapper) {
        this.doorModuleMapper = doorModuleMapper;
    }

    public void setProvisioningService(ProvisioningServiceInterface provisioningService) {
        this.provisioningService = provisioningService;
    }

    public void setDataModelValidator(DataModelValidator dataModelValidator) {
        this.dataModelValidator = dataModelValidator;
    }

	public void setCallbackSenderHandler(CallbackSenderHandler callbackSenderHandler) {
		this.callbackSenderHandler = callbackSenderHandler;
	}
	
	/**
	 * These overloads fill a missing id with an empty string and a missing size with 0, and all of
	 * them end in logSimpleCallWithTwoSize.
	 */
	private void logSimpleCall(String commandName, Timer timer) {
    	logSimpleCall(commandName, timer, "");
    }
    
    private void logSimpleCall(String commandName, Timer timer, String id) {
    	logSimpleCallWithSize(commandName, timer, id, "", 0);
    }
    
    private void logSimpleCall(String commandName, Timer timer, String id, String id2) {
    	logSimpleCallWithSize(commandName, timer, id, id2, 0);
    }
    
	/**
	 * For example, listCallbackEndpoints with three endpoints calls this with id "" and size 3,
	 * which logs id2 as "" and size2 as 0.
	 */
	private void logSimpleCallWithSize(String commandName, Timer timer, String id, long size) {
		logSimpleCallWithTwoSize(commandName, timer, id, "", size, 0);
    }
    
	private void logSimpleCallWithSize(String commandName, Timer timer, String id, String id2, long size) {
		logSimpleCallWithTwoSize(commandName, timer, id, id2, size, 0);
    }
    
    /**
     * Reads the elapsed time once and writes one line: calls above 120000 go to warn, all others
     * to debug. Each branch checks its level first, so the string is built only when it will be
     * written. Example: getStatus with empty ids, zero sizes and an elapsed time of 15 writes
     * WS-CALL MGMT, getStatus, , , 0,  0,  15.
     */
    private void logSimpleCallWithTwoSize(String commandName, Timer timer, String id, String id2, long size, long size2) {
		long elapsedTime = timer.getElapsedTime();
    	if (elapsedTime > 120000L) {
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("WS-CALL MGMT, " + commandName + ", " + id + ", " + id2 + ", " + size + ", "
						+ " " + size2 + ",  " + elapsedTime);
			}
		} else {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("WS-CALL MGMT, " + commandName + ", " + id + ", " + id2 + ", " + size + ", "
						+ " " + size2 + ",  " + elapsedTime);
			}
		}
    }

	/**
	 * Sets a reader description for cylinder doors, only while the cylinder feature check passes,
	 * and for Msf offline doors; other door types are looked up but left unchanged. An empty
	 * readerName defaults to Reader_ plus the serial number, or Cylinder_ plus it for cylinders:
	 * serial S1 on a cylinder gives Cylinder_S1. Every exception is wrapped in a fault whose id
	 * slot holds the exception message.
	 */
	@Override
	public void addReaderDescription(String accessPointId,String readerName) throws DoorServiceRouterException {
	    try {
	        validateAccessPointAndName(accessPointId,readerName);
	        Door door = doorEventInterface.getAccessPoint(accessPointId);
	        // Check if the door exists, to avoid a NullPointerException.
	        if (door != null) {
    	        // If the reader name is empty then set as Reader_ + serialnumber or
    	        // Cylinder_ + serialnumber based on the door type
    	        if (StringUtils.isEmpty(readerName)) {
    	            String serialNo = door.getSerialNumber();
    	            readerName = "Reader_" + serialNo;
    			    if(door.isCylinder()) {
    			       readerName = "Cylinder_" + serialNo;
    			    }
    	        }
                // Cylinders are only handled when the Medeco feature is enabled.
    	        if (dataModelValidator.isMedecoEnabled() && door.isCylinder()) {
    	                Map<AccessPointAttribute, String> attribute = new EnumMap<AccessPointAttribute, String>(
    	                       AccessPointAttribute.class);
    	                attribute.put(AccessPointAttribute.DESCRIPTION, readerName);
    	                // For cylinders the description is stored first, then
    	                // processDoorAsCylinder queues the opening job and marks the door
    	                // synchronized.
    	                doorEventInterface.updateDoorDescription(door.getId(), attribute);
    	                LOGGER.info("updateReaderName entry for medeco ");
    	                processDoorAsCylinder(door,readerName);
    	        }
    	        
    	        // Checked separately from the cylinder branch and without the feature check.
    	        if (door.isMsfOffline()) {
                    addReaderDescriptionForMsfLock(door, readerName);
                }
	        }
	    } catch (Exception e) {
            LOGGER.error("addReaderDescription failed with exception"+e.getMessage());
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), e.getMessage(), e);
		}
	}
	
	/**
	 * Updates the Access Point Description for MSF locks.
	 * @param door
	 * @param readerName
	 */
	private void addReaderDescriptionForMsfLock(Door door, String readerName) {
	    // A one-entry EnumMap, so DESCRIPTION is the only attribute passed to
	    // updateDoorDescription.
	    Map<AccessPointAttribute, String> attribute = new EnumMap<AccessPointAttribute, String>(AccessPointAttribute.class);
        attribute.put(AccessPointAttribute.DESCRIPTION, readerName);
        doorEventInterface.updateDoorDescription(door.getId(), attribute);
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("updateReaderName entry for Msf Lock with accessPointId : " + door.getId() + " and readerName : " + readerName);
        }
	}
	
	/**
	 * Rejects a null or empty access point id with a plain Exception, which addReaderDescription
	 * turns into a fault with the message Unknown AccessPoint. An empty readerName is not
	 * rejected, because the caller replaces it with a default name.
	 */
	private void validateAccessPointAndName(String accessPointId,String readerName) throws Exception {
		if(StringUtils.isEmpty(accessPointId)){
			throw new Exception("Unknown AccessPoint");
		}
		if (StringUtils.isEmpty(readerName)) {
		   // By default in dsr if the reader name is empty then set as Reader_ + serialnumber or cylinder_serialnumber based on door type
		}
	}
 
	/**
	 * Queues an ADD_OR_UPDATE_OPENING job for an Opening keyed by the door id, carrying its serial
	 * number and reader name, and right after queuing sets the door to SYNCHRONIZED. Any exception
	 * is logged with the reader name and serial number and rethrown, and the catch in
	 * addReaderDescription then wraps it.
	 */
	private void processDoorAsCylinder(Door door ,String readerName){
		try {
			LOGGER.info("Medeco: ManagementInterfaceImpl --> processDoorAsCylinder Entry" + door.getSerialNumber() + "-"+ readerName);
	        Opening dsrOpening = new Opening(door.getId());
	        dsrOpening.setCylinderSerialNumber(door.getSerialNumber());
	        dsrOpening.setReaderName(readerName);
	        MedecoCommand createOpngCommand = commandFactory.getCommand(MedecoCommandType.ADD_OR_UPDATE_OPENING);
	        createOpngCommand.setContext(dsrOpening);
	        MedecoJob newjob = new MedecoJob(createOpngCommand);
	        commandQueue.attatchWorker(newjob);
			// Change the AccessPoint Status from not synched to synched for cylinders
	        doorEventInterface.changeDoorStatus(door.getId(), SynchronizationStatus.SYNCHRONIZED, SynchronizationStatus.SYNCHRONIZED.name());
			LOGGER.info("Medeco: ManagementInterfaceImpl --> processDoorAsCylinder Exit" + door.getSerialNumber() + "-" + readerName);
		} catch (Exception e) {	
			LOGGER.info("Medeco: ManagementInterfaceImpl --> processDoorAsCylinder Exception for Rdr " 
		                    + readerName + "-" + door.getSerialNumber());
			LOGGER.info(e.getMessage());
			throw e;
		}
	}
	 
	  
	 
	private void modifySerialNumber(Door door, String newSerialNumber, List<BoardSerialNumberBitStatus> actionsToBePerformed) {
		try {
			provisioningService.changeSerialNumber(door, newSerialNumber, actionsToBePerformed);
			doorEventInterface.updateAccessPoint(door.getId(), newSerialNumber, false, null);
		} catch (UnrecoverableDsrRuntimeException e) {
			LOGGER.error("Not able to process WS call for replaceAccessPoint to modify serial number due to : " + e.getMessage());
			throw new UnrecoverableDsrRuntimeException(
					"Not able to process WS call for replaceAccessPoint to modify serial number due to : " + e.getMessage());
		}
	}
	
	/**
	 * Both parameters are ignored. The call only saves an ACCESSPOINT_ENABLE_ENHANCED_MODE audit
	 * entry whose two ids are NO_UUID, using the saveLogs overload that takes no access point id.
	 */
	@Deprecated
	@Override
	public void enableEnhancedMode(boolean applyToAll, List<String> accessPointIds) {
		LOGGER.info("Calling enableEnhancedMode web service"); 
		Timer timer = new Timer();
		LogEntry log = LogEntryBuilder.createDsrLogEntry(DsrUidGenerator.NO_UUID, 
				DsrUidGenerator.NO_UUID.toString(), LogFamily.AUDIT, 
				LogCode.ACCESSPOINT_ENABLE_ENHANCED_MODE);
		doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(log)));
		LOGGER.debug("Successfully sent log for enableEnhancedMode");
		logSimpleCall("enableEnhancedMode", timer);
	}
	
	/**
	 * Counterpart of enableEnhancedMode: parameters ignored, and only an
	 * ACCESSPOINT_DISABLE_ENHANCED_MODE audit entry with NO_UUID ids is saved.
	 */
	@Deprecated
	@Override
	public void disableEnhancedMode(boolean applyToAll, List<String> accessPointIds) {
		LOGGER.info("Calling disableEnhancedMode web service"); 
		Timer timer = new Timer();
		LogEntry log = LogEntryBuilder.createDsrLogEntry(DsrUidGenerator.NO_UUID, 
				DsrUidGenerator.NO_UUID.toString(), LogFamily.AUDIT, 
				LogCode.ACCESSPOINT_DISABLE_ENHANCED_MODE);
		doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(log)));
		LOGGER.debug("Successfully sent log for disableEnhancedMode");
		logSimpleCall("disableEnhancedMode", timer);
	}
}
