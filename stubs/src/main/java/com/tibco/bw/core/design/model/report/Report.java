// Stand-in for the designer's report of one activity (the problems shown on it): the configuration it was made from.
package com.tibco.bw.core.design.model.report;

import org.eclipse.emf.ecore.EObject;

public class Report {

	private final EObject config;

	public Report(EObject config) {
		this.config = config;
	}

	public EObject getConfig() {
		return config;
	}
}
