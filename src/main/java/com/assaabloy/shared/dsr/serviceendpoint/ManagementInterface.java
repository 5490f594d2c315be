package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.model.external.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.external.user.CredentialFormatResponse;
import com.assaabloy.shared.dsr.model.parameter.FindAccessPointBySerialNumberResponse;
import com.assaabloy.shared.dsr.model.parameter.GetAccessPointStatusResponse;
import com.assaabloy.shared.dsr.model.parameter.GetStatusResponse;
import com.assaabloy.shared.dsr.model.parameter.GetVersionInfoResponse;
import com.assaabloy.shared.dsr.model.parameter.ListAccessPointTypesResponse;
import com.assaabloy.shared.dsr.model.parameter.ListAccessPointsResponse;
import com.assaabloy.shared.dsr.model.parameter.ListCallbackEndpointsResponse;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.soap.Addressing;

@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0", name = "ManagementInterface")
@BindingType("http://www.w3.org/2003/05/soap/bindings/HTTP/")
@Addressing(enabled = true, required = true)
public interface ManagementInterface {

    /**
     * Return a list of all known access points.
     */
    public @WebResult(name = "accessPoints") ListAccessPointsResponse listAllAccessPoints();

    /**
     * Return a list of access points with a specific type or all access points
     * if type is not set.
     * 
     * @param accessPointType
     */
    public @WebResult(name = "accessPoints") ListAccessPointsResponse listAccessPoints(
     @WebParam(name = "accessPointType") String accessPointType) throws DoorServiceRouterException;

    /**
     * Return a list of access points that are online.
     * 
     * @param accessPointType
     */
    public @WebResult(name = "accessPoints") ListAccessPointsResponse listAccessPointsOnline(
     @WebParam(targetNamespace = "", name = "accessPointType") String accessPointType) throws DoorServiceRouterException;

    /**
     * Return the current status for an access point. The current status consists
     * of the following information: Is IP online Access point details (lock
     * status, time polled, online, offline etc.)
     * 
     * @param accessPointId
     */
    public @WebResult(name = "accessPointStatus") GetAccessPointStatusResponse getAccessPointStatus(
     @WebParam(name = "accessPointId") String accessPointId) throws DoorServiceRouterException;

    /**
     * Return the AccessPointId (DsrIdentity in medeco terms) corresponding to
     * the given serialnumber, if any
     * 
     * @param serialNumber
     */
    public @WebResult(name = "accessPointBySerialNumber") FindAccessPointBySerialNumberResponse findAccessPointBySerialNumber(
     @WebParam(name = "serialNumber") String serialNumber) throws DoorServiceRouterException;

    /**
     * Checks if the access point is online or not.
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     */
    public boolean verifyAccessPointOnline(@WebParam(name = "accessPointId") String accessPointId)
    throws DoorServiceRouterException;

    /**
     * Is used as to trigger the confirm or reject confirmation of discovered
     * locks. An access point will not be subscribed to until it has been
     * confirmed.
     * 
     * @param accessPointId
     * @param confirmed
     */
    public void confirmAccessPoint(@WebParam(name = "accessPointId") String accessPointId,
     @WebParam(name = "confirmed") boolean confirmed) throws DoorServiceRouterException;

    /**
     * Adds an access point that is unknown to the DSR and bypass the confirm
     * drill instead moving straight to the registration confirmation
     * 
     * @param doorTypeId
     * @param serialNumber
     * @return accessPointId
     * 
     * @throws DoorServiceRouterException
     */
    public String addAndConfirmAccessPoint(@WebParam(name = "doorTypeId") String doorTypeId,
     @WebParam(name = "serialNumber") String serialNumber) throws DoorServiceRouterException;

    /**
     * Add a description of the reader for this access point.
     * 
     * @param accessPointId
     * @param readerName
     * @throws DoorServiceRouterException
     */
    public void addReaderDescription(@WebParam(name = "accessPointId") String accessPointId,
     @WebParam(name = "readerName") String readerName) throws DoorServiceRouterException;

    /**
     * Adds a new callback endpoint
     * 
     * @param callBackURL
     */
    public void registerCallback(@WebParam(name = "callbackURL") String callBackURL);

    /**
     * List all endpoints.
     */
    public @WebResult(name = "accessPoints") ListCallbackEndpointsResponse listCallbackEndpoints()
    throws DoorServiceRouterException;

    /**
     * Removes a callback endpoint if it exists.
     * 
     * @param callBackURL
     */
    public void unRegisterCallback(@WebParam(name = "callbackURL") String callBackURL)
    throws DoorServiceRouterException;

    /**
     * Returns the credential formats supported by the underlying access control
     * system. e.g. 34bit/44bit,
     * 
     * @param accessPointTypeId
     */
    public CredentialFormatResponse getSupportedCredentialFormats(
     @WebParam(name = "accessPointTypeId") String accessPointTypeId)
    throws DoorServiceRouterException;

    /**
     * Return all supported access point types
     */
    public ListAccessPointTypesResponse getAccessPointTypes();

    /**
     * @return the version information
     */
    public @WebResult(name = "versionInfo") GetVersionInfoResponse getVersionInfo();

    /**
     * @return the status
     */
    public @WebResult(name = "onlineSince") GetStatusResponse getStatus();

    /**
     * * Update the parameters on the endpoint. Name attribute will be ignored
     * of. Creates a new param if it does not exist.
     * 
     * @param accessPointId
     * @param params
     */
    public void setAccessPointEndpointParams(@WebParam(name = "accessPointId") String accessPointId,
     @WebParam(name = "endpointParam") EndpointParam params) throws DoorServiceRouterException;

    /**
     * Removes an access point
     * 
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     */
    public void removeAccessPoint(@WebParam(name = "accessPointId") String accessPointId)
    throws DoorServiceRouterException;

    /**
     * Clears the given access point.
     * 
     * @param accessPointId
     * @throws DoorServiceRouterException
     */
    public void clearAccessPoint(@WebParam(name = "accessPointId") String accessPointId)
    throws DoorServiceRouterException;

    /**
     * Replaces the serial number for a given access point id.
     * 
     * @param accessPointId
     * @param serialNumber
     *            the new serial number
     */
    public void replaceAccessPoint(@WebParam(name = "accessPointId") String accessPointId,
     @WebParam(name = "newSerialNumber") String serialNumber);

    /**
     * Declares no DoorServiceRouterException, so failures reach clients only as generic SOAP
     * faults.
     */
    public void disableAccessPoint(@WebParam(name = "accessPointId") String accessPointId);

    /**
     * Declares no DoorServiceRouterException, so failures reach clients only as generic SOAP
     * faults.
     */
    public void enableAccessPoint(@WebParam(name = "accessPointId") String accessPointId);

    /**
     * Enable enhanced mode on the given access points.
     * 
     * @param applyToAll
     * @param accessPointIds
     */
    public void enableEnhancedMode(@WebParam(name = "applyToAll") boolean applyToAll,
     @WebParam(name = "accessPointIds") List<String> accessPointIds);

    /**
     * Disable enhanced mode on the given access points.
     * 
     * @param applyToAll
     * @param accessPointIds
     */
    public void disableEnhancedMode(@WebParam(name = "applyToAll") boolean applyToAll,
     @WebParam(name = "accessPointIds") List<String> accessPointIds);
}
