/*
 * Builds the General property section shared by the Dynamics CRM REST activities and binds its
 * widgets to the activity's EMF model. doCreateControl lays out a 20-column grid containing the
 * shared-connection property field, a read-only entity text box and a hidden entity-set-name box.
 * doCreateButtons then appends the Fetch Entity and Build Schema buttons; it needs doCreateControl
 * to have run first because it reuses parentComposite and those text boxes. Fetch Entity receives
 * the text boxes it fills, and a modify listener enables Build Schema once the entity text is
 * non-blank.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.activity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BuildSchemaAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.FetchEntityAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.deleteentity.DeleteEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class DynamicsCRMRestEntityGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * The property type of the shared connection. The connection field offers properties of this
	 * type, and DynamicsCRMRestModelHelper matches process properties against it.
	 */
	public static final QName SHAREDCONNECTION_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/dynamicscrmrestconnection", "DynamicscrmRest");

	protected PropertyField dynamicscrmrestconnection;
	protected Text dynamicscrmrestentityoption;
	protected Text dynamicscrmRestEntitySetName;
	/** Delete Entity's property name, which Fetch Entity clears (null in the other activities' sections). */
	protected Text dynamicscrmRestPropertyname;
	protected Button fetchBtn;
	protected Button getSchema;
	protected CustomComboField field;
	protected Composite parentComposite;
	protected Composite buttonAreaComposite;
	protected GridData buttonsapceGridData;
	protected GridData buttonGridData;
	protected GridData nonelablegGridData;
	
	@Override
	protected boolean fillVertical() {
		return true;
	}
	
	@Override
	protected void initBindings() {
		BWBindingManager mgr = getBindingManager();

		// The connection field is bound through the property-target-to-model strategy. The two
		// text boxes bind straight to their model attributes, so text written into them by the
		// fetch handler reaches the model.
		mgr.bind(dynamicscrmrestconnection,
				DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		mgr.bind(dynamicscrmrestentityoption, getInput(),
				DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION);
		
		mgr.bind(dynamicscrmRestEntitySetName, getInput(),
				DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_SET_NAME);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory factory = BWFieldFactory.getInstance();

		parentComposite = factory.createComposite(root, SWT.NONE);
		parentComposite.setBackground(root.getBackground());

		// Twenty columns: each label takes one column and each field spans the remaining 19, while
		// the button row uses 16 for the spacer plus 2 per button (16 + 2 + 2 = 20).
		GridLayout gdLayout = new GridLayout(20, false);
		gdLayout.marginWidth = 0;
		parentComposite.setLayout(gdLayout);
		
		nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
		nonelablegGridData.horizontalSpan = 19;
		nonelablegGridData.horizontalIndent = 6;

		// dynamics crm rest connection
		factory.createLabel(parentComposite, "Dynamics CRM REST Connection", true);

		dynamicscrmrestconnection = factory.createPropertyField(parentComposite, "Property",
				SHAREDCONNECTION_QNAME);
		dynamicscrmrestconnection.setDefaultPropertyPrefix("dynamicsCRMRestConnection");
		dynamicscrmrestconnection.setLayoutData(nonelablegGridData);


		// dynamics crm entity logic name
        factory.createLabel(parentComposite, "Dynamics CRM Entity", true);

		dynamicscrmrestentityoption = factory.createTextBox(parentComposite);
		dynamicscrmrestentityoption.setLayoutData(nonelablegGridData);
		// The user cannot type an entity here; the text is set only by code, such as the fetch
		// handler that receives this box.
		dynamicscrmrestentityoption.setEditable(false);
		dynamicscrmrestentityoption.setEnabled(false);
		
		//build schema button enable
		if(!(this instanceof DeleteEntityGeneralSection)){
			dynamicscrmrestentityoption.addModifyListener(new ModifyListener() {  
	            public void modifyText(ModifyEvent e) {  
	            	String text = ((Text)e.getSource()).getText();
	            	// Null, empty or whitespace-only text disables Build Schema. The listener
	            	// reads getSchema, which exists only after doCreateButtons has run.
	            	if( text != null && !"".equals(text.trim()) ){
	            		 getSchema.setEnabled(true);	
	            	}else{
	            		getSchema.setEnabled(false);
	            	}
	            }  
	        });
		}
		
		
		
		dynamicscrmRestEntitySetName =  factory.createTextBox(parentComposite);
		dynamicscrmrestentityoption.setLayoutData(nonelablegGridData);
		// The entity set name lives in a hidden widget so it can be bound to the model; exclude
		// also removes it from the grid layout.
		dynamicscrmRestEntitySetName.setVisible(false);
		((GridData)dynamicscrmRestEntitySetName.getLayoutData()).exclude = true;
		
		parentComposite.layout();
		root.layout();

		return root;
	}
	
	protected Composite doCreateButtons(Composite root) {
		

		// The spacer label grabs the extra width and spans 16 columns, which pushes the two
		// buttons to the right end.
		buttonsapceGridData = new GridData();
		buttonsapceGridData.horizontalSpan = 16;
		buttonsapceGridData.grabExcessHorizontalSpace = true;
		buttonsapceGridData.horizontalAlignment = SWT.END;
		buttonsapceGridData.verticalAlignment = SWT.BOTTOM;		

		Label label = new Label(parentComposite, SWT.NONE);
		label.setLayoutData(buttonsapceGridData);
		
		
		// Both buttons share this one GridData, each spanning 2 columns.
		buttonGridData = new GridData();
		buttonGridData.horizontalSpan = 2;
		buttonGridData.horizontalAlignment = SWT.END;
		
		fetchBtn = new Button(parentComposite, SWT.PUSH);
		fetchBtn.setLayoutData(buttonGridData);
		fetchBtn.setText("Fetch Entity");
		fetchBtn.setToolTipText("Clicking the button to fetch an entity");
		// dynamicscrmRestPropertyname is null at this point unless a subclass assigned it before
		// the buttons were created.
		fetchBtn.addSelectionListener(new FetchEntityAdapter(root.getShell(), this, dynamicscrmrestentityoption ,dynamicscrmRestEntitySetName, dynamicscrmRestPropertyname));
		
		
		getSchema = new Button(parentComposite, SWT.PUSH);
		getSchema.setLayoutData(buttonGridData);
		getSchema.setText("Build Schema");
		getSchema.setToolTipText("Clicking the button to build Input and Output schema");
		// The button starts disabled and is enabled only when the entity text becomes non-blank.
		getSchema.setEnabled(false);
		getSchema.addSelectionListener(new BuildSchemaAdapter(root.getShell(), this , null));
		
		parentComposite.layout();
		root.layout();

		return root;	
		
	}

	

}
