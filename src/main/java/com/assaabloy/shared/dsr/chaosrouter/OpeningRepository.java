/*
 * Holds openings in a concurrent map keyed by each opening's id, so callers on several threads
 * need no extra locking. Nothing is persisted. Lookups by reader name or cylinder serial number
 * scan every opening and return the first match. Lookup by id is a direct map get that throws when
 * the id is absent.
 */
package com.assaabloy.shared.dsr.chaosrouter;

import com.assaabloy.shared.dsr.dao.DAOException;
import com.assaabloy.shared.dsr.model.internal.Opening;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

// In-memory store of the Medeco openings of cylinder doors, keyed by access point id.
public class OpeningRepository {

	private static final String SYNCH = "SYNCH";

	/**
	 * There is one opening per id: saving or updating an opening whose id is already present
	 * replaces the old one.
	 */
	private final Map<String, Opening> openings = new ConcurrentHashMap<String, Opening>();

	/**
	 * StringUtils.equals treats two nulls as equal, so a null argument matches openings whose
	 * field is also null. If several openings match, which one is returned depends on the map's
	 * iteration order.
	 */
	public Opening getOpeningByReaderNameAndSerialNumber(String readerName, String serialNumber) {
		for (Opening opening : openings.values()) {
			if (StringUtils.equals(readerName, opening.getReaderName())
					&& StringUtils.equals(serialNumber, opening.getCylinderSerialNumber())) {
				return opening;
			}
		}
		return null;
	}

	public Opening getOpeningByCylinderSerialNumber(String serialNumber) {
		for (Opening opening : openings.values()) {
			if (StringUtils.equals(serialNumber, opening.getCylinderSerialNumber())) {
				return opening;
			}
		}
		return null;
	}

	public Opening getOpeningById(String id) {
		// The null check comes first because ConcurrentHashMap rejects null keys. A null id and an
		// unknown id both end in a DAOException.
		Opening opening = id == null ? null : openings.get(id);
		if (opening == null) {
			throw new DAOException("No opening for access point " + id);
		}
		return opening;
	}

	public void saveOpeningInfo(Opening opening) {
		openings.put(opening.getId(), opening);
	}

	public void updateOpeningInfo(Opening opening) {
		openings.put(opening.getId(), opening);
	}

	public void deleteOpening(Opening opening) {
		openings.remove(opening.getId());
	}

	public List<Opening> getAllOutOfSynchOpenings() {
		List<Opening> outOfSynch = new ArrayList<Opening>();
		for (Opening opening : openings.values()) {
			// An opening with no status is not counted as out of sync; only a non-null status
			// other than SYNCH is.
			if (opening.getStatus() != null && !SYNCH.equals(opening.getStatus())) {
				outOfSynch.add(opening);
			}
		}
		return outOfSynch;
	}
}
