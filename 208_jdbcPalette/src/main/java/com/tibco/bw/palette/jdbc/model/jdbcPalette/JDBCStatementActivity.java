/*
 * Shared base model for statement activities, extended by the query and update models. It holds
 * the SQL text, timeout, prepared parameter list, shared resource property, thread pool, struct
 * and array descriptor lists, and several override and handling flags. The validators read
 * getSqlStatement and getPreparedParameters to check the statement prefix and to compare the '?'
 * placeholders against the size of the parameter list.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JDBCStatementActivity extends EObject
{
	
	String getSqlStatement();

	
	void setSqlStatement(String value);

	
	int getTimeout();

	
	void setTimeout(int value);

	
	/**
	 * The size of this list is what the validators compare with the number of '?' characters in
	 * the SQL text.
	 */
	EList<PreparedParameterType> getPreparedParameters();

	
	boolean isOverrideTx();

	
	void setOverrideTx(boolean value);

	
	boolean isInterpretEmptyStringAsNull();

	
	void setInterpretEmptyStringAsNull(boolean value);

	
	String getSharedResourceProperty();

	
	void setSharedResourceProperty(String value);

	
	EList<StructDescriptor> getObjects();

	
	EList<Arraydescriptor> getArrays();
	
	String getThreadPool();
	void setThreadPool(String value);
	
	boolean isOverrideSR();
	void setOverrideSR(boolean value);
	
	boolean isAllowInvalidChars();
	void setAllowInvalidChars(boolean value);
	
	boolean isOverrideSQLSTMT();
    void setOverrideSQLSTMT(boolean value);
    
    String getOverriddenSQLSTMT();
    void setOverriddenSQLSTMT(String value);
}
