/*
 * Property section for the delete activity. It reports SalesforceDelete as its model class and
 * defers binding setup and control creation unchanged to the shared Salesforce general section.
 */
package com.tibco.bw.palette.salesforce.design.activity.delete;

import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivityGeneralSection;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete;

import org.eclipse.swt.widgets.Composite;

public class SalesforceDeleteGeneralSection extends SalesforceActivityGeneralSection {
	
	protected Class<?> getModelClass() {
		return SalesforceDelete.class;
	}
	@Override
	protected void initBindings() {
		super.initBindings();
	}
	
	@Override
    protected Composite doCreateControl(Composite root) {
		return super.doCreateControl(root);
	}
	
}
