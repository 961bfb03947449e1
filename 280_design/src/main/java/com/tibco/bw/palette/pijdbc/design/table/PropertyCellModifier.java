/*
 * Converts table cell values for one named property of a Meta. Each method finds the entry in the
 * PropertyListDefinition list whose displayName equals the property name exactly, then reads that
 * entry's dataType. Each method stops at the first such entry, and leaves the value unchanged when
 * no entry matches or the type has no special case. Every entry scanned up to the match must carry
 * both displayName and dataType fields.
 */
package com.tibco.bw.palette.pijdbc.design.table;

import java.util.Iterator;

import com.tibco.bw.palette.pijdbc.design.meta.DataType;
import com.tibco.bw.palette.pijdbc.design.meta.MProperty;
import com.tibco.bw.palette.pijdbc.design.meta.Matom;
import com.tibco.bw.palette.pijdbc.design.meta.Meta;

public class PropertyCellModifier {
	/**
	 * The result depends only on value: null gives "", and anything else gives its toString(), so
	 * 5 gives "5".
	 */
	protected String convertObjectToString(Meta defMeta, String property, Object value){
		String newValue = "";
		if (value != null) 
			newValue = value.toString();
		if ( newValue == null) 
			newValue = "";
		
		Iterator<MProperty> itor = defMeta.getPropertyListByIdentify("PropertyListDefinition").getProperties().iterator();
		for (; itor.hasNext();) {
			MProperty asProperty = itor.next();
			Matom tmp = asProperty.getfieldByIdentify("displayName");
			String displayname = tmp.getAttribute("value");
			tmp = asProperty.getfieldByIdentify("dataType");
			DataType dataType = DataType.getDataTypeByName(tmp.getAttribute("value"));
			if (!displayname.equals(property)) {
				continue;
			}
			
			switch(dataType) {
				case BOOLEAN : 
					break;
				default : 
			}
			break;
		}
		return newValue;
	}
	
	protected Object convertStringToObject(Meta defMeta, String property, Object retValue){
		Iterator<MProperty> itor = defMeta.getPropertyListByIdentify("PropertyListDefinition").getProperties().iterator();
		for (; itor.hasNext();) {
			MProperty asProperty = itor.next();
			Matom tmp = asProperty.getfieldByIdentify("displayName");
			String displayname = tmp.getAttribute("value");
			tmp = asProperty.getfieldByIdentify("dataType");
			DataType dataType = DataType.getDataTypeByName(tmp.getAttribute("value"));
			if (!displayname.equals(property)) {
				continue;
			}
			
			switch(dataType) {
				case BOOLEAN : 
					// Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true
					// and "yes" gives false.
					retValue = Boolean.valueOf(retValue.toString());
					break;
				default : 
			}
			break;
		}
		return retValue;
	}
	
	/**
	 * BOOLEAN defaults to false and ENUM to Integer 0, while other types return the retValue
	 * passed in.
	 */
	protected Object getDefaultValue(Meta defMeta, String property, Object retValue){
		Iterator<MProperty> itor = defMeta.getPropertyListByIdentify("PropertyListDefinition").getProperties().iterator();
		for (; itor.hasNext();) {
			MProperty asProperty = itor.next();
			Matom tmp = asProperty.getfieldByIdentify("displayName");
			String displayname = tmp.getAttribute("value");
			tmp = asProperty.getfieldByIdentify("dataType");
			DataType dataType = DataType.getDataTypeByName(tmp.getAttribute("value"));
			if (!displayname.equals(property)) {
				continue;
			}
			switch(dataType) {
				case BOOLEAN : 
					retValue = Boolean.valueOf("false");
					break;
				case ENUM : 
					retValue = 0;
					break;
				default : 
			}
			break;
		}
		return retValue;
	}
}
