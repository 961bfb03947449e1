/*
 * A program call that adds a procedure name and a return type, both strings.
 */
package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>ServiceProgramCall</b></em>'. */
public interface ServiceProgramCall extends AbstractProgramObject {
	String getProcedureName();

	void setProcedureName(String newProcedureName);

	String getReturnType();

	void setReturnType(String newReturnType);
}
