package com.assaabloy.shared.dsr.serviceendpoint.future;

import com.assaabloy.shared.dsr.model.parameter.ConfigurationParameter;
import com.assaabloy.shared.dsr.model.parameter.ConfigurationParameterIdentifier;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;

import java.util.List;

import javax.jws.WebParam;

/**
 * 
 * The ConfigurationService allows the client to edit and read connected door configuration parameters
 * 
 */
public interface ConfigurationService {

    /**
     * 
     * Get the list of identifiers for the configuration parameters. This list is not doorLine specific but is
     * applicable to all doorLines.
     * 
     * @descr Get the list of identifiers for the configuration parameters. This list is not doorLine specific but is
     *        applicable to all doorLines.
     * 
     * @param doorLineName
     *            The door line name
     */
    List<ConfigurationParameterIdentifier> getConfigurationParameterList(
        @WebParam(name = "accessPointTypeId") String doorLineName)
        throws DoorServiceRouterException;

    /**
     * 
     * Get the list of identifiers for the general configuration parameters.
     * 
     * @descr Get the list of identifiers for the general configuration parameters.
     */
    List<ConfigurationParameterIdentifier> getConfigurationParameterListGeneral() throws DoorServiceRouterException;

    /**
     * 
     * Gets one of the connected doors configuration parameters
     * 
     * @descr Gets one of the connected doors configuration parameters
     * 
     * @param accessPointId
     *            The id of the connected door
     * @param configParam
     *            The configuration parameter to get
     * @return the configuration parameter
     */
    ConfigurationParameter getConfigurationParameter(@WebParam(name = "accessPointId") String accessPointId,
        @WebParam(name = "configParam") ConfigurationParameterIdentifier configParam)
        throws DoorServiceRouterException;

    /**
     * 
     * Gets all the connected doors configuration parameters
     * 
     * @descr Gets all the connected doors configuration parameters
     * 
     * @param accessPointId
     *            The id of the connected door
     * @return list of ConfigurationParameter
     */
    List<ConfigurationParameter> getAllConfigurationItems(@WebParam(name = "accessPointId") String accessPointId)
        throws DoorServiceRouterException;

    /**
     * 
     * Sets one of the connected doors configuration parameters
     * 
     * @descr Sets one of the connected doors configuration parameters
     * 
     * @param accessPointId
     *            The id of the connected door
     * @param configParam
     *            The configuration parameter to set
     */
    void setConfigurationItem(@WebParam(name = "accessPointId") String accessPointId,
        @WebParam(name = "configParam") ConfigurationParameter configParam)
        throws DoorServiceRouterException;

    /**
     * 
     * Sets the connected doors configuration parameters
     * 
     * @descr Sets the connected doors configuration parameters
     * 
     * @param accessPointId
     *            The id of the connected door
     * @param configItems
     *            List of configuration parameters to write
     */
    void setConfigurationItems(@WebParam(name = "accessPointId") String accessPointId,
        @WebParam(name = "configItems") List<ConfigurationParameter> configItems)
        throws DoorServiceRouterException;

    /**
     * 
     * Sets one of the doorlines default configuration values
     * 
     * @descr Sets one of the doorlines default configuration values
     * 
     * @param doorLineName
     *            The door line name
     * @param configItem
     *            The configuration item to write
     */
    void setDefaultConfigurationItem(
        @WebParam(name = "accessPointTypeId") String doorLineName,
        @WebParam(name = "configItem") ConfigurationParameter configItem)
        throws DoorServiceRouterException;

    /**
     * 
     * Sets default configuration values for a door line
     * 
     * @descr Sets default configuration values for a door line
     * 
     * @param doorLineName
     *            The door line name
     * @param configItems
     *            List of configuration items to write
     */
    void setDefaultConfigurationItems(
        @WebParam(name = "accessPointTypeId") String doorLineName,
        @WebParam(name = "configItems") List<ConfigurationParameter> configItems) throws DoorServiceRouterException;

}
