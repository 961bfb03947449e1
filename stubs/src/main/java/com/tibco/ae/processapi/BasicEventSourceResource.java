// Stand-in for the older designer's base of a process starter's design resource.
package com.tibco.ae.processapi;

public abstract class BasicEventSourceResource extends BWActivityResource {

	public BasicEventSourceResource() {
	}

	public BasicEventSourceResource(boolean createModel) {
		super(createModel);
	}

	/** Tells the process that its starter's output changed: no process is open here. */
	protected void updateStarter() {
	}
}
