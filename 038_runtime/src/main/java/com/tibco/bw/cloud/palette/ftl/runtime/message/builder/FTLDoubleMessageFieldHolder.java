/*
 * Gathers the values of one double field and writes them to an FTL Message. It writes a scalar
 * until add is first called, and afterwards an array holding the first value followed by every
 * added one. For example, 1.5 followed by add(2.0) writes [1.5, 2.0].
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLDoubleMessageFieldHolder implements IFTLMessageFieldHolder {

	private String fieldName;
	private double value;
	private ArrayList<Double> values;
	
	public FTLDoubleMessageFieldHolder( String fieldName, double doubleVal ) {
		this.fieldName = fieldName;
		this.value = doubleVal;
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
			values = new ArrayList<Double>();
			values.add( value );
		}
		
		// The argument must be a boxed Double; a Float or Long here throws ClassCastException.
		values.add( ((Double)o).doubleValue() );
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.cloud.palette.ftl.runtime.message.builder.IFTLMessageFieldHolder#setMessageField(com.tibco.ftl.Message)
	 */
	public void setMessageField( Message m) throws FTLException {
		if( values != null )
		{
			// The list holds boxed values, so they are copied into a primitive double array for
			// the array setter.
			double[] valueArray = new double[values.size()];
			for( int i = 0; i < values.size(); i++ )
			{
				valueArray[i] = values.get(i).doubleValue();
			}
			m.setArray(fieldName, valueArray);
		}else
		{
			m.setDouble( fieldName, value );
		}
	}

}
