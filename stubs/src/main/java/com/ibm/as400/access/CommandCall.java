// Stand-in for IBM Toolbox for Java's CommandCall: only what the project calls, running the commands that it sends (ADDLIBLE, CHGLIBL, CHKOBJ, DSPOBJD, DLTF, ENDJOB) on the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs a CL command in the connection's server job; a command that fails gives its messages. */
public class CommandCall implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Only KEYWORD(value) parameters are read, so a positional one such as ADDLIBLE MYLIB is lost
	 * and the command fails, unlike the host's CL, which accepts positional parameters.
	 */
	private static final Pattern PARAMETER = Pattern.compile("(\\w+)\\(([^)]*)\\)");

	private final AS400 system;
	private String command;
	private AS400Message[] messageList = new AS400Message[0];

	public CommandCall(AS400 system) {
		this.system = system;
	}

	public CommandCall(AS400 system, String command) {
		this.system = system;
		this.command = command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public Job getServerJob() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException {
		return system.commandJob();
	}

	public AS400Message[] getMessageList() {
		return messageList;
	}

	public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException,
			java.beans.PropertyVetoException {
		return run(command);
	}

	public boolean run(String command) throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			InterruptedException, java.beans.PropertyVetoException {
		this.command = command;
		String text = command.trim().toUpperCase();
		String name = text.split("[\\s(]")[0];
		name = name.substring(name.indexOf('/') + 1);
		Map<String, String> parameters = new HashMap<String, String>();
		Matcher parameter = PARAMETER.matcher(text);
		while (parameter.find()) {
			parameters.put(parameter.group(1), parameter.group(2).trim());
		}
		IBMiServer host = system.system();
		Job job = system.commandJob();
		String message = null;
		switch (name) {
		case "ADDLIBLE": {
			String library = parameters.get("LIB");
			if (library == null || !host.hasLibrary(library)) {
				message = "CPF2110 Library " + library + " not found.";
			} else if (job.libraryList(host).contains(library)) {
				message = "CPF2103 Library " + library + " already exists in library list.";
			} else {
				job.userLibraries.add(0, library);
			}
			break;
		}
		case "CHKOBJ": {
			String object = parameters.get("OBJ");
			String[] parts = object == null ? new String[0] : object.split("/");
			String type = parameters.get("OBJTYPE");
			if (parts.length != 2 || type == null || system.object(parts[0], parts[1], type.replace("*", "")) == null) {
				message = "CPF9801 Object " + (parts.length == 2 ? parts[1] + " in library " + parts[0] : object) + " not found.";
			} else if (parameters.containsKey("MBR") && host.member(parts[0], parts[1], parameters.get("MBR")) == null) {
				message = "CPF9815 Member " + parameters.get("MBR") + " file " + parts[1] + " in library " + parts[0] + " not found.";
			}
			break;
		}
		case "CHGLIBL": {
			java.util.List<String> libraries = java.util.Arrays.asList(parameters.getOrDefault("LIBL", "").trim().split("\\s+"));
			for (String library : libraries) {
				if (!host.hasLibrary(library)) {
					message = "CPF2110 Library " + library + " not found.";
				}
			}
			if (message == null) {
				job.userLibraries.clear();
				job.userLibraries.addAll(libraries);
			}
			break;
		}
		case "DSPOBJD": {
			// the objects' descriptions, written to the database file that OUTFILE names
			String[] object = String.valueOf(parameters.get("OBJ")).split("/");
			String[] outfile = String.valueOf(parameters.get("OUTFILE")).split("/");
			String type = parameters.getOrDefault("OBJTYPE", "*ALL").replaceFirst("^\\*(?!ALL)", "");
			java.util.List<String> libraries = object[0].equals("*LIBL") ? job.libraryList(host) : java.util.Arrays.asList(object[0]);
			java.util.List<String[]> rows = new java.util.ArrayList<String[]>();
			for (String library : libraries) {
				for (String[] found : host.objects(library, object[1], type)) {
					rows.add(new String[] { found[0], found[1], "*" + found[2], found[3], found[4], found[5], found[6], found[7] });
				}
			}
			if (!object[0].startsWith("*") && !host.hasLibrary(object[0])) {
				message = "CPF9810 Library " + object[0] + " not found.";
			} else if (outfile.length != 2 || !host.hasLibrary(outfile[0])) {
				message = "CPF9810 Library " + outfile[0] + " not found.";
			} else if (rows.isEmpty()) {
				message = "CPF2123 No objects of specified name or type exist in library " + object[0] + ".";
			} else {
				try {
					// Only these eight fields are written to the output file, where the host's
					// DSPOBJD output file has many more.
					host.outfile(outfile[0], outfile[1], new String[] { "ODLBNM", "ODOBNM", "ODOBTP", "ODOBAT", "ODOBTX", "ODSRCF", "ODSRCL",
							"ODSRCM" }, rows);
				} catch (java.sql.SQLException e) {
					throw new IOException(e);
				}
			}
			break;
		}
		case "DLTF": {
			String[] file = String.valueOf(parameters.get("FILE")).split("/");
			try {
				if (file.length != 2 || !host.deleteFile(file[0], file[1])) {
					message = "CPF2105 Object " + parameters.get("FILE") + " type *FILE not found.";
				}
			} catch (java.sql.SQLException e) {
				throw new IOException(e);
			}
			break;
		}
		case "ENDJOB": {
			String[] job400 = String.valueOf(parameters.get("JOB")).split("/");
			// The job is only checked for a NAME/USER/NUMBER form and nothing is ended, unlike the
			// host's ENDJOB.
			if (job400.length != 3) {
				message = "CPF1321 Job " + parameters.get("JOB") + " not found.";
			}
			break;
		}
		// Any other command is reported as not found in this stub, where the host would run it.
		default:
			message = "CPD0030 Command " + name + " in library *LIBL not found.";
		}
		messageList = message == null ? new AS400Message[0]
				: new AS400Message[] { new AS400Message(message.substring(0, 7), message.substring(8)) };
		return message == null;
	}
}
