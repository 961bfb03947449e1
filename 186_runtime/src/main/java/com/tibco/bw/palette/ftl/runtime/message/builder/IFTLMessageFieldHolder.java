/*
 * Contract for a pending field: its name, appending a further value, and writing it into a
 * message.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

public interface IFTLMessageFieldHolder
{
	public String getFieldName();
	public void add(Object value);
	public void setMessageField(Message message) throws FTLException;
}
