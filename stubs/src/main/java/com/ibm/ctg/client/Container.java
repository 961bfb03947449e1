// Stand-in for the CICS Transaction Gateway's container of binary data: only what the project calls.
package com.ibm.ctg.client;

import com.ibm.ctg.client.exceptions.ContainerException;

public class Container {

	private final String name;
	private final byte[] data;

	Container(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public byte[] getBITData() throws ContainerException {
		if (data == null)
			throw new ContainerException("Container " + name + " holds no data");
		return data;
	}
}
