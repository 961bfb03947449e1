/*
 * HashMap of BWProcessImpl keyed by process name; the constructor takes only the initial capacity.
 */
package com.tibco.bw.frwk;

import java.util.HashMap;

public class ProcessMap extends HashMap<String, BWProcessImpl> {

	private static final long serialVersionUID = 3966094154100947304L;

	public ProcessMap(int size) {
		super(size);
	}
}
