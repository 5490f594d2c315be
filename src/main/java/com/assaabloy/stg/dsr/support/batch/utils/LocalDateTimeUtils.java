package com.assaabloy.stg.dsr.support.batch.utils;

import com.assaabloy.shared.dsr.model.internal.schedule.LocalDate;
import com.assaabloy.shared.dsr.model.internal.schedule.LocalDateTime;
import com.assaabloy.shared.dsr.model.internal.schedule.LocalTime;

import org.apache.commons.lang3.StringUtils;

/**
 * Parses "day-month-year hour:minute:second[.fraction]" strings into the schedule model types.
 * Each converter returns null for a null or empty string and throws on a malformed one.
 */
public class LocalDateTimeUtils {
	
	/** Private constructor */
	private LocalDateTimeUtils() {

	}
	
	private static final String SPACE_SPLITTER_REGEX = "\\s+";
	
	private static final String BACKSLASH_DOT = "\\.";
	private static final String HYPHEN = "-";
	private static final String COLON = ":";
	/**
	 * Method to convert {@link String} to {@link LocalDateTime}
	 * 
	 * @param dateTime {@link String} to be converted
	 *
	 * @return the converted time
	 */
	public static LocalDateTime convertToLocalDateTime(String dateTime) {
		if(StringUtils.isEmpty(dateTime)) {
			return null;
		}
		
		LocalDateTime localDateTime = new LocalDateTime();
		// The input is split on runs of whitespace. Leading whitespace gives an empty first part,
		// for which convertLocalDate returns null.
		String[] dateTimeArray = dateTime.split(SPACE_SPLITTER_REGEX);
			
		if(dateTimeArray[0] != null) {
			localDateTime.setLocalDate(convertLocalDate(dateTimeArray[0]));
		}
		
		// The time part is optional. Without it the time is left unset on the result.
		if(dateTimeArray.length > 1 && dateTimeArray[1] != null) {
			localDateTime.setLocalTime(convertLocalTime(dateTimeArray[1]));
		}
		
		return localDateTime;
	}
	
	/**
	 * Method to convert {@link String} to {@link LocalDate}
	 * 
	 * @param localDate {@link String} to be converted
	 *
	 * @return the converted date
	 */
	public static LocalDate convertLocalDate(String localDate) {
		if(StringUtils.isEmpty(localDate)) {
			return null;
		}
		
		String[] dateSplit = localDate.split(HYPHEN);

		// The parts are passed in reverse order: "24-12-2030" gives 2030, 12, 24. Fewer than three
		// parts throw ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		return new LocalDate(Integer.parseInt(dateSplit[2]), Integer.parseInt(dateSplit[1]), Integer.parseInt(dateSplit[0]));
	}
	
	/**
	 * Method to convert {@link String} to {@link LocalTime}
	 * 
	 * @param localTime {@link String} to be converted
	 *
	 * @return the converted time
	 */
	public static LocalTime convertLocalTime(String localTime) {
		if(StringUtils.isEmpty(localTime)) {
			return null;
		}
		
		String[] timeArray = localTime.split(COLON);
		
		LocalTime internalLocalTime = new LocalTime();
		
		internalLocalTime.setHour(Integer.parseInt(timeArray[0]));
		internalLocalTime.setMinute(Integer.parseInt(timeArray[1]));
		
		// Seconds are required: "10:30" has no third part and throws.
		String[] dotSplit = timeArray[2].split(BACKSLASH_DOT);
		
		internalLocalTime.setSecond(Integer.parseInt(dotSplit[0]));
		
		if(dotSplit.length==1) {
			internalLocalTime.setMillisecond(0);
		}else if(dotSplit[1]!=null) {
			// The fraction is right-padded or cut to three digits, so ".5" gives 500 and ".123456"
			// gives 123.
			internalLocalTime.setMillisecond(Integer.parseInt(StringUtils.rightPad(dotSplit[1], 3, '0').substring(0, 3)));
		}
		
		return internalLocalTime;
	}
	
}
