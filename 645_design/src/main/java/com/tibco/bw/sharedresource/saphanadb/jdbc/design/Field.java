package com.tibco.bw.sharedresource.saphanadb.jdbc.design;

/** A column of a SAP HANA table or view, as the driver's metadata describes it. */
public class Field {

	private String name;
	private String datatype;
	private int datatypeIntValue;
	private String dimension;
	private boolean primaryKey;
	private boolean notNull;

	public String getName() {
		return name;
	}

	public String getDatatype() {
		return datatype;
	}

	public int getDatatypeIntValue() {
		return datatypeIntValue;
	}

	public String getDimension() {
		return dimension;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The database's type name. */
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	/** The java.sql.Types code of the column. */
	public void setDatatypeIntValue(int datatypeIntValue) {
		this.datatypeIntValue = datatypeIntValue;
	}

	/** The size, or "size,scale" for a column with decimal digits. */
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}
}
