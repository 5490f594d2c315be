/*
 * Holds the cardholder and opening services shared by five command kinds. Each command is a
 * non-static inner class, so it reaches those services through the enclosing instance and must be
 * created with commandset.new, as MedecoCommandFactory does. A command stores one entity from
 * setContext and on execute hands it to a single service call: the three cardholder commands call
 * processCardholderInDsr with a created, updated or deleted event, and the opening commands call
 * addOpningInfo or deleteOpeningInfo.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

import com.assaabloy.shared.dsr.model.external.user.DsrEntityEventType;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.Opening;
import com.assaabloy.shared.dsr.model.internal.PersistenceBase;
import com.assaabloy.shared.dsr.modules.OpeningInterface;
import com.assaabloy.shared.dsr.serviceendpoint.CardholderServices;

public class MedecoCommandSet {
	CardholderServices cardOperation;
	OpeningInterface openingInterface;

	public void setCardOperation(CardholderServices cardOperation) {
		this.cardOperation = cardOperation;
	}

	public void setOpeningInterface(OpeningInterface openingInterface) {
		this.openingInterface = openingInterface;
	}

	class AddCardholderCommand implements MedecoCommand {
		Cardholder card;

		@Override
		public void setContext(PersistenceBase c) {
			// The cast throws ClassCastException if the context is not a Cardholder; each
			// setContext here works the same way with its own entity type.
			this.card = (Cardholder) c;

		}

		@Override
		public void execute() {
			// Reads the entity stored by setContext, so setContext must come first, or a null
			// cardholder is passed on.
			cardOperation.processCardholderInDsr(card, DsrEntityEventType.ENTITY_CREATED);
		}

		@Override
		public String getName() {
			return MedecoCommandType.ADD_CARDHOLDER.name();
		}

	}

	class UpdateCardholderCommand implements MedecoCommand {
		Cardholder card;

		@Override
		public void setContext(PersistenceBase c) {
			this.card = (Cardholder) c;

		}

		@Override
		public void execute() {
			cardOperation.processCardholderInDsr(card, DsrEntityEventType.ENTITY_UPDATED);
		}

		@Override
		public String getName() {
			return MedecoCommandType.UPDATE_CARDHOLDER.name();
		}

	}

	class DeleteCardholderCommand implements MedecoCommand {
		Cardholder card;

		@Override
		public void setContext(PersistenceBase c) {
			this.card = (Cardholder) c;

		}

		@Override
		public void execute() {
			cardOperation.processCardholderInDsr(card, DsrEntityEventType.ENTITY_DELETED);
		}

		@Override
		public String getName() {
			return MedecoCommandType.DELETE_CARDHOLDER.name();
		}

	}

	class AddOrUpdateOpeningCommand implements MedecoCommand {
		Opening context;

		@Override
		public void setContext(PersistenceBase context) {
			this.context = (Opening) context;

		}

		@Override
		public void execute() {
			// This one command serves both adding and updating an opening; there is no separate
			// update type for openings.
			openingInterface.addOpningInfo(context);
		}

		@Override
		public String getName() {
			return MedecoCommandType.ADD_OR_UPDATE_OPENING.name();
		}

	}

	class DeleteOpeningCommand implements MedecoCommand {
		Opening context;

		@Override
		public void setContext(PersistenceBase context) {
			this.context = (Opening) context;
		}

		@Override
		public void execute() {
			openingInterface.deleteOpeningInfo(context);
		}

		@Override
		public String getName() {
			return MedecoCommandType.DELETE_OPENING.name();
		}

	}
}
