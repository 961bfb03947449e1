/*
 * Supplies table cell text for attribute metadata rows: column 0 shows the attribute's logical
 * name, and no cell gets an image.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
	/**
	 * Elements that are not CRMEntityAttributesMetadata, and columns other than 0, get null text.
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof CRMEntityAttributesMetadata) {
			CRMEntityAttributesMetadata cRMEntityAttributesMetadata = (CRMEntityAttributesMetadata) element;
			if (columnIndex == 0) {
				return cRMEntityAttributesMetadata.getLogicName();
			}
		}
		return null;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
