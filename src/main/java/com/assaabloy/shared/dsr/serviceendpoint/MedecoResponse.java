/*
 * Carries one Medeco call's outcome from sendInfoToMedeco to processCardholderInDsr: the
 * cardholder's Medeco id and whether the request succeeded.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

public class MedecoResponse {
	private int externalId;
	private boolean isRequestSuccess;
	public int getExternalId() {
		return externalId;
	}
	public void setExternalId(int externalId) {
		this.externalId = externalId;
	}
	public boolean isRequestSuccess() {
		return isRequestSuccess;
	}
	public void setRequestSuccess(boolean isRequestSuccess) {
		this.isRequestSuccess = isRequestSuccess;
	}

}
