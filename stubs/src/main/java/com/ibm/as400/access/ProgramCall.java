// Stand-in for IBM Toolbox for Java's ProgramCall: only what the project calls, running the programs that the in-memory systems of IBMiServer hold.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Calls a program of the connection's system with its parameters: each gets its input bytes (or
 * zeros) at its output length, and the bytes that the program leaves there are its output data.
 */
public class ProgramCall implements Serializable {

	private static final long serialVersionUID = 1L;

	protected final AS400 system;
	protected final String program;
	protected final ProgramParameter[] parameters;
	private AS400Message[] messageList = new AS400Message[0];
	int returnValue;

	public ProgramCall(AS400 system, String program, ProgramParameter[] parameterList) {
		this.system = system;
		this.program = program;
		this.parameters = parameterList;
	}

	public Job getServerJob() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException {
		return system.commandJob();
	}

	public AS400Message[] getMessageList() {
		return messageList;
	}

	/** Runs the program: false, with its escape message, when it ends in error; a missing program fails. */
	public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException,
			ObjectDoesNotExistException {
		return call((IBMiServer.Program) system.object(program));
	}

	boolean call(IBMiServer.Program target) {
		byte[][] data = new byte[parameters.length][];
		for (int i = 0; i < parameters.length; i++) {
			byte[] input = parameters[i].getInputData() == null ? new byte[0] : parameters[i].getInputData();
			data[i] = Arrays.copyOf(input, Math.max(input.length, parameters[i].getOutputDataLength()));
		}
		try {
			returnValue = target.call(data);
		} catch (IBMiServer.Escape escape) {
			messageList = new AS400Message[] { new AS400Message(escape.id, escape.getMessage()) };
			return false;
		}
		for (int i = 0; i < parameters.length; i++) {
			if (parameters[i].getOutputDataLength() > 0) {
				parameters[i].setOutputData(Arrays.copyOf(data[i], parameters[i].getOutputDataLength()));
			}
		}
		messageList = new AS400Message[0];
		return true;
	}
}
