/*
 * Converts a JCo field into a plain Java value chosen by its numeric type code. Character-like
 * codes become strings, and decimal codes become strings through toPlainString. Other numeric
 * codes become boxed double, int, short or long, while codes 4 and 30 return getValue as is. Any
 * other code throws SAPException.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.sap.conn.jco.JCoField;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;

public class SAPMapper {

	public SAPMapper (){
		
	}
	
	// field types are JCo type codes
	public Object getJCOValue(JCoField field) throws SAPException{
		Object value = null;
		// An uninitialized field yields null unless its type code is 0, which is still read with
		// getString.
		if(!field.isInitialized() && field.getType()!= 0){
			return null;
		}
		
		switch( field.getType() ){
		case 0:
		case 29:
			String tmpString = field.getString();
			value = tmpString;
			break;      
		case 1:
			char[] cArray = field.getCharArray();
			String tValue = new String( cArray );
			value = tValue;
			break;
		case 2:
			// toPlainString avoids exponent notation, e.g. 1E+3 becomes 1000.
			value = field.getBigDecimal().toPlainString();
			break;
		case 4:
		case 30:
			value = field.getValue();
			break;
		case 6:
			tmpString = field.getString();
			value = tmpString;
			break;
		case 7:
			double f = field.getDouble();
			value = f;
			break;
		case 8:
			Integer i = field.getInt();
			value = i;
			break;
		case 10:
			// Codes 10 and 9 narrow an int to short and keep only the low 16 bits, so 70000
			// becomes 4464.
			i = field.getInt();
			short h = i.shortValue();
			value = h;
			break;
		case 9:
			i = field.getInt();
			short h1 = i.shortValue();
			value = h1;
			break;
			
		case 23:
			value = field.getBigDecimal().toPlainString();
			break;
		case 24:
			value = field.getBigDecimal().toPlainString();
			break;
		case 3:
			cArray = field.getCharArray();
			tValue = new String( cArray );
			value = tValue;
			break;
		case 40:
			Long longVal = field.getLong();
			value = (long)longVal;
			break;
		default:
			// An unlisted code fails here instead of returning null, unlike IDocUtil.getJCoValue.
			throw new SAPException("not support fielld");
		}
		return value;
	}
	
}
