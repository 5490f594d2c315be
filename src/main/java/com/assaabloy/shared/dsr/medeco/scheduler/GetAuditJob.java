/*
 * Runs one scheduled audit pass: it pulls audits through the XT client on the calling thread, then
 * starts two background threads that push every out-of-sync cardholder and opening back through
 * the DSR services. All collaborators arrive through setters and must be set before execute runs,
 * since each step reads them without checks. execute returns once both threads are started,
 * without waiting for them to finish.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

import com.assaabloy.shared.dsr.chaosrouter.OpeningRepository;
import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.medeco.utils.XTWebIntegrationClient;
import com.assaabloy.shared.dsr.model.external.user.DsrEntityEventType;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.Opening;
import com.assaabloy.shared.dsr.serviceendpoint.CardholderServices;
import com.assaabloy.shared.dsr.serviceendpoint.OpeningService;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetAuditJob implements MedecoHouseKeepingJob {
	private static final Logger LOGGER = LogManager.getLogger(GetAuditJob.class);
	XTWebIntegrationClient xtClient;
	private AccessControllerRepository accessControllerRepository;
	private CardholderServices cardOp;
	private OpeningRepository openingRepo;
	private OpeningService openSrvc;

	public void setOpeningRepo(OpeningRepository openingRepo) {
		this.openingRepo = openingRepo;
	}

	public void setOpenSrvc(OpeningService openSrvc) {
		this.openSrvc = openSrvc;
	}

	public void setCardOp(CardholderServices cardOp) {
		this.cardOp = cardOp;
	}

	public void setXtClient(XTWebIntegrationClient xtClient) {
		this.xtClient = xtClient;
	}

	public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
		this.accessControllerRepository = accessControllerRepository;
	}

	@Override
	public void execute() {
		LOGGER.info("Medeco GetAudit is calling by scheduler. START@ " + new Date(System.currentTimeMillis())
				+ Thread.currentThread());
		// Runs synchronously, so the out-of-sync sweeps below start only after the audit fetch
		// returns, and an exception here keeps both sweeps from starting.
		xtClient.getAudits();
		LOGGER.info("Medeco GetAudit is calling by scheduler. END@ " + new Date(System.currentTimeMillis())
				+ Thread.currentThread());
		// The cardholder thread is started first, but once both are running there is no ordering
		// between them.
		invokeThreadForProcessingOutOfSynchCardholder();
		invokeThreadForProcessingOutOfSynchOpening();
	}

	private void invokeThreadForProcessingOutOfSynchOpening() {
		new Thread(() -> {
			LOGGER.info("Invoke thread to process ALL out of synch Opening");
			// Each opening in the list goes to process_OOS_OpeningInDsr one at a time on this
			// thread; an exception from one ends the thread and leaves the later openings
			// unprocessed.
			List<Opening> listOpng = openingRepo.getAllOutOfSynchOpenings();
			for (Opening opng : listOpng) {
				LOGGER.info("start processing for out of synch Opening id= " + opng.toString());
				openSrvc.process_OOS_OpeningInDsr(opng);
				LOGGER.info("END processing for out of synch Opening id= " + opng.getId());
			}
		}, "Thread to process OUT_OF_SYNCH Opening").start();
	}

	private void invokeThreadForProcessingOutOfSynchCardholder() {
		new Thread(() -> {
			LOGGER.info("Invoke thread to process ALL out of synch Cardholder");
			List<Cardholder> listCh = accessControllerRepository.getAllCardholderOutOfSynch();
			for (Cardholder cardholder : listCh) {
				LOGGER.info("start processing for out of synch cardholder id= " + cardholder.toString());
				// The sync status picks the event: TO_BE_CREATED sends ENTITY_CREATED,
				// TO_BE_UPDATED sends ENTITY_UPDATED, TO_BE_DELETED sends ENTITY_DELETED.
				// StringUtils.equals is null-safe, so a null or any other status matches nothing
				// and that cardholder is only logged.
				String status = cardholder.getSynchStatus();
				if (StringUtils.equals("TO_BE_CREATED", status)) {
					cardOp.processCardholderInDsr(cardholder, DsrEntityEventType.ENTITY_CREATED);
				} else if (StringUtils.equals("TO_BE_UPDATED", status)) {
					cardOp.processCardholderInDsr(cardholder, DsrEntityEventType.ENTITY_UPDATED);
				} else if (StringUtils.equals("TO_BE_DELETED", status)) {
					cardOp.processCardholderInDsr(cardholder, DsrEntityEventType.ENTITY_DELETED);
				}
				LOGGER.info("END processing for out of synch cardholder id= " + cardholder.getId());

			}
		}, "Thread to process OUT_OF_SYNCH Cardholder").start();
	}

}
