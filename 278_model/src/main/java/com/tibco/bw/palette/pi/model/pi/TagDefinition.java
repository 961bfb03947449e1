/*
 * Get/set pairs for server connection, operation and shema class on a Tag Definition RPC model
 * object.
 */
package com.tibco.bw.palette.pi.model.pi;

import org.eclipse.emf.ecore.EObject;

public interface TagDefinition extends EObject {

	String getServerConnection();

	void setServerConnection(String value);

	String getOperation();

	void setOperation(String value);

	String getShemaClass();

	void setShemaClass(String value);
}
