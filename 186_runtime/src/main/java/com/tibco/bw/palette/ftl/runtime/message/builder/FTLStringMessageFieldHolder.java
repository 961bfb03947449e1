/*
 * Collects one or more strings for one field name. The first value stays alone until add is
 * called, which starts a list with it and the new value; setMessageField then writes a string
 * array, or a plain string field when add was never called, e.g. values x, y give the array [x,
 * y].
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLStringMessageFieldHolder implements IFTLMessageFieldHolder
{
	private String mFieldName;
	private String mValue;
	private ArrayList<String> mArrayList;
	
	public FTLStringMessageFieldHolder(String fieldName, String value) 
	{
		mFieldName = fieldName;
		mValue = value;
		mArrayList = null;
	}

	@Override
	public String getFieldName()
	{
		return mFieldName;
	}

	@Override
	public void add(Object value)
	{
		if (mArrayList == null)
		{
			mArrayList = new ArrayList<String>();
			mArrayList.add(mValue);
		}
		mArrayList.add((String) value);
	}

	@Override
	public void setMessageField(Message message) throws FTLException
	{
		if (mArrayList != null)
		{
			String[] strArray = new String[mArrayList.size()];
			mArrayList.toArray(strArray);
			message.setArray(mFieldName, strArray);
		}
		else
		{
			message.setString(mFieldName, mValue);
		}
	}

}
