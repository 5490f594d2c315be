/*
 * Contract for managing openings through a remote service. Creating returns an id, while deleting,
 * editing and cylinder assignment return a status string. Lookups return DTOs, and the write
 * operations declare OpeningRelativeException.
 */
package com.assaabloy.shared.dsr.medeco.internal.openingservice;

import java.util.List;

public interface OpeningWebServiceInterface {
	public List<OpeningDTO> findOpening(OpeningSearchContext context);

	public OpeningDTO getOpeningById(int id);

	public int createOpening(OpeningSearchContext context) throws OpeningRelativeException; 

	public String deleteOpening(int openingId) throws OpeningRelativeException;

	public String assignOpeningNameToCylinder( int openingId, String cylinderSerialNumber) throws OpeningRelativeException;

	public  String editOpening(int openingId, OpeningSearchContext context)throws OpeningRelativeException;
}
