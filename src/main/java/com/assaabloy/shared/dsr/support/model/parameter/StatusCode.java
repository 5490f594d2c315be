/*
 * The outcomes a report response can carry in its status.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

public enum StatusCode {

    SUCCESS,
    NOT_FOUND,
    GENERIC_FAILURE,
    INVALID_OPERATION
}
