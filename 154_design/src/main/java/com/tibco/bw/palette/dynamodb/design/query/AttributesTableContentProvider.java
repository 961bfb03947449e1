/*
 * Supplies the attributes table rows: a Query input with a non-null attribute list yields those
 * attributes as an array, and any other input gets ArrayContentProvider's default handling.
 */
package com.tibco.bw.palette.dynamodb.design.query;

import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;

import org.eclipse.jface.viewers.ArrayContentProvider;

public class AttributesTableContentProvider extends  ArrayContentProvider {

	/**
	 * retrieve target attributes data
	 */
	@Override
	public Object[] getElements(Object input) {
		if (input instanceof Query) {
			if(((Query) input).getAttributes() != null)
			return ((Query) input).getAttributes().toArray();
		} 
		return super.getElements(input);
	}
}
