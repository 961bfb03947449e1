// Stand-in for the designer's report of a process (the problems of its activities, shown in the editor): only what
// the project calls.
package com.tibco.bw.core.design.model.report;

import org.eclipse.bpel.model.Process;

public class ProcessReport {

	private final Process process;

	public ProcessReport(Process process) {
		this.process = process;
	}

	/** Builds the report of each activity of the process; no editor shows them here, so each is only made. */
	public void buildReport(Process process) {
		if (process != null) {
			for (org.eclipse.bpel.model.Activity activity : com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getProcessActivities(process)) {
				ProcessReportUtils.updateReport(activity);
			}
		}
	}

	public Process getProcess() {
		return process;
	}
}
