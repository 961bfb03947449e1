/*
 * EMF model object holding a shared resource property and two override flags, one for the
 * transaction and one for the shared resource.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.ecore.EObject;

public interface JDBCDalriRel extends EObject
{
	
	String getSharedResourceProperty();

	
	void setSharedResourceProperty(String value);

	
	boolean isOverrideTx();

	
	void setOverrideTx(boolean value);
	
	boolean isOverrideSR();
	void setOverrideSR(boolean value);

}
