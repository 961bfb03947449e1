// Stand-in for IBM Toolbox for Java's Job: only what the project calls, for the server jobs of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A server job: its name, user and number, and the user part of its library list. */
public class Job implements Serializable {

	private static final long serialVersionUID = 1L;

	private final AS400 system;
	private final String name;
	private final String user;
	private final String number;
	final List<String> userLibraries = new ArrayList<String>();

	public Job(AS400 system, String name, String user, String number) {
		this.system = system;
		this.name = name;
		this.user = user;
		this.number = number;
	}

	public AS400 getSystem() {
		return system;
	}

	public String getName() {
		return name;
	}

	public String getUser() {
		return user;
	}

	public String getNumber() {
		return number;
	}

	public String[] getSystemLibraryList() throws AS400SecurityException, java.io.IOException {
		return system.system().systemLibraries();
	}

	/** The library list, searched in order for *LIBL: the system part, then the user part. */
	List<String> libraryList(IBMiServer host) {
		List<String> list = new ArrayList<String>(Arrays.asList(host.systemLibraries()));
		list.addAll(userLibraries);
		return list;
	}
}
