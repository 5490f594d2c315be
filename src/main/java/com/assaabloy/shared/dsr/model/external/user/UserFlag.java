package com.assaabloy.shared.dsr.model.external.user;

public enum UserFlag {

    /**
     * Declares no constants; the only value a UserFlag reference can hold is null.
     */
    ;

    public String value() {
        return name();
    }
}
