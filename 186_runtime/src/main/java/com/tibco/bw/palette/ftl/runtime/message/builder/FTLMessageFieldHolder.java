/*
 * Holds one or more nested FTL messages bound for one field name. The first message stays alone; a
 * second add starts a list with both, and setMessageField then writes a message array instead of a
 * single message field.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLMessageFieldHolder implements IFTLMessageFieldHolder
{
	private String mFieldName;
	private Message mValue;
	private ArrayList<Message> mArrayList;
	
	public FTLMessageFieldHolder(String fieldName, Message value) 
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
			mArrayList = new ArrayList<Message>();
			mArrayList.add(mValue);
		}
		mArrayList.add((Message) value);
	}

	@Override
	public void setMessageField(Message message) throws FTLException
	{
		if (mArrayList != null)
		{
			Message[] msgArray = new Message[mArrayList.size()];
			mArrayList.toArray(msgArray);
			message.setArray(mFieldName, msgArray);
			// Held messages are destroyed once written, so neither caller nor holder may use them
			// afterwards, and setMessageField must run at most once.
			for (Message msg : msgArray)
				msg.destroy();
		}
		else
		{
			message.setMessage(mFieldName, mValue);
			mValue.destroy();
		}
	}

}
