/*
 * Supplies the property-sheet section for the Get Session activity, binding it to the
 * SalesforceGetSession model class while reusing the parent section's controls and bindings
 * unchanged.
 */
package com.tibco.bw.palette.salesforce.design.activity.getsession;

import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivityGeneralSection;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession;

import org.eclipse.swt.widgets.Composite;

public class SalesforceGetSessionGeneralSection extends SalesforceActivityGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return SalesforceGetSession.class;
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
