package com.assaabloy.shared.dsr.medeco.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Thread pool that runs the queued Medeco jobs.
public class MedecoThreadPoolExecutor extends ThreadPoolExecutor {

	/**
	 * Passes all arguments unchanged to ThreadPoolExecutor and adds no behaviour of its own.
	 */
	public MedecoThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
	}

}
