/*
 * Pairs a command name with its free-form payload to form one device-specific command; neither
 * field is checked or required here.
 */
package com.assaabloy.shared.dsr.model.external.command;

public class DeviceSpecificCommandType {

    private String commandName;
    /**
     * Null unless set; its content is untyped XML.
     */
    private DeviceSpecificCommandPayload commandPayload;

    public String getCommandName() {
        return commandName;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public DeviceSpecificCommandPayload getCommandPayload() {
        return commandPayload;
    }

    public void setCommandPayload(DeviceSpecificCommandPayload commandPayload) {
        this.commandPayload = commandPayload;
    }
}
