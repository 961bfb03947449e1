/*
 * EMF model object describing an array type: a simple flag, integer array and base type codes, and
 * the base name and its own name.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.ecore.EObject;

public interface Arraydescriptor  extends EObject
{
	boolean isSimple();
	void setSimple(boolean value);
	
	int getArrayType();
	void setArrayType(int arrayType);
	
	int getBaseType();
	void setBaseType(int baseType);
	
	String getBaseName();
	void setBaseName(String baseName);
	
	String getName();
	void setName(String name);
}
