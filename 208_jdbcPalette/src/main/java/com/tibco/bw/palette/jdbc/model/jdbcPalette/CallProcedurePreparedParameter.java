/*
 * Prepared parameter that adds a short procedure parameter type to the name and data type it
 * inherits from PreparedParameterType.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

public interface CallProcedurePreparedParameter extends PreparedParameterType
{
	 public short getProcedureParamterType();
	 public void setProcedureParamterType(short paramType);
}
