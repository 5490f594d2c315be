/*
 * Turns one tokenized line of a bulk user import file into a BulkUserImportBean by reading ten
 * positional columns and validating them. mapFieldSet is the entry point and hands the FieldSet to
 * extractUserData. That method reads the raw columns, then builds the credential, user flag,
 * validity period and time to live with one helper each. Any helper that rejects a value records
 * the message on the shared BindingResult, logs it and throws a BindException, so the first bad
 * column stops mapping of that line. Number parse failures in directly read columns are caught
 * once in mapFieldSet and reported the same way.
 */
package com.assaabloy.stg.dsr.support.batch.mapper;

import com.assaabloy.shared.dsr.model.external.BulkUserImportBean;
import com.assaabloy.shared.dsr.model.internal.Credential;
import com.assaabloy.shared.dsr.model.internal.CredentialFormat;
import com.assaabloy.shared.dsr.model.internal.CredentialValue;
import com.assaabloy.shared.dsr.model.internal.UserFlag;
import com.assaabloy.shared.dsr.model.internal.schedule.DateTimePeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.LocalDate;
import com.assaabloy.shared.dsr.model.internal.schedule.LocalDateTime;
import com.assaabloy.stg.dsr.support.batch.utils.LocalDateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;

public class UserMapper implements FieldSetMapper<BulkUserImportBean> {

	/**
	 * Every mapper and reader class shown writes to this same named logger, so all import messages
	 * land in one log.
	 */
	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Override
	public BulkUserImportBean mapFieldSet(FieldSet fieldSet) throws BindException {
		BulkUserImportBean user = new BulkUserImportBean();
		// The binder wraps the new bean only to obtain a BindingResult, which collects the reject
		// message carried by any BindException thrown below.
		BindingResult bindingResult = new DataBinder(user).getBindingResult();
		// A line with no tokens maps to null, and Spring Batch treats a null item as end of input,
		// so reading stops at that line instead of skipping it.
		if (fieldSet.getValues().length == 0) {
			BULK_IMPORT_LOGGER.info("Found blank line so terminating read operation on file.");
			return null;
		}

		try {
			extractUserData(fieldSet, user, bindingResult);
		} catch (NumberFormatException e) {
			// Reached when column 3 (ordinal), 6 (facility code) or 9 (time to live) holds
			// non-digits or a value outside int or long range, such as a facility code of
			// 3000000000.
			String errorMsg = "Untranslatable user: not a number (" + e.getMessage() + ") for UserId: " + fieldSet.readString(0);
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		}
		return user;
	}

	private void extractUserData(FieldSet fieldSet,BulkUserImportBean user,BindingResult bindingResult) throws BindException {
		// Columns are read by position 0 to 9, and an empty column becomes null, except facility
		// code and time to live, which become 0.
		String userId = StringUtils.isEmpty(fieldSet.readString(0))? null: fieldSet.readString(0);
		String cardholderId = StringUtils.isEmpty(fieldSet.readString(1))? null: fieldSet.readString(1);
		String userFlag = StringUtils.isEmpty(fieldSet.readString(2))? null: fieldSet.readString(2);
		// A null ordinal is allowed here and is turned into 1 when the credential is built.
		Integer ordinal = StringUtils.isEmpty(fieldSet.readString(3))? null: Integer.parseInt(fieldSet.readString(3));
		String credentialValue = StringUtils.isEmpty(fieldSet.readString(4))? null: fieldSet.readString(4);
		String credentialformat = StringUtils.isEmpty(fieldSet.readString(5))? null: fieldSet.readString(5);
		int facilityCode = StringUtils.isEmpty(fieldSet.readString(6))? 0: Integer.parseInt(fieldSet.readString(6));
		String activationDate = StringUtils.isEmpty(fieldSet.readString(7))? null: fieldSet.readString(7);
		String expirationDate = StringUtils.isEmpty(fieldSet.readString(8))? null: fieldSet.readString(8);
		Long timeToLiveInSeconds = StringUtils.isEmpty(fieldSet.readString(9))? 0: Long.parseLong(fieldSet.readString(9));

		// UserId is checked before any helper runs because every later error message names it.
		if (null == userId) {
			String errorMsg = "Untranslatable user: UserId is required field";
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		}
		user.setUserId(userId);
		// The helpers run in this order, so a line with both a bad credential and a bad date
		// reports only the credential error.
		user.setCredential(getUserCredential(userId,ordinal,credentialValue,credentialformat,facilityCode,bindingResult));
		user.setUserFlag(getUserFlag(userId,userFlag,bindingResult));
		user.setCardholderId(StringUtils.isEmpty(cardholderId) ? null : cardholderId);
		user.setValidity(getUserValidity(userId,activationDate,expirationDate,bindingResult));
		user.setTimeToLiveInSeconds(getTimeToLiveInSeconds(userId,timeToLiveInSeconds,bindingResult));
	}

	/**
	 * The text must equal a UserFlag constant name exactly, case included, because valueOf is
	 * used; an empty column leaves the flag null instead of failing.
	 */
	private UserFlag getUserFlag(String userId, String userFlag, BindingResult bindingResult) throws BindException {
		if (null != userFlag) {
			try {
				return UserFlag.valueOf(userFlag);
			} catch (IllegalArgumentException e) {
				String errorMsg = "Untranslatable userFlag: Invalid userFlag for UserId: " + userId;
				bindingResult.reject(errorMsg);
				BULK_IMPORT_LOGGER.error(errorMsg);
				throw new BindException(bindingResult);
			}
		}
		return null;
	}

