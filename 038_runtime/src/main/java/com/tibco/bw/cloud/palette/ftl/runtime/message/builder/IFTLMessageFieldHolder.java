/*
 * Contract for collecting the values of one named field and writing them into an FTL message.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

public interface IFTLMessageFieldHolder {

	public String getFieldName();

	public void add(Object fieldValue);

	public void setMessageField(Message message) throws FTLException;

}
