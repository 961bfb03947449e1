/*
 * Gathers the values of one long field and writes them to an FTL Message. It writes a scalar until
 * add is first called, and afterwards an array of all the values in arrival order. For example, 3
 * followed by add(4L) writes [3, 4].
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLLongMessageFieldHolder implements IFTLMessageFieldHolder {

	private String fieldName;
	private long value;
	private ArrayList<Long> values;
	
	public FTLLongMessageFieldHolder(String fieldName, long longVal ) {
		super();
		this.fieldName = fieldName;
		this.value = longVal;
		this.values = null;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.cloud.palette.ftl.runtime.message.builder.IFTLMessageFieldHolder#getFieldName()
	 */
	public String getFieldName() {
		return fieldName;
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.cloud.palette.ftl.runtime.message.builder.IFTLMessageFieldHolder#add(java.lang.Object)
	 */
	public void add(Object o ) {
		if( values == null )
		{
			values = new ArrayList<Long>();
			values.add( this.value );
		}
		// The argument must be a boxed Long; an Integer throws ClassCastException, so callers
		// widen to long before boxing.
		values.add( ((Long)o).longValue() );
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.cloud.palette.ftl.runtime.message.builder.IFTLMessageFieldHolder#setMessageField(com.tibco.ftl.Message)
	 */
	public void setMessageField( Message m ) throws FTLException {
		if( values != null )
		{
			// The boxed values are copied into a primitive long array for the array setter.
			long[] valueArray = new long[values.size()];
			for( int i = 0; i < values.size(); i++ )
			{
				valueArray[i] = values.get(i).longValue();
			}
			m.setArray(fieldName, valueArray);
		}else
		{
			m.setLong(fieldName, value);
		}
		
	}

}
