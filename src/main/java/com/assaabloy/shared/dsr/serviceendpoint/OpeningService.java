/*
 * Keeps local opening records in step with a remote opening web service, using a string status to
 * record which remote call still has to succeed. An add first checks for a stored duplicate, then
 * either edits the remote opening (when the id already exists) or creates it and assigns the
 * cylinder, persists the result, and reports SYNCHRONIZED or PENDING to the door-event
 * collaborator. A delete removes the local row only after the remote delete succeeds, otherwise it
 * marks the row TO_BE_DELETED. process_OOS_OpeningInDsr replays the pending remote call named by a
 * stored status. All three collaborators are injected through setters and must be set before any
 * call.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.chaosrouter.OpeningRepository;
import com.assaabloy.shared.dsr.dao.DAOException;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.StatusCode;
import com.assaabloy.shared.dsr.medeco.internal.openingservice.OpeningRelativeException;
import com.assaabloy.shared.dsr.medeco.internal.openingservice.OpeningSearchContext;
import com.assaabloy.shared.dsr.medeco.internal.openingservice.OpeningWebServiceInterface;
import com.assaabloy.shared.dsr.model.internal.Opening;
import com.assaabloy.shared.dsr.model.internal.SynchronizationStatus;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.OpeningInterface;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpeningService implements OpeningInterface {

	private static final Logger LOGGER = LogManager.getLogger(OpeningService.class);

	/**
	 * Local store read and written by every public operation.
	 */
	private OpeningRepository openingRepository;
	/**
	 * Remote service for create, edit, assign and delete; its failures arrive as
	 * OpeningRelativeException or as a non-success status string.
	 */
	private OpeningWebServiceInterface openingWebServiceInterfce;
	/**
	 * Receives the door's synchronization state after each add attempt.
	 */
	private DoorEventInterface doorEventInterface;

	public void setOpeningWebServiceInterfce(OpeningWebServiceInterface openingWebServiceInterfce) {
		this.openingWebServiceInterfce = openingWebServiceInterfce;
	}

	public void setOpeningRepository(OpeningRepository openingRepository) {
		this.openingRepository = openingRepository;
	}

	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}

	/**
	 * method to Add the info in Internal.
	 */
	@Override
	public void addOpningInfo(Opening addOpng) {
		// A DAOException from the repository lands in the first catch; any other exception lands
		// in the second, which saves a fallback record.
		try {
			LOGGER.info("Medeco: OpeningService --> addOpningInfo before adding first check in db" + addOpng.toString());
			// A stored opening with the same reader name and cylinder serial means nothing
			// changed, so the method returns without touching the remote service or the door
			// status.
			Opening frmDb = openingRepository.getOpeningByReaderNameAndSerialNumber(addOpng.getReaderName(),
					addOpng.getCylinderSerialNumber());
			Opening frmDbIncaseRdrNmChange = null;

			if (frmDb != null) {
				return;
			}
			// A DAOException from this lookup means "not found" and is caught here, so the method
			// takes the create path instead of the outer catch.
			try {
				frmDbIncaseRdrNmChange = openingRepository.getOpeningById(addOpng.getId());
			} catch (DAOException dao) {
				LOGGER.info("Record Not found for reader name update");
			}

			// Same id but a different reader name or serial is handled as a rename: the stored
			// external id and status are copied in so the edit targets the existing remote
			// opening.
			if (frmDbIncaseRdrNmChange != null) {
				LOGGER.info("Medeco: OpeningService --> addOpningInfo now sent update opening to medeco");
				addOpng.setExternalId(frmDbIncaseRdrNmChange.getExternalId());
				addOpng.setStatus(frmDbIncaseRdrNmChange.getStatus());
				addOpng = notifyMedecoforUpdateOpening(addOpng);
				openingRepository.updateOpeningInfo(addOpng);
				LOGGER.info("Medeco: OpeningService --> addOpningInfo opening saved  in dsr succesfully");
			} else {
				LOGGER.info("Medeco: OpeningService --> addOpningInfo now sent opening to medeco");
				addOpng = notifyMedecoforNewOpeningAssignment(addOpng);
				openingRepository.saveOpeningInfo(addOpng);
				LOGGER.info("Medeco: OpeningService --> addOpningInfo opening saved  in dsr succesfully");
			}

			// Only the status SYNCH maps to SYNCHRONIZED; TO_BE_ASSIGN, TO_BE_UPDATED and
			// TO_BE_CREATED all leave the door PENDING.
			if (StringUtils.equals(addOpng.getStatus(), "SYNCH")) {
				doorEventInterface.changeDoorStatus(addOpng.getId(), SynchronizationStatus.SYNCHRONIZED,
						SynchronizationStatus.SYNCHRONIZED.name());
			} else {
				doorEventInterface.changeDoorStatus(addOpng.getId(), SynchronizationStatus.PENDING,
						SynchronizationStatus.PENDING.name());
			}
		} catch (DAOException de) {
			// Nothing is saved on this path; only the door status is set to PENDING.
			LOGGER.info("Medeco: OpeningService --> addOpningInfo DAOException " + de.getMessage());
			doorEventInterface.changeDoorStatus(addOpng.getId(), SynchronizationStatus.PENDING,
					SynchronizationStatus.PENDING.name());

		} catch (Exception e) {
			LOGGER.info("Medeco: OpeningService --> addOpningInfo Exception " + e.getMessage());
			// External id -1 plus TO_BE_CREATED makes the retry method run the full
			// create-and-assign sequence later.
			addOpng.setExternalId(-1);
			addOpng.setStatus("TO_BE_CREATED");
			openingRepository.saveOpeningInfo(addOpng);
			doorEventInterface.changeDoorStatus(addOpng.getId(), SynchronizationStatus.PENDING,
					SynchronizationStatus.PENDING.name());
		}
	}

	/**
	 * Edits the remote opening found by external id and sets the status: non-success gives
	 * TO_BE_UPDATED, success with the cylinder already assigned gives SYNCH, success without it
	 * gives TO_BE_ASSIGN.
	 */
	public Opening notifyMedecoforUpdateOpening(Opening addOpng) {

		OpeningSearchContext medeco = new OpeningSearchContext();
		medeco.setShortName(addOpng.getReaderName());
		medeco.setSerialNumber(addOpng.getCylinderSerialNumber());
		String result = null;

		try {

			LOGGER.info("Medeco: OpeningService --> notifytoCreateOpening call to actual create medeco service");
			result = openingWebServiceInterfce.editOpening(addOpng.getExternalId(), medeco);
		} catch (OpeningRelativeException e) {
			// This marker never equals the success code, so an exception ends in TO_BE_UPDATED.
			result = "Exception";
		}

		// StringUtils.equals is null-safe, so a null reply also counts as failure.
		if (!StringUtils.equals(StatusCode.SUCCESS.value(), result)) {
			addOpng.setStatus("TO_BE_UPDATED");

		} else if (addOpng.isAssignCylinder()) {
			addOpng.setStatus("SYNCH");

		} else {
			addOpng.setStatus("TO_BE_ASSIGN");
		}

		return addOpng;
	}

	/**
	 * Private method to notify the Medeco for new Opening assignment. It will call
	 * Medeco Create and Assign service
	 * 
	 * @param internal
	 * @return internal object with update result
	 */
	private Opening notifyMedecoforNewOpeningAssignment(Opening internal) {

		OpeningSearchContext medeco = new OpeningSearchContext();
		medeco.setShortName(internal.getReaderName());
		medeco.setSerialNumber(internal.getCylinderSerialNumber());
		int externalId;
		boolean isAssigend;
		LOGGER.info("Medeco: OpeningService --> notifyMedecoforNewOpeningAssignment call create medeco service start");
		externalId = notifytoCreateOpening(medeco);
		isAssigend = false;
		// Both -1 and 0 count as "not created"; for example, an id of 42 goes on to the assign
		// call.
		if (externalId != -1 && externalId != 0) {
			LOGGER.info("Medeco: OpeningService --> notifyMedecoforNewOpeningAssignment call assign medeco service start");
			isAssigend = notifytoAssignCylinder(externalId, medeco.getSerialNumber());
			if (isAssigend) {
				internal.setStatus("SYNCH");
			} else {
				internal.setStatus("TO_BE_ASSIGN");
			}
		} else {
			// The external id returned by the create call is stored unchanged below, so a
			// TO_BE_CREATED record keeps -1 or 0.
			internal.setStatus("TO_BE_CREATED");
		}

		// Stays false whenever creation failed, because the assign call is skipped.
		internal.setAssignCylinder(isAssigend);
		internal.setExternalId(externalId);
		LOGGER.info(
				"Medeco: OpeningService --> notifyMedecoforNewOpeningAssignment call medeco service end with resuled opening is"
						+ internal.toString());
		return internal;
	}

	/**
	 * Private Method to notify the Medeco System to assign Cylinder
	 * 
	 * @param externalId
	 * @param serialNumber
	 * @return true if Medeco reported success
	 */
	private boolean notifytoAssignCylinder(int externalId, String serialNumber) {
		String status = null;
		try {
			LOGGER.info("Medeco: OpeningService --> notifytoAssignCylinder call to actual assign medeco service");
			// Success only when the reply equals the success code; an exception returns false.
			status = openingWebServiceInterfce.assignOpeningNameToCylinder(externalId, serialNumber);
			return StringUtils.equals(StatusCode.SUCCESS.value(), status);
		} catch (OpeningRelativeException e) {
			LOGGER.info("Medeco: OpeningRelativeException " + e.getMessage());
			return false;
		}
	}

	/**
	 * method to notify Medeco system to create new Opening.
	 * 
	 * @param context
	 * @return the external id of the opening created in medeco, -1 - to be
	 *         created
	 */
	public int notifytoCreateOpening(OpeningSearchContext context) {
		// -1 is returned on exception; any other value from the service is passed through
		// unchanged.
		int id = -1;
		try {
			LOGGER.info("Medeco: OpeningService --> notifytoCreateOpening call to actual create medeco service");
			id = openingWebServiceInterfce.createOpening(context);
		} catch (OpeningRelativeException e) {
			LOGGER.info("Medeco: OpeningRelativeException " + e.getMessage());
			id = -1;
		}
		return id;
	}

	/**
	 * Delete Opening
	 */
	@Override
	public void deleteOpeningInfo(Opening delOpng) {
		try {
			LOGGER.info("Medeco: OpeningService --> deleteOpeningInfo entry " + delOpng.toString());
			// A DAOException here is caught and logged below, and nothing is deleted.
			Opening frmDb = openingRepository.getOpeningById(delOpng.getId());

			if (frmDb != null) {
				LOGGER.info("Medeco: OpeningService --> deleteOpeningInfo record found in db as " + frmDb.toString());
				// -1 means the opening was never created remotely, so only the local row is
				// removed.
				if (frmDb.getExternalId() != -1) {
					LOGGER.info("Medeco: OpeningService --> deleteOpeningInfo before calling medeco ");
					boolean isDeleted = notifyMedecoforDeleteOpening(frmDb.getExternalId());
					if (isDeleted) {
						LOGGER.info(
								"Medeco: OpeningService --> deleteOpeningInfo medeco deleted succesfully..now start deleting in dsr f"
										+ delOpng.toString());
						openingRepository.deleteOpening(frmDb);
					} else {
						LOGGER.info("Medeco: OpeningService --> deleteOpeningInfo medeco delete failed");
						// The row is kept so the retry method can repeat the remote delete.
						frmDb.setStatus("TO_BE_DELETED");
						openingRepository.updateOpeningInfo(frmDb);
					}
				} else {
					openingRepository.deleteOpening(frmDb);
				}

			}
		} catch (DAOException de) {
			LOGGER.info("Medeco: OpeningService --> deleteOpeningInfo Exception during dsr delete Record not found"
					+ de.getMessage());
		} catch (Exception e) {
			LOGGER.info("Medeco: OpeningService --> deleteOpeningInfo Exception during dsr delete " + e.getMessage());
		}
	}

	/**
	 * internal Method to call medeco web service to delte the Opening
	 * 
	 * @param id
	 * @return true if Medeco reported success
	 */
	private boolean notifyMedecoforDeleteOpening(int id) {
		String status = null;
		try {
			LOGGER.info("Medeco: OpeningService --> notifyMedecoforDeleteOpening call actual delete to medeco");
			status = openingWebServiceInterfce.deleteOpening(id);
			return StringUtils.equals(StatusCode.SUCCESS.value(), status);
		} catch (OpeningRelativeException e) {
			LOGGER.info("Medeco: OpeningRelativeException " + e.getMessage());
			return false;
		}
	}

	/**
	 * Expects a stored record whose status names the outstanding remote call.
	 */
	public void process_OOS_OpeningInDsr(Opening opng) {
		LOGGER.info("Strat processing OOS Opening to medeco again..");
		String status = opng.getStatus();
		//retry the pending Medeco call for the opening's current status

		if (StringUtils.equals("TO_BE_CREATED", status)) {

			LOGGER.info("Retry for TBC Opening --> Medeco ");
			opng = notifyMedecoforNewOpeningAssignment(opng);
			openingRepository.updateOpeningInfo(opng);
		} else if (StringUtils.equals("TO_BE_UPDATED", status)) {

			// Without an external id there is nothing to edit remotely, so the opening is created
			// and assigned instead.
			if (opng.getExternalId() != -1) {
				LOGGER.info("Retry for TBU Opening --> Medeco ");
				opng = notifyMedecoforUpdateOpening(opng);
				openingRepository.updateOpeningInfo(opng);
			} else {
				opng = notifyMedecoforNewOpeningAssignment(opng);
				openingRepository.updateOpeningInfo(opng);
			}
		} else if (StringUtils.equals("TO_BE_DELETED", status)) {
			if (opng.getExternalId() != -1) {
				LOGGER.info("Retry for TBD Opening --> Medeco ");
				boolean isDeleted = notifyMedecoforDeleteOpening(opng.getExternalId());
				if (isDeleted) {
					// If the remote delete fails, the record stays TO_BE_DELETED for the next
					// retry.
					openingRepository.deleteOpening(opng);
				}
			} else {
				openingRepository.deleteOpening(opng);
			}
		} else if (StringUtils.equals("TO_BE_ASSIGN", status) && opng.getExternalId() != -1) {
			LOGGER.info("Retry for TBA Opening --> Medeco ");
			boolean isAssigend = notifytoAssignCylinder(opng.getExternalId(), opng.getCylinderSerialNumber());
			if (isAssigend) {
				opng.setStatus("SYNCH");
				opng.setAssignCylinder(true);
				// If the assign fails, nothing is saved and the status stays TO_BE_ASSIGN.
				openingRepository.saveOpeningInfo(opng);
			}
		} else {
			// SYNCH and any unrecognised status end here with no change.
			LOGGER.info("Retry Opening code should not reach here with status " + status);
		}
	}
}
