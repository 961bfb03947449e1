/*
 * Static checks that single out one schema type and two custom field reference names for special
 * handling.
 */
package com.tibco.bw.palette.netsuite.runtime.eventsource;

import com.tibco.bw.palette.netsuite.runtime.schema.xsd.NSNameSpacesAdpter;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * For tricks 
 *
 */
public class QuirksMode {
	
	
	public static final String SelectCustomFieldRef = "SelectCustomFieldRef";							//$NON-NLS-1$
	public static final String MultiSelectCustomFieldRef = "MultiSelectCustomFieldRef";					//$NON-NLS-1$
	
	/**
	 * True only for a complex type named exactly "Translation" whose target namespace passes
	 * NSNameSpacesAdpter.equalsIgnoreVersion against the given namespace; null and simple types
	 * give false.
	 */
	public static boolean isTranslationType(XSDTypeDefinition type ){
		
		if(  type == null  || !(type instanceof XSDComplexTypeDefinition)) return false;
		
		if(  "Translation".equals(  type.getName()) 
				&&  NSNameSpacesAdpter.equalsIgnoreVersion( "urn:accounting_2013_2.lists.webservices.netsuite.com", type.getTargetNamespace()) ){
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Compares with the constant ignoring case; a null name throws NullPointerException.
	 */
	public static boolean isSelectCustomFieldRef(String name){
		return name.equalsIgnoreCase(SelectCustomFieldRef);
	}
	
	public static boolean isMultiSelectCustomFieldRef(String name){
		return name.equalsIgnoreCase(MultiSelectCustomFieldRef);
	}

}
