/*
 * Unchecked exception keeping the door type and naming its id in the message; a null door type
 * fails with NullPointerException while the message is built.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.internal.DoorType;

public class UnsupportedDoorTypeException extends RuntimeException {

    private final DoorType doorType;

    public UnsupportedDoorTypeException(DoorType doorType) {
        super("Unsupported door type: " + doorType.getDoorTypeId());
        this.doorType = doorType;
    }

    public DoorType getDoorType() {
        return doorType;
    }
}
