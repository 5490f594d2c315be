/*
 * Feeds jobs to a pool with one worker and a 50-slot queue, so jobs run one at a time. When the
 * pool rejects a job, for example one that arrives while the worker is busy and 50 are already
 * queued, the handler sleeps one second on the submitting thread and submits the job again.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MedecoJobQueue {
	ThreadPoolExecutor executor;
	private final static Logger LOGGER = LogManager.getLogger(MedecoJobQueue.class);

	public MedecoJobQueue() {
		BlockingQueue<Runnable> blockingQueue = new ArrayBlockingQueue<Runnable>(50);
		executor = new MedecoThreadPoolExecutor(1, 1, 5000, TimeUnit.MILLISECONDS, blockingQueue);

		executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {

			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

				// The cast assumes every task is a MedecoJob; any other Runnable would throw
				// ClassCastException here.
				LOGGER.info("Command got failed during processing  " + ((MedecoJob) r).getName());

				LOGGER.info("Waiting for a second !!");
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// Restores the interrupt flag and reports the failure to the caller of
					// attatchWorker instead of retrying.
					Thread.currentThread().interrupt();
					throw new RejectedExecutionException("Interrupted before queuing again " + ((MedecoJob) r).getName(), e);
				}
				LOGGER.info("Lets try again : " + ((MedecoJob) r).getName());
				executor.execute(r);
			}
		});

	}

	public void attatchWorker(Runnable task) {

		LOGGER.info("Start - Adding new Medeco Job to Queue: " + Thread.currentThread().getName());
		executor.execute(task);
		LOGGER.info("End - Adding new Medeco Job to Queue:  " + Thread.currentThread().getName());
	}

}
