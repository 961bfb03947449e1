package com.tibco.bw.tools.migrator.v6.impl;

import org.eclipse.bpel.model.Process;

import com.tibco.pe.model.ProcessReport;

/**
 * A process that the migrator has written: the new process, the file-system location of its
 * ".bwp" file and the report of the older process it came from. The context collects one per
 * process, and the schema-import fixing pass walks them once every process is written.
 */
public class BW6ProcessInfo {

	private Process process;

	private String processPath;

	private ProcessReport report;

	public Process getProcess() {
		return process;
	}

	public void setProcess(Process process) {
		this.process = process;
	}

	public String getProcessPath() {
		return processPath;
	}

	public void setProcessPath(String processPath) {
		this.processPath = processPath;
	}

	public ProcessReport getReport() {
		return report;
	}

	public void setReport(ProcessReport report) {
		this.report = report;
	}
}
