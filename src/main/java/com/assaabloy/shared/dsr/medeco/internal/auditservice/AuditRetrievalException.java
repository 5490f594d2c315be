package com.assaabloy.shared.dsr.medeco.internal.auditservice;

public class AuditRetrievalException extends Exception {

	private static final long serialVersionUID = 1L;

	public AuditRetrievalException() {
		super();
	}

	public AuditRetrievalException(String message) {
		super(message);
	}

}
