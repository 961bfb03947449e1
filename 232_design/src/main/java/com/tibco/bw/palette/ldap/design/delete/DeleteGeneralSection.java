/*
 * Builds the General property page for the Delete activity and binds its two controls to the
 * Delete model. doCreateControl lays out a two-column grid: a property field that picks the LDAP
 * connection shared resource, and a "validate object" check box wrapped in an attribute binding
 * field. initBindings then connects these to the model, so it relies on the fields that
 * doCreateControl assigns.
 */
package com.tibco.bw.palette.ldap.design.delete;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class DeleteGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Holds the name of the process property that points at the LDAP connection shared resource.
	 */
	private PropertyField parameter;

	
	/**
	 * The raw SWT check box; only its wrapper, validateobjectAttribute, is bound to the model.
	 */
	private Button validateobject;
	
	private AttributeBindingField validateobjectAttribute;
	
	
	
	//For properties
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/palette/srldap","LDAPConnection");
	
	@Override
	protected Class<?> getModelClass() {
		
		return Delete.class;
	}

	@Override
	protected void initBindings() {
		// The property strategy converts the text in the field before it is stored in the model's
		// parameter attribute.
		getBindingManager().bind(parameter, LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// The check box state is bound to the Delete model's validate-object attribute.
		getBindingManager().bind(validateobjectAttribute, getInput(),
				LdapPackage.Literals.DELETE__VALIDATE_OBJECT);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Create Composite
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		//Input Parameter
		BWFieldFactory.getInstance().createLabel(parent, Messages.DELETE_PARAMETER, true);
		// Restricts the property picker to the shared resource type named by SHAREDRESOURCE_QNAME.
		parameter = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		// New properties created from this field get "LDAPConnection" as their default name
		// prefix.
		parameter.setDefaultPropertyPrefix("LDAPConnection");
		
		//Validate object check box
		BWFieldFactory.getInstance().createLabel(parent, Messages.DELETE_VALIDATEOBJECT,false);
		validateobject = BWFieldFactory.getInstance().createCheckBox(parent);
		// The wrapper lets the boolean value be set either by the check box or by a binding, typed
		// as a primitive boolean.
		validateobjectAttribute=BWFieldFactory.getInstance().createAttributeBindingField(parent, validateobject, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		return parent;
		
	}


	
}
