/*
 * Hands out increasing sequence numbers from one shared AtomicLong, so threads calling
 * concurrently each get a distinct value.
 */
package com.assaabloy.shared.dsr;

import java.util.concurrent.atomic.AtomicLong;

public class WsSequenceNumberGenerator
implements SequenceNumberGenerator
{
	private AtomicLong		number;
	
	public
	WsSequenceNumberGenerator (final long initialValue)
	{
		this.number			= new AtomicLong (initialValue);
	}

	/**
	 * @see com.assaabloy.shared.dsr.SequenceNumberGenerator#getSequenceNumber()
	 */
	@Override
	public long getSequenceNumber()
	{
		return this.number.get ();
	}

	/**
	 * @see com.assaabloy.shared.dsr.SequenceNumberGenerator#getNextSequenceNumber()
	 */
	@Override
	public long getNextSequenceNumber()
	{
		while (true)
		{
			final long	oldValue	= this.number.get ();
			
			// compareAndSet fails if another thread moved the counter after the read, and the loop
			// then rereads and retries, so starting at 5 two racing callers get 6 and 7.
			if ( this.number.compareAndSet (oldValue, oldValue + 1l) )
			{
				return	oldValue + 1l;
			}
		}
	}

}
