package com.tibco.bw.service.config;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Iterator;

/**
 * Names an interface and lists its operations. Callers cast the raw iterator from getOperations,
 * and unknown operation names give null.
 */
public interface ServiceInterface  {

	/**
	 * @return The QName of this interface. The local name must match one of the
	 *         EndpointConfiguration names.
	 */
	public ExpandedName getName();

	/**
	 * @return The local name of the interface
	 */
	public String getLocalName();

	/**
	 * @return An iterator of the operations in the interface.
	 */
	public Iterator getOperations();

	/**
	 * Gets an operation by name.
	 * 
	 * @param operationName
	 *            The name of the operation to retrieve. This must be one of it
	 *            names returned by <code>getOperations()</code>.
	 * @return The requested operation definition (an implementation
	 *         specialization of OperationInfo) if valid, otherwise null.
	 */
	public OperationDefinition getOperation(String operationName);
	
}
