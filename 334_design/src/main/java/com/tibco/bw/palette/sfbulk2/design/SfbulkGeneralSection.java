/*
 * Base property section for the palette's activities, showing one shared-resource field for the
 * Salesforce connection. doCreateControl builds that field in a two-column composite, and
 * initBindings then binds it to the salesforceConnection attribute of the input, so the field must
 * exist before binding.
 */
package com.tibco.bw.palette.sfbulk2.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;

import org.eclipse.swt.widgets.Composite;

public abstract class SfbulkGeneralSection extends AbstractBWTransactionalSection{

	PropertyField salesforceConnection;
	
	@Override
	protected void initBindings() {
		// Only the field-to-model direction gets an update strategy; the null leaves the
		// model-to-field direction to the binding manager's default.
		getBindingManager().bind(salesforceConnection, Sfbulk2Package.Literals.SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root,2);
		salesforceConnection = DesignUiUtil.createSharedResource(parent, "Salesforce Connection");
		
		return parent;
	}

}
