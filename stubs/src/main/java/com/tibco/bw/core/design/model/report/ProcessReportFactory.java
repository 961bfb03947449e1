// Stand-in for the designer's factory of process reports: one report a process.
package com.tibco.bw.core.design.model.report;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.bpel.model.Process;

public class ProcessReportFactory {

	private final Map<Process, ProcessReport> reports = new WeakHashMap<Process, ProcessReport>();

	public synchronized ProcessReport getProcessReport(Process process) {
		return reports.computeIfAbsent(process, ProcessReport::new);
	}
}
