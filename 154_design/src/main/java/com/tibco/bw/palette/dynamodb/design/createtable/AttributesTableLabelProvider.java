/*
 * Gives the attributes table its cell text by column index: 0 is the attribute name, 1 its type
 * and 2 its key type. Any other column, or an element that is not an AttributeProperties, shows an
 * empty string, and no cell gets an image.
 */
package com.tibco.bw.palette.dynamodb.design.createtable;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class AttributesTableLabelProvider extends LabelProvider implements ITableLabelProvider{

	public String getColumnText(Object element, int columnIndex) {
		if(element instanceof AttributeProperties){
			if(columnIndex == 0){
				return ((AttributeProperties) element).getAttributeName();
			}else if (columnIndex==1){
				return ((AttributeProperties) element).getAttributeType();
			}else if(columnIndex==2){
				return ((AttributeProperties) element).getKeyType();
			}
		}
		return "";
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