	/**
	 * Credential value and format are both required, while a missing ordinal becomes 1 and an
	 * empty facility code arrives as 0.
	 */
	private Credential getUserCredential(String userId, Integer ordinal, String credentialdata, String format, int facilityCode, BindingResult bindingResult) throws BindException {
		if (null == credentialdata) {
			String errorMsg = "Untranslatable Credential: No CredentialValue for UserId: " + userId;
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		}
		if (null == format) {
			String errorMsg = "Untranslatable Credential: No Credential format for UserId: " + userId;
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		}

		CredentialFormat credentialFormat;
		try {
			credentialFormat = CredentialFormat.valueOf(format);
		} catch (IllegalArgumentException e) {
			String errorMsg = "Untranslatable Credential: Invalid Credential format for UserId: " + userId;
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		}

		Credential credential = new Credential();
		// An empty ordinal column yields ordinal 1.
		if (ordinal == null) {
			credential.setOrdinal(1);	
		} else {
			credential.setOrdinal(ordinal);
		}
		
		credential.setFormat(credentialFormat);
		credential.setFacilityCode(facilityCode);
		CredentialValue credentialValue = new CredentialValue();
		// Every format except PROX_RAW and MAGNETIC_TRACK_2 must parse as a long, so "12A4" is
		// rejected for those formats, while the two named formats keep any text as a string value.
		if (credentialFormat != CredentialFormat.PROX_RAW && credentialFormat != CredentialFormat.MAGNETIC_TRACK_2) {
			try {
				Long.parseLong(credentialdata);
			}
			catch (NumberFormatException ne) {
				String errorMsg = credentialdata + " is not a valid credential value for UserId: " + userId;
				bindingResult.reject(errorMsg);
				BULK_IMPORT_LOGGER.error(errorMsg);
				throw new BindException(bindingResult);
			}
			// PIN_CODE passes the numeric check but keeps its original text, so "0042" stays
			// "0042", whereas other numeric formats would store 42.
			if (credentialFormat == CredentialFormat.PIN_CODE) {
				credentialValue.setStringValue(credentialdata);
			} else {
				credentialValue.setIntValue(Long.parseLong(credentialdata));
			}
		} else {
			credentialValue.setStringValue(credentialdata);
		}
		credential.setValue(credentialValue);
		return credential;
	}

	/**
	 * Both dates go through LocalDateTimeUtils, and any exception for either one is reported as
	 * the same generic validity error; a null conversion result leaves that end of the period
	 * unset, as the null checks below allow.
	 */
	private DateTimePeriod getUserValidity(String userId, String activationDate, String expirationDate, BindingResult bindingResult) throws BindException {
		DateTimePeriod validity = new DateTimePeriod();
		LocalDateTime activationLocalDateTime = null, expirationLocalDateTime = null;
		try {
			activationLocalDateTime = LocalDateTimeUtils.convertToLocalDateTime(activationDate);
			expirationLocalDateTime = LocalDateTimeUtils.convertToLocalDateTime(expirationDate);
		} catch (Exception e) {
			String errorMsg = "Untranslatable User Validity: Invalid User validity data for UserId: " + userId;
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		}
		// The start must be a real calendar date in 1970 or later; the end gets only the calendar
		// check, so an end year before 1970 passes.
		if (activationLocalDateTime != null && (!isValidDate(activationLocalDateTime.getLocalDate()) || activationLocalDateTime.getLocalDate().getYear() < 1970)) {
			String errorMsg ="User validity contains invalid start date for UserId" + userId;
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		} 
		if (expirationLocalDateTime != null && !isValidDate(expirationLocalDateTime.getLocalDate())) {
			String errorMsg = "User validity contains invalid end date for UserId" + userId;
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		}
		validity.setStart(activationLocalDateTime);
		validity.setEnd(expirationLocalDateTime);
		return validity;
	}

	/**
	 * The accepted range is 0 to 31536000 inclusive, so -1 and 31536001 fail; the caller never
	 * passes null because an empty column becomes 0.
	 */
	private long getTimeToLiveInSeconds(String userId, Long timeToLiveInSeconds, BindingResult bindingResult) throws BindException {
		// Upper bound is one year (365*24*60*60 seconds)
		if (timeToLiveInSeconds >= 0 && timeToLiveInSeconds <= 31536000L) {
			return timeToLiveInSeconds;
		} else {
			String errorMsg = "Authorization time to live (" + timeToLiveInSeconds + ") is not in range (0 - 365*24*60*60) for UserId: " + userId;
			bindingResult.reject(errorMsg);
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new BindException(bindingResult);
		}
	}

	/**
	 * The date is written as yyyy-MM-dd, parsed with SimpleDateFormat's default lenient mode, and
	 * formatted back. Leniency rolls impossible dates over, so 2021-02-30 comes back as
	 * 2021-03-02, the strings differ, and the date is rejected, while 2020-02-29 round-trips and
	 * passes. A null date counts as invalid.
	 */
	private boolean isValidDate(LocalDate localDate) {
		if (localDate == null) {
			return false;
		}
		String date = String.format("%04d-%02d-%02d", localDate.getYear(), localDate.getMonth(), localDate.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date testDate;
		try {
			testDate = sdf.parse(date);
		} catch (ParseException e) {
			return false;
		}
		return sdf.format(testDate).equals(date);
	}
}
