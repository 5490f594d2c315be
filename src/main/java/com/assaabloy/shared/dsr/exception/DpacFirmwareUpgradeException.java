/*
 * Unchecked exception carrying only a message, with no cause.
 */
package com.assaabloy.shared.dsr.exception;

public class DpacFirmwareUpgradeException extends RuntimeException {

    public DpacFirmwareUpgradeException(String message) {
        super(message);
    }
}
