/*
 * Adapts a MedecoCommand to Runnable so it can go on MedecoJobQueue, logging the command name and
 * the worker thread around execute.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MedecoJob implements Runnable {
	private final static Logger LOGGER = LogManager.getLogger(MedecoJob.class);
	private MedecoCommand command;

	public MedecoJob(MedecoCommand command) {
		this.command = command;
	}

	@Override
	public void run() {
		LOGGER.info("Medeco - Excecution start for command || " + this.command.getName() + " || Processing thread  is - "
				+ Thread.currentThread().getName());
		// If execute throws, the end log is skipped and the exception escapes run to the executing
		// thread.
		command.execute();
		LOGGER.info("Medeco - Excecution end for command || " + this.command.getName() + " || Processing thread  is - "
				+ Thread.currentThread().getName());
	}

	public String getName() {
		return this.command.getName();
	}

}
