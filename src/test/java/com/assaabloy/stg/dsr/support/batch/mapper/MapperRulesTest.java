/*
 * Feeds comma-separated lines through Spring Batch's DelimitedLineTokenizer into the user,
 * authorization, day-period and schedule mappers. A complete line must come back as a filled bean,
 * a blank user line as null, and each line that breaks one rule as a BindException. A new mapper
 * is made for every call, while the single tokenizer is shared.
 */
package com.assaabloy.stg.dsr.support.batch.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.assaabloy.shared.dsr.model.external.BulkAuthorizationImportBean;
import com.assaabloy.shared.dsr.model.external.BulkDayPeriodImportBean;
import com.assaabloy.shared.dsr.model.external.BulkUserImportBean;
import com.assaabloy.shared.dsr.model.internal.AuthorizationType;
import com.assaabloy.shared.dsr.model.internal.CredentialFormat;
import com.assaabloy.shared.dsr.model.internal.schedule.WeekDay;

import org.junit.jupiter.api.Test;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.DelimitedLineTokenizer;
import org.springframework.validation.BindException;

/** The bulk-import mappers on a good line, a blank line and a line lacking a required field. */
class MapperRulesTest {

    /**
     * With no names or delimiter set, the tokenizer splits on commas and gives a FieldSet
     * addressed by position only; two adjacent commas give an empty field, which the lines below
     * use for each omitted value.
     */
    private final DelimitedLineTokenizer tokenizer = new DelimitedLineTokenizer();

    /**
     * Tokenizes the line and hands the FieldSet straight to the mapper, so a BindException from
     * the mapper reaches the caller unchanged and a null from the mapper is returned as is.
     */
    private <T> T map(FieldSetMapper<T> mapper, String line) throws BindException {
        return mapper.mapFieldSet(tokenizer.tokenize(line));
    }

    @Test
    void mappersAcceptGoodLinesAndRejectMissingRequiredFields() throws Exception {
        // Ten fields; by the asserted values, user-1 comes back as the user id, 2 as the
        // credential ordinal, 1234 as its value, PIN_CODE as its format, the first date as the
        // validity start (year 2020) and 60 as the time to live.
        BulkUserImportBean user = map(new UserMapper(), "user-1,ch-1,,2,1234,PIN_CODE,7,01-02-2020 08:00:00,31-12-2030 18:30:00,60");
        assertEquals("user-1", user.getUserId());
        assertEquals(CredentialFormat.PIN_CODE, user.getCredential().getFormat());
        assertEquals("1234", user.getCredential().getValue().getStringValue());
        assertEquals(2, user.getCredential().getOrdinal());
        assertEquals(2020, user.getValidity().getStart().getLocalDate().getYear());
        assertEquals(60, user.getTimeToLiveInSeconds());

        // Fields 1 to 3 are empty, and the test expects a use count of 1, the all-f schedule id
        // and the ACCESS type for them, while the last field becomes the access point id.
        BulkAuthorizationImportBean auth = map(new AuthorizationMapper(), "auth-1,,,,user-1,door-1");
        assertEquals(1, auth.getUseCount());
        assertEquals("ffffffff-ffff-ffff-ffff-ffffffffffff", auth.getScheduleId());
        assertEquals(AuthorizationType.ACCESS, auth.getAuthorizationType());
        assertEquals("door-1", auth.getAccessPointId());

        // The end time carries a fraction, so 17:30:00.250 must come back as hour 17 with 250
        // milliseconds.
        BulkDayPeriodImportBean period = map(new DayPeriodMapper(), "dp-1,MONDAY,08:00:00,17:30:00.250");
        assertEquals(WeekDay.MONDAY, period.getWeekDay());
        assertEquals(17, period.getTimePeriod().getEnd().getHour());
        assertEquals(250, period.getTimePeriod().getEnd().getMillisecond());

        assertNull(map(new UserMapper(), ""), "a blank line ends the input");

        // Each failing user line keeps the ten fields of the good line, so the exception comes
        // from the one rule named beside it rather than from a short line.
        assertThrows(BindException.class, () -> map(new UserMapper(), ",,,1,1234,PIN_CODE,0,,,0"));         // no user id
        assertThrows(BindException.class, () -> map(new UserMapper(), "user-1,,,1,,PIN_CODE,0,,,0"));       // no credential
        assertThrows(BindException.class, () -> map(new UserMapper(), "user-1,,,1,12a,PIN_CODE,0,,,0"));    // not numeric
        assertThrows(BindException.class, () -> map(new AuthorizationMapper(), "auth-1,,,,user-1,"));        // no access point
        // Use count 0 is given together with the LIMITED_USE type, so the line is rejected for its
        // count.
        assertThrows(BindException.class, () -> map(new AuthorizationMapper(), "auth-1,0,,LIMITED_USE,u,d")); // use count < 1
        assertThrows(BindException.class, () -> map(new DayPeriodMapper(), "dp-1,,08:00:00,17:00:00"));     // no week day
        assertThrows(BindException.class, () -> map(new DayPeriodMapper(), "dp-1,MONDAY,08:00:00,"));       // no end
        // Both schedule lines leave the day period empty and differ only in the first field: the
        // all-f id maps with a null day period id, while sch-1 throws.
        assertNull(map(new ScheduleMapper(), "ffffffff-ffff-ffff-ffff-ffffffffffff,,").getDayPeriodId()); // always on: no day period
        assertThrows(BindException.class, () -> map(new ScheduleMapper(), "sch-1,,deg-1"));                  // no day period
    }
}
