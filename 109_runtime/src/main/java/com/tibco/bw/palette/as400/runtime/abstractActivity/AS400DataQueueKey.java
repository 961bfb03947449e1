/*
 * Wraps a one-field key record for an IBM i data queue: a single character field, SHAREDMESSAGE,
 * whose length and text encoding come from the given system connection. Callers either read the
 * encoded bytes with getKeyBytes, or load received bytes with setContents and read the decoded
 * text with getPreContent.
 */
package com.tibco.bw.palette.as400.runtime.abstractActivity;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CharacterFieldDescription;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;

import java.io.UnsupportedEncodingException;

public class AS400DataQueueKey
{
	static final String  SHAREDMESSAGE = "SharedMessage";
	private AS400 m_AS400;
	private Record dataKey;
	private int length;
	
	public AS400DataQueueKey(AS400 as400, int length)
	{

		m_AS400 = as400;
		this.length = length;
		// The format is built from this.length, so length must be assigned before this line.
		dataKey = new Record(getInboundKeyRecordFormat());
	}
	
	byte[] getKeyBytes() throws Exception
	{
		return dataKey.getContents();
	}
	
	public String getPreContent() throws UnsupportedEncodingException
	{		
		return (String)dataKey.getField(SHAREDMESSAGE);
	}
	
	int getLength()
	{
		// The record length comes from the record format, which has the single field of the given
		// length.
		return dataKey.getRecordLength();
	}
	
	private RecordFormat getInboundKeyRecordFormat()
	{
		RecordFormat recFmt = new RecordFormat();
		recFmt.addFieldDescription(createFieldDescription(SHAREDMESSAGE,length));
		return recFmt;
	}
	
	private FieldDescription createFieldDescription(String fieldName, int fieldLength)
	{
		CharacterFieldDescription fieldDesc = new CharacterFieldDescription();
		fieldDesc.setFieldName(fieldName);
		// AS400Text converts the field using the given connection's character encoding.
		fieldDesc.setDataType(new AS400Text(fieldLength, m_AS400));
		return fieldDesc;
	}

	public void setContents(byte[] contentBytes) throws UnsupportedEncodingException {
		dataKey.setContents(contentBytes);
		
	}
}
