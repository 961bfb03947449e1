/*
 * Builds the General tab for the ModifyDN activity and binds it to the model. doCreateControl lays
 * out two rows in a two-column grid. The first row is a property field for the LDAP connection.
 * The second is a validate-object checkbox wrapped in an attribute binding field. initBindings
 * then links these to the model's parameter and validate-object attributes. It must therefore run
 * after doCreateControl, since both fields are null until then.
 */
package com.tibco.bw.palette.ldap.design.modifydn;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ModifyDNGeneralSection  extends AbstractBWTransactionalSection {

	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/palette/srldap", "LDAPConnection");
	
    private PropertyField parameter;
    
    /**
     * This is the checkbox widget for the validate-object flag. The model binding goes through
     * validateobjectAttribute, not through the button itself.
     */
    private Button validateobject;
    private AttributeBindingField validateobjectAttribute;

	@Override
	protected Class<?> getModelClass() {
		return ModifyDN.class;
	}

	@Override
	protected void initBindings() {
		// Only the target-to-model direction gets a custom strategy, which is the property
		// strategy from the field factory.
		getBindingManager().bind(parameter, LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);	
		getBindingManager().bind(validateobjectAttribute, getInput(), LdapPackage.Literals.MODIFY_DN__VALIDATE_OBJECT);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.MODIFYDN_PARAMETER, true);
		 parameter = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		 parameter.setDefaultPropertyPrefix("LDAPConnection");
		 
		BWFieldFactory.getInstance().createLabel(parent, Messages.DELETE_VALIDATEOBJECT, false);
		validateobject = BWFieldFactory.getInstance().createCheckBox(parent);
		// The binding field is typed as a primitive boolean to match the checkbox it wraps.
		validateobjectAttribute = BWFieldFactory.getInstance().createAttributeBindingField(parent, validateobject,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		return parent;
	}

}
