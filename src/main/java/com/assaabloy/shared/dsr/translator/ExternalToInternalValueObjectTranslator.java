package com.assaabloy.shared.dsr.translator;

import com.assaabloy.shared.dsr.exception.UntranslatableException;
import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;

/**
 * <tt>ExternalToInternalValueObjectTranslator</tt> is the translator
 * of the external value object (API use) model object to its corresponding
 * internal value object model.
 * <p>
 * Wherever there really is a one-to-one mapping with no business logic,
 * one should use this translator, rather than the ExternalToInternalTranslator.
 */
public interface ExternalToInternalValueObjectTranslator {

	/**
	 * Translate an external endpointParam to its corresponding internal
	 * model
	 * 
	 * @param endpointParam
	 *            Endpoint parameters
	 * @return Internal representation of the endpoint parameters if successful
	 */
	public EndpointParam translateEndpointParam(com.assaabloy.shared.dsr.model.external.endpoint.EndpointParam endpointParam)
			throws UntranslatableException;
	
}
