package com.assaabloy.shared.dsr.model.internal.command;

// A vendor specific command for a door: a name and a payload.
public class DeviceSpecificCommand {

    /**
     * Both fields are null until set, since no constructor fills them.
     */
    private String commandName;
    private DeviceSpecificCommandPayload commandPayload;

    public String getCommandName() {
        return commandName;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    /**
     * Hands out the held payload object itself, not a copy.
     */
    public DeviceSpecificCommandPayload getCommandPayload() {
        return commandPayload;
    }

    public void setCommandPayload(DeviceSpecificCommandPayload commandPayload) {
        this.commandPayload = commandPayload;
    }
}
