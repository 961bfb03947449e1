/*
 * Builds the General property section for the entity event source on top of the shared Dynamics
 * CRM REST entity section. doCreateControl lets the superclass lay out its base controls. It then
 * appends checkboxes for create, update and delete events, an HTTP connector property, a relative
 * path, basic-auth credentials and a context flag, followed by the superclass buttons.
 * initBindings binds each of these widgets to its EntityEventSource feature through the binding
 * manager, so it relies on the widgets already existing.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.entityeventsource;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EntityEventSourceGeneralSection extends DynamicsCRMRestEntityGeneralSection {
	
	/**
	 * Passed to createPropertyField as the property type of the Http Connection field.
	 */
	public static final QName HTTP_CONN_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector",
	"HttpConnectorConfiguration");
	
	private Button deleteChebox,updateChebox,createChebox;
	
	
	protected PropertyField httpconnection;
	protected AttributeBindingField httpRelativePath;
	private AttributeBindingField httpBasicUserName;
	private AttributeBindingField httpBasicPassword;
	
	private Button contextCheckbox;
	
	@Override
	protected Class<?> getModelClass() {
		// Tells the superclass which model class this section edits.
		return EntityEventSource.class;
	}
	
	@Override
	protected void initBindings() {
		// Superclass bindings run first, so the inherited fields stay bound as well.
		super.initBindings();
		BWBindingManager mgr = getBindingManager();
		
		mgr.bind(createChebox, getInput(),
				DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE__CREATION);
		mgr.bind(updateChebox, getInput(),
				DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE__UPDATING);
		mgr.bind(deleteChebox, getInput(),
				DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE__DELETION);
		
		 // The HTTP connection is a property reference. It binds with the factory's property
		 // target-to-model update strategy instead of the plain three-argument form.
		 mgr.bind(httpconnection,
				 DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE__HTTP_SHARED_RESOURCE,
				 getInput(),
				 BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				 null);
		 mgr.bind(httpRelativePath, getInput(), DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE__HTTP_RELATIVE_PATH);
		 mgr.bind(httpBasicUserName, getInput(), DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE__HTTP_BASIC_USER_NAME);
		 mgr.bind(httpBasicPassword, getInput(), DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE__HTTP_BASIC_PASSWORD);
		 
		 mgr.bind(contextCheckbox, getInput(), DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE__CONTEXT_FLAG);
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		super.doCreateControl(root);
		
		BWFieldFactory factory = BWFieldFactory.getInstance();
		
		factory.createLabel(parentComposite, "Event On", false);
		GridData eventonGridData = new GridData(GridData.FILL_HORIZONTAL);
		// This GridData object is shared by all three checkboxes, so changing it changes all of
		// them.
		eventonGridData.horizontalSpan = 2;
		eventonGridData.horizontalIndent = 6;
		// Takes its vertical span from the inherited nonelablegGridData, so this row lines up with
		// the other fields.
		eventonGridData.verticalSpan = nonelablegGridData.verticalSpan;
		
		createChebox = factory.createCheckBox(parentComposite);
		createChebox.setText("Create Entity");
		createChebox.setLayoutData(eventonGridData);

		updateChebox = factory.createCheckBox(parentComposite);
		updateChebox.setText("Update Entity");
		updateChebox.setLayoutData(eventonGridData);
		
		deleteChebox = factory.createCheckBox(parentComposite);
		deleteChebox.setText("Delete Entity");
		deleteChebox.setLayoutData(eventonGridData);
		
		// Hidden spacer ending the event row
		GridData eventonGridData2 = new GridData(GridData.FILL_HORIZONTAL);
		// The invisible label spans 13 columns and pads out the row after the checkboxes.
		eventonGridData2.horizontalSpan = 13;
		Label tt = new Label(parentComposite,SWT.NONE);
		tt.setLayoutData(eventonGridData2);
		tt.setVisible(false);
		
		// Re-use existing Http Connection
		factory.createLabel(parentComposite, "Http Connection", true);
		
		httpconnection = BWFieldFactory.
			getInstance().
			createPropertyField(parentComposite,"Property",HTTP_CONN_QNAME);
		// Prefix used for the names of properties created from this field.
		httpconnection.setDefaultPropertyPrefix("httpConnectorResource");
		httpconnection.setLayoutData(nonelablegGridData);
		
		// Relative Path
		factory.createLabel(parentComposite, "Relative Path", true);
		Text httPathText = factory.createTextBox(parentComposite);
		// The text box is wrapped in an attribute binding field of string primitive type.
		// initBindings binds the wrapper, not the text box.
		httpRelativePath = factory.createAttributeBindingField(parentComposite,
				130,httPathText,PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		httpRelativePath.setLayoutData(nonelablegGridData);
		
		// Basic Auth - User name
		factory.createLabel(parentComposite, "Username", false);
		
		Text httpunameText = factory.createTextBox(parentComposite);
		httpunameText.setLayoutData(nonelablegGridData);
		httpBasicUserName = factory.createAttributeBindingField(parentComposite,
				130,httpunameText,PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		httpBasicUserName.setLayoutData(nonelablegGridData);
		
		// Basic Auth - Password
		 factory.createLabel(parentComposite, "Password", false);
		PasswordField passwordField = factory.createPasswordField(parentComposite);
		passwordField.setLayoutData(nonelablegGridData);
		// Same wrapping as the other fields, but with the password primitive type around a
		// PasswordField.
		httpBasicPassword = factory.createAttributeBindingField(parentComposite,
				130,passwordField,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, true);
		httpBasicPassword.setLayoutData(nonelablegGridData);
		
		
		// Button for Context
		Label contexflag = factory.createLabel(parentComposite, "Get Context Information", false);
		contexflag.setToolTipText("Check this box to fetch Context Informatin in the Ouput");
		contextCheckbox = BWFieldFactory.getInstance().createCheckBox(parentComposite);
		contextCheckbox.setLayoutData(nonelablegGridData);
		
		
		// Buttons are added after every field. Both composites are then laid out so that the new
		// controls get their sizes.
		super.doCreateButtons(root);
		parentComposite.layout();
	     root.layout();
		
	     
		return root;
	}
}
