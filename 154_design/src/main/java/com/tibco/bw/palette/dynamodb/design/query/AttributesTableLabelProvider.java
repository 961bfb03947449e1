/*
 * Gives the text for each cell of the three-column attributes table: column 0 shows the attribute
 * name, 1 its data type and 2 its key type, in the column order that QueryGeneralSection builds.
 */
package com.tibco.bw.palette.dynamodb.design.query;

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
			} else if(columnIndex == 1) {
				return ((AttributeProperties) element).getAttributeType();
				} else if(columnIndex == 2) {
					return ((AttributeProperties) element).getKeyType();
					}
		}
		// An element that is not an attribute, or a column index above 2, shows an empty cell.
		return "";
	}
	
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		//not to return any icon in any case
		return null;
	}

}
