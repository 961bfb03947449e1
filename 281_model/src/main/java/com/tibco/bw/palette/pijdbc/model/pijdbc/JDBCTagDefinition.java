/*
 * EMF model object holding only a server connection name and an operation string.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc;

import org.eclipse.emf.ecore.EObject;

public interface JDBCTagDefinition extends EObject {

	public String getServerCon();
	
	public void setServerCon(String value);
	
	public String getOperation();
	
	public void setOperation(String value);
	
}
