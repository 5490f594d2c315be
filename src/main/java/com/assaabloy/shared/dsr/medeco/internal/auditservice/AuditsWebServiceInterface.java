package com.assaabloy.shared.dsr.medeco.internal.auditservice;

import java.util.List;

/**
 * AuditsWebServiceInterface defines an object-oriented wrapper for the Medeco audit web service.
 */

public interface AuditsWebServiceInterface {

	/**
	 * Retrieve Medeco Audits based on search criteria.
	 * 
	 * @return List<AuditDTO> of AuditDTOs found
	 */
	List<AuditDTO> Search(AuditSearchContext context) throws AuditRetrievalException;

	/**
	 * Retrieve Medeco Audits based on NO search criteria. In other words, this is a matter of convenience to retrieve all audits.
	 * 
	 * @return List<AuditDTO> of AuditDTOs found
	 */
	List<AuditDTO> All() throws AuditRetrievalException;

}
