package com.assaabloy.shared.dsr;

/**
 * Implementations hand out numbers; reading the current one never advances it, and only
 * getNextSequenceNumber does.
 */
public interface SequenceNumberGenerator
{
	/**
	 * @return Current sequence number.
	 */
	long
	getSequenceNumber ();

	/**
	 * Increments sequence number and returns new one.
	 * 
	 * @return New sequence number.
	 */
	long
	getNextSequenceNumber ();
}
