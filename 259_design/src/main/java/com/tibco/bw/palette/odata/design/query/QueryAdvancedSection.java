/*
 * Builds the advanced property page of the query activity: a two-column composite with one
 * labelled checkbox, bound to the return-response-headers attribute of the Query model shown in
 * the page. The binding reads the checkbox field, so doCreateControl must create it before
 * initBindings runs.
 */
package com.tibco.bw.palette.odata.design.query;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.Query;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Advanced properties of the OData query activity.
 */
public class QueryAdvancedSection extends
		AbstractBWTransactionalSection {

	/**
	 * Null until doCreateControl assigns it; initBindings passes it to the binding manager.
	 */
	private Button showHttpResponseHeaders;




	@Override
	protected Class<?> getModelClass() {
		return Query.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(showHttpResponseHeaders, getInput(),
				ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__RETURN_RESPONSE_HEADERS);
		
		
	}

	
	

	@Override
	protected Composite doCreateControl(final Composite root) {
		Composite mainComp = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(mainComp, "Output HTTP Response Headers", false);
		this.showHttpResponseHeaders = BWFieldFactory
					.getInstance().createCheckBox(mainComp);
		
		return mainComp;
	}

	
}
