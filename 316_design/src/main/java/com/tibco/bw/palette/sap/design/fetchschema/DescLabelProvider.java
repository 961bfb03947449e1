package com.tibco.bw.palette.sap.design.fetchschema;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label Provider class for Description column in the SAP Schema fetch UI.
 *
 */

public class DescLabelProvider extends ColumnLabelProvider {

	/**
	 * Any element that is not an RFC gets null text.
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof RFC)
			return ((RFC) element).getRfcDesc();
		return null;
	}
}
