/*
 * Feeds the attributes table: a Put yields its attribute list as an array, and any other input, or
 * a Put whose list is null, falls back to ArrayContentProvider.
 */
package com.tibco.bw.palette.dynamodb.design.put;

import com.tibco.bw.palette.dynamodb.model.dynamodb.Put;

import org.eclipse.jface.viewers.ArrayContentProvider;

public class AttributesTableContentProvider extends ArrayContentProvider {

	@Override
	public Object[] getElements(Object attribute) {

		if(attribute instanceof Put ){
			if(((Put) attribute).getAttributes()!=null){
				return ((Put) attribute).getAttributes().toArray();
			}
		}
		return super.getElements(attribute);
	}
}
