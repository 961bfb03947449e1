package com.tibco.bw.runtime;

public abstract class ActivityResource {

	/**
	 * Null until it is passed to the constructor or set through setResource.
	 */
	protected Object resource = null;
	
	/**
	 * This constructor creates an empty instance of ActivityResource.
	 * A subsequent call to setResource will be needed to specify the resource being encapsulated.
	 */	
	public ActivityResource() {
		resource = null;
	}
	
	public ActivityResource(Object resource) {
		this.resource = resource;
	}
	
	/**
	 * Defaults to false; subclasses override it to report true.
	 */
	public boolean isSerializable() {
		return false;
	}

	public abstract void release(boolean invalidate) throws ActivityResourceFault;
	
	public Object getResource() {
		return resource;
	}

	public void setResource(Object resource) {
		this.resource = resource;
	}
}
