// Stand-in for IBM Toolbox for Java's ServiceProgramCall: only what the project calls, running the procedures that the service programs of the in-memory systems of IBMiServer hold.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.io.IOException;
import java.util.Map;

public class ServiceProgramCall extends ProgramCall {

	private static final long serialVersionUID = 1L;

	public static final int NO_RETURN_VALUE = 0;
	public static final int RETURN_INTEGER = 1;

	private String procedureName;
	private int returnValueFormat = NO_RETURN_VALUE;

	public ServiceProgramCall(AS400 system, String serviceProgram, ProgramParameter[] parameterList) {
		super(system, serviceProgram, parameterList);
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	public void setReturnValueFormat(int returnValueFormat) {
		this.returnValueFormat = returnValueFormat;
	}

	/** Runs the procedure of the service program; a missing service program or procedure fails. */
	@Override
	@SuppressWarnings("unchecked")
	public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException,
			ObjectDoesNotExistException {
		IBMiServer.Program procedure = ((Map<String, IBMiServer.Program>) system.object(program)).get(procedureName);
		if (procedure == null) {
			throw new ObjectDoesNotExistException(program + "(" + procedureName + ")", ObjectDoesNotExistException.OBJECT_DOES_NOT_EXIST);
		}
		return call(procedure);
	}

	/** The procedure's integer return value, 4 bytes; null when it returns none. */
	public byte[] getReturnValue() {
		return returnValueFormat == RETURN_INTEGER ? new AS400Bin4().toBytes(returnValue) : null;
	}
}
