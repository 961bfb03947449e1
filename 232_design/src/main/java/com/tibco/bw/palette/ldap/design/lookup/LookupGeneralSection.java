/*
 * Builds the General tab for the Lookup activity and binds its one field to the model. It creates
 * a two-column grid with a labelled property field for choosing the LDAP connection shared
 * resource. initBindings then links that field to the model's parameter attribute. initBindings
 * must run after doCreateControl, because the field is null until doCreateControl creates it.
 */
package com.tibco.bw.palette.ldap.design.lookup;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class LookupGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * This qualified type name is passed to the property field to name the shared resource type it
	 * refers to.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/palette/srldap", "LDAPConnection");
	
    private PropertyField parameter;
    
	@Override
	protected Class<?> getModelClass() {
		return Lookup.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(parameter, LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);	
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.LOOKUP_PARAMETER, true);
		 // Properties created from this field default to the LDAPConnection name prefix.
		 parameter = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		 parameter.setDefaultPropertyPrefix("LDAPConnection");
		return parent;
	}

}
