/*
 * Marks bulk import types as running in a concurrent set that holds each type at most once, so
 * only one import of a type can be in progress at a time.
 */
package com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer;

import com.assaabloy.shared.dsr.model.internal.BulkImportType;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the bulk import types whose import is running.
 */
public class BulkImportSemaphore {

	private final Set<BulkImportType> inProgress = ConcurrentHashMap.newKeySet();

	/**
	 * Returns true only for the caller whose add changed the set; a second call for the same type
	 * before release returns false.
	 */
	public boolean tryAcquire(BulkImportType bulkImportType) {
		return inProgress.add(bulkImportType);
	}

	/**
	 * Must follow every successful tryAcquire, or the type stays marked as running and later
	 * imports of it are refused.
	 */
	public void release(BulkImportType bulkImportType) {
		inProgress.remove(bulkImportType);
	}

	public boolean isBulkImportAlreadyInProgress(BulkImportType bulkImportType) {
		return inProgress.contains(bulkImportType);
	}
}
