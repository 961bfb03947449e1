package com.tibco.bw.odata.model.adapters;

/**
 * An interface for objects that can be adapted to various types.
 * If an object that conforms to <code>IAdaptable</code> is asked to adapt itself to
 * a type that it does not know how to adapt to, it may ask the platform adapter
 * manager for help.
 */
public interface IAdaptable {

	/**
	 * Returns an object, which is an instance of the given class
	 * associated with this object. Returns <code>null</code> if
	 * no such object can be found.
	 *
	 * @param adapter the adapter class to look up
	 * @return an object of the given class, or <code>null</code> if
	 *    this object does not have an adapter for the given class
	 */
	public Object getAdapter(final Class adapter);


}
