/*
 * Maps a record name, an optional sub-category or an XML element's xsi:type attribute to one of
 * the three BaseRefType values. Each of the three static overloads works on its own, keeps no
 * state, and falls back to RecordRef when no rule matches.
 */
package com.tibco.bw.palette.netsuite.runtime.schema.record;

import java.util.Iterator;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;

public abstract class BaseRef {

	/**
	 * CustomRecord is matched ignoring case and checked first; otherwise the suffix test is
	 * case-sensitive. For example, "EntityCustomField" gives CustomizationRef and "customer" stays
	 * RecordRef.
	 */
	public static BaseRefType parseBaseRefType(String recordName) {
		BaseRefType type = BaseRefType.RecordRef;
		if("CustomRecord".equalsIgnoreCase(recordName)){
			type = BaseRefType.CustomRecordRef;
		}else if(recordName.endsWith("CustomField")){
			type = BaseRefType.CustomizationRef;
		}
		return type;
	}

	
	/**
	 * Applies the same rules as the one-argument form, but only when subCategory equals
	 * customization ignoring case; any other sub-category gives RecordRef.
	 */
	public static BaseRefType parseBaseRefType(String subCategory,String recordName) {
		BaseRefType type = BaseRefType.RecordRef;
		if("customization".equalsIgnoreCase(subCategory)){
			if("CustomRecord".equalsIgnoreCase(recordName)){
				type = BaseRefType.CustomRecordRef;
			}else if(recordName.endsWith("CustomField")){
				type = BaseRefType.CustomizationRef;
			}
		}
		return type;
	}
	/**
	 * A null element gives RecordRef. The prefix is compared as the literal text xsi, not as a
	 * namespace URI. When several attributes match, a later one overrides an earlier one.
	 */
	public static BaseRefType parseBaseRefType(OMElement element){
		BaseRefType type = BaseRefType.RecordRef;
		if(element != null){
			@SuppressWarnings("unchecked")
			Iterator<OMAttribute> i = element.getAllAttributes(); 
			while(i.hasNext()){
				OMAttribute attrNode = i.next();
				String attrName = attrNode.getLocalName();
				if("type".equalsIgnoreCase(attrName)&&"xsi".equalsIgnoreCase(attrNode.getPrefix()) ){
					String typeName = attrNode.getAttributeValue();
					if(typeName.endsWith("CustomRecordRef")){
						type = BaseRefType.CustomRecordRef;
					}
					if(typeName.endsWith("CustomizationRef")){
						type = BaseRefType.CustomizationRef;
					}
				}
			}
			return type;
			
		}
		return type;
	}
}
