/*
 * Turns a list of battery log records into display DTOs for the support tool. externalize first
 * gathers the distinct non-empty lock ids and fetches every matching door with one DAO call keyed
 * by id. It then maps each record, together with its door or null, through
 * copyBatteryToBatteryActivity. The date and decimal formatters are instance fields used by every
 * conversion, and the DAO is supplied through setDoorDAO before externalize runs.
 */
package com.assaabloy.shared.dsr.translator;

import com.assaabloy.shared.dsr.chaosrouter.exception.BatteryRecordRetrivalException;
import com.assaabloy.shared.dsr.dao.DoorDAO;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.Battery;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.support.model.parameter.BatteryDto;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import java.text.ParseException;

public class BatteryDtoTranslator implements Translator<List<Battery>, List<BatteryDto>> {

	private static final Logger LOGGER = LogManager.getLogger(BatteryDtoTranslator.class);
	

	Map<String, List<String>> userNumberMap = new HashMap<String, List<String>>();
	
	/**
	 * Output format for timestamps; its zone is reset to the JVM default on each record, so a GMT
	 * hour of 12 prints as 13 in a zone one hour ahead, followed by that zone's short name.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");

	/**
	 * Two fixed decimals with no required integer digit: 3.456 becomes "3.46" and 0.5 becomes
	 * ".50".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("##.00");

	private DoorDAO doorDAO;

	/**
	 * @param doorDAO
	 *            the doorDAO to set
	 */
	public void setDoorDAO(DoorDAO doorDAO) {
		this.doorDAO = doorDAO;
	}

	@Override
	public List<BatteryDto> externalize(List<Battery> batteryEntires) {
		
		List<BatteryDto> batteryList = null;

		// An empty list returns null rather than an empty list, and the DAO is not called.
		if (batteryEntires.isEmpty()) {
			return batteryList;
		}

		List<String> lockIdlist = new ArrayList<String>();
		// The set keeps each lock id once, so the door query carries no duplicate ids.
		Set<String> lockIdSet = new HashSet<String>();


		try {

			if (batteryEntires != null && !batteryEntires.isEmpty()) {
				String lockId = null;
				for (Battery batteryEntry : batteryEntires) {
					
					lockId = batteryEntry.getLock_id();
					
					if (StringUtils.isNotEmpty(lockId)) {
						lockIdSet.add(batteryEntry.getLock_id());
					}
				}
			}

			lockIdlist.addAll(lockIdSet);
			
			// One batched lookup replaces a query per record, and records whose lock id is absent
			// from the map get a null door.
			Map<String, Door> doorId2DoorMap = doorDAO.getDoorMapByDoorParam("id", lockIdlist);
			batteryList = new ArrayList<BatteryDto>(batteryEntires.size());
			
			
			for (Battery batteryEntry : batteryEntires) {

				Door door = doorId2DoorMap.get(batteryEntry.getLock_id());

				BatteryDto batteryActivity = copyBatteryToBatteryActivity(batteryEntry, door);
				batteryList.add(batteryActivity);
			}

			LOGGER.info("Success -> While converting Battery event to BatteryDto");
			
		} catch (Exception e) {
			LOGGER.error("Exception->While converting Battery event to BatteryDto " + e.getMessage());
			throw new BatteryRecordRetrivalException("While converting Battery event to BatteryDto " + e.getMessage());
		}

		return batteryList;
	}

	@Override
	public List<Battery> internalizer(List<BatteryDto> external) {
		return null;
	}

	private BatteryDto copyBatteryToBatteryActivity(Battery batteryEntry, Door door) throws Exception {

		BatteryDto batteryActivity = new BatteryDto();
		// The stored timestamp's string form is read as a GMT wall-clock value and then printed in
		// the default zone, which converts the log time to local time.
		SimpleDateFormat sdfgmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdfgmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		TimeZone timeZone = TimeZone.getDefault();
		String localtimeZone = timeZone.getID();
		dateFormat.setTimeZone(TimeZone.getTimeZone(localtimeZone));
		
		if (batteryEntry != null) {

			if (batteryEntry.getLog_timestamp() != null) {
				Date inptdate = null;
				try {
					inptdate = sdfgmt.parse(batteryEntry.getLog_timestamp().toString());
				} catch (ParseException e) {

					LOGGER.error("Exception->While converting GMT to local timezone fro battery " + e.getMessage());
				}

				batteryActivity.setTimeStamp(dateFormat.format(inptdate));
			}

			// The access point id shown is the door's serial number, not the internal lock id, and
			// it stays unset when no door matched.
			if (batteryEntry.getLock_id() != null && door != null) {
				batteryActivity.setAccesspointid(door.getSerialNumber());
			}

			String battVoltStr = batteryEntry.getVoltage();
			if (battVoltStr != null && !battVoltStr.isEmpty()) {
				// Non-numeric voltage text makes Double.parseDouble throw, which surfaces through
				// externalize as the retrieval exception.
				double voltage = Double.parseDouble(battVoltStr);
				batteryActivity.setVoltage(decimalFormat.format(voltage));
			}

			// The description is read from the door's attribute map and is null when no door
			// matched.
			String description = door == null ? null : door.getDoorAttributes().get(AccessPointAttribute.DESCRIPTION);
			batteryActivity.setDescription(description);
		}

		return batteryActivity;
	}
}
