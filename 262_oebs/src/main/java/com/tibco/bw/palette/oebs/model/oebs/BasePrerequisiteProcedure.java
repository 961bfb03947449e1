/*
 * Model of a procedure listed in BaseAPI's prerequisites, holding an owner, a package, a procedure
 * name, an int overload and its own APIArguments; the Oracle and Custom subtypes add nothing.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.ecore.EObject;

public interface BasePrerequisiteProcedure extends EObject {

	String getPackage();

	void setPackage(String value);

	String getProcedure();

	void setProcedure(String value);

	int getOverload();

	void setOverload(int value);

	APIArguments getApiArgumentsRef();

	void setApiArgumentsRef(APIArguments value);

	String getOwner();

	void setOwner(String value);

}
