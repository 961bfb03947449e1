package com.tibco.bw.palette.salesforce.design.activity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.salesforce.design.util.UiSectionUtil;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;

import org.eclipse.swt.widgets.Composite;

/**
 * Base property section for Salesforce activities: it shows a shared-resource picker and binds it
 * to the model's Salesforce connection attribute.
 */
public abstract class SalesforceActivityGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Assigned in doCreateControl and used by initBindings, so the control has to be created
	 * before bindings are set up.
	 */
	PropertyField salesforceconnection;
    @Override
    protected void initBindings() {
    	// Only the target-to-model strategy is given; the model-to-target strategy is null.
    	getBindingManager().bind(salesforceconnection, 
	    		BwsalesforcePackage.Literals.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    }

    @Override
    protected Composite doCreateControl(final Composite root) {
    	 // Two-column composite that holds the shared-resource field.
    	 Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
    	 salesforceconnection = UiSectionUtil.createShareResourceField(parent);
         return parent;
    }
}
