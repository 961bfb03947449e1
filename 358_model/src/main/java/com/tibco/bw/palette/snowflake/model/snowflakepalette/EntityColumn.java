/*
 * One column of the selected entity, modelled as a substitutable object with a name, type details
 * and boolean flags. The query validator reads only the selected flag.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface EntityColumn extends SubstitutableObject {
	
	public String getName();

	public void setName(String value);
	
	public String getDatatype();

	public void setDatatype(String value);
	
	public int getDatatypeIntValue();

	public void setDatatypeIntValue(int value);
	
	public boolean isPrimarykey();

	public void setPrimarykey(boolean value);
	
	public boolean isNotNull();

	public void setNotNull(boolean value);
	
	public String getDimension();

	public void setDimension(String value);
	
	/**
	 * The query validator needs at least one column with this flag set whenever the column list is
	 * non-empty.
	 */
	public boolean isSelected();

	public void setSelected(boolean value);
	
	public boolean isParameter();

	public void setParameter(boolean value);
	
	public boolean isValues();
	
	public void setValues(boolean value);

}
