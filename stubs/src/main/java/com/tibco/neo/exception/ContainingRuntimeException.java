// Stand-in for the localisation library's unchecked exception that gathers other failures: only what the project calls.
package com.tibco.neo.exception;

import java.util.ArrayList;
import java.util.List;

/** An unchecked exception that collects the failures of several steps as its children. */
public class ContainingRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final List<Throwable> children = new ArrayList<Throwable>();

	public ContainingRuntimeException(String msg) {
		super(msg);
	}

	public void addChild(Throwable child) {
		children.add(child);
	}

	public List<Throwable> getChildren() {
		return children;
	}
}
