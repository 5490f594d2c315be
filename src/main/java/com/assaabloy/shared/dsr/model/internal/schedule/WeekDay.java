package com.assaabloy.shared.dsr.model.internal.schedule;

// Day of the week; value() is the name of the external constant.
public enum WeekDay {

    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * Returns the constant name, so renaming a constant changes the external value.
     */
    public String value() {
        return name();
    }
}
