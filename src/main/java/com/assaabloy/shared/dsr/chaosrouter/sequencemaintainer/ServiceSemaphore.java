package com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

/**
 * Guards the sequential web service calls: the permits of the semaphore and the names of the calls that hold them.
 */
public class ServiceSemaphore {

	/**
	 * There is one permit and each call takes one, so only one sequential call runs at a time.
	 */
	private final Semaphore semaphore = new Semaphore(1);
	private final Set<String> wsCalls = ConcurrentHashMap.newKeySet();

	public boolean tryAcquire(int permits) {
		// Returns at once, with false if the permits are held.
		return semaphore.tryAcquire(permits);
	}

	public void release(int permits) {
		// Ownership is not checked; releasing more than was acquired raises the count above one.
		semaphore.release(permits);
	}

	public void setWsCallInSet(String wsCall) {
		wsCalls.add(wsCall);
	}

	public void removeWsCallInSet(String wsCall) {
		wsCalls.remove(wsCall);
	}

	public Collection<String> getWsCalls() {
		// Returns the live set, not a copy.
		return wsCalls;
	}
}
