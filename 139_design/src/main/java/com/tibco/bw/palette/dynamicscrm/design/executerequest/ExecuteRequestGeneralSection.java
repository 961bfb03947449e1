/*
 * Builds the General properties panel of the execute request activity: a shared connection
 * property field and a Parse Result checkbox, laid out in a two-column composite. doCreateControl
 * must run before initBindings, because the bindings attach the widgets it creates to the
 * ExecuteRequest model's connection and parse-result features; before that, both fields are still
 * null.
 */
package com.tibco.bw.palette.dynamicscrm.design.executerequest;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ExecuteRequestGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Identifies the kind of shared resource the connection property field accepts, by namespace
	 * and local name.
	 */
	public static final QName SHAREDCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/dynamicscrmconnection", "Dynamicscrm");
	
	protected PropertyField dynamicscrmconnection;
	protected Button btnParseResult;
	
	@Override
	protected Class<?> getModelClass() {
		return ExecuteRequest.class;
	}

	@Override
	protected void initBindings() {
		BWBindingManager mgr = getBindingManager();
		// Only the connection field has the factory's property-to-model strategy applied when
		// values are written back. The checkbox binding passes no strategy in either direction.
		mgr.bind(dynamicscrmconnection, DynamicscrmPackage.Literals.EXECUTE_REQUEST__DYNAMICSCRM_CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		mgr.bind(btnParseResult, DynamicscrmPackage.Literals.EXECUTE_REQUEST__PARSE_RESULT, getInput(),null,null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		Composite parentComposite = BWFieldFactory.getInstance().createComposite(root, 2);
		factory.createLabel(parentComposite, "Dynamics CRM Connection", true);
		dynamicscrmconnection = factory.createPropertyField(parentComposite, "Property", SHAREDCONNECTION_QNAME);
		dynamicscrmconnection.setDefaultPropertyPrefix("dynamicsCRMConnection");
		factory.createLabel(parentComposite, "Parse Result", false);
		btnParseResult = factory.createCheckBox(parentComposite);
		// The caller gets back the root it passed in, not the two-column composite created inside
		// it.
		return root;
	}
	
}
