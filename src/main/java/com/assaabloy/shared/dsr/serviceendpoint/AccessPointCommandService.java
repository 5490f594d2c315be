package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.model.external.command.DeviceSpecificCommandType;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;

import java.util.Date;

import javax.jws.WebParam;

/**
 * Methods for sending commands to certain access point device.
 */
public interface AccessPointCommandService {

  /**
   * Opens the door unlock relay for the given time.
   *
   * @param accessPointId
   * @param miliseconds
   * @throws DoorServiceRouterException
   */
  public void pulseOpen(@WebParam(name = "accessPointId") String accessPointId, @WebParam(name = "miliseconds") Long miliseconds)
      throws DoorServiceRouterException;

  /**
   * Sets the access point in forced access mode.
   * @param accessPointId
   * @throws DoorServiceRouterException
   */
  public void unlock(@WebParam(name = "accessPointId") String accessPointId) throws DoorServiceRouterException;

  /**
   * Sets the access point in forced access denied mode.
   * @param accessPointId
   * @throws DoorServiceRouterException
   */
  public void lock(@WebParam(name = "accessPointId") String accessPointId) throws DoorServiceRouterException;

  /**
   * Gets the date and time from access point.
   *
   * @param accessPointId
   * @return date and time of access point
   * @throws DoorServiceRouterException
   */
  public Date getDateTime(@WebParam(name = "accessPointId") String accessPointId) throws DoorServiceRouterException;

  /**
   * Sets the date and time on access point.
   *
   * @param accessPointId
   * @param date
   * @throws DoorServiceRouterException
   */
  public void setDateTime(@WebParam(name = "accessPointId") String accessPointId, @WebParam(name = "date") Date date)
      throws DoorServiceRouterException;
  
  /**
   * Sends a device specific command to the access point.
   * @param accessPointId
   * @param deviceSpecificCommandType
   * @throws DoorServiceRouterException
   */
  public void deviceSpecificCommand(@WebParam(name = "accessPointId") String accessPointId,
                                    @WebParam(name = "deviceSpecificCommandType") DeviceSpecificCommandType deviceSpecificCommandType) throws DoorServiceRouterException;

  /**
   * Resets access point.
   *
   * @param accessPointId
   * @throws DoorServiceRouterException
   */
  public void reset(@WebParam(name = "accessPointId") String accessPointId) throws DoorServiceRouterException;
}
