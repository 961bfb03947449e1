/*
 * Supplies the general property section for the close-job activity by reusing the shared bulk
 * section unchanged, differing only in the model class it reports.
 */
package com.tibco.bw.palette.sfbulk.design.activity.closeJob;

import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkGeneralSection;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;

import org.eclipse.swt.widgets.Composite;

public class SalesforceCloseJobGeneralSection extends SalesforceBulkGeneralSection {
	
	/**
	 * Both overrides only delegate to the superclass, so bindings and controls come entirely from
	 * the shared bulk section.
	 */
	@Override
    protected void initBindings() {
        super.initBindings();
    }

	@Override
    protected Composite doCreateControl(Composite parent) {
        return super.doCreateControl(parent);
    }

    protected Class<?> getModelClass() {
        return SalesforceCloseJob.class;
    }
}
