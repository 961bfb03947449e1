/*
 * EMF model object holding a server connection name, an operation string and a boolean
 * get-attributes flag.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc;

import org.eclipse.emf.ecore.EObject;

public interface JDBCAFAssetsHierarchy extends EObject {
	
	public String getServerCon();
	
	public void setServerCon(String value);
	
	public String getOperation();
	
	public void setOperation(String value);
	
	public boolean isIsGetAttributesEnabled();
	
	public void setIsGetAttributesEnabled(boolean value);

}
