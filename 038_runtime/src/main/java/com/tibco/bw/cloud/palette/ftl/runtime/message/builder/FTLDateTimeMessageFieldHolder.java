/*
 * Gathers the values of one date-time field and writes them to an FTL Message. It holds a single
 * value until add is first called. That first call moves the value into a list before appending,
 * so setMessageField then writes an array instead of a scalar. For example, constructing with t1
 * and then adding t2 writes the array [t1, t2].
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.TibDateTime;

import java.util.ArrayList;

public class FTLDateTimeMessageFieldHolder implements IFTLMessageFieldHolder {

	private String fieldName;
	private TibDateTime value;
	private ArrayList<TibDateTime> values;
	
	public FTLDateTimeMessageFieldHolder( String fieldName, TibDateTime dateTimeVal ) {
		this.fieldName = fieldName;
		this.value = dateTimeVal;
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
	public void add(Object o) {
		if( values == null )
		{
			values = new ArrayList<TibDateTime>();
			values.add( value );
		}
		
		// Any object other than a TibDateTime makes this cast throw ClassCastException.
		values.add( (TibDateTime)o);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.cloud.palette.ftl.runtime.message.builder.IFTLMessageFieldHolder#setMessageField(com.tibco.ftl.Message)
	 */
	public void setMessageField( Message m) throws FTLException {
		if( values != null )
		{
			TibDateTime[] valueArray = new TibDateTime[values.size()];
			values.toArray(valueArray);
			m.setArray(fieldName, valueArray);
		}else
		{
			m.setDateTime( fieldName, value );
		}
	}

}
