/*
 * EMF model interface of the Arraydescriptor object: a simple flag, two int type codes, a base
 * name and a name, each with a getter and a setter.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>Arraydescriptor</b></em>'. */
public interface Arraydescriptor extends EObject {
	boolean isSimple();

	void setSimple(boolean value);

	int getArrayType();

	void setArrayType(int value);

	int getBaseType();

	void setBaseType(int value);

	String getBaseName();

	void setBaseName(String value);

	String getName();

	void setName(String value);
}
