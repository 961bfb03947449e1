/*
 * General property section of an Authenticate activity: a single property field that picks the
 * LDAP connection shared resource and is bound to the activity's parameter feature.
 */
package com.tibco.bw.palette.ldap.design.authenticate;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class AuthenticateGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Namespace and local name of the shared resource type that the property field offers for
	 * selection.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/palette/srldap",
														       "LDAPConnection");
	private PropertyField parameter;
	
	@Override
	protected  Class<?> getModelClass() {
		return Authenticate.class;
	}

	@Override
	protected void initBindings() {
		// Uses the factory's property update strategy when copying the field's value into the
		// model; no strategy is given for the model-to-field direction.
		getBindingManager().bind(parameter, LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}



	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent,Messages.AUTHENTICATE_PARAMETER,true);
		parameter = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		
		// New property names the field suggests start with this prefix.
		parameter.setDefaultPropertyPrefix("LDAPConnection");
		return parent;
	}
}
