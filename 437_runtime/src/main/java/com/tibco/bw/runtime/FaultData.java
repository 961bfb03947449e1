/*
 * Holds one data value of any type for a fault; it is set once when constructed and read back
 * unchanged.
 */
package com.tibco.bw.runtime;

import java.io.Serializable;

class FaultData<N> implements Serializable {

	private static final long serialVersionUID = 600L;

	private N data;

	protected FaultData(N data) {
		this.data = data;
	}

	protected N getData() {
		return data;
	}
}
