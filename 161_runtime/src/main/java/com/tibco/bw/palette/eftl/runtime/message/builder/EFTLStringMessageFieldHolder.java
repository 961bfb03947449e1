/*
 * Buffers string values for one field name until setMessageField writes them. A holder built with
 * one value writes a string field. After add, the first value and each added value are written in
 * order as a string array, so adding b to a holder of a gives [a, b].
 */
package com.tibco.bw.palette.eftl.runtime.message.builder;

import com.tibco.eftl.Message;

import java.util.ArrayList;

/*
 * EFTL Message String Field Holder
 * 
 */
public class EFTLStringMessageFieldHolder implements IEFTLMessageFieldHolder
{

	private String mFieldName;
	private String mValue;
	private ArrayList<String> mArrayList;
	
	public EFTLStringMessageFieldHolder( String fieldName, String value)
	{
		
		this.mFieldName = fieldName;
		this.mValue = value;
		mArrayList = null;
	}
	
	@Override
	public String getFieldName()
	{	
		return (mFieldName);
	}
	
	
	@Override
	public void add(Object value)
	{
		
	 	if(mArrayList == null)
        {
        	mArrayList = new ArrayList<String>();
        	// add the current value 
        	mArrayList.add(mValue);
        }
    	
    	// value must be a String; the cast fails for any other type.
    	mArrayList.add((String)value);
	}
	
	@Override
	public void setMessageField(Message message) throws Exception 
	{
		if(mArrayList != null)
		{
			String[] strArray = new String[mArrayList.size()];
            mArrayList.toArray(strArray); // fill in data
            message.setArray(mFieldName, strArray);
		}
	     else
		{
	         message.setString(mFieldName, mValue);
		}	
	}
	
	
}
