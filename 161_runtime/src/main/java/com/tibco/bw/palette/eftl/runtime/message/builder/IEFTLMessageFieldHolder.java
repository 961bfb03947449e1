/*
 * Accumulates values for one named field and writes them into a message.
 */
package com.tibco.bw.palette.eftl.runtime.message.builder;

import com.tibco.eftl.Message;

public interface IEFTLMessageFieldHolder 
{

	String getFieldName();
	
	void add(Object value);
	
	void setMessageField(Message message) throws Exception;

}
