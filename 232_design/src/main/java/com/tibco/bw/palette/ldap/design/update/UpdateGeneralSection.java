/*
 * Builds and binds the General property page of the Update activity. doCreateControl lays out a
 * two-column grid with the LDAP connection property and an allow-insert checkbox, and initBindings
 * then ties both to the Update model, so the widgets have to exist before binding.
 */
package com.tibco.bw.palette.ldap.design.update;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Update;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class UpdateGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Qualified name of the LDAP connection shared resource type offered by the parameter property
	 * field.
	 */
	public final static QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/srldap", "LDAPConnection");
	 
	private PropertyField parameter;
 
	private Button allowinsert;
	private AttributeBindingField allowinsertAttribute;
  

	protected Class<?> getModelClass() {
		return Update.class;
	}

	protected void initBindings() {
		getBindingManager().bind(
				parameter,
				LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);

		// Allow insert binds through its attribute binding field, which wraps the checkbox, rather
		// than through the raw checkbox.
		getBindingManager().bind(allowinsertAttribute, getInput(),LdapPackage.Literals.UPDATE__ALLOW_INSERT);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root,
				2);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.UPDATE_PARAMETER, true);
		parameter = BWFieldFactory.getInstance().createPropertyField(parent,
				"Property", SHAREDRESOURCE_QNAME);
		parameter.setDefaultPropertyPrefix("LDAPConnection");

		BWFieldFactory.getInstance().createLabel(parent,
			Messages.UPDATE_ALLOWINSERT, false);
	
		allowinsert =BWFieldFactory.getInstance().createCheckBox(parent);
		allowinsertAttribute = BWFieldFactory.getInstance()
		.createAttributeBindingField(
				parent,
				allowinsert,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, 
				true);
 
		return parent;
	}   
	
	
	  
}
