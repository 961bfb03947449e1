/*
 * Builds the general property section for the Monitor model. It has a property field for picking
 * the LDAP connection shared resource and an integer spinner for the interval. initBindings binds
 * the property field to the parameter feature through the factory's target-to-model update
 * strategy, and binds the spinner's binding field to the interval feature.
 */
package com.tibco.bw.palette.ldap.design.monitor;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

/**
 * General section for MonitorEventSource
 */
public class MonitorGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * The shared resource type that the property field offers, so only LDAP connection resources
	 * can be chosen.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/palette/srldap",
			"LDAPConnection");
	private PropertyField parameter;

	private Spinner interval = null;
	private AttributeBindingField intervalAttribute;

	@Override
	protected Class<?> getModelClass() {
		return Monitor.class;
	}

	@Override
	protected void initBindings() {
		// Uses the factory's property update strategy when writing the chosen property back to the
		// parameter feature.
		this.getBindingManager().bind(parameter, LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER, this.getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		this.getBindingManager().bind(intervalAttribute, this.getInput(), LdapPackage.Literals.MONITOR__INTERVAL);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		//parameter
		BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_PARAMETER, true);
		this.parameter = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		// New properties created from this field get names that start with "LDAPConnection".
		this.parameter.setDefaultPropertyPrefix("LDAPConnection");
		
		//interval
		BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_INTERVAL, false);
		interval = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		intervalAttribute = BWFieldFactory.getInstance().createAttributeBindingField(parent, interval,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		// Limits the spinner to 1 through Integer.MAX_VALUE, so zero or negative intervals cannot
		// be entered here.
		interval.setMaximum(Integer.MAX_VALUE);
		interval.setMinimum(1);
		
		return parent;
	}

}
