package com.tibco.bw.palette.sap.design.fetchschema;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label Provider class for Object Text column in the SAP Schema fetch UI.
 *
 */

public class ObjTextLabelProvider extends ColumnLabelProvider {

	/**
	 * Any element that is not a BapiObject gets null text.
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof BapiObject)
			return ((BapiObject) element).getObjectText();
		return null;
	}
}
