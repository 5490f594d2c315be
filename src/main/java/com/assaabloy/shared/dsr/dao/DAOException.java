/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.assaabloy.shared.dsr.dao;

public class DAOException extends RuntimeException {

    public DAOException(String message) {
        super(message);
    }
}
