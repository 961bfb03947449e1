// Stand-in for the designer's holder of its process report factory.
package com.tibco.bw.core.design.model.report;

public class ProcessReportFactoryManager {

	private static final ProcessReportFactoryManager INSTANCE = new ProcessReportFactoryManager();

	private final ProcessReportFactory factory = new ProcessReportFactory();

	public static ProcessReportFactoryManager getInstance() {
		return INSTANCE;
	}

	public ProcessReportFactory getFactory() {
		return factory;
	}
}
