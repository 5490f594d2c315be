/*
 * Maps a MedecoCommandType to a new command built as an inner instance of the injected
 * MedecoCommandSet, so each command uses that set's services; setCommandset must be called first.
 * Each call returns a fresh command with no context set yet.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

public class MedecoCommandFactory {
	MedecoCommandSet commandset;

	public void setCommandset(MedecoCommandSet commandset) {
		this.commandset = commandset;
	}

	public MedecoCommand getCommand(MedecoCommandType type) {
		switch (type) {
		case ADD_OR_UPDATE_OPENING:
			return this.commandset.new AddOrUpdateOpeningCommand();
		case DELETE_OPENING:
			return this.commandset.new DeleteOpeningCommand();
		case ADD_CARDHOLDER:
			return this.commandset.new AddCardholderCommand();
		case UPDATE_CARDHOLDER:
			return this.commandset.new UpdateCardholderCommand();
		case DELETE_CARDHOLDER:
			return this.commandset.new DeleteCardholderCommand();
		default:
			return null;
		}

	}

}
