/*
 * Property section for the create activity. It names SalesforceCreate as its model class, and its
 * binding and control overrides only call super, so the shared Salesforce general section does the
 * work.
 */
package com.tibco.bw.palette.salesforce.design.activity.create;

import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivityGeneralSection;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;

import org.eclipse.swt.widgets.Composite;

public class SalesforceCreateGeneralSection extends SalesforceActivityGeneralSection {

    protected Class<?> getModelClass() {
        return SalesforceCreate.class;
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
