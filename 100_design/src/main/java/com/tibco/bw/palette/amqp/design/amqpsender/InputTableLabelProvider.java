package com.tibco.bw.palette.amqp.design.amqpsender;

import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * LabelProvider for amqp properties table
 * 
 */
class InputTableLabelProvider extends LabelProvider implements ITableLabelProvider {

	/** Returns the element image with the given column index */
	public Image getColumnImage(Object element, int columnIndex) {
		// No column shows an icon.
		return null;
	}

	/** Returns the text for the element with the given column index */
	public String getColumnText(Object element, int columnIndex) {
		// Columns 0, 1 and 2 show name, type and value. Any other column or element type shows an
		// empty string.
		String nameValue = "";
		if (element instanceof OtherProperties) {

			if (columnIndex == 0) {
				nameValue = ((OtherProperties)element).getName();
			} else if (columnIndex == 1) {
				nameValue = ((OtherProperties)element).getType();
			} else if (columnIndex == 2) {
				nameValue = ((OtherProperties)element).getValue();
			}
		}

		return nameValue;
	}
}
