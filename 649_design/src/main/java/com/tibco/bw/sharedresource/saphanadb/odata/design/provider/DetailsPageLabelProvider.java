/*
 * Turns each Property element into its table row's cell text, chosen by column index; other
 * elements and column indexes past 3 give empty text, and no cell has an image.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.provider;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/** A property's row of the details page: name, data type, primary key and not null. */
public class DetailsPageLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof Property)) {
			return "";
		}
		Property property = (Property) element;
		switch (columnIndex) {
		case 0:
			return property.getPropertyName();
		case 1:
			return property.getDataType();
		case 2:
			// Flags are shown as the text "true" or "false".
			return String.valueOf(property.isKey());
		case 3:
			// This column inverts the nullable flag, so a nullable property shows "false".
			return String.valueOf(!property.isNullable());
		default:
			return "";
		}
	}
}
