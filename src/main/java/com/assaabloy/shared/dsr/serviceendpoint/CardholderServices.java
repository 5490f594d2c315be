/*
 * Pushes a cardholder create, update or delete to Medeco first, then records the outcome in the
 * DSR through the provisioning service. processCardholderInDsr translates the cardholder to a
 * Medeco DTO and calls sendInfoToMedeco. It copies the returned Medeco id onto the cardholder,
 * then picks a synch status and a provisioning call. That choice depends on the event, on whether
 * the cardholder already carried a status, and on whether Medeco accepted the request.
 * sendInfoToMedeco reads the stored DSR cardholder to find its Medeco id, and falls back to
 * creating the cardholder in Medeco when no usable id or Medeco record exists. The four
 * collaborators are set through setters before processing.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.exception.DuplicateIdentityException;
import com.assaabloy.shared.dsr.exception.EntityException;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.exception.UntranslatableException;
import com.assaabloy.shared.dsr.medeco.internal.userservice.CardholderDto;
import com.assaabloy.shared.dsr.medeco.internal.userservice.UserWebServiceException;
import com.assaabloy.shared.dsr.medeco.internal.userservice.UserWebServiceInterface;
import com.assaabloy.shared.dsr.model.external.user.DsrEntityEventType;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.SOAPFaultBuilder;
import com.assaabloy.shared.dsr.translator.ExternalToInternalTranslator;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sends cardholder changes to Medeco and records the resulting
 * synchronisation status in the DSR.
 */
public class CardholderServices {

    private static final Logger LOGGER = LogManager
            .getLogger(CardholderServices.class);

    /**
     * Medeco-side calls. The code treats -1 from addCardholder as failure; get, modify and remove
     * take the Medeco id.
     */
    private UserWebServiceInterface userServiceInterface;

    /**
     * Read only by sendInfoToMedeco, to load the stored DSR cardholder for updates and deletes so
     * its Medeco id is known.
     */
    private AccessControllerRepository accessControllerRepository;

    /**
     * Receives the DSR write that follows the Medeco call: an add, modify or remove carrying the
     * chosen synch status.
     */
    private ProvisioningServiceInterface provisioningService;
    
    /**
     * Converts the internal cardholder into the DTO sent to Medeco, before any remote call is
     * made.
     */
    private ExternalToInternalTranslator translator;

    public void setUserServiceInterface(
            UserWebServiceInterface userServiceInterface) {
        this.userServiceInterface = userServiceInterface;
    }

    public void setProvisioningService(
            ProvisioningServiceInterface provisioningService) {
        this.provisioningService = provisioningService;
    }

    public void setAccessControllerRepository(
            AccessControllerRepository accessControllerRepository) {
        this.accessControllerRepository = accessControllerRepository;
    }

    public void setTranslator(ExternalToInternalTranslator translator) {
        this.translator = translator;
    }

