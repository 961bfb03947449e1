/*
 * Supplies the attributes table's rows: a CreateTable input yields its attribute list as an array,
 * while any other input, or a null list, goes to ArrayContentProvider.
 */
package com.tibco.bw.palette.dynamodb.design.createtable;

import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;

import org.eclipse.jface.viewers.ArrayContentProvider;

public class AttributesTableContentProvider extends ArrayContentProvider{
	public Object[] getElements(Object attribute){
		if (attribute instanceof CreateTable && ((CreateTable) attribute).getAttributes()!=null){
			return ((CreateTable) attribute).getAttributes().toArray();
		}
		return super.getElements(attribute);
	}
	
}
