/*
 * Holds one column's mapping for a data merger row: its name, its value as text, primary-key,
 * user-key and use-key flags, database and XSD type names, and a join target, all set through the
 * constructor and changeable by setters. Instances are plain carriers with no checks; a null
 * columnValue is how a SQL null reaches later steps, as ReadInputData creates it for empty-as-null
 * text.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger.input;

/**
 * The class provides necessary parameters for a Data Merger column mapping.
 * 
 *
 */
public class ColumnInputField {
    private String columnName;
    private String columnValue;
    private boolean isPrimaryKey;
    private String dbDataType;
    private String xsdType;
    private String joinTo;
    private boolean userKey;
    private boolean useKey;
    
	/**
	 * Arguments are stored in the order given with no validation; userKey and useKey are separate
	 * flags that sit next to each other in the parameter list.
	 */
	public ColumnInputField(String columnName, String columnValue,	boolean isPrimaryKey, String dbDataType, String xsdType, 	String joinTo, boolean userKey, boolean useKey) {
		super();
		this.columnName = columnName;
		this.columnValue = columnValue;
		this.isPrimaryKey = isPrimaryKey;
		this.dbDataType = dbDataType;
		this.xsdType = xsdType;
		this.joinTo = joinTo;
		this.userKey = userKey;
		this.useKey = useKey;
	}
	
	
    /**
	 * @return the xsdType
	 */
	public String getXsdType() {
		return xsdType;
	}
	/**
	 * @param xsdType the xsdType to set
	 */
	public void setXsdType(String xsdType) {
		this.xsdType = xsdType;
	}
	/**
	 * @return the joinTo
	 */
	public String getJoinTo() {
		return joinTo;
	}
	/**
	 * @param joinTo the joinTo to set
	 */
	public void setJoinTo(String joinTo) {
		this.joinTo = joinTo;
	}
	/**
	 * @return the userKey
	 */
	public boolean isUserKey() {
		return userKey;
	}
	/**
	 * @param userKey the userKey to set
	 */
	public void setUserKey(boolean userKey) {
		this.userKey = userKey;
	}
	/**
	 * @return the useKey
	 */
	public boolean isUseKey() {
		return useKey;
	}
	/**
	 * @param useKey the useKey to set
	 */
	public void setUseKey(boolean useKey) {
		this.useKey = useKey;
	}

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public boolean isPrimaryKey() {
        return isPrimaryKey;
    }

    public void setPrimaryKey(boolean isPrimaryKey) {
        this.isPrimaryKey = isPrimaryKey;
    }

    public String getDbDataType() {
        return dbDataType;
    }

    public void setDbDataType(String dbDataType) {
        this.dbDataType = dbDataType;
    }

    /**
     * Includes every field, the column value too, so this text carries row data wherever it is
     * logged.
     */
    @Override
    public String toString() {
		return "ColumnInputField [columnName=" + columnName + ", columnValue="
				+ columnValue + ", isPrimaryKey=" + isPrimaryKey
				+ ", dbDataType=" + dbDataType + ", xsdType=" + xsdType
				+ ", joinTo=" + joinTo + ", userKey=" + userKey + ", useKey="
				+ useKey + "]";
	}

}
