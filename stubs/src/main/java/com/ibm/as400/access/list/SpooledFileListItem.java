// Stand-in for IBM Toolbox for Java's SpooledFileListItem: only what the project calls, for the spooled files of the in-memory systems of IBMiServer.
package com.ibm.as400.access.list;

import com.ibm.as400.access.AS400;
import com.tibco.bw.runtime.host.IBMiServer;

import java.util.Date;

/** One spooled file of a list: ready to print on the standard form, at the default priority. */
public class SpooledFileListItem {

	static final String STATUS = "*READY";
	static final String FORM_TYPE = "*STD";
	static final String PRINTER = "PRT01";

	private final IBMiServer.SpooledFile file;

	SpooledFileListItem(IBMiServer.SpooledFile file) {
		this.file = file;
	}

	/** The system of the connection; an unknown host fails. */
	static IBMiServer host(AS400 system) throws java.io.IOException {
		IBMiServer host = IBMiServer.find(system.getSystemName());
		if (host == null) {
			throw new java.net.UnknownHostException(system.getSystemName());
		}
		return host;
	}

	public String getName() {
		return file.name;
	}

	public int getNumber() {
		return file.number;
	}

	public int getTotalPages() {
		return file.pages.length;
	}

	public String getStatus() {
		return STATUS;
	}

	public Date getCreationDate() {
		return file.created;
	}

	public String getUserData() {
		return file.userData;
	}

	public String getFormType() {
		return FORM_TYPE;
	}

	public String getPriority() {
		return "5";
	}

	public String getJobName() {
		return file.jobName;
	}

	public String getJobUser() {
		return file.jobUser;
	}

	public String getJobNumber() {
		return file.jobNumber;
	}

	public String getOutputQueueLibrary() {
		return file.outputQueue.split("/")[0];
	}

	public String getOutputQueueName() {
		return file.outputQueue.split("/")[1];
	}

	public String getPrinterName() {
		return PRINTER;
	}
}
