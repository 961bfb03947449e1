/*
 * Builds the connection picker for a Salesforce activity's properties section: it adds a label
 * showing the connection attribute's display text to the parent composite, then a property field
 * keyed to the shared connection QName, and returns that field to the caller.
 */
package com.tibco.bw.palette.salesforce.design.util;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.palette.salesforce.design.SalesforceActivityLabelProvider;
import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;

import org.eclipse.swt.widgets.Composite;

public class UiSectionUtil {

	public static PropertyField createShareResourceField(Composite parent) {
		// The label is created first so it comes before the field among the parent's children.
		BWFieldFactory.getInstance().createLabel(parent, SalesforceActivityLabelProvider.INSTANCE.getText(BwsalesforcePackage.Literals.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION), true);
    	final PropertyField propertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME);
    	propertyField.setDefaultPropertyPrefix("salesforceConn");
    	return propertyField;
	}
}
