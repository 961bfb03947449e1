package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.ProgramParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a program or service program call: whether it ran, the server job, the
 * parameters holding the output data, the service program's return value, and the messages of a
 * failure.
 */
public class ProgramResults {

	private boolean success;

	private Exception caughtException;

	private String jobID;

	private ProgramParameter[] para;

	private int servicestatus;

	private final List<ErrorMessage> messages = new ArrayList<ErrorMessage>();

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setCaughtException(Exception caughtException) {
		this.caughtException = caughtException;
	}

	/** Whether the call failed with an exception of the given type. */
	public boolean caughtException(Class<? extends Exception> type) {
		return type.isInstance(caughtException);
	}

	public String getJobID() {
		return jobID;
	}

	public void setJobID(String jobID) {
		this.jobID = jobID;
	}

	public ProgramParameter[] getPara() {
		return para;
	}

	public void setPara(ProgramParameter[] para) {
		this.para = para;
	}

	public int getServicestatus() {
		return servicestatus;
	}

	public void setServicestatus(int servicestatus) {
		this.servicestatus = servicestatus;
	}

	public List<ErrorMessage> getMessages() {
		return messages;
	}
}
