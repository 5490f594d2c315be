package com.assaabloy.shared.dsr.serviceendpoint.exceptions;

import com.assaabloy.shared.dsr.exception.AccessPointNotConfirmedException;
import com.assaabloy.shared.dsr.exception.AccessPointsNotConfirmedException;
import com.assaabloy.shared.dsr.exception.CommandTimeoutException;
import com.assaabloy.shared.dsr.exception.DoorCommunicationException;
import com.assaabloy.shared.dsr.exception.DoorUnrecoverableErrorCommunicationException;
import com.assaabloy.shared.dsr.exception.DuplicateIdentityException;
import com.assaabloy.shared.dsr.exception.EntityDataValidationException;
import com.assaabloy.shared.dsr.exception.EntityException;
import com.assaabloy.shared.dsr.exception.InUseIdentityException;
import com.assaabloy.shared.dsr.exception.UnknownIdentitiesException;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.exception.UnknownValueException;
import com.assaabloy.shared.dsr.exception.UnsupportedDoorTypeException;
import com.assaabloy.shared.dsr.exception.UntranslatableException;
import com.assaabloy.shared.dsr.model.external.EntityType;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.WebFault;
import javax.xml.ws.soap.SOAPFaultException;

/**
 * Exception model for DSR. All exceptions thrown from DSR to the outside world
 * must inherit from this type.
 * 
 */
@WebFault(name = "DoorServiceRouterException", targetNamespace = "http://xml.assaabloy.com/dsr/2.0")
public class DoorServiceRouterException extends SOAPFaultException {

    /**
     * Serialized as the "door" element of the fault detail; may be null.
     */
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", name = "door", required = false)
    private String doorId;

    /**
     * Element name defaults to the field name. Null when no entity ids were given, not an empty
     * array.
     */
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    private String[] entityIds; // entities involved in some fashion

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", name = "type", required = false)
    private EntityType type;

    /**
     * The only required element. Every constructor sets it, so a caller has to clear it through
     * setFaultCode to leave it null.
     */
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", name = "faultCode", required = true)
    private FaultCode faultCode;

    /**
     * The door id is also used as the single entity id. A null door id gives a one-element array
     * holding null.
     */
    public DoorServiceRouterException(SOAPFault soapFault, String doorId, AccessPointNotConfirmedException ex) {
        this(soapFault, doorId, Arrays.asList(doorId), ex.getEntityType(), FaultCode.ACCESSPOINT_NOT_CONFIRMED);
    }

    /**
     * Only the door id is recorded. This exception type carries no entity type.
     */
    public DoorServiceRouterException(SOAPFault soapFault, String doorId, DoorUnrecoverableErrorCommunicationException ex) {
        this(soapFault, doorId, Arrays.asList(doorId), null, FaultCode.ACCESSPOINT_COMMUNICATION);
    }


  /**
   * Constants serialize by name, so renaming or removing one changes the XML values that clients
   * receive.
   */
  @XmlType(namespace = "http://xml.assaabloy.com/dsr/2.0", name="FaultCode")
  @XmlEnum
  public enum FaultCode {
    /** Referred to an unknown identity, pertaining to some entity type */
    UNKNOWN_IDENTITY,

    /** Tried to add or edit an entity which would cause an identity conflict */
    DUPLICATE_IDENTITY,

    /** Tried to delete or replace an entity still in use */
    ENTITY_IN_USE,

    /** Entity to be added or modified has malformed or invalid data */
    MALFORMED_ENTITY,

    /** General error in communications with door hardware */
    HARDWARE_COMMUNICATION,

    /** Operation was not supported when accessing a specific access point */
    UNSUPPORTED_DOOR_TYPE,

    /** Generic operation was invoked but is not supported. */
    UNSUPPORTED_OPERATION,

    /**
     * Set from AccessPointNotConfirmedException and AccessPointsNotConfirmedException.
     */
    ACCESSPOINT_NOT_CONFIRMED,

    /**
     * Set from CommandTimeoutException.
     */
    COMMAND_TIMEOUT,

    /** Data could not be translated between the internal and the external model */
    UNTRANSLATABLE,

    /** Referred to an unknown value, not necessarily related to an entity type */
    UNKNOWN_VALUE,
    
    /** An access point is not accessible */
    ACCESSPOINT_COMMUNICATION,
    
    /** Validation of an entity failed */
    ENTITY_DATA_VALIDATION,
    
    /** All other errors that cause an exception not to be a DSRException */
    INTERNAL_ERROR
  }

