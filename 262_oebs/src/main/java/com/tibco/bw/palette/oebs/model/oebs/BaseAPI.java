/*
 * Configuration model shared by OracleAPI and CustomeAPI activities. It holds owner, package and
 * procedure names, a call timeout, the argument list and prerequisite procedures. It also holds an
 * optional wrapper procedure with its own arguments. BaseAPIValidator reads these fields, and it
 * checks the wrapper names only when isHasWrapper is true.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;

public interface BaseAPI extends SharedResourceConfig {

	//API info
	String getApiOwnerName();

	void setApiOwnerName(String value);
	
	String getApiPackageName();

	void setApiPackageName(String value);

	String getApiProcedureName();

	void setApiProcedureName(String value);
	
	int getCallProcedureTimeOut();

	void setCallProcedureTimeOut(int value);

	boolean isShowParameterDetails();

	void setShowParameterDetails(boolean value);

	APIArguments getApiArgumentsRef();

	void setApiArgumentsRef(APIArguments value);
	
    EList<BasePrerequisiteProcedure> getPrerequisiteRef();
	
	//wrapper
	boolean isHasWrapper();

	void setHasWrapper(boolean value);

	String getWrapperPackageName();

	void setWrapperPackageName(String value);

	String getWrapperProcedureName();

	void setWrapperProcedureName(String value);
	
	APIArguments getWrapperAPIArgumentsRef();

	void setWrapperAPIArgumentsRef(APIArguments value);


}
