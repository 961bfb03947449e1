/*
 * Gives each attribute row its text by column index and draws no images; the index order must
 * match the columns built in PutGeneralSection.
 */
package com.tibco.bw.palette.dynamodb.design.put;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * This Class sets the labels of the attributes table in the PutGeneralSection.
 *
 */
class AttributesTableLabelProvider extends LabelProvider implements ITableLabelProvider {


	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
	 * int)
	 */
	@Override
	public String getColumnText(final Object element, final int columnIndex) {
		// Column 0 shows the name, 1 the type and 2 the key type; any other column, or an element
		// that is not an attribute, shows an empty string.
		if (element instanceof AttributeProperties) {
			if (columnIndex == 0) {
				return ((AttributeProperties) element).getAttributeName();
			}


			if (columnIndex == 1) {
				return ((AttributeProperties) element).getAttributeType();
			}
			if (columnIndex == 2) {
				return ((AttributeProperties) element).getKeyType();
			}

		}
		return "";
	}

	@Override
	public Image getColumnImage(final Object element, final int columnIndex) {
		// Null means no icon is drawn in any cell.
		return null;
	}








}
