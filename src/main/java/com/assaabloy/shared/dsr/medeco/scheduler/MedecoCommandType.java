/*
 * Command kinds; MedecoCommandFactory maps each to a command whose getName returns it.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

public enum MedecoCommandType {
	ADD_OR_UPDATE_OPENING, DELETE_OPENING, ADD_CARDHOLDER, UPDATE_CARDHOLDER, DELETE_CARDHOLDER;
}
