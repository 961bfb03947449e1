// Stand-in for IBM Toolbox for Java's SpooledFile: only what the project calls, for the spooled files of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.io.IOException;
import java.io.Serializable;

/** A spooled file of a job, by its name and number. */
public class SpooledFile implements Serializable {

	private static final long serialVersionUID = 1L;

	private final AS400 system;
	private final String name;
	private final int number;
	private final String jobName;
	private final String jobUser;
	private final String jobNumber;

	/** The job is named in full, as the toolbox wants it: a null job name, user or number fails. */
	public SpooledFile(AS400 system, String name, int number, String jobName, String jobUser, String jobNumber) {
		if (jobName == null || jobUser == null || jobNumber == null) {
			throw new NullPointerException("jobName, jobUser, jobNumber");
		}
		this.system = system;
		this.name = name;
		this.number = number;
		this.jobName = jobName;
		this.jobUser = jobUser;
		this.jobNumber = jobNumber;
	}

	/** Its pages, each a TIFF image (the host's transform that the parameters name); a missing file fails. */
	public PrintObjectPageInputStream getPageInputStream(PrintParameterList parameters) throws AS400Exception,
			AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, RequestNotSupportedException {
		for (IBMiServer.SpooledFile file : system.system().spooledFiles()) {
			if (file.name.equals(name) && file.number == number && file.jobName.equalsIgnoreCase(jobName)
					&& file.jobUser.equalsIgnoreCase(jobUser) && file.jobNumber.equals(jobNumber)) {
				return new PrintObjectPageInputStream(file.pages);
			}
		}
		throw new AS400Exception(new AS400Message("CPF3344", "File " + name + " number " + number + " no longer in the system."));
	}
}
