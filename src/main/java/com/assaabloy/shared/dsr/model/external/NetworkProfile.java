/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.assaabloy.shared.dsr.model.external;

public class NetworkProfile {
}
