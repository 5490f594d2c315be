package com.assaabloy.shared.dsr.translator;

/**
 * Translates between an internal (I) and an external (E) representation.
 */
public interface Translator<I, E> {

	E externalize(I internal);

	/**
	 * The reverse of externalize: builds the internal form from the external one.
	 */
	I internalizer(E external);
}