	/**
	 * Contacts Medeco before writing to the DSR, so the synch status written always reflects the
	 * Medeco result. Failures of the DSR write surface as DoorServiceRouterException, except
	 * duplicate identities.
	 */
	public void processCardholderInDsr(
			Cardholder internalCardholder , DsrEntityEventType event) {
        CardholderDto medecoCardholder = translator
                .translateMedecoCardholder(internalCardholder);
        // These defaults, no Medeco id and not accepted, stay in force when no response comes
        // back.
        int externalId = -1;
        boolean isMedecoRequestSuccess =  false;
        
        MedecoResponse response = sendInfoToMedeco(medecoCardholder , event);
        if(response != null){
        	externalId =response.getExternalId();
        	isMedecoRequestSuccess=response.isRequestSuccess();
        }
        
        // The Medeco id is copied even when the request failed. For example, a failed create
        // leaves -1, and an update whose Medeco modify threw leaves the stored id, say 42.
        internalCardholder.setExternalid(externalId);
        // a cardholder that already carries a synch status is being retried
        boolean isRetry = !StringUtils.isEmpty(internalCardholder
                .getSynchStatus());

        LOGGER.info("Cardholder to be processed "
                + internalCardholder.toString());
        try {
        	// Fresh and accepted writes SYNCH, and fresh and failed writes a TO_BE_ status. A
        	// retry that succeeds writes SYNCH. A retry that fails matches no branch, so nothing
        	// is written and the old status stays.
        	switch (event) {
        	case ENTITY_CREATED:
        		if(!isRetry && isMedecoRequestSuccess ){
                	internalCardholder.setSynchStatus("SYNCH");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_CREATED - > FRESH & SUCCESS ");
            		// A fresh create adds the DSR record whether or not Medeco accepted it; only
            		// the status differs.
            		provisioningService.addCardholder(internalCardholder);
                	
            	}else if(!isRetry && !isMedecoRequestSuccess ){
                	internalCardholder.setSynchStatus("TO_BE_CREATED");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_CREATED - > FRESH & FAILED ");
            		provisioningService.addCardholder(internalCardholder);
            	}else if(isRetry && isMedecoRequestSuccess){
                	internalCardholder.setExternalid(externalId);
                	internalCardholder.setSynchStatus("SYNCH");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_CREATED - > RETRY & SUCCESS ");
        			// A retried create modifies rather than adds, since a fresh failed create
        			// already added the record with TO_BE_CREATED.
        			provisioningService.modifyCardholder(internalCardholder);
            	}
        		
        		break;
        	case ENTITY_UPDATED:
        		if(!isRetry && isMedecoRequestSuccess ){
                	internalCardholder.setSynchStatus("SYNCH");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_UPDATED - > FRESH & SUCCESS ");
            		provisioningService.modifyCardholder(internalCardholder);
            	}else if(!isRetry && !isMedecoRequestSuccess ){
                	internalCardholder.setSynchStatus("TO_BE_UPDATED");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_UPDATED - > FRESH & FAILED ");
            		provisioningService.modifyCardholder(internalCardholder);
            	}else if(isRetry && isMedecoRequestSuccess){
                	internalCardholder.setSynchStatus("SYNCH");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_UPDATED - > RETRY & SUCCESS ");
        			provisioningService.modifyCardholder(internalCardholder);
            	}
        		
        		break;
        	case ENTITY_DELETED:
        		if(!isRetry && isMedecoRequestSuccess ){
                	internalCardholder.setSynchStatus("SYNCH");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_DELETED - > FRESH & SUCCESS ");
            		// A delete that Medeco accepted removes the DSR record.
            		provisioningService.removeCardholder(internalCardholder);
            	}else if(!isRetry && !isMedecoRequestSuccess ){
                	internalCardholder.setSynchStatus("TO_BE_DELETED");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_DELETED - > FRESH & FAILED ");
            		// A failed fresh delete modifies instead of removing, so the record stays in
            		// the DSR marked TO_BE_DELETED.
            		provisioningService.modifyCardholder(internalCardholder);
            	}else if(isRetry && isMedecoRequestSuccess){
                	internalCardholder.setSynchStatus("SYNCH");
                	LOGGER.info("addOrUpdateCardholder CARDHOLDER_DELETED - > RETRY & SUCCESS ");
        			provisioningService.removeCardholder(internalCardholder);
            	}
        		
        		break;

        	// Any other event gets no Medeco call in sendInfoToMedeco and no DSR write here.
        	default:
        		break;
        	}
           
        } catch (DuplicateIdentityException die) {
            // A duplicate identity is only logged, and the method then returns normally.
            LOGGER.info("addOrUpdateCardholder -> add/update cardholder "
                    + die.getMessage());
        } catch (EntityException entityException ) {
        	LOGGER.info("addOrUpdateCardholder -> entity exception"
        			+ entityException.getMessage() );
            LOGGER.error(entityException.getMessage(), entityException);
            // Wraps the failure as a SOAP fault so the web-service caller receives a
            // DoorServiceRouterException.
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(entityException), null,
                    entityException);
        }catch (UntranslatableException ue) {
        	LOGGER.info("addOrUpdateCardholder -> UntranslatableException exception"
        			+ ue.getMessage() );
            LOGGER.error(ue.getMessage(), ue);
            // An untranslatable cardholder is reported to the caller the same way, as a SOAP
            // fault.
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ue), null,
                    ue);
        }
        LOGGER.info("addOrUpdateCardholder -> addOrUpdateCardholder exit");
    }

	/**
	 * Builds the response from two locals after the switch. Every exception is caught and logged,
	 * so a response is returned in each case. Success means Medeco confirmed the change, or that
	 * there was nothing in Medeco to delete.
	 */
	private MedecoResponse sendInfoToMedeco(CardholderDto medecoCardholder, DsrEntityEventType event) {

		 MedecoResponse response = new MedecoResponse();
		 LOGGER.info("Medeco cardholder "+medecoCardholder.toString());
		boolean isSuccess=false;
		int externalId =-1;
            try {
            	switch (event) {
            	case ENTITY_CREATED:
            		LOGGER.info("Request: Adding cardholder to medeco");
            		externalId =
            			                  userServiceInterface.addCardholder(medecoCardholder);
            		LOGGER.info("Response: Adding cardholder to medeco with id = "+externalId);
            		// Only -1 counts as a failed create; any other returned id is taken as
            		// success.
            		if(externalId!=-1){
            			isSuccess=true;
            		}
            		break;
            	case ENTITY_UPDATED:
            		Cardholder dsrCh = null;
            		try{
            			LOGGER.info("Request: updating cardholder to medeco, first check if cardholder exist or not");
            			// Looks up the DSR copy by the DTO id to get the Medeco id from an earlier
            			// sync.
            			dsrCh =
            			                   accessControllerRepository
            			                           .getCardholderById(medecoCardholder.getId());
            			externalId = dsrCh.getExternalid();
            			
            			// An id of 0 or -1 means the cardholder was never created in Medeco, for
            			// example after a failed create stored -1. In that case the update is sent
            			// as a create.
            			if(dsrCh==null || externalId==0 || externalId==-1){
            				LOGGER.info("Unknown to Medeco, first create");
            				LOGGER.info("Request: adding cardholder to medeco");
            				externalId =
            	                    userServiceInterface.addCardholder(medecoCardholder);
            				LOGGER.info("Response: adding cardholder to medeco with id="
            						+externalId);
            				if(externalId!=-1){
                    			isSuccess=true;
                    		}
            				// Leaves the switch at once and goes straight to building the
            				// response.
            				break;
            			}else{
            				LOGGER.info("Request: first check if record exist in medeco"+externalId);
            				// Confirms the record still exists in Medeco before modifying it. If
            				// it is gone, it is created again under a new id.
            				CardholderDto fromMedecoDB = userServiceInterface
                                    .getCardholderById(externalId);
            				if(fromMedecoDB!=null){
            					LOGGER.info("Request: updating cardholder to medeco"+externalId);
            					// Success is whatever modifyCardholder returns, and externalId
            					// keeps the stored Medeco id.
            					isSuccess =
                			              userServiceInterface.modifyCardholder(externalId ,
                			                      medecoCardholder);
            					LOGGER.info("Response: updating cardholder to medeco succesfully");
            				}else{
            					LOGGER.info("Unknown to Medeco, first create");
                				LOGGER.info("Request: adding cardholder to medeco");
                				externalId =
                	                    userServiceInterface.addCardholder(medecoCardholder);
                				LOGGER.info("Response: adding cardholder to medeco with id=" +externalId);
                				if(externalId!=-1){
                        			isSuccess=true;
                        		}
            					break;
            				}
            			}
            			
            		}catch(UnknownIdentityException ue){
    				// The repository does not know this cardholder, so it is created in Medeco as
    				// for ENTITY_CREATED.
    				LOGGER.info("Unknown to DSR, first create");
    				LOGGER.info("Request: adding cardholder to medeco");
    				externalId =
    	                    userServiceInterface.addCardholder(medecoCardholder);
    				LOGGER.info("Response: adding cardholder to medeco with id="+externalId);
    				if(externalId!=-1){
            			isSuccess=true;
            		}
    				
            		}
            		
            		break;
            	case ENTITY_DELETED:
            		Cardholder dsrCh2 = null;
            		try{
            			LOGGER.info("Request: deleting cardholder to medeco, first check if cardholder exist or not");
            			dsrCh2 =
            			                   accessControllerRepository
            			                           .getCardholderById(medecoCardholder.getId());
            			externalId = dsrCh2.getExternalid();
            			
            			// There is no Medeco id, so there is nothing to delete there. This counts
            			// as success, so the caller removes the DSR record.
            			if(dsrCh2==null || externalId==0 || externalId==-1){
            				LOGGER.info("Unknown to Medeco, No need to delete from there");
            				isSuccess = true;
            				break;
            			}else{
            				LOGGER.info("Request: first check if record exist in medeco"+externalId);
            				CardholderDto fromMedecoDB = userServiceInterface
                                    .getCardholderById(externalId);
            				// If Medeco has no such record, the delete is also treated as already
            				// done.
            				if(fromMedecoDB!=null){
            					LOGGER.info("Request: deleting cardholder to medeco"+externalId);
            					// externalId keeps the stored id, and the result is the boolean
            					// returned by removeCardholder.
            					isSuccess =
                			              userServiceInterface.removeCardholder(externalId );
            					LOGGER.info("Response: deleting cardholder to medeco succesfully");
            				}else{
            					
            					LOGGER.info("Unknown to Medeco, No need to delete from there");
                				
                				isSuccess = true;
            					break;
            				}
            			}
            			
            		}catch(UnknownIdentityException ue){
            		// unknown to the DSR, so there is nothing to delete
            		isSuccess = true;
            		}
            		
            		
            		break;

            	default:
            		break;
            	}
              
            } catch (UserWebServiceException e) {
                // A Medeco service error leaves isSuccess false, and externalId keeps whatever was
                // last assigned before the throw.
                LOGGER.info("addOrUpdateCardholder -> add/update cardholder "
                        + e.getMessage());
            }catch (Exception ge) {
                // Any other failure is also swallowed, so the caller sees a failed request rather
                // than an exception.
                LOGGER.info("General Exception during medeco comunication "
                        + ge.getMessage());
            }
            // Filled from the locals on every path, including after a caught exception.
            response.setExternalId(externalId);
            response.setRequestSuccess(isSuccess);
            LOGGER.info("Medeco Response for cardholder "+externalId+"and was sucess "+isSuccess );
           return response;
	}

}
