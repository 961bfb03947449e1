/*
 * Supplies the retrieve activity's property section by reusing the shared Salesforce activity
 * section, changing only the model class it reports to SalesforceRetrieve.
 */
package com.tibco.bw.palette.salesforce.design.activity.retrieve;

import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivityGeneralSection;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve;

import org.eclipse.swt.widgets.Composite;

public class SalesforceRetrieveGeneralSection extends SalesforceActivityGeneralSection {
	
    protected Class<?> getModelClass() {
		
		return SalesforceRetrieve.class;
	}

	/**
	 * Both overrides just delegate, so the bindings and controls are the shared section's own.
	 */
	@Override
    protected void initBindings() {
        super.initBindings();
    }

    @Override
    protected Composite doCreateControl(Composite root) {
        return super.doCreateControl(root);
    }
}
