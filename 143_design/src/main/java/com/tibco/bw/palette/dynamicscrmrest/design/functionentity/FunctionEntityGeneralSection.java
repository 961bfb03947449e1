/*
 * Builds the property section for a function entity activity, with a shared connection picker, a
 * read-only function name, a fetch button, a bound-entity combo, a query-function checkbox and the
 * query-entity controls. doCreateControl creates and lays out the widgets and hides every optional
 * row. initBindings then ties the widgets to FunctionEntity attributes and reveals the rows the
 * loaded model calls for, so it depends on the widget fields that doCreateControl fills. The
 * fetching is done by adapter and listener classes that are handed this section and the widgets
 * they update. Local listeners only toggle visibility and the enabled state.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.functionentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BoundedFunctionListenet;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BuildSchemaAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.FetchEntityAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.FetchFunctionAdapter;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;

import javax.xml.namespace.QName;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public class FunctionEntityGeneralSection extends AbstractBWTransactionalSection
{
	/**
	 * Names the shared resource type that the connection property field offers for selection.
	 */
	public static final QName SHAREDCONNECTION_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/dynamicscrmrestconnection",
			"DynamicscrmRest");
	
	protected PropertyField dynamicscrmrestconnection;
	protected Composite parentComposite;
	/**
	 * In the 20-column grid, nonelablegGridData spans 19 columns, so a one-column label plus its
	 * field fill a row.
	 */
	protected GridData nonelablegGridData, nonelablegGridData1,buttonsapceGridData;
	protected GridData buttonGridData,buttonGridQueryData;
	protected Text FunctionName;
	protected Button fetchBtn;
	protected Button getInput;
	protected Button checkbox;
	protected Button fetchEntity;
	protected Button entitySchema;
	protected Shell parent;
	protected CustomComboViewer dropdown;
	protected Label selectLabel, selectQueryLabel, crmEntity;
	protected Text dynamicscrmrestentityoption;
	protected Text dynamicscrmRestEntitySetName;
	private AbstractBWTransactionalSection abstractBWTransactionalSectionForAttributes;

	

	 @Override
		protected void initBindings() {
			BWBindingManager mgr= getBindingManager();
		
			// The connection field is bound through the factory's target-to-model update strategy
			// rather than the plain two-argument bind used for the text boxes.
			mgr.bind(dynamicscrmrestconnection,
					DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION, getInput(),
					BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

			
			// The function name and entity option boxes are read-only, so their bindings are how
			// the model and these boxes stay in step.
			mgr.bind(this.FunctionName, getInput(), DynamicscrmrestPackage.Literals.FUNCTION_ENTITY__FUNCTIONS_NAME);
		
			mgr.bind(this.dynamicscrmrestentityoption, getInput(), DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION);
		
		
			// The entity set name is bound although its box is never shown, so the value is kept
			// in the model without appearing in the UI.
			mgr.bind(this.dynamicscrmRestEntitySetName, getInput(), DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_SET_NAME);
	
			mgr.bind(this.checkbox, DynamicscrmrestPackage.Literals.FUNCTION_ENTITY__QUERY_FUNCTION, getInput(),
					BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
			
			mgr.bindCustomViewer(this.dropdown, getInput(), DynamicscrmrestPackage.Literals.FUNCTION_ENTITY__SELECTED_BOUNDED_ENTITY, BWFieldFactory.getInstance()
					.getPropertyTargetToModelUpdateValueStrategy(), null);
			// This runs after the bindings so that visibility follows the model's values. It only
			// turns controls on, which relies on doCreateControl having hidden them all.
			manageCheckbox();
		}

	 // Shows the query and bound-entity controls that apply to the loaded model.
	 private void manageCheckbox() {
		 // The cast assumes the input is a FunctionEntity, as getModelClass declares.
		 FunctionEntity fun = (FunctionEntity) getInput();
		 if(fun.isQueryFunction())
		 {
			 dynamicscrmrestentityoption.setVisible(true);
			 fetchEntity.setVisible(true);
			 entitySchema.setVisible(true);
			 crmEntity.setVisible(true);
		 }
		 if(fun.isIsBound())
		 {
			 dropdown.getControl().setVisible(true);
			 selectLabel.setVisible(true);
			 // The combo takes the model's bounded entities as its input, and the
			 // ArrayContentProvider set in doCreateControl turns them into items.
			 dropdown.setInput(fun.getBoundedEntities());
		 }
			
	}

	@Override
		protected Composite doCreateControl(Composite root) {
			
			BWFieldFactory factory = BWFieldFactory.getInstance();
			
			parentComposite = factory.createComposite(root,
					SWT.NONE);
			
			parentComposite.setBackground(root.getBackground());
			
			// Rows are sized to 20 columns: label 1 plus field 19, spacer 18 plus fetch button 2,
			// and spacer 16 plus two query buttons of 2 each.
			GridLayout gdLayout = new GridLayout(20, false);
			gdLayout.marginWidth = 0;
			parentComposite.setLayout(gdLayout);
			
			nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
			nonelablegGridData.horizontalSpan = 19;
			nonelablegGridData.horizontalIndent = 6;		
			
		factory.createLabel(parentComposite, "Dynamics CRM REST Connection",true);
			             
			dynamicscrmrestconnection = factory.createPropertyField(parentComposite, "Property", SHAREDCONNECTION_QNAME);
			dynamicscrmrestconnection.setDefaultPropertyPrefix("dynamicsCRMRestConnection");
			dynamicscrmrestconnection.setLayoutData(nonelablegGridData);
					
			factory.createLabel(parentComposite, "Dynamics CRM Function ",true);
			this.FunctionName = factory.createTextBox(parentComposite);
			FunctionName.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
			// Because the box is neither editable nor enabled, it changes only through the binding
			// and the adapters that receive it.
			FunctionName.setEditable(false);
			FunctionName.setEnabled(false);
			this.FunctionName.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
			
			// The spacer grabs spare width and spans 18 columns, pushing the 2-column fetch button
			// to the right edge of its own row.
			buttonsapceGridData = new GridData();
			buttonsapceGridData.horizontalSpan = 18;
			buttonsapceGridData.grabExcessHorizontalSpace= true;
			buttonsapceGridData.horizontalAlignment = SWT.RIGHT;
			buttonsapceGridData.verticalAlignment = SWT.BOTTOM;
			Label spaceLabel = new Label(parentComposite,SWT.NONE);
			spaceLabel.setLayoutData(buttonsapceGridData);

			
			buttonGridData = new GridData();
			buttonGridData.horizontalSpan = 2;
	
			buttonGridData.horizontalAlignment = SWT.RIGHT;
			fetchBtn = new Button(parentComposite, SWT.PUSH);
			fetchBtn.setLayoutData(buttonGridData);
			fetchBtn.setText("Fetch Function");
			fetchBtn.setToolTipText("Clicking the button to fetch the function");
			
			abstractBWTransactionalSectionForAttributes=this;
		 		
			nonelablegGridData1 = new GridData();
			nonelablegGridData1.horizontalSpan = 19;
			// A width hint of 400 gives the combo a fixed preferred width instead of stretching it
			// like the text fields.
			nonelablegGridData1.widthHint = 400;
			
			selectLabel = factory.createLabel(parentComposite, "Entity for Bound Function", true);
			
			dropdown = factory.createComboViewer(parentComposite);
			
			dropdown.getControl().setLayoutData(nonelablegGridData1);
			dropdown.setContentProvider(new ArrayContentProvider());	
			// The combo and its label stay hidden until manageCheckbox finds a bound function in
			// the model.
			dropdown.getControl().setVisible(false);
			selectLabel.setVisible(false);

			
			GridData nonelablegGridDataCheckbox = new GridData();
			nonelablegGridDataCheckbox.horizontalSpan = 19;
		
			selectQueryLabel = factory.createLabel(parentComposite, "Query Function",false);
						
			checkbox = factory.createCheckBox(parentComposite);
			checkbox.setLayoutData(nonelablegGridDataCheckbox);
			
			// The listener reads fields, not locals, so it may refer to widgets created further
			// down, since no click can arrive before this method returns. Hiding the controls does
			// not clear the entity text, so the model keeps it.
			checkbox.addSelectionListener(new SelectionListener() {
				
				@Override
				public void widgetSelected(SelectionEvent event) {

					if (checkbox.getSelection()) {
						dynamicscrmrestentityoption.setVisible(true);
						fetchEntity.setVisible(true);
						entitySchema.setVisible(true);
						crmEntity.setVisible(true);
						
					} else {
						dynamicscrmrestentityoption.setVisible(false);
						fetchEntity.setVisible(false);
						entitySchema.setVisible(false);
						crmEntity.setVisible(false);
					}

				}

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
			});
			
		
			// FetchFunctionAdapter is given the shell plus the name box, combo, both labels and
			// the checkbox, so it can reach every widget tied to the chosen function.
			fetchBtn.addSelectionListener(new FetchFunctionAdapter(root.getShell(), this, FunctionName, dropdown, selectLabel, selectQueryLabel, checkbox));
		
			crmEntity = factory.createLabel(parentComposite,"Entity for Query Function", true);
			dynamicscrmrestentityoption = factory.createTextBox(parentComposite);
			dynamicscrmrestentityoption.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
			dynamicscrmrestentityoption.setEditable(false);
			dynamicscrmrestentityoption.setEnabled(false);
			dynamicscrmrestentityoption.addModifyListener(new ModifyListener() {
				
				
				@Override
				public void modifyText(ModifyEvent e) {
					String text = ((Text) e.getSource()).getText();
					// A blank or whitespace-only entity disables Select Entity Attributes. For
					// example, "  " trims to "" and disables it, while "account" enables it.
					if((text==null)||("".equals(text.trim()))){
						entitySchema.setEnabled(false);
					}
					else{
						
						entitySchema.setEnabled(true);
					}
				}
			});
			
			
			dynamicscrmRestEntitySetName = factory.createTextBox(parentComposite);
			dynamicscrmrestentityoption.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
			// The set-name box is hidden, and the exclude flag on the next line removes it from
			// the grid so it takes no cell.
			dynamicscrmRestEntitySetName.setVisible(false);
			((GridData)this.dynamicscrmRestEntitySetName.getLayoutData()).exclude = true;
		
		
			// The field is reused for the query row, where a 16-column spacer plus two 2-column
			// buttons make 20.
			buttonsapceGridData = new GridData();
			buttonsapceGridData.horizontalSpan = 16;
			buttonsapceGridData.grabExcessHorizontalSpace= true;
			buttonsapceGridData.horizontalAlignment = SWT.RIGHT;
			buttonsapceGridData.verticalAlignment = SWT.BOTTOM;
			Label spaceLabel1 = new Label(parentComposite,SWT.NONE);
			spaceLabel1.setLayoutData(buttonsapceGridData);
			
		
			buttonGridQueryData = new GridData();
			buttonGridQueryData.horizontalSpan = 2;
			buttonGridQueryData.horizontalAlignment = SWT.RIGHT;
			
			
			fetchEntity = new Button(parentComposite, SWT.PUSH);
			fetchEntity.setLayoutData(buttonGridQueryData);
			fetchEntity.setText("Entity for Query Function");
			fetchEntity.setToolTipText("Entity for Query Function");
			// FetchEntityAdapter receives both the visible entity box and the hidden set-name box,
			// so both can be filled from one selection.
			fetchEntity.addSelectionListener(new FetchEntityAdapter(root.getShell(), this, dynamicscrmrestentityoption, dynamicscrmRestEntitySetName));
			
			entitySchema = new Button(parentComposite, SWT.PUSH);
			entitySchema.setLayoutData(buttonGridQueryData);
			entitySchema.setText(" Select Entity Attributes");
			entitySchema.setToolTipText("Entity for Query Function");
			entitySchema.addSelectionListener(new BuildSchemaAdapter(root.getShell(), this, null));
			
			// All four query controls start hidden. The checkbox listener or manageCheckbox shows
			// them.
			this.fetchEntity.setVisible(false);	
			entitySchema.setVisible(false);
			crmEntity.setVisible(false);
			this.dynamicscrmrestentityoption.setVisible(false);
		
			// Choosing a combo entry is handled by BoundedFunctionListenet, which receives the
			// combo, this section and the function name box.
			BoundedFunctionListenet listener = new BoundedFunctionListenet(dropdown, this, FunctionName);
			dropdown.getControl().addSelectionListener(listener);
			
	
			// The layouts are rerun so that the visibility and exclude changes above are applied
			// before display.
			this.parentComposite.layout();
			root.layout();
		
			
		// The method returns root rather than parentComposite, which is nested inside root.
		return root;
	}
		@Override
		protected Class<?> getModelClass() {
			// manageCheckbox's cast of getInput depends on this declared model class.
			return FunctionEntity.class;
		}
}
