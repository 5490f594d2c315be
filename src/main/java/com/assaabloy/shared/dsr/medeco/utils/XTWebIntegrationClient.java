/*
 * Pulls audit records from an audit web service over a moving time window and turns them into
 * stored log entries. getAudits asks getNextSeachContext for a window that runs from the end of
 * the previous window to now. On the first call, the start is instead a time read through
 * logServiceInterface. The method then searches, translates the results, saves them, sends one
 * LOG_RETRIEVED event per distinct origin and persists the window end. The two calendar fields
 * carry the window between calls on the same instance, so the database is read only while
 * timeOfNextAuditFetched is null. getAudits uses all four collaborators, so each setter must be
 * called first.
 */
package com.assaabloy.shared.dsr.medeco.utils;

import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditDTO;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditRetrievalException;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditSearchContext;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditsWebServiceInterface;
import com.assaabloy.shared.dsr.messaging.DsrEventMessage;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.log.LogEntryBuilder;
import com.assaabloy.shared.dsr.model.internal.log.LogFamily;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.translator.Translator;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * Client class that will make a call to AuditService through a WebService
 */

public class XTWebIntegrationClient {

	private static final Logger LOGGER = LogManager.getLogger(XTWebIntegrationClient.class);
	/**
	 * Key under which the window end is read and written, as epoch milliseconds, through
	 * logServiceInterface.
	 */
	private static final String LAST_UPDATE_TIME = "xt.lastAuditSynchTime";
	private AuditsWebServiceInterface auditservice;
	private Translator logTrasnlator;
	/**
	 * Start of the current window, kept so that a failed fetch can roll the next start back to it.
	 */
	private GregorianCalendar timeOfLastAuditFetched;
	/**
	 * End of the current window and, once set, the start of the next one; null until the first
	 * call.
	 */
	private GregorianCalendar timeOfNextAuditFetched;
	private LogServiceInterface logServiceInterface;
	private DoorEventInterface doorEventInterface;

	/**
	 * Set Log Translator Interface
	 * @param logTrasnlator
	 */
	public void setLogTrasnlator(Translator logTrasnlator) {
		this.logTrasnlator = logTrasnlator;
	}

	/**
	 * Set Door Event Interface
	 * @param doorEventInterface 
	 */
	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}

	/**
	 * Set Log Service Interface
	 * @param logServiceInterface 
	 */
	public void setLogServiceInterface(LogServiceInterface logServiceInterface) {
		this.logServiceInterface = logServiceInterface;
	}

	/**
	 * Set Audit Web Service Interface
	 * @param auditservice
	 */
	public void setAuditservice(AuditsWebServiceInterface auditservice) {
		this.auditservice = auditservice;
	}

	/**
	 * Fetch Audits from Medeco.
	 */
	public void getAudits() {
		LOGGER.info("calling GetAudit from Medeco...");
		LOGGER.info("-----------------Performance Test Start Time -----------: "+ new Date(System.currentTimeMillis()) + "In Millseconds " +System.currentTimeMillis());

		List<AuditDTO> result = null;
		// Holds the origin ids already notified in this batch, so each access point gets one event
		// however many entries it has.
		Set<String> cylinderSet = new HashSet<String>();
		AuditSearchContext timeSearchContext = getNextSeachContext();

		try {

			result = auditservice.Search(timeSearchContext); 
			LOGGER.info("Printing search result..." + result.size());

			for (AuditDTO audit : result) {
				LOGGER.info("Audit: " +audit.toString());

			}

			// A null or empty translation skips saving and events but still falls through to
			// record the window end, so the window advances.
			List<LogEntry> logentries = (List<LogEntry>) logTrasnlator.internalizer(result);  
			LOGGER.info("Medeco Audits -succesfully stored in db :");
			if (logentries != null && !logentries.isEmpty()) {
				logServiceInterface.saveAudits(logentries);
				for (LogEntry log : logentries) {
					String accessPointId = log.getOrigin().getOriginId();
					if (!cylinderSet.contains(accessPointId)){
						cylinderSet.add(accessPointId);
						DsrEventMessage<LogEntry> logEvent = new DsrEventMessage<LogEntry>(LogEntryBuilder.createDsrLogEntry(
								null, accessPointId, LogFamily.AUDIT, LogCode.LOG_RETRIEVED));
						LOGGER.info("Medeco Audits sent for alarm to ongurad =  "+accessPointId);
						doorEventInterface.sendEvent(logEvent, accessPointId);
					} 
				}
				cylinderSet.clear();
			}
			// Reached only after saving and event sending finish without exception, so a failed
			// batch leaves the stored time unchanged.
			saveLastfetchTimeinDB();
			LOGGER.info("-----------------Performance Test End Time -----------: "+ new Date(System.currentTimeMillis()) + "In Millseconds " +System.currentTimeMillis());


		} catch(AuditRetrievalException  e) {			
			LOGGER.info("Medeco Audits -failed : " + e.getMessage());
			// Rolling back makes the next window start where this one started; for example, a
			// failed 10:00 to 10:05 fetch is retried from 10:00 up to the next call's now.
			timeOfNextAuditFetched=timeOfLastAuditFetched;

		} catch(Exception  e) {
			LOGGER.info("Medeco Audits -Generic Exception : " + e.getMessage());
			timeOfNextAuditFetched=timeOfLastAuditFetched;
		}
	}
	/**
	 * Get Next Search Context 
	 * @return
	 */
	private AuditSearchContext getNextSeachContext() {		 
		AuditSearchContext search = new AuditSearchContext();
		// Order matters: the start is read before timeOfNextAuditFetched is overwritten, because
		// the read returns that field's old value.
		timeOfLastAuditFetched = getLastAuditFetchTimeFromDB();
		timeOfNextAuditFetched = new GregorianCalendar();
		search.setCreationStartDate(timeOfLastAuditFetched);
		search.setCreationEndDate(timeOfNextAuditFetched);
		LOGGER.info("Start Time " +timeOfLastAuditFetched.getTime());
		LOGGER.info("End Time " +timeOfNextAuditFetched.getTime());
		return search;
	}


	/**
	 * Get the end time of the previous search, or the value stored under the LAST_UPDATE_TIME key if there is none.
	 * @return
	 */
	private GregorianCalendar getLastAuditFetchTimeFromDB() {
		if(timeOfNextAuditFetched != null) {
			return timeOfNextAuditFetched;
		} else {
			return getFirstTimeFromDB();
		}
	}
	/**
	 * 	Create GregorianCalendar from the last audit synch time stored in the DB.
	 * @return	lastTimeCal value
	 */

	private GregorianCalendar getFirstTimeFromDB() {
		GregorianCalendar lastTimeCal ;
		LOGGER.info( "getting last time from db...");
		lastTimeCal = (GregorianCalendar) GregorianCalendar.getInstance();

		Long lastMs = 	logServiceInterface.getLastAuditSynchTime(LAST_UPDATE_TIME);
		lastTimeCal.setTimeInMillis(lastMs);
		return lastTimeCal;
	}

	/**
	 * Save last fetch time in the DB for upcoming Search Calls. 
	 */

	private void saveLastfetchTimeinDB() {
		LOGGER.info("saving last fetch time in file");		
		// Persists the current window end so that a new instance, whose fields start null, resumes
		// from it.
		logServiceInterface.updateLastAuditSynchTime(LAST_UPDATE_TIME, timeOfNextAuditFetched.getTimeInMillis());
	}

}
