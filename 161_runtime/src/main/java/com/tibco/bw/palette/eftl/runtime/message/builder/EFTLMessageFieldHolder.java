/*
 * Collects one or more nested messages for a single field name and writes them into a parent
 * message. The first value is kept on its own until add moves it into a list. setMessageField then
 * writes an array when a list exists, and a single nested message otherwise.
 */
package com.tibco.bw.palette.eftl.runtime.message.builder;

import com.tibco.eftl.Message;

import java.util.ArrayList;

public class EFTLMessageFieldHolder implements IEFTLMessageFieldHolder
{

	private ArrayList<Message> mArrayList;
	private String mFieldName;
	private Message mValue;
	
	public EFTLMessageFieldHolder( String fieldName, Message value)
	{
		
		mFieldName = fieldName;
		mValue = value;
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
        	mArrayList = new ArrayList<Message>();
        	// add the current value 
        	mArrayList.add(mValue);
        }
    	
    	mArrayList.add((Message)value);
	}
	
	@Override
	public void setMessageField(Message message) throws Exception 
	{
		if(mArrayList != null)
		{
			Message[] msgArray = new Message[mArrayList.size()];
			mArrayList.toArray(msgArray); // fill in data
			message.setArray(mFieldName, msgArray);
		}
	     else
		{
	         message.setMessage(mFieldName, mValue);
		}	
	}
	
	
}
