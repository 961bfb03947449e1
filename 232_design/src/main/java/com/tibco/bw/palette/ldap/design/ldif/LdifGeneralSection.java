/*
 * Builds the General property tab of the Ldif activity as a two-column grid of label and field
 * rows. The rows are an LDAP connection property picker, a file picker for the LDIF file name and
 * an export-or-import checkbox. initBindings then connects each row to the Ldif model using the
 * fields that doCreateControl assigned, so control creation has to come first.
 */
package com.tibco.bw.palette.ldap.design.ldif;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class LdifGeneralSection extends AbstractBWTransactionalSection
{
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/srldap", "LDAPConnection");
	
	private PropertyField parameter;
	
	protected FilePickerField filename;
	
	protected AttributeBindingField fileNameField;
	
	private Button exportorimport;
	
	protected AttributeBindingField exportorimportAttribute;
	
	protected AttributeBindingField saveresultAttribute;
	
	protected Class<?> getModelClass() {
		return Ldif.class;
	}
	
	/**
	 * The connection parameter uses the factory's property target-to-model strategy. The file name
	 * and export-or-import values go through their attribute binding fields to the matching Ldif
	 * attributes.
	 */
	protected void initBindings() {
		getBindingManager().bind(this.parameter,
				LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(this.fileNameField, getInput(), LdapPackage.Literals.LDIF__FILENAME);
		getBindingManager().bind(this.exportorimportAttribute, getInput(), LdapPackage.Literals.LDIF__EXPORT_OR_IMPORT);
	}
	
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.LDIF_PARAMETER, true);
		this.parameter = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", LdifGeneralSection.SHAREDRESOURCE_QNAME);
		this.parameter.setDefaultPropertyPrefix("LDAPConnection");
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.LDIF_FILENAME, true);
		// The file picker is wrapped in a string-typed attribute binding field, and initBindings
		// binds that wrapper, not the picker itself.
		this.filename = BWFieldFactory.getInstance().createFilePickerField(parent, null, Messages.LDIF_FILENAME);
		this.fileNameField = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, this.filename, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.LDIF_EXPORTORIMPORT, false);
		// The checkbox is wrapped as a boolean attribute binding field, and only the wrapper is
		// bound.
		this.exportorimport = BWFieldFactory.getInstance().createCheckBox(parent);
		this.exportorimportAttribute = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, this.exportorimport, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		return parent;
	}
}
