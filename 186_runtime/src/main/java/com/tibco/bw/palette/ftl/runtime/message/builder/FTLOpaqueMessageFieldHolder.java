/*
 * Collects one or more byte arrays for one opaque field name. A single value is kept in mValue;
 * the first add wraps it into a list and appends the new one. On setMessageField, each collected
 * array is passed in turn to setOpaque under the same field name, and a lone value is set once.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLOpaqueMessageFieldHolder implements IFTLMessageFieldHolder
{
	private String mFieldName;
	private byte[] mValue;
	private ArrayList<BytesHolder> mArrayList;
	
	public FTLOpaqueMessageFieldHolder(String fieldName, byte[] value) 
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
			mArrayList = new ArrayList<BytesHolder>();
			mArrayList.add(new BytesHolder(mValue));
		}
		mArrayList.add(new BytesHolder((byte[]) value));
	}

	@Override
	public void setMessageField(Message message) throws FTLException
	{
		if (mArrayList != null)
		{
			BytesHolder[] bytesHolderArray = new BytesHolder[mArrayList.size()];
			mArrayList.toArray(bytesHolderArray);
			for (BytesHolder bytesHolder : bytesHolderArray)
			{
				message.setOpaque(mFieldName, bytesHolder.getByteArray());
			}
		}
		else
		{
			message.setOpaque(mFieldName, mValue);
		}
	}

}
