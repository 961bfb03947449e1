package com.tibco.bw.odata.model.adapters;

/**
 * A statefull adapter can store the target of the adaptation
 */
public interface IStatefullAdapter {
	
	/**
	 * Set the target object for the adaptation {@link IAdapterFactory#getAdapter(Object, Class)}
	 * @param target
	 */
	public void setTarget(Object target);

}
