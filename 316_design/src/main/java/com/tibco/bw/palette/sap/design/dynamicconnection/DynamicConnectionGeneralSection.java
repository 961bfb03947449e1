/*
 * Property section for the dynamic SAP connection activity. It builds a two-column form holding a
 * connection property field and two check boxes, then binds each control to its DynamicConnection
 * attribute. The bindings refer to the controls that doCreateControl creates, so those controls
 * must exist before initBindings runs.
 */
package com.tibco.bw.palette.sap.design.dynamicconnection;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sap.model.sap.DynamicConnection;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class DynamicConnectionGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Also used by DynamicConnectionModelHelper to pick process properties of this type.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection", "SAPConnection");
	private PropertyField connectionField;
	private Button terminateConnCheckBox;
	private Button transactionalCheckBox;
	
	protected Class<?> getModelClass() {
		return DynamicConnection.class;
	}
	
	protected void initBindings() {
		// Each of the three bindings uses the field factory's target-to-model strategy and passes
		// null as the last argument.
		getBindingManager().bind(connectionField, SapPackage.Literals.DYNAMIC_CONNECTION__CONNECTION_REFERENCE, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(terminateConnCheckBox, SapPackage.Literals.DYNAMIC_CONNECTION__TERMINATE_CONN, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(transactionalCheckBox, SapPackage.Literals.DYNAMIC_CONNECTION__TRANSACTIONAL, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}
	
	protected Composite doCreateControl(Composite parent) {		
		// With two columns, each label and its control share a row, so the three pairs below fill
		// three rows.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		composite = doCreateDynamicConnControl(composite);
		return composite;
	}

	protected Composite doCreateDynamicConnControl(Composite parent) {		
		// This is the only label created with true as its third argument; the two check-box labels
		// pass false.
		BWFieldFactory.getInstance().createLabel(parent, Messages.DYNAMIC_CONNECTION_SAPCONNECTION, true);
		// The field is tied to the SAPConnection QName, and "sapConnection" is set as its default
		// property prefix.
		connectionField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		connectionField.setDefaultPropertyPrefix("sapConnection");
		BWFieldFactory.getInstance().createLabel(parent, Messages.DYNAMIC_CONNECTION_TERMINATE_CONN, false);
		terminateConnCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.DYNAMIC_CONNECTION_TRANSACTIONAL, false);
		transactionalCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		return parent;
	}
}
