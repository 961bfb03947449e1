/*
 * Builds the General property tab of the Insert activity as a two-column grid with a shared LDAP
 * connection property picker and a boolean validate-object checkbox, then binds both to the Insert
 * model. doCreateControl assigns the fields that initBindings later reads, so the controls must be
 * created before the bindings are set up.
 */
package com.tibco.bw.palette.ldap.design.insert;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class InsertGeneralSection extends AbstractBWTransactionalSection
{
	/**
	 * Type of shared resource the property picker offers, so the connection parameter can only
	 * point at LDAPConnection resources.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/srldap", "LDAPConnection");
	
	private PropertyField parameter;
	
	private Button validateobject;
	
	private AttributeBindingField validateobjectAttribute;
	
	protected Class<?> getModelClass() {
		return Insert.class;
	}
	
	/**
	 * The parameter is bound with the factory's property target-to-model strategy. The checkbox is
	 * bound through its AttributeBindingField wrapper to the validate-object attribute rather than
	 * directly.
	 */
	protected void initBindings() {
		getBindingManager().bind(this.parameter,
				LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(this.validateobjectAttribute, getInput(), LdapPackage.Literals.INSERT__VALIDATE_OBJECT);
	}

	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.INSERT_PARAMETER, true);
		this.parameter = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", InsertGeneralSection.SHAREDRESOURCE_QNAME);
		this.parameter.setDefaultPropertyPrefix("LDAPConnection");
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.DELETE_VALIDATEOBJECT, false);
		this.validateobject = BWFieldFactory.getInstance().createCheckBox(parent);
		this.validateobjectAttribute = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, this.validateobject, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		return parent;
	}
}
