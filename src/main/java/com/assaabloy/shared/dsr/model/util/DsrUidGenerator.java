package com.assaabloy.shared.dsr.model.util;

import java.util.UUID;

/** Generates the random ids of new entities and requests. */
public class DsrUidGenerator {

    /**
     * A fixed id passed where no request id applies, as in imported access point reloads.
     */
    public static final UUID NO_UUID = new UUID(0L, 0L);

    public UUID generateUID() {
        return UUID.randomUUID();
    }

    public String generateUIDString() {
        return generateUID().toString();
    }
}
