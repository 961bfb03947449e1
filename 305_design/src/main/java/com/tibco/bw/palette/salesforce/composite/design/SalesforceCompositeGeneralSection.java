/*
 * Base property section for the composite activities. doCreateControl builds a two-column layout
 * with a labelled property field for the Salesforce shared connection. initBindings then binds
 * that field to the input model's salesforceConnection feature. The field is null until
 * doCreateControl has run, so the binding depends on that call coming first.
 */
package com.tibco.bw.palette.salesforce.composite.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.salesforce.composite.design.util.PaletteConstants;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage;

import org.eclipse.swt.widgets.Composite;

public abstract class SalesforceCompositeGeneralSection extends AbstractBWTransactionalSection {
	PropertyField salesforceConnection;

	@Override
	protected void initBindings() {
		// Only target-to-model updates get the property strategy; passing null keeps the default
		// model-to-target behaviour.
		getBindingManager().bind(
				salesforceConnection,
				SalesforcecompositePackage.Literals.COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, "Salesforce Connection", true);
		salesforceConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", PaletteConstants.SFDC_SHARED_CONN_QNAME);
		// Prefix for the property name the field suggests when the user creates a new property.
		salesforceConnection.setDefaultPropertyPrefix("salesforceConn");
		return parent;
	}
	
	
}
