/*
 * Builds the general property section shared by CRM entity activities. It has a shared-connection
 * property field, a read-only entity text box bound to the model, and Fetch Entity and Build
 * Schema buttons. doCreateButtons adds its widgets to the parentComposite created in
 * doCreateControl, and the text box listener uses getSchema, so both methods must run before the
 * entity text changes. Build Schema is enabled only while the entity text holds non-blank content.
 */
package com.tibco.bw.palette.dynamicscrm.design.activity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrm.design.business.BuildSchemaAdapter;
import com.tibco.bw.palette.dynamicscrm.design.business.FetchEntityAdapter;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;

import javax.xml.namespace.QName;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class DynamicsCRMEntityGeneralSection extends
		AbstractBWTransactionalSection {
	/**
	 * Identifies the shared connection resource type that the connection property field accepts.
	 */
	public static final QName SHAREDCONNECTION_QNAME=new QName("http://ns.tibco.com/bw/palette/dynamicscrmconnection", "Dynamicscrm");
	protected PropertyField dynamicscrmconnection;

	protected Text dynamicscrmentityoption;

	protected Button fetchBtn;
	protected Button getSchema;
	protected CustomComboField field;
	protected Composite parentComposite;
	protected Composite buttonAreaComposite;

	protected GridData buttonsapceGridData;
	protected GridData buttonGridData;
	protected GridData nonelablegGridData;

	@Override
	protected void initBindings() {
		BWBindingManager mgr = getBindingManager();
		// The connection field uses the factory's target-to-model update strategy, and the entity
		// text is bound to the entity option attribute of the input model.
		mgr.bind(dynamicscrmconnection, DynamicscrmPackage.Literals.ABSTRACT_DYNAMICS_CRM_OBJECT__DYNAMICSCRM_CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		mgr.bind(dynamicscrmentityoption, getInput(),DynamicscrmPackage.Literals.ABSTRACT_DYNAMICS_CRM_OBJECT__DYNAMICSCRM_ENTITY_OPTION);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		parentComposite = factory.createComposite(root,SWT.NONE);
		parentComposite.setBackground(root.getBackground());
		// Twenty columns are used: each label takes one, and each field spans the other nineteen
		// through nonelablegGridData.
		GridLayout gdLayout=new GridLayout(20, false);
		gdLayout.marginWidth = 0;
		parentComposite.setLayout(gdLayout);

		nonelablegGridData =new GridData(GridData.FILL_HORIZONTAL);
		nonelablegGridData.horizontalSpan = 19;
		nonelablegGridData.horizontalIndent = 6;
		
		factory.createLabel(parentComposite,"Dynamics CRM Connection", true);
		dynamicscrmconnection = factory.createPropertyField(parentComposite, "Property", SHAREDCONNECTION_QNAME);
		dynamicscrmconnection.setDefaultPropertyPrefix("dynamicsCRMConnection");
		dynamicscrmconnection.setLayoutData(nonelablegGridData);
		
		factory.createLabel(parentComposite, "Dynamics CRM Entity", true);
		dynamicscrmentityoption = factory.createTextBox(parentComposite);
		// The text box gets its own copy of the field layout data instead of sharing
		// nonelablegGridData.
		dynamicscrmentityoption.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
		// The user cannot type here, so the value changes only through the model binding or code
		// holding this widget, such as the FetchEntityAdapter it is passed to.
		dynamicscrmentityoption.setEditable(false);
		dynamicscrmentityoption.setEnabled(false);
		dynamicscrmentityoption.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				String text = ((Text)e.getSource()).getText();
				// Empty or whitespace-only text disables Build Schema. Any change, including one
				// pushed in by the binding, re-evaluates this.
				if(text != null && !"".equals(text.trim())){
					getSchema.setEnabled(true);
				}else{
					getSchema.setEnabled(false);
				}
			}
		});

		parentComposite.layout();
		root.layout();
		return root;
	}

	@Override
	protected Composite doCreateButtons(Composite root) {
		buttonsapceGridData = new GridData();
		// The spacer spans 16 columns and each button spans 2, which fills the 20-column row and
		// pushes both buttons to the right edge.
		buttonsapceGridData.horizontalSpan = 16;
		buttonsapceGridData.grabExcessHorizontalSpace = true;
		buttonsapceGridData.horizontalAlignment = SWT.RIGHT;
		buttonsapceGridData.verticalAlignment = SWT.BOTTOM;
		
		//this Label means nothing but for align button area
		new Label(parentComposite, SWT.NONE).setLayoutData(buttonsapceGridData);
		
		buttonGridData = new GridData();
		buttonGridData.horizontalSpan = 2;
		buttonGridData.horizontalAlignment = SWT.RIGHT;
		
		fetchBtn = new Button(parentComposite, SWT.PUSH);
		fetchBtn.setLayoutData(buttonGridData);
		fetchBtn.setText("Fetch Entity");
		fetchBtn.setToolTipText("Clicking the button to fetch an entity");
		fetchBtn.addSelectionListener(
				new FetchEntityAdapter(root.getShell(), this, dynamicscrmentityoption));
		
		getSchema = new Button(parentComposite, SWT.PUSH);
		getSchema.setLayoutData(buttonGridData);
		getSchema.setText("Build Schema");
		getSchema.setToolTipText("Clicking the button to build Input and Output schema");
		getSchema.setEnabled(false);
		// Starts disabled; the entity text listener turns it on once an entity is present.
		getSchema.addSelectionListener(new BuildSchemaAdapter(root.getShell(),this,null));

		parentComposite.layout();
		root.layout();
		return root;
	}

	@Override
	protected boolean fillVertical() {
		return true;
	}

}
