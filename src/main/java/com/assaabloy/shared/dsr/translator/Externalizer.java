package com.assaabloy.shared.dsr.translator;

/**
 * Turns an internal (I) object into its external (E) representation.
 */
public interface Externalizer<I, E> {

	/**
	 * Converts in one direction only; the reverse lives in Translator.
	 */
	E externalize(I internal);
}
