/*
 * Property-sheet section for the Salesforce outbound listener with three controls: an HTTP
 * connector property field, a WSDL picker and a manual-confirm checkbox. doCreateControl lays them
 * out in a two-column composite and stores them in fields. initBindings then ties each field to
 * its feature on the SalesforceOutboundListener model, so it must run after doCreateControl or it
 * would bind null fields.
 */
package com.tibco.bw.palette.salesforce.design.activity.outboundlistener;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SalesforceOutboundListenerGeneralSection extends AbstractBWTransactionalSection {

	protected WsdlPickField outboundwsdl;

	protected PropertyField httpconnection;
	private Button manualConfirm;

	/**
	 * Qualified name of the HTTP connector shared-resource configuration type that the property
	 * field is created for.
	 */
	public static final QName HTTP_CONN_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration");


	@Override
	protected Class<?> getModelClass() {
		return SalesforceOutboundListener.class;
	}


	@Override
	protected void initBindings() {
		// The WSDL picker is given the model object directly before its binding is set up.
		this.outboundwsdl.setEobject(getInput());
		// The property field binding uses the factory's property-to-model update strategy; the
		// other two bindings use the default overload.
		this.getBindingManager().bind(this.httpconnection, BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__HTTP_CONNECTION, this.getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		this.getBindingManager().bind(this.outboundwsdl,
				this.getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__OUTBOUND_WSDL);
		this.getBindingManager().bind(this.manualConfirm,
				this.getInput(),
				BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__MANUAL_CONFIRM);

	}


	@Override
	protected Composite doCreateControl(final Composite root) {
		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, "Http Connection", true);
		this.httpconnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", HTTP_CONN_QNAME);
		// Default prefix used when a new property is created from this field.
		this.httpconnection.setDefaultPropertyPrefix("httpConnectorResource");

		BWFieldFactory.getInstance().createLabel(parent, "WSDL", false);
		this.outboundwsdl = new WsdlPickField(parent, this);

		BWFieldFactory.getInstance().createLabel(parent, "Manual Confirm", false);
		this.manualConfirm = BWFieldFactory.getInstance().createCheckBox(parent);
		// When checked, the listener expects acknowledgment to go through a separate confirm
		// activity.
		manualConfirm.setToolTipText("Send acknowledgment through confirm activity");


		return parent;
	}

}
