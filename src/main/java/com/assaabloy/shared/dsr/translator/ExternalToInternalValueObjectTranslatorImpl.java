package com.assaabloy.shared.dsr.translator;

import com.assaabloy.shared.dsr.exception.UntranslatableException;
import com.assaabloy.shared.dsr.model.internal.endpoint.CryptoAlgorithm;
import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;

/**
 * A translator for converting objects in the external value object model to
 * objects in the internal domain DSR-model.
 * <p>
 * Wherever there is only a one-to-one mapping, it should be handled here,
 * whereas any translation that involves more business logic or requires
 * access to data storage should be handled by another translator.
 */
public class ExternalToInternalValueObjectTranslatorImpl implements ExternalToInternalValueObjectTranslator {	
	
	
	/**
	 * @see com.assaabloy.shared.dsr.translator.ExternalToInternalValueObjectTranslator#translateEndpointParam(com.assaabloy.shared.dsr.model.external.endpoint.EndpointParam)
	 */
	@Override
	public EndpointParam translateEndpointParam(com.assaabloy.shared.dsr.model.external.endpoint.EndpointParam externalEndpointParam)
			throws UntranslatableException {
		if(externalEndpointParam==null) {
			throw new UntranslatableException("Translator error: No endpoint param specified");		
		}
		// The algorithm is checked here so the name() calls below never see null.
		if(externalEndpointParam.getCryptoAlgorithm()==null) {
			throw new UntranslatableException("Translator error: No cryptoAlgorithm specified");
		}
		try {
			// Mapping goes by constant name, so the external and internal CryptoAlgorithm enums
			// must keep matching names; a name with no internal counterpart makes valueOf throw
			// IllegalArgumentException.
			CryptoAlgorithm cryptoAlgorithm = com.assaabloy.shared.dsr.model.internal.endpoint.CryptoAlgorithm.valueOf(externalEndpointParam.getCryptoAlgorithm().name());
			// Key string, lifespan and AES flag pass through unchanged and unchecked.
			return new EndpointParam(
					cryptoAlgorithm,
					externalEndpointParam.getSharedSecretKeyHexString(),
					externalEndpointParam.getKeyLifespan(),
					externalEndpointParam.isAesEnabled());
		}catch(IllegalArgumentException e) {
			throw new UntranslatableException("Translator error, unknown CryptoAlgorithm "+externalEndpointParam.getCryptoAlgorithm().name(),e);
		}
	}
}