    /**
     * All public constructors funnel here. The list is copied into a fresh array, so later changes
     * to the caller's list do not reach the fault.
     */
    private DoorServiceRouterException(SOAPFault fault, String doorId, List<String> entityIds, EntityType type,
        FaultCode faultCode) {
        super(fault);
        this.doorId = doorId;
        if (entityIds != null) {
            this.entityIds = entityIds.toArray(new String[entityIds.size()]);
        }
        this.type = type;
        this.faultCode = faultCode;
    }

    /**
     * Catch-all mapping to INTERNAL_ERROR. Java picks the overload by the argument's compile-time
     * type, so an exception held in a Throwable variable lands here even when a more specific
     * constructor exists.
     */
    public DoorServiceRouterException(SOAPFault fault, String doorId, Throwable e) {
        this(fault, doorId, null, (EntityType) null, FaultCode.INTERNAL_ERROR);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, UntranslatableException e) {
        this(fault, doorId, null, (EntityType) null, FaultCode.UNTRANSLATABLE);
    }

    // Constructors for all defined exceptions (in dsr.exception):
    public DoorServiceRouterException(SOAPFault fault, String doorId, UnknownIdentityException exception) {
        // Wraps the single identity in a list. A null identity becomes a one-element array holding
        // null.
        this(fault, doorId, Arrays.asList(exception.getIdentity()),
            exception.getEntityType(), FaultCode.UNKNOWN_IDENTITY);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, UnknownIdentitiesException exception) {
        // The identity list is taken as given. A null list leaves entityIds null.
        this(fault, doorId, exception.getIdentities(), exception.getEntityType(), FaultCode.UNKNOWN_IDENTITY);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, UnknownValueException exception) {
        // The unknown value is reported in entityIds, and no entity type is set.
        this(fault, doorId, Arrays.asList(exception.getValue()), null, FaultCode.UNKNOWN_VALUE);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, DuplicateIdentityException exception) {
        this(fault, doorId, Arrays.asList(exception.getIdentity()), exception.getEntityType(),
            FaultCode.DUPLICATE_IDENTITY);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, InUseIdentityException exception) {
        // Reports the identities that still refer to the entity, not the entity being deleted or
        // replaced.
        this(fault, doorId, exception.getReferringIdentities(), exception.getEntityType(), FaultCode.ENTITY_IN_USE);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, EntityException exception) {
        // No ids are recorded for malformed entities, only the entity type.
        this(fault, doorId, null, exception.getEntityType(), FaultCode.MALFORMED_ENTITY);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, EntityDataValidationException exception) {
        this(fault, doorId, null, exception.getEntityType(), FaultCode.ENTITY_DATA_VALIDATION);
    }
    
    public DoorServiceRouterException(SOAPFault fault, String doorId, UnsupportedDoorTypeException exception) {
        // The door type id is reported as the entity id.
        this(fault, doorId, Arrays.asList(exception.getDoorType().getDoorTypeId()), null,
            FaultCode.UNSUPPORTED_DOOR_TYPE);
    }

    // Constructors for non-entity exceptions:
    public DoorServiceRouterException(SOAPFault fault, String doorId, DoorCommunicationException exception) {
        this(fault, doorId, null, (EntityType) null, FaultCode.HARDWARE_COMMUNICATION);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, UnsupportedOperationException exception) {
        this(fault, doorId, null, (EntityType) null, FaultCode.UNSUPPORTED_OPERATION);
    }

    public DoorServiceRouterException(SOAPFault fault, String doorId, CommandTimeoutException exception) {
        this(fault, doorId, null, (EntityType) null, FaultCode.COMMAND_TIMEOUT);
    }
    
    public DoorServiceRouterException(SOAPFault soapFault, String doorId, AccessPointsNotConfirmedException exception) {
        // Shares ACCESSPOINT_NOT_CONFIRMED with the single access point constructor, but lists
        // every unconfirmed identity.
        this(soapFault, doorId, exception.getIdentities(), exception.getEntityType(), FaultCode.ACCESSPOINT_NOT_CONFIRMED);
    }
    
    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public FaultCode getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(FaultCode faultCode) {
        this.faultCode = faultCode;
    }

    public String[] getEntityIds() {
        return entityIds;
    }

    /**
     * Stores the caller's array itself, without copying it.
     */
    public void setEntityIds(String[] entityIds) {
        this.entityIds = entityIds;
    }

    public EntityType getType() {
        return type;
    }

    public void setType(EntityType type) {
        this.type = type;
    }
}
