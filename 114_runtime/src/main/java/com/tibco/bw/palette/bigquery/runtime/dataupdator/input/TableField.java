/*
 * A named, typed field with a mode and a list of subfields, so fields can nest into a tree.
 * getSubFields creates an empty list on first use; after setSubFields(null), it does so again.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator.input;

import java.util.ArrayList;
import java.util.List;

public class TableField
{
	private String name;
	private String type;
	private String mode;
	
	private List<TableField> subFields;

	public void setName(String pName) 
	{
		this.name = pName;
	}

	public String getName() 
	{
		return this.name;
	}

	public void setType(String pType) 
	{
		this.type = pType;
	}

	public String getType() 
	{
		return this.type;
	}
	
	public void setMode(String pMode)
	{
		this.mode = pMode;
	}
	
	public String getMode() 
	{
		return this.mode;
	}

	public void setSubFields(List<TableField> pFields) 
	{
		this.subFields = pFields;
	}

	public List<TableField> getSubFields() 
	{
		if(subFields == null) 
		{
			subFields = new ArrayList<>();
		}
		return subFields;	
	}
}
