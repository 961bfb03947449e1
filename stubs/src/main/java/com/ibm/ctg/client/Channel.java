// Stand-in for the CICS Transaction Gateway's channel of containers: only what the project calls.
package com.ibm.ctg.client;

import com.ibm.ctg.client.exceptions.ContainerException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Channel {

	private final String name;
	private final Map<String, Container> containers = new LinkedHashMap<String, Container>();
	private int ccsid;

	public Channel(String name) throws ContainerException {
		if (name == null || name.isEmpty() || name.length() > 16)
			throw new ContainerException("Channel name is not valid: " + name);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCCSID(int ccsid) {
		this.ccsid = ccsid;
	}

	public int getCCSID() {
		return ccsid;
	}

	/**
	 * Only binary containers are made here; the gateway's createContainer(String, String), which
	 * makes a character container, has no counterpart.
	 */
	public Container createContainer(String name, byte[] data) throws ContainerException {
		if (name == null || name.isEmpty() || name.length() > 16)
			throw new ContainerException("Container name is not valid: " + name);
		if (containers.containsKey(name))
			throw new ContainerException("Container " + name + " already exists in channel " + this.name);
		Container container = new Container(name, data);
		containers.put(name, container);
		return container;
	}

	public Container getContainer(String name) throws ContainerException {
		Container container = containers.get(name);
		if (container == null)
			throw new ContainerException("Container " + name + " not found in channel " + this.name);
		return container;
	}

	public Collection<Container> getContainers() {
		return containers.values();
	}
}
