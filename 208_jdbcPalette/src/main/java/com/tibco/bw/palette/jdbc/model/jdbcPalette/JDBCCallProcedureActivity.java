/*
 * EMF configuration model for an activity that calls a stored procedure or function. It holds the
 * shared resource property, schema, catalog or package and procedure name that identify the call,
 * plus the row limit, timeout, thread pool and behaviour flags. Parameters, struct and array
 * descriptors and result set metadata are lists that have getters but no setters, so callers
 * change them by editing the returned list.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JDBCCallProcedureActivity extends EObject
{
	String getSharedResourceProperty();
	void setSharedResourceProperty(String sharedResourceProperyValue);

	String getSchema();
	void setSchema(String value);

	String getCatalogOrPackage();
	void setCatalogOrPackage(String value);

	/**
	 * JDBCCallProcedureActivityValidator reports BW-JDBC-PROCEDURE-0002 when this value is null or
	 * empty.
	 */
	String getProcedureOrFunctionName();
	void setProcedureOrFunctionName(String value);

	int getMaxRows();
	void setMaxRows(int value);

	int getTimeout();
	void setTimeout(int value);

	EList<CallProcedurePreparedParameter> getPreparedParamters();

	boolean isOverrideTx();
	void setOverrideTx(boolean value);

	boolean isInterpretEmptyStringAsNull();
	void setInterpretEmptyStringAsNull(boolean value);

	boolean isResultSetuseSchemas();
	void setResultSetuseSchemas(boolean value);

	EList<StructDescriptor> getObjects();

	EList<Arraydescriptor> getArrays();

	EList<ResultSet> getResultsetMetaData();
	
	String getThreadPool();
	void setThreadPool(String value);

	boolean isOverrideSR();
	void setOverrideSR(boolean value);
	
	boolean isAllowInvalidChars();
	void setAllowInvalidChars(boolean value);

	boolean isOverrideDataTypeSchemaRT();
	void setOverrideDataTypeSchemaRT(boolean value);

	boolean isUseNil();
	void setUseNil(boolean value);
}
