/*
 * Turns each attribute row into cell text: column 0 is the name, 1 the data type and 2 the key
 * type; other columns and non-attribute elements show an empty string, and no images are used.
 */
package com.tibco.bw.palette.dynamodb.design.update;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class AttributesTableLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof AttributeProperties) {
			if (columnIndex == 0) {
				return ((AttributeProperties) element).getAttributeName();
			} else if (columnIndex == 1) {
				return ((AttributeProperties) element).getAttributeType();
			} else if (columnIndex == 2) {
				return ((AttributeProperties) element).getKeyType();
			}
		}
		return "";
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
