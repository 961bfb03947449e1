/*
 * Builds the property panel for a query activity, binds its widgets to a QueryEntity model object
 * and switches which widgets are visible by query mode. doCreateControl creates every widget on a
 * 20-column grid and attaches the listeners. initBindings, which runs after it, ties widgets to
 * model features and then restores the default mode and the dynamic-FetchXML checkbox from the
 * model. The mode combo switches between the OData widgets and the FetchXML widgets. Under
 * FetchXML, the checkbox chooses between a literal FetchXML text with its Build Schema button and
 * an entity field with the multi-entity buttons.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.queryentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BuildMultiAttrSchemaAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BuildMultiSelectEntityAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BuildSchemaAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.FetchEntityAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.RefreshSchemaAdapter;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;

import javax.xml.namespace.QName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.SelectionProviderAction;

public class QueryEntityGeneralSection extends AbstractBWTransactionalSection {

	
	/**
	 * Qualified type of the shared connection resource that the connection property field offers
	 * for selection.
	 */
	public static final QName SHAREDCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/dynamicscrmrestconnection","DynamicscrmRest");
    
    protected PropertyField dynamicscrmrestconnection;
 
    protected Text dynamicscrmrestentityoption;
    /**
     * Hidden text that is passed to the entity-fetch adapters and bound to the entity set name, so
     * a value they write into it is saved to the model without being shown.
     */
    protected Text dynamicscrmRestEntitySetName;
	protected Button fetchBtn;
	protected CustomComboField field;
	protected Composite parentComposite;
	
	protected Composite buttonAreaComposite;
	/**
	 * Layout data for an empty filler label spanning 16 of the 20 grid columns.
	 */
	protected GridData buttonsapceGridData;
	protected GridData buttonGridData;
	
	/**
	 * Spans 19 columns so that, next to a one-column label, the widget fills the 20-column row.
	 */
	protected GridData nonelablegGridData;
	/**
	 * Spans 17 columns: a one-column label, this widget and a two-column button add up to one
	 * 20-column row.
	 */
	protected GridData middleOfThreeWidgetsRowGridData;
	protected CustomComboViewer mode;
	protected Label selectLabel;
	protected Text selectField;
	protected Button getSchema;
	protected Label filterLabel;
	protected Text filterText;
	protected Label orderByLabel;
	protected Text orderByText;
	protected Button btnValidate;
	protected Label entityToExpandLbl;
	protected Text entityToExpand;
	protected Button entityToExpandBtn;
	protected Button clearEntityToExpandBtn;
	
	protected Label schemaNameLbl;
	protected CustomComboViewer schemaNameCombo ;

	protected Label useRefLbl;
	protected Button useRef;
	protected Label expandLbl;
	protected Text expandField;
	protected Button getExpandSchema;
	protected Label restrictionLbl;
	protected CustomComboViewer restrictions;
	protected Label topRestrictionLbl;
	protected Text topRestrictionOption;
	protected Label pagesizeRestrictionLbl;
	protected Text pageSizeRestrictionOption;
	
	protected Label dynamicscrmrestentityLabel;

	protected Label selectfetchxmlLabel;
	protected Text fetchXmlField;
	protected Button getfetchxmlSchema;
	protected GridData TextWidgetsRowGridData;
	
	
	protected Button useDynamicFetchXml;
	protected Label useDynFetchXmlLabel;
	
	protected Button fetchMultiEntities;
	protected Label fetchMultiEntLabel;
	protected Button multiEntityBtn;
	protected Button multiAttrBtn;
	protected Label buildMutliSchLabel;

	
	
    /**
     * Runs once the widgets exist and binds each one to its QueryEntity feature, so edits in
     * either direction stay in sync.
     */
    @Override
    protected void initBindings() {
        BWBindingManager mgr = getBindingManager();

        mgr.bind(dynamicscrmrestconnection, DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION,
                 getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        mgr.bind(dynamicscrmrestentityoption, getInput(),
                 DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION);

        mgr.bind(dynamicscrmRestEntitySetName, getInput(),
                DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_SET_NAME);

        
        // The mode combo goes through a custom-viewer binding because it is a viewer rather than a
        // plain widget; its selected string such as "OData" is stored as the mode.
        mgr.bindCustomViewer(mode, getInput(), DynamicscrmrestPackage.Literals.QUERY_ENTITY__MODE,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy()
        		,null);
		
		

        mgr.bind(selectField, getInput(), DynamicscrmrestPackage.Literals.QUERY_ENTITY__SELECT_OPTION);
        mgr.bind(fetchXmlField, getInput(), DynamicscrmrestPackage.Literals.QUERY_ENTITY__FETCHXMLINPUT);
	    mgr.bind(useDynamicFetchXml, getInput(), DynamicscrmrestPackage.Literals.QUERY_ENTITY__DYNAMICFETCHXML);

        // Runs after the bindings so that a mode loaded from the model wins, and "OData" is
        // applied only when the stored mode is null or blank.
        handleModeWhenNoSelection();
        // Ensures the checkbox reflects a stored true flag even if the binding has not pushed it
        // yet.
        handledynamicFetchXmlSelection();

    }

    
    @Override
    protected Composite doCreateControl(Composite root) {

        BWFieldFactory factory = BWFieldFactory.getInstance();


        parentComposite = factory.createComposite(root, SWT.NONE);
        parentComposite.setBackground(root.getBackground());

        // Every row is sized to add up to these 20 columns, so changing the count means changing
        // each span below.
        final GridLayout gdLayout = new GridLayout(20, false);
        gdLayout.marginWidth = 0;
        
        parentComposite.setLayout(gdLayout);

        nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
		nonelablegGridData.horizontalSpan = 19;
		nonelablegGridData.horizontalIndent = 6;
		nonelablegGridData.widthHint = 900;
        
        

        factory.createLabel(parentComposite, "Dynamics CRM REST Connection", true);

        dynamicscrmrestconnection = factory.createPropertyField(parentComposite, "Property", SHAREDCONNECTION_QNAME);
        dynamicscrmrestconnection.setDefaultPropertyPrefix("dynamicsCRMRestConnection");

        dynamicscrmrestconnection.setLayoutData(nonelablegGridData);
        
        
      	//hidden DynamicscrmRestEntitySetName 
        dynamicscrmRestEntitySetName = factory.createTextBox(parentComposite);
        // Hiding it alone would still reserve a grid cell; exclude also removes it from the
        // layout.
        dynamicscrmRestEntitySetName.setVisible(false); 
        ((GridData) dynamicscrmRestEntitySetName.getLayoutData()).exclude = true;  
        // Mode
        factory.createLabel(parentComposite, "Mode", false);

        mode = factory.createComboViewer(parentComposite);
        mode.getControl().setLayoutData(GridDataFactory.copyData(nonelablegGridData));
        mode.setContentProvider(new ArrayContentProvider());
        mode.setInput(new String[] { "OData", "FetchXML" });
        // The default is set before the listener below is attached, because that listener touches
        // widgets such as fetchBtn that are created later and would still be null here.
        mode.setSelection(new StructuredSelection("OData")); //default value
		mode.addSelectionChangedListener(new SelectionProviderAction(mode,
				"Dropdownchange") {
			@Override
			public void selectionChanged(IStructuredSelection e) {
				// A null first element, as with an empty selection, changes nothing.
				if (e.getFirstElement() != null) { 
					if (e.getFirstElement().equals("FetchXML")) {	
						fetchBtn.setEnabled(false);
						selectLabel.setVisible(false);
						selectField.setVisible(false);	
						
						getSchema.setVisible(false);
						
						// These fixed pixel bounds position the row directly; any later layout of
						// parentComposite reassigns positions from the GridData.
						useDynFetchXmlLabel.setBounds(0, 120, 200, 25);
						useDynamicFetchXml.setBounds(210, 120, 1000, 20);
						useDynFetchXmlLabel.setVisible(true);
						useDynamicFetchXml.setVisible(true);						
						
						fetchBtn.setVisible(false);
						fetchXmlField.setVisible(false);
						selectfetchxmlLabel.setVisible(false);
						getfetchxmlSchema.setVisible(false);
						
						// Pulls the stored flag into the checkbox before it is read below, so a
						// saved dynamic choice picks the right branch.
						handledynamicFetchXmlSelection();
						
						//if dynamic selected 
						if(useDynamicFetchXml.getSelection()) {
							dynamicscrmrestentityoption.setVisible(true);
							dynamicscrmrestentityLabel.setVisible(true);
							multiEntityBtn.setVisible(true);
							multiAttrBtn.setVisible(true);	
							
							//hide fetchXML String Button 
							selectfetchxmlLabel.setVisible(false);
							fetchXmlField.setVisible(false);
							getfetchxmlSchema.setVisible(false);

						}else {						
							// In the literal FetchXML case the label, the 86-pixel-high text and
							// Build Schema are placed by hand and shown, while the entity row and
							// the multi-entity buttons are hidden.
							selectfetchxmlLabel.setBounds(0, 150, 200, 25);
							fetchXmlField.setBounds(205, 147, 894, 86); 
							getfetchxmlSchema.setBounds(1110, 162, 141, 35);
							
							selectfetchxmlLabel.setVisible(true);
							fetchXmlField.setVisible(true);							
							getfetchxmlSchema.setVisible(true);
							
							dynamicscrmrestentityoption.setVisible(false);
							dynamicscrmrestentityLabel.setVisible(false);
							multiEntityBtn.setVisible(false);
							multiAttrBtn.setVisible(false);	
						}

					} else if (e.getFirstElement().equals("OData")) {
						// OData re-enables Fetch Entity, shows the entity row and the Select row,
						// and hides every FetchXML widget, including the dynamic checkbox.
						fetchBtn.setEnabled(true);
						selectLabel.setVisible(true);
						selectField.setVisible(true);
						getSchema.setVisible(true);
						selectfetchxmlLabel.setVisible(false);
						fetchXmlField.setVisible(false);
						getfetchxmlSchema.setVisible(false);
				
						multiEntityBtn.setVisible(false);
					    multiAttrBtn.setVisible(false);	
					    
					    selectLabel.setBounds(0, 122, 200, 25);
					    selectField.setBounds(211, 119, 897, 31);
					    getSchema.setBounds(1113, 119, 141, 31);
					   	    					    
					    fetchBtn.setVisible(true);
					    
					    dynamicscrmrestentityoption.setVisible(true);
					    dynamicscrmrestentityLabel.setVisible(true);
					    
					    useDynFetchXmlLabel.setVisible(false);
					    useDynamicFetchXml.setVisible(false);
					    
					    
					}
				}
			}
		});
        
        
dynamicscrmrestentityLabel = factory.createLabel(parentComposite, "Dynamics CRM Entity", true);

        // dynamicscrmrestentity start
        middleOfThreeWidgetsRowGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleOfThreeWidgetsRowGridData.horizontalSpan = 17;
		middleOfThreeWidgetsRowGridData.horizontalIndent = 6 ;
		middleOfThreeWidgetsRowGridData.widthHint = 800;
		// The entity text is read-only and disabled, so its value arrives through the binding or
		// from the adapters that receive this widget, not from typing.
		dynamicscrmrestentityoption = factory.createTextBox(parentComposite);
		dynamicscrmrestentityoption.setLayoutData(middleOfThreeWidgetsRowGridData);
		dynamicscrmrestentityoption.setEditable(false);
		dynamicscrmrestentityoption.setEnabled(false);
		dynamicscrmrestentityoption.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Clears dependent query options only when an entity was already chosen and it
				// changes. For example, "account" to "contact" resets select, expand, filter,
				// order-by, FetchXML and the associated-entity maps, and sets restriction to
				// "None". A first choice (old value empty) or an unchanged text clears nothing,
				// and blank text only disables Select Attributes.
				final QueryEntity queryEntity = (QueryEntity) getInput();
				String oldValue = queryEntity.getDynamicscrmRestEntityOption();
				String text = ((Text) e.getSource()).getText();
				if ((text == null) || ("".equals(text.trim()))) {
					getSchema.setEnabled(false);
				} else {
					getSchema.setEnabled(true);
					if ((oldValue != null) && !oldValue.trim().isEmpty() && !(text.equals(oldValue))) {
						
						final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(queryEntity);
						// The model is changed inside a RecordingCommand on the editing domain's
						// command stack, which gives a write transaction and makes all the resets
						// one undoable step.
						domain.getCommandStack().execute(new RecordingCommand(domain) {
							protected void doExecute() {
								queryEntity.setSelectOption("");
								queryEntity.setAssociatedEntity("");
								
								queryEntity.getAssociateEntitiesMetadataMap().clear();
								queryEntity.getAssociatedEntitymetadatamap().clear();
								

								queryEntity.setNavigationPropertyName("");

								queryEntity.setFilterOption("");
								queryEntity.setOrderByOption("");
								queryEntity.setRestrictionOption("None");

								queryEntity.setExpandOption("");
								queryEntity.setFetchxmlinput("");
							}
						});
					}
				}
			}
		});

        /* dynamicscrmrestentity end */
		 // Fetch Entity  Button
        buttonGridData = new GridData();
        // The Fetch Entity, Select Attributes and FetchXML Build Schema buttons each use a copy
        // of one GridData spanning 2 columns.
        buttonGridData.horizontalSpan  = 2;                
		buttonGridData.horizontalAlignment = SWT.CENTER;
		fetchBtn = new Button(parentComposite, SWT.PUSH);
		fetchBtn.setLayoutData(buttonGridData);
		fetchBtn.setText("Fetch Entity");
		fetchBtn.setToolTipText("Clicking the button to fetch an entity");

        selectLabel = factory.createLabel(parentComposite, "Select", true);
        // read-only multi-line text
        selectField = new Text(parentComposite, 8391242);
        selectField.setLayoutData(GridDataFactory.copyData(middleOfThreeWidgetsRowGridData));
        
        // The adapter receives the entity text, the hidden entity set name and the Select field,
        // which is everything it may update after a fetch.
        fetchBtn.addSelectionListener(new FetchEntityAdapter(root.getShell(),this,dynamicscrmrestentityoption,dynamicscrmRestEntitySetName,selectField));
        
        
		getSchema = new Button(parentComposite, SWT.PUSH);
		getSchema.setLayoutData(GridDataFactory.copyData(buttonGridData));
		getSchema.setText("Select Attributes");
		getSchema.setToolTipText("Select Query option attributes");
		// Select Attributes starts disabled; the entity text's modify listener enables it once an
		// entity name is present.
		getSchema.setEnabled(false);
		getSchema.addSelectionListener(new BuildSchemaAdapter(root.getShell(), this, null,selectField,false));

		// Separate 19-column layout data for the checkbox, filling the row beside its label.
		GridData dynFetchXmlRowGridData = new GridData(GridData.FILL_HORIZONTAL);
		dynFetchXmlRowGridData.horizontalSpan = 19;
		dynFetchXmlRowGridData.horizontalIndent = 6;
		dynFetchXmlRowGridData.widthHint = 700;

		useDynFetchXmlLabel = factory.createLabel(parentComposite, "Use DynamicFetchXML", true);
		useDynFetchXmlLabel.setVisible(true);
        useDynamicFetchXml = BWFieldFactory.getInstance().createCheckBox(parentComposite);
        useDynamicFetchXml.setLayoutData(dynFetchXmlRowGridData);
		
		// multi-entity buttons for dynamic FetchXML
		GridData multiBtnGridData = new GridData();
		multiBtnGridData.horizontalSpan  = 2;                
		// The two multi-entity buttons are right-aligned within their two columns and stay hidden
		// until dynamic FetchXML is selected.
		multiBtnGridData.horizontalAlignment = GridData.END;
		multiEntityBtn = new Button(parentComposite, SWT.PUSH);
		multiEntityBtn.setLayoutData(multiBtnGridData);
		BuildMultiSelectEntityAdapter entityAdapter = new BuildMultiSelectEntityAdapter(root.getShell(),this,dynamicscrmrestentityoption,dynamicscrmRestEntitySetName);
		multiEntityBtn.addSelectionListener(entityAdapter);
		multiEntityBtn.setVisible(false);
		multiEntityBtn.setText("Fetch Entity");
		multiEntityBtn.setToolTipText("Clicking the button to fetch an entity");
	
		
		multiAttrBtn = new Button(parentComposite,SWT.PUSH);
		multiAttrBtn.setEnabled(true);
		multiAttrBtn.setVisible(false);
		multiAttrBtn.setLayoutData(GridDataFactory.copyData(multiBtnGridData));
						
		multiAttrBtn.setText("Build Schema");
		multiAttrBtn.setToolTipText("Clicking the button to build Input and Output schema");			
		// This adapter is given the same BuildMultiSelectEntityAdapter object that is registered
		// on multiEntityBtn.
		multiAttrBtn.addSelectionListener(new BuildMultiAttrSchemaAdapter(root.getShell(),entityAdapter,this,dynamicscrmrestentityoption,dynamicscrmRestEntitySetName));
	
        
        
        
        /* ButtonSpace start */
        buttonsapceGridData = new GridData();
        buttonsapceGridData.horizontalSpan  = 16;
        buttonsapceGridData.grabExcessHorizontalSpace  = true;
        buttonsapceGridData.horizontalAlignment = SWT.RIGHT;
        buttonsapceGridData.verticalAlignment = SWT.BOTTOM;
		// An empty label used only to fill space in the grid row.
		new Label(parentComposite, SWT.NONE).setLayoutData(buttonsapceGridData);
        /* ButtonSpace end */
        
        //dynimcfetchXML Check Box
        useDynamicFetchXml.addSelectionListener(new SelectionAdapter() {			
			// Handles user clicks on the checkbox. A programmatic setSelection on an SWT button
			// raises no selection event, so the mode listener applies the same visibility itself.
			// Unlike the mode listener, this handler sets no fixed bounds.
			public void widgetSelected(SelectionEvent e) {			
				
				if(useDynamicFetchXml.getSelection()) {
					
					//hide Fetch XML Button 
					selectfetchxmlLabel.setVisible(false);
					fetchXmlField.setVisible(false);
					getfetchxmlSchema.setVisible(false);
					
					dynamicscrmrestentityLabel.setVisible(true);
					dynamicscrmrestentityoption.setVisible(true);
					multiEntityBtn.setVisible(true);
					multiAttrBtn.setVisible(true);
					
		
				}else {
					
					//show Fetch XML Button 
					selectfetchxmlLabel.setVisible(true);
					fetchXmlField.setVisible(true);
					getfetchxmlSchema.setVisible(true);
					
					dynamicscrmrestentityLabel.setVisible(false);
					dynamicscrmrestentityoption.setVisible(false);
					multiEntityBtn.setVisible(false);
					multiAttrBtn.setVisible(false);
					
					
				}
				
			}
		});
        
        
        
        // FetchXML  Schema
        selectfetchxmlLabel = factory.createLabel(parentComposite, "FetchXML", true);
        selectfetchxmlLabel.setVisible(false);
  
        // Multiline text.
        fetchXmlField = new Text(parentComposite, 8391234);
        
        TextWidgetsRowGridData = new GridData(GridData.FILL_HORIZONTAL);
		TextWidgetsRowGridData.horizontalSpan = 17;
		TextWidgetsRowGridData.horizontalIndent = 6;
		TextWidgetsRowGridData.widthHint = 700;
		TextWidgetsRowGridData.heightHint = 80;
		
        fetchXmlField.setLayoutData(TextWidgetsRowGridData);
        fetchXmlField.setVisible(false);
        
        fetchXmlField.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				String text = ((Text) e.getSource()).getText();
				// While dynamic FetchXML is on, the Build Schema button's enabled state is left as
				// it was, since that button is hidden then.
				if(!useDynamicFetchXml.getSelection()) {
					if ((text == null) || ("".equals(text.trim()))) {
					getfetchxmlSchema.setEnabled(false);
					
				   }else {
					getfetchxmlSchema.setEnabled(true);
					
				   }
				}
				
			}
		});
        
      //FetchXML Schema button
        getfetchxmlSchema = new Button(parentComposite, SWT.PUSH);
		// A copy of buttonGridData is used because SWT layout data must not be shared between
		// controls.
		getfetchxmlSchema.setLayoutData(GridDataFactory.copyData(buttonGridData));
		getfetchxmlSchema.setText("Build Schema");
		getfetchxmlSchema.setToolTipText("Select Query option attributes");
		getfetchxmlSchema.addSelectionListener(new RefreshSchemaAdapter(root.getShell(),this));
		getfetchxmlSchema.setVisible(false);
		// Starts disabled; the FetchXML text's modify listener enables it once the text is
		// non-blank.
		getfetchxmlSchema.setEnabled(false);
   
        // Lays out the new widgets and then the root, and returns root rather than
        // parentComposite.
        parentComposite.layout();
        root.layout(); 
        return root;
    }
   
    @Override
    protected Class<?> getModelClass() {
        return QueryEntity.class;
    }
    
    @Override
	protected boolean fillVertical() {
		return true;
	}
    
    //to default select "Odata" mode when no selection for this mode previously.
    private void handleModeWhenNoSelection(){
    	
    // With no input yet the mode is left unchanged.
    QueryEntity queryEntityObj	= (QueryEntity) getInput();
   	if(queryEntityObj != null) {
    	String modeVal = queryEntityObj.getMode();
    	if(modeVal == null || modeVal.trim().isEmpty()) {
    		// A programmatic selection on the viewer notifies the mode listener, so the visibility
    		// for "OData" is applied too.
    		mode.setSelection(new StructuredSelection("OData"));//default OData
    	}
     }	
   	
    } 	
    
    
    //to default select "Dynamic FetchXML" when previously it was selected
    private void handledynamicFetchXmlSelection(){
    	
    QueryEntity queryEntityObj	= (QueryEntity) getInput();
   	if(queryEntityObj != null) {
   			boolean modeVal =	queryEntityObj.isDynamicfetchxml() ;
			// Only a true flag is pushed into the checkbox; a false flag leaves the checkbox's
			// current state untouched.
			if(modeVal) {
				useDynamicFetchXml.setSelection(modeVal);
			}
   	}
    	
    }

 
    
    }
