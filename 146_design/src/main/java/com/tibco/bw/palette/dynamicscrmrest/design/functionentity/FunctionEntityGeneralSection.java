/*
 * Builds and drives the property-sheet panel for a FunctionEntity model object, where a Dynamics
 * CRM REST connection and a function are chosen. doCreateControl creates every widget on a
 * 20-column grid and attaches the fetch, schema, bound-function and CRMBaseEntity listeners.
 * initBindings then binds those widgets to the model's features and calls manageCheckbox, so it
 * relies on the widgets already existing. Visibility is driven by the model flags isQueryFunction,
 * isIsBound and isIsCrmbaseEntityFunction, while the query checkbox listener toggles the same
 * query widgets directly when clicked.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.functionentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BoundedFunctionListener;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BuildSchemaAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.CRMBaseEntityShellAdapter;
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

public class FunctionEntityGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Resource type handed to createPropertyField, so the connection field offers shared resources
	 * of this qualified name.
	 */
	public static final QName SHAREDCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/dynamicscrmrestconnection", "DynamicscrmRest");
	protected PropertyField dynamicscrmrestconnection;
	protected Composite parentComposite;
	/**
	 * Span of 19 fills the rest of a 20-column row after a one-column label; text boxes receive
	 * copies through GridDataFactory.copyData rather than this instance.
	 */
	protected GridData nonelablegGridData;
	protected GridData nonelablegGridData1;
	/**
	 * Reassigned in doCreateControl: a span of 18 before the fetch-function button (18 + 2 = 20),
	 * then 16 before the two query buttons (16 + 2 + 2 = 20), so each button row fills exactly 20
	 * columns.
	 */
	protected GridData buttonsapceGridData;
	protected GridData buttonGridData;
	protected GridData buttonGridQueryData;
	protected Text FunctionName;
	protected Button fetchBtn;
	protected Button getInput;
	
	protected Button checkbox;
	protected Button fetchEntity;
	protected Button entitySchema;
	protected Shell parent;
	protected CustomComboViewer dropdown;
	protected Label selectLabel;
	protected Label  selectQueryLabel;
	protected Label crmEntity;
	/**
	 * Read-only field bound to the entity option feature; its text decides whether entitySchema is
	 * enabled.
	 */
	protected Text dynamicscrmrestentityoption;
	protected Text dynamicscrmRestEntitySetName;
	protected Button crmBaseEntityButton;
	private Label  crmBaseEntityComboboxLabel;


	/**
	 * Property field, checkbox and combo are bound with the field factory's target-to-model
	 * strategy and a null model-to-target strategy; the plain text boxes use the short
	 * three-argument bind.
	 */
	protected void initBindings() {
		BWBindingManager mgr = getBindingManager();
		mgr.bind(dynamicscrmrestconnection, DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION, 
				getInput(), 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), 
				null);

		mgr.bind(FunctionName, getInput(), DynamicscrmrestPackage.Literals.FUNCTION_ENTITY__FUNCTIONS_NAME);

		mgr.bind(dynamicscrmrestentityoption, getInput(), DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION);
		mgr.bind(dynamicscrmRestEntitySetName, getInput(), DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_SET_NAME);
		mgr.bind(checkbox, DynamicscrmrestPackage.Literals.FUNCTION_ENTITY__QUERY_FUNCTION, 
				getInput(), 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), 
				null);
		// The combo's selection is stored in SELECTED_BOUNDED_ENTITY; its item list comes from
		// manageCheckbox, not from this binding.
		mgr.bindCustomViewer(dropdown, getInput(), DynamicscrmrestPackage.Literals.FUNCTION_ENTITY__SELECTED_BOUNDED_ENTITY,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), 
				null);

		// Runs after the bindings so the panel's visibility reflects the flags of the model object
		// just loaded.
		manageCheckbox();
	}

	private void manageCheckbox() {
		FunctionEntity fun = (FunctionEntity) getInput();
		// With no input, the widgets keep the hidden state set in doCreateControl.
		if(fun == null) return;
		// The same four query widgets are toggled by the checkbox listener, so both places must
		// stay in step.
		if(fun.isQueryFunction()){
			dynamicscrmrestentityoption.setVisible(true);
			fetchEntity.setVisible(true);
			entitySchema.setVisible(true);
			crmEntity.setVisible(true);
		}else{
			dynamicscrmrestentityoption.setVisible(false);
			fetchEntity.setVisible(false);
			entitySchema.setVisible(false);
			crmEntity.setVisible(false);
		}
		// The combo's items are loaded only for a bound function, through the ArrayContentProvider
		// set in doCreateControl; when unbound only the controls are hidden and the old input
		// stays.
		if(fun.isIsBound()){
			dropdown.getControl().setVisible(true);
			selectLabel.setVisible(true);
			dropdown.setInput(fun.getBoundedEntities());

		}else{
			dropdown.getControl().setVisible(false);
			selectLabel.setVisible(false);
		}
		// The CRMBaseEntity button and its label are shown or hidden together.
		if(fun.isIsCrmbaseEntityFunction()){
			crmBaseEntityButton.setVisible(true);
			crmBaseEntityComboboxLabel.setVisible(true);
		}else{
			crmBaseEntityButton.setVisible(false);
			crmBaseEntityComboboxLabel.setVisible(false);
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// Kept as the section reference handed to createCRMBaseUIBuilderInstance.
		final AbstractBWTransactionalSection transaction = this;

		BWFieldFactory factory = BWFieldFactory.getInstance();
		parentComposite = factory.createComposite(root, SWT.NONE);
		parentComposite.setBackground(root.getBackground());
		// Twenty unequal columns; every row below is sized so its spans add up to 20.
		GridLayout gdLayout = new GridLayout(20, false);
		gdLayout.marginWidth = 0;
		parentComposite.setLayout(gdLayout);

		nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
		nonelablegGridData.horizontalSpan = 19;
		nonelablegGridData.horizontalIndent = 6;
		factory.createLabel(parentComposite, "Dynamics CRM REST Connection",true);
		dynamicscrmrestconnection = factory.createPropertyField(parentComposite, "Property", SHAREDCONNECTION_QNAME);
		// Default prefix used by the property field for new connection properties.
		dynamicscrmrestconnection.setDefaultPropertyPrefix("dynamicsCRMRestConnection");
		dynamicscrmrestconnection.setLayoutData(nonelablegGridData);

		factory.createLabel(parentComposite, "Dynamics CRM Function ", true);
		FunctionName = factory.createTextBox(parentComposite);
		FunctionName.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
		// The user cannot type a function name; the value appears through its binding and the
		// widget is passed on to the fetch, bound-function and CRMBaseEntity listeners.
		FunctionName.setEditable(false);
		FunctionName.setEnabled(false);
		FunctionName.setLayoutData(GridDataFactory.copyData(nonelablegGridData));


		buttonsapceGridData = new GridData();
		buttonsapceGridData.horizontalSpan = 18;
		buttonsapceGridData.grabExcessHorizontalSpace = true;
		buttonsapceGridData.horizontalAlignment = SWT.RIGHT;
		buttonsapceGridData.verticalAlignment = SWT.BOTTOM;
		new Label(parentComposite, SWT.NONE).setLayoutData(buttonsapceGridData);

		buttonGridData = new GridData();
		buttonGridData.horizontalSpan = 2;
		buttonGridData.horizontalAlignment = SWT.RIGHT;
		fetchBtn = new Button(parentComposite, SWT.PUSH);
		fetchBtn.setLayoutData(buttonGridData);
		fetchBtn.setText("Fetch Function");
		fetchBtn.setToolTipText("Clicking the button to fetch the function");

		nonelablegGridData1 = new GridData();
		nonelablegGridData1.horizontalSpan = 19;
		// Fixed 400-pixel width hint keeps the combo from stretching to its longest entry.
		nonelablegGridData1.widthHint = 400;

		selectLabel = factory.createLabel(parentComposite, "Entity for Bound Function",true );
		dropdown = factory.createComboViewer(parentComposite);
		dropdown.getControl().setLayoutData(nonelablegGridData1);
		dropdown.setContentProvider(new ArrayContentProvider());

		// Hidden until manageCheckbox finds a bound function in the model.
		dropdown.getControl().setVisible(false);
		selectLabel.setVisible(false);

		GridData nonelablegGridDataCheckbox = new GridData();
		nonelablegGridDataCheckbox.horizontalSpan = 19;

		selectQueryLabel = factory.createLabel(parentComposite, "Query Function",false);
		checkbox = factory.createCheckBox(parentComposite);
		checkbox.setLayoutData(nonelablegGridDataCheckbox);
		checkbox.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				// Do nothing
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				// Toggles the query widgets immediately on click; the model's query flag is
				// updated separately through the checkbox binding.
				if(checkbox.getSelection()){
					dynamicscrmrestentityoption.setVisible(true);
					fetchEntity.setVisible(true);
					entitySchema.setVisible(true);
					crmEntity.setVisible(true);
				}else{
					dynamicscrmrestentityoption.setVisible(false);
					fetchEntity.setVisible(false);
					entitySchema.setVisible(false);
					crmEntity.setVisible(false);
				}
			}

		});
		crmEntity = factory.createLabel(parentComposite, "Entity for Query Function",true);
		dynamicscrmrestentityoption = factory.createTextBox(parentComposite);
		dynamicscrmrestentityoption.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
		dynamicscrmrestentityoption.setEditable(false);
		dynamicscrmrestentityoption.setEnabled(false);
		dynamicscrmrestentityoption.addModifyListener(new ModifyListener() {


			@Override
			public void modifyText(ModifyEvent e) {

				String text = ((Text) e.getSource()).getText();
				// Null, empty or whitespace-only text (for example "  ") disables the schema
				// button; any other text enables it.
				if (text == null || "".equals(text.trim())){
					entitySchema.setEnabled(false);
				}
				else{	
					entitySchema.setEnabled(true);

				}


			}
		});
		
		// Hidden text box that only holds the entity set name for binding
		dynamicscrmRestEntitySetName = factory.createTextBox(parentComposite);
		dynamicscrmrestentityoption.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
		// Hidden and, through exclude on its GridData, left out of the grid so it takes no cell;
		// the cast expects the layout data to be a GridData.
		dynamicscrmRestEntitySetName.setVisible(false);
		((GridData) dynamicscrmRestEntitySetName.getLayoutData()).exclude = true;
		
		buttonsapceGridData = new GridData();
		buttonsapceGridData.horizontalSpan = 16;
		buttonsapceGridData.grabExcessHorizontalSpace = true;
		buttonsapceGridData.horizontalAlignment = SWT.RIGHT;
		buttonsapceGridData.verticalAlignment = SWT.BOTTOM;
		new Label(parentComposite, SWT.NONE).setLayoutData(buttonsapceGridData);

		buttonGridQueryData = new GridData();
		buttonGridQueryData.horizontalSpan = 2;
		buttonGridQueryData.horizontalAlignment = SWT.RIGHT;
		fetchEntity = new Button(parentComposite, SWT.PUSH);
		fetchEntity.setLayoutData(buttonGridQueryData);
		fetchEntity.setText("Entity for Query Function");
		fetchEntity.setToolTipText("Entity for Query Function");
		// The adapter receives both the visible entity box and the hidden entity-set-name box.
		fetchEntity.addSelectionListener( new FetchEntityAdapter(root.getShell(), this, dynamicscrmrestentityoption , dynamicscrmRestEntitySetName));
		
				
		// Shares buttonGridQueryData with fetchEntity, so both buttons span two columns and align
		// right.
		entitySchema = new Button(parentComposite, SWT.PUSH);
		entitySchema.setLayoutData(buttonGridQueryData);
		entitySchema.setText(" Select Entity Attributes");
		entitySchema.setToolTipText("Entity for Query Function");
		entitySchema.addSelectionListener( new BuildSchemaAdapter(root.getShell(), this, null));
			
		// Query widgets start hidden, matching an unchecked checkbox until manageCheckbox reads
		// the model.
		fetchEntity.setVisible(false);
		entitySchema.setVisible(false);
		crmEntity.setVisible(false);
		dynamicscrmrestentityoption.setVisible(false);
		// Listens on the combo's underlying control, so selection events from the bound-entity
		// list reach the listener along with the function name box.
		BoundedFunctionListener listener = new BoundedFunctionListener(dropdown, this, FunctionName);
		dropdown.getControl().addSelectionListener(listener);
		
		GridData crmBaseEntityComboboxLabelGridData = new GridData();
		crmBaseEntityComboboxLabelGridData.horizontalAlignment = SWT.LEFT;
		crmBaseEntityComboboxLabel = factory.createLabel(parentComposite,"CRMBaseEntity Params",true);
		crmBaseEntityButton = new Button(parentComposite,SWT.PUSH);
		crmBaseEntityButton.setText("Select CRMBaseEntity ");
		crmBaseEntityButton.setToolTipText("CRMBaseEntity");
		crmBaseEntityButton.setVisible(false);
		crmBaseEntityComboboxLabel.setVisible(false);
		// The fetch adapter receives every widget whose visibility manageCheckbox manages, plus
		// the checkbox and the function name box.
		fetchBtn.addSelectionListener( 
				new FetchFunctionAdapter(
										root.getShell(), 
										this, 
										FunctionName, 
										dropdown,
										selectLabel,
										selectQueryLabel,
										checkbox,
										crmBaseEntityButton,
										crmBaseEntityComboboxLabel
									));
				
		// Builder and adapter share the same button, label and factory instances, so both refer to
		// the same on-screen controls.
		CRMBaseEntityUIBuilderPojo  crmBaseEntityUIBuilder = createCRMBaseUIBuilderInstance(root.getShell(),transaction,crmBaseEntityButton,crmBaseEntityComboboxLabel,factory);	
		CRMBaseEntityShellAdapter crmBaseEntityAdapter = new CRMBaseEntityShellAdapter(
				root.getShell(), 
				this, 
				FunctionName, 
				crmBaseEntityButton,
				crmBaseEntityComboboxLabel,
				factory,
				dropdown,
				crmBaseEntityUIBuilder ,
				false);
		crmBaseEntityButton.addSelectionListener(crmBaseEntityAdapter);
		
		// Lays out the new children before returning root, the composite that was passed in,
		// rather than parentComposite.
		parentComposite.layout();
		root.layout();
		return root;
	}

	@Override
	protected Class<?> getModelClass() {
		// Names FunctionEntity as the model type, matching the cast to FunctionEntity in
		// manageCheckbox.
		return FunctionEntity.class;
	}
	
	/**
	 * Only copies the shell, section, factory, label and button into a new
	 * CRMBaseEntityUIBuilderPojo; no widgets are created here.
	 */
	private CRMBaseEntityUIBuilderPojo createCRMBaseUIBuilderInstance( final Shell parent, 
			final AbstractBWTransactionalSection transactionalSection, 
			final Button crmBaseEntityButton, 
			final Label  crmBaseEntityComboboxLabel,
			BWFieldFactory bwFactory ) {

		final CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder = new CRMBaseEntityUIBuilderPojo();

		crmBaseEntityUIBuilder.setParent(parent);
		crmBaseEntityUIBuilder.setBwFactory(bwFactory);

		crmBaseEntityUIBuilder.setTransactionalDomain(transactionalSection);
		crmBaseEntityUIBuilder.setCrmBaseEntityComboboxLabel(crmBaseEntityComboboxLabel);
		crmBaseEntityUIBuilder.setCrmBaseEntityButton(crmBaseEntityButton);

		return crmBaseEntityUIBuilder;
	}
}
