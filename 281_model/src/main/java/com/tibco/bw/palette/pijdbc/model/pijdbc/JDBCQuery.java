/*
 * EMF model object read by the validator, with a server connection, SQL text, an operation type, a
 * DynamicOperation reference and a wildcards flag.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc;

import org.eclipse.emf.ecore.EObject;

public interface JDBCQuery extends EObject {

	public String getServerCon();
	
	public void setServerCon(String value);
	
	public String getSql();
	
	public void setSql(String value);
	
	public OperationType getOperationtype();
	
	public void setOperationtype(OperationType value);
	
	public DynamicOperation getOperation();
	
	public void setOperation(DynamicOperation value); 
	
	public boolean isWildcards();
	
	public void setWildcards(boolean value);
}
