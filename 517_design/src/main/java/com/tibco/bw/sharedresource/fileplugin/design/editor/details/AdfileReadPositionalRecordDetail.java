/*
 * Provides the form details page for editing one positional read record in a master-details schema
 * editor. The forms framework calls initialize, createContents and then selectionChanged.
 * initialize wires the page to the editor's working copy. createContents builds a configuration
 * section with name, description, strip-blanks, identifier-type and length controls, plus an
 * attributes table. Each selection change rebinds those controls to the chosen
 * PositionalReadSchema through a fresh binding manager and resets the combo and table buttons.
 * Direct model writes go through RecordingCommands on the working copy's transactional editing
 * domain.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.details;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.AdfilePositionalAttributeTableViewer;
import com.tibco.bw.sharedresource.fileplugin.design.editor.page.AdfileSchemaMasterDetailsBlock;
import com.tibco.bw.sharedresource.fileplugin.design.editor.util.ClearTransportRefAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.util.SetTransportRefAction;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.impl.EMFOperationTransaction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The details page for a positional read record.
 *
 */
public class AdfileReadPositionalRecordDetail extends
        AdfileReadRecordDetail {

	/**
	 * Width hint shared by the name text and length spinner; their FILL alignment still lets the
	 * column stretch them.
	 */
	private static final int COMMON_WIDTHHINT = 10;
	
    /**
     * Editing domain of the working copy, fetched on every selection change; all RecordingCommands
     * here run on its command stack.
     */
    private TransactionalEditingDomain domain;
    private AdfileSchemaMasterDetailsBlock masterDetailsBlock;
    /**
     * Attribute row that the sample-line mouse handler writes start and length into, taken from
     * the attribute table viewer on each mouse-up.
     */
    private PositionalReadAttributes positionalReadAttributes;
    
    /**
     * Parent passed to createContents; propertyChange checks it is non-null and not disposed
     * before refreshing.
     */
    private Composite topComposite;
    private Section configSection;
    private IManagedForm managedForm;
    
    /**
     * Master tree of records, taken from the master-details block in initialize and handed to the
     * attribute table viewer.
     */
    TreeViewer treeViewer;
    private Text txtName; 
    private Text txtDescription;
    private Button stripBlanksButton;
    private Combo comboIdentifierType;
    
    private Label labelPosition;
    private Combo comboPosition;
    private Label lengthLabel;
    private Spinner lengthSpiner;
    private Label sampleValueLabel;
    private Text sampleValueTxt;
    
    /**
     * Source of the editing domain, root element and change events; this page registers itself as
     * its listener in initialize and unregisters in dispose.
     */
    private WorkingCopy workingCopy;
    private BWBindingManagerImpl bindingManager;
    /**
     * Record currently shown; replaced on each selection change and targeted by every binding and
     * command.
     */
    private PositionalReadSchema positionalReadSchema;
    private AdfilePositionalAttributeTableViewer attributeTableViewer;
    
    public static final String CONFIG_SECTION_TITILE="Input Positional Record";
    
    /**
     * Only stores the block; tree viewer, working copy and binding manager are obtained later in
     * initialize, once the block's page and editor exist.
     */
    public AdfileReadPositionalRecordDetail(AdfileSchemaMasterDetailsBlock masterDetailsBlock){
        this.masterDetailsBlock = masterDetailsBlock;
    } 
    /**
     * Must run before createContents and selectionChanged, which both rely on workingCopy and
     * bindingManager set here.
     */
    @Override
    public void initialize(IManagedForm form) {
    	this.managedForm = form;
    	treeViewer = masterDetailsBlock.getTreeViewer();
    	bindingManager = new BWBindingManagerImpl();	
		workingCopy = masterDetailsBlock.getPage().getEditor().getAdapter(WorkingCopy.class);
		workingCopy.addListener(this);
		bindingManager.initialize(workingCopy);
    }
    /**
     * Releases the bindings and removes the listener added in initialize; the null check covers a
     * page disposed before initialize ran.
     */
    @Override
    public void dispose() {
    	unBinding();
    	if (workingCopy!=null){
			workingCopy.removeListener(this);
		}
    	
    }
    /**
     * Disposes the current bindings and nulls the field so initalBinding knows to build a new
     * manager.
     */
    private void unBinding()	{
    	if (bindingManager != null) {
			bindingManager.dispose();
			bindingManager = null;
		}
    }
    public boolean isDirty() {
        return false;
    }

    public void commit(boolean onSave) {
    }
    @Override
    public boolean setFormInput(Object input) {
        return false;
    }

    public void setFocus() {}

    public boolean isStale() {
        return false;
    }

    public void refresh() {
    	this.update();
    }

    /**
     * Expects a structured selection whose first element is a PositionalReadSchema; another
     * element type fails the cast. The attribute table must already exist, so createContents has
     * to run first.
     */
    public void selectionChanged(IFormPart part, ISelection selection) {
    	IStructuredSelection structuredSelection = (IStructuredSelection)selection;
    	positionalReadSchema = (PositionalReadSchema)structuredSelection.getFirstElement();
    	attributeTableViewer.getTableViewer().setInput(positionalReadSchema.getAttributesList());
    	// Order matters: old bindings are dropped before new ones are made, so the widgets never
    	// stay tied to the previously selected record.
    	domain = (TransactionalEditingDomain)workingCopy.getEditingDomain();
        unBinding();
    	initalBinding();
        update();

    	
    	 initCombo();
    	  
    }
    private void initCombo() { 
    	initIdentifierType();
    	intAttributeBtn();
    }
    
    /**
     * Sets the enablement of the attribute table's buttons and start/length cell editors from the
     * row count and the configuration's upload mode.
     */
    private void intAttributeBtn() {
		// Counts only PositionalReadAttributes entries; other objects in the table input are
		// ignored.
		List<?> list = (List<?>)attributeTableViewer.getTableViewer().getInput();
		List<Object> attributeList = new ArrayList<Object>();
		Iterator<?> it = list.iterator();
		while(it.hasNext()){
			Object temp = it.next();
			if(temp instanceof PositionalReadAttributes)
				attributeList.add(temp);
		}
		
		// With no rows there is nothing to move or remove, so all three buttons are disabled.
		if(attributeList.isEmpty()){
			attributeTableViewer.getDownBtn().setEnabled(false);//Down button
	        attributeTableViewer.getUpBtn().setEnabled(false);//Up button
	        attributeTableViewer.getRemoveBtn().setEnabled(false);//Remove button
		}
		else if (attributeList.size() == 1) {
			attributeTableViewer.getDownBtn().setEnabled(false);//Down button
	        attributeTableViewer.getUpBtn().setEnabled(false);//Up button
	        attributeTableViewer.getRemoveBtn().setEnabled(true);//Remove button
		}
		else {
			attributeTableViewer.getRemoveBtn().setEnabled(true);
			Object obj = attributeList.get(attributeList.size() - 1);
			attributeTableViewer.getTableViewer().setSelection(
					new StructuredSelection(obj));
		}
		
		// In upload mode every structural edit is blocked: Add, Remove, Up, Down and the
		// start/length cell editors are all disabled, overriding the row-count settings above.
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			if(attributeTableViewer.getAddBtn()!=null&&!attributeTableViewer.getAddBtn().isDisposed()){
				attributeTableViewer.getAddBtn().setEnabled(false);//add button
			}
			if(attributeTableViewer.getRemoveBtn()!=null&&!attributeTableViewer.getRemoveBtn().isDisposed()){
				attributeTableViewer.getRemoveBtn().setEnabled(false);//remove button
			}
			if(attributeTableViewer.getUpBtn()!=null&&!attributeTableViewer.getUpBtn().isDisposed()){
				attributeTableViewer.getUpBtn().setEnabled(false);//Up button
			}
			if(attributeTableViewer.getDownBtn()!=null&&!attributeTableViewer.getDownBtn().isDisposed()){
				attributeTableViewer.getDownBtn().setEnabled(false);//Down button
			}
			// The length check guards the index accesses to the first two editors, which are start
			// and length.
			if(attributeTableViewer.getPositionalAttributeCell()!=null&&attributeTableViewer.getPositionalAttributeCell().length>2){
				CellEditor[] positionalAttributeCell = attributeTableViewer
						.getPositionalAttributeCell();
				positionalAttributeCell[0].getControl().setEnabled(false);//Source Start
				positionalAttributeCell[1].getControl().setEnabled(false);//Source Length
			}
		}
		else{
			//add button
			attributeTableViewer.getAddBtn().setEnabled(true);
			// Outside upload mode Add and the start/length cell editors are re-enabled, while
			// Remove, Up and Down keep the row-count settings.
			if(attributeTableViewer.getPositionalAttributeCell()!=null&&attributeTableViewer.getPositionalAttributeCell().length>2){
				CellEditor[] positionalAttributeCell = attributeTableViewer.getPositionalAttributeCell();
				//SourceStart cell
				positionalAttributeCell[0].getControl().setEnabled(true);
				//SourceLength cell
				positionalAttributeCell[1].getControl().setEnabled(true);
			}
		}
	}

	/**
	 * Maps the stored identifier type to the combo index, comparing case-insensitively, and
	 * enables the length controls only for "Record Length".
	 */
	private void initIdentifierType() {
    	String positionalIdentifier = positionalReadSchema.getIdentifierType();
    	// A record with no identifier type gets the default "Field Value", written through the
    	// command stack so the model change is recorded; this only happens while the combo is
    	// enabled.
    	if(positionalIdentifier==null){
    		if(comboIdentifierType.getEnabled()){//set identifier type default
    			comboIdentifierType.select(0);
    			domain.getCommandStack().execute(new RecordingCommand(domain){
					@Override
					protected void doExecute() {
						positionalReadSchema.setIdentifierType("Field Value");
					}
    				
    			});
    			lengthLabel.setEnabled(false);
        		lengthSpiner.setEnabled(false);
    		}
    		
    	}else if (positionalIdentifier.equalsIgnoreCase("Field Value")) {
			comboIdentifierType.select(0);
			lengthLabel.setEnabled(false);
    		lengthSpiner.setEnabled(false);
		} else if (positionalIdentifier.equalsIgnoreCase("Record Length")) {
			comboIdentifierType.select(1);
			lengthLabel.setEnabled(true);
    		lengthSpiner.setEnabled(true);
		} else {
			System.out.println("comboPosition index error");
		}
    	
		
	}
    
    /**
     * Reacts only to working-copy changes whose transaction command is a ClearTransportRefAction
     * or SetTransportRefAction, and only while the page's composite is still alive; any failure
     * while inspecting the event is printed and swallowed.
     */
    @Override
	public void propertyChange(PropertyChangeEvent evt) {
		if(evt.getNewValue() instanceof ResourceSetChangeEvent){
			try {
			ResourceSetChangeEvent event = (ResourceSetChangeEvent) evt.getNewValue();
			// Assumes the transaction is an EMFOperationTransaction; any other kind throws a
			// ClassCastException, which the catch below handles.
			Command cmd =((EMFOperationTransaction)event.getTransaction()).getCommand();
			
					if ((cmd.getClass().getName().contains(ClearTransportRefAction.class.getName())||
							cmd.getClass().getName().contains(SetTransportRefAction.class.getName()))&&topComposite!=null&&!topComposite.isDisposed()) {  
						update();
					}
			
				}
	
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void update() {
	}

    /**
     * Builds both sections in one column; the configuration section goes first so it sits above
     * the attributes table.
     */
    @Override
    public void createContents(Composite parent) {
    	topComposite=parent;
  	
    	FormToolkit toolkit = managedForm.getToolkit();
       	topComposite.setLayout(new GridLayout(1, false));	
    	createConfiguration(topComposite, toolkit);   
    	createAttributes(parent,toolkit);
    }

    
    /**
     * The attribute table viewer gets the working copy, binding manager, tree and block so it can
     * edit attributes on its own; it receives the record and attribute fields as they stand when
     * this runs.
     */
    private void createAttributes(Composite parent, FormToolkit toolkit) {
		Section attributesSection = toolkit.createSection(parent,
				ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE | ExpandableComposite.EXPANDED);
		attributesSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, false, 1, 1));
		attributesSection.setText("Attributes");

		Composite composite = toolkit.createComposite(attributesSection,SWT.NONE);
		toolkit.paintBordersFor(composite);
		attributesSection.setClient(composite);
		attributeTableViewer = new AdfilePositionalAttributeTableViewer(
				composite, workingCopy, bindingManager,
				positionalReadAttributes, treeViewer, masterDetailsBlock,
				positionalReadSchema);
	}

	/**
	 * Two-column grid: each create method below adds a label in the left column and its control in
	 * the right.
	 */
	private void createConfiguration(Composite parent,FormToolkit toolkit) {
    
    	configSection = toolkit.createSection(parent,
				ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE | ExpandableComposite.EXPANDED);
		configSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,true, false, 1, 1));
		configSection.setText(CONFIG_SECTION_TITILE);
		
		Composite composite = toolkit.createComposite(configSection, SWT.NONE);
		toolkit.paintBordersFor(composite);
		configSection.setClient(composite);
		composite.setLayout(new GridLayout(2, false));
		
    	createDelimitedRecordName(toolkit, composite);
		createDelimitedRecordDescription(toolkit, composite);
		createDelimitedRecordStripBlanks(toolkit, composite);
		createIdentifierType(toolkit,composite);
		createLength(toolkit,composite);
		

		configSection.marginHeight = 5;
    }
    
    /**
     * Adds the name text and validates it on focus loss; the model update itself comes from the
     * binding made in initalBinding.
     */
    private void createDelimitedRecordName(FormToolkit toolkit, Composite composite) {
        Label lblName = new Label(composite, SWT.NONE);
        toolkit.adapt(lblName, true, true);
        lblName.setText("Name:");
        
        txtName = new Text(composite, SWT.NONE);
        GridData gd_txtName = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_txtName.widthHint = COMMON_WIDTHHINT;
        txtName.setLayoutData(gd_txtName);
        toolkit.adapt(txtName, true, true);
        
        // Keeps the last accepted text in value so each invalid edit can be rolled back to it.
        txtName.addFocusListener(new FocusListener(){
        	
        	// Snapshot taken when the field gains focus, plus once when the listener is created.
        	String value;
        	{
        		value = txtName.getText();
        	}
        	
        	@Override
        	public void focusLost(FocusEvent e) { 
        		// Checks run in order: empty, then disallowed characters, then duplicate; each
        		// failure shows an error dialog and restores the saved value.
        		String changedValue = txtName.getText();
        		if(changedValue.isEmpty())
        		{
        			MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR", "Record Name cannot be empty.");
        			txtName.setText(value);
        		}
        		else if(changedValue.replaceAll("[a-z]*[A-Z]*\\d*_*\\s*","").length() != 0)
        		{
        			MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR", "Record Name cannot contain special characters.");
        			txtName.setText(value);
        		} 
        		else if(!changedValue.isEmpty())
        		{
        			
        			// Searches the whole master tree, including nested items, for records with the
        			// same name.
        			TreeItem[] treeItems = masterDetailsBlock.getTreeViewer().getTree().getItems();
        			int count = 0;
        			count = checkChangedName(changedValue,treeItems);
        			
        			// A count above one is rejected, so a single match, such as the record being
        			// edited, is allowed; the comparison ignores case.
        			if(count > 1)
        			{
        				MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR","The Record Name " + changedValue + " already exists.");
        				txtName.setText(value);
        			}
        		}
        	}
        
        	@Override
        	public void focusGained(FocusEvent e) {
        		value = txtName.getText();
        	}
        	
        });
        
        
    }

    /**
     * Description box comes from BWFieldFactory and is bound to the description feature later in
     * initalBinding.
     */
    private void createDelimitedRecordDescription(FormToolkit toolkit,
            Composite composite) {
        Label lblDescription = new Label(composite, SWT.NONE);
        GridData gdDescriptionLabel = new GridData(SWT.LEFT, SWT.TOP, false,
                false, 1, 1);
        gdDescriptionLabel.verticalIndent = 4;
        lblDescription.setLayoutData(gdDescriptionLabel);
        toolkit.adapt(lblDescription, true, true);
        lblDescription.setText("Description:");

        txtDescription = BWFieldFactory.getInstance()
                .createDescriptionTextBox(composite, false);
        GridData gd_txtDescription = new GridData(SWT.FILL, SWT.CENTER, true,
                false, 1, 1);
        // Fixed height and vertical indent give the description box room for more than one line
        // and line it up with its top-aligned label.
        gd_txtDescription.heightHint = 34;
        gd_txtDescription.verticalIndent = 4;
        txtDescription.setLayoutData(gd_txtDescription);
        toolkit.adapt(txtDescription, true, true);
    }

    private void createDelimitedRecordStripBlanks(FormToolkit toolkit,
            Composite composite) {
        Label laberStripBlanks = new Label(composite, SWT.NONE);
        laberStripBlanks.setEnabled(true);
        laberStripBlanks.setLayoutData(new GridData(SWT.LEFT, SWT.TOP,
                false, false, 1, 1));
        toolkit.adapt(laberStripBlanks, true, true);
        laberStripBlanks.setText("Strip Blanks:");

        // Checkbox starts unchecked; initalBinding later binds it to the strip-blanks feature of
        // the selected record.
        stripBlanksButton = new Button(composite, SWT.CHECK);
        stripBlanksButton.setEnabled(true);
        toolkit.adapt(stripBlanksButton, true, true);
        stripBlanksButton.setSelection(false);
    }
    
    /**
     * The combo is read-only and not bound; its listener writes the identifier type itself and
     * initIdentifierType sets it back from the model.
     */
    private void createIdentifierType(FormToolkit toolkit, Composite composite) {
		Label labelIdentifierType = new Label(composite, SWT.NONE);
		toolkit.adapt(labelIdentifierType, true, true);
		labelIdentifierType.setText("Identifier Type:");

		comboIdentifierType = new Combo(composite, SWT.READ_ONLY);
		String[] items = { "Field Value", "Record Length" };
		comboIdentifierType.setItems(items);
		comboIdentifierType.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Index 0 stores "Field Value" and disables Length; index 1 stores "Record Length"
				// and enables it; any other index leaves initialValue null.
				String initialValue = null;
				if (comboIdentifierType.getSelectionIndex() == 0) {
					initialValue = "Field Value";
					lengthLabel.setEnabled(false);
		    		lengthSpiner.setEnabled(false);
				} else if (1 == comboIdentifierType.getSelectionIndex()) {
					initialValue = "Record Length";
					lengthLabel.setEnabled(true);
		    		lengthSpiner.setEnabled(true);
				}

				// Copied to a final local so the anonymous command can capture it.
				final String temp = initialValue;
				if (initialValue != null) {
					domain.getCommandStack().execute(
							new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							positionalReadSchema.setIdentifierType(temp);
						}
					}

					);
				} else {
					// No matching index, such as -1 when nothing is selected, clears the
					// identifier type on the model.
					domain.getCommandStack().execute(
							new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							positionalReadSchema.setIdentifierType(null);
						}
					}

					);
				}
				comboIdentifierType.update();
			}

		});
		toolkit.adapt(comboIdentifierType, true, true);
	}
    
    /**
     * Length spinner bound to the record-length feature; it is enabled only when the identifier
     * type is "Record Length".
     */
    private void createLength(FormToolkit toolkit, Composite parent) {
		lengthLabel = new Label(parent, SWT.NONE);
		lengthLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false,false, 1, 1));
		toolkit.adapt(lengthLabel, true, true);
		lengthLabel.setText("Length:");


		lengthSpiner = new Spinner(parent, SWT.BORDER);
		GridData gd_nameTxt = new GridData(SWT.FILL, SWT.CENTER, false,	false, 1, 1);
		gd_nameTxt.widthHint = COMMON_WIDTHHINT;
		// Raises the spinner's upper limit to Integer.MAX_VALUE.
		lengthSpiner.setMaximum(Integer.MAX_VALUE);
		lengthSpiner.setLayoutData(gd_nameTxt);
		toolkit.adapt(lengthSpiner, true, true);
	}
    
    /**
     * Builds a sample-line text where a user marks a field by dragging; the caret position is
     * shown as a tooltip and the marked span becomes an attribute's start and length.
     */
    private void createSampleValue(FormToolkit toolkit, Composite parent) {
    	sampleValueLabel = new Label(parent, SWT.NONE);
    	sampleValueLabel.setText("Sample Line:");
    	sampleValueLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false,false, 1, 1));
        toolkit.adapt(sampleValueLabel, true, true);

        sampleValueTxt = new Text(parent, SWT.BORDER);
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace =true;
        gridData.horizontalAlignment=SWT.FILL;
        gridData.verticalAlignment=SWT.TOP;
        sampleValueTxt.setLayoutData(gridData);
        toolkit.adapt(sampleValueTxt, true, true);
        
        sampleValueTxt.addKeyListener(new KeyListener()
		{

			@Override
			public void keyPressed(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if(sampleValueTxt.getText()!=null||sampleValueTxt.getText().length()>0)
				{
					int k = sampleValueTxt.getCaretPosition();
					sampleValueTxt.setToolTipText(""+k);
				}
				
			}
	           	
		});
      	sampleValueTxt.addMouseListener(new MouseAdapter()
		{
         	// Records the caret position where the drag begins, for the mouse-up handler below to
         	// compare against.
         	@Override
			public void mouseDown(MouseEvent e)
			{
				if(sampleValueTxt.getText()!=null||sampleValueTxt.getText().length()>0)
				{
					SchemaConst.setOldStart(sampleValueTxt.getCaretPosition());
				}
	        		
			}
		});
        
        sampleValueTxt.addMouseListener(new MouseAdapter()
		{
        	// Refreshes the tooltip, re-initializes the attribute viewer, then writes the dragged
        	// span into its current attribute row.
        	@Override
			public void mouseUp(MouseEvent e)
			{
				if(sampleValueTxt.getText()!=null||sampleValueTxt.getText().length()>0)
				{
					int k = sampleValueTxt.getCaretPosition();
					sampleValueTxt.setToolTipText(""+k);
				}
			   	
				attributeTableViewer.initialize();

				// Must follow initialize so the row edited below is the one the viewer now
				// reports.
				positionalReadAttributes = attributeTableViewer.getPositionalReadAttributes();
				
				if(sampleValueTxt.getText()!=null||sampleValueTxt.getText().length()>0)
				{
					final String dragText = sampleValueTxt.getSelectionText();//get selection text
					// Length is the number of selected characters, so a plain click with no
					// selection gives zero.
					final int dragLength = dragText.length();
					int newStart = sampleValueTxt.getCaretPosition();
					
					SchemaConst.setNewStart(newStart);
										
					// the selection start is whichever caret position came first
					if(SchemaConst.newStart < SchemaConst.oldStart){
					domain.getCommandStack().execute(new RecordingCommand(domain){
						@Override
						protected void doExecute() {
							positionalReadAttributes.setLength(dragLength);
							positionalReadAttributes.setStart(SchemaConst.newStart);
						}

					}
					);
					// Refreshes only the edited row so the table shows the new start and length.
					attributeTableViewer.getTableViewer().update(positionalReadAttributes, null);
					}
					else{
					domain.getCommandStack().execute(new RecordingCommand(domain){
						@Override
						protected void doExecute() {
							positionalReadAttributes.setLength(dragLength);
							positionalReadAttributes.setStart(SchemaConst.oldStart);

						}

					}
					);
					attributeTableViewer.getTableViewer().update(positionalReadAttributes, null);
					}

				}
		
			}
    
		});	
    }
    
    /**
     * Rebuilds the manager when unBinding has nulled it, which happens on every selection change,
     * then binds name, description, strip blanks and record length to the current record.
     */
    private void initalBinding() {
        if (bindingManager == null) {
            bindingManager = new BWBindingManagerImpl();
            bindingManager.initialize(workingCopy);
        }

      // After the name is written to the model the master tree is refreshed, so the record's tree
      // label shows the new name right away.
      UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {
		   @Override
			protected IStatus doSet(
					IObservableValue observableValue, Object value) {
				 IStatus updateStatus =  super.doSet(observableValue, value);
				masterDetailsBlock.getTreeViewer().refresh();
				return updateStatus;
			}
		};
		bindingManager.bind(txtName, FilePluginPackage.Literals.SCHEMA__NAME, positionalReadSchema, treeUpdateStrategy, null);

      bindingManager.bind(txtDescription,
              positionalReadSchema, FilePluginPackage.Literals.READ_SCHEMA__DESCRIPTION);
      bindingManager.bind(stripBlanksButton, 
    		  positionalReadSchema, FilePluginPackage.Literals.READ_SCHEMA__STRIP_BLANKS);
      
      bindingManager.bind(lengthSpiner, 
    		  positionalReadSchema, FilePluginPackage.Literals.POSITIONAL_READ_SCHEMA__RECORD_LENGTH);

    }
    
    @Override
    public ReadSchema getReadSchema(){
    	return this.positionalReadSchema;
    }
    @Override
    public WorkingCopy getWorkingCopy(){
    	return this.workingCopy;
    }
    @Override
    public TreeViewer getTreeViewer(){
    	return this.treeViewer;
    }
    /**
     * Valid only after createContents has built the attribute table viewer.
     */
    @Override
    public TableViewer getAttributeTableViewer(){
    	return this.attributeTableViewer.getTableViewer();
    }
    /**
     * Recursively counts tree items, at any depth, whose ReadSchema or WriteSchema name equals the
     * given name, ignoring case; items holding other data are skipped but their children are still
     * searched.
     */
    private int checkChangedName(String name,TreeItem[] treeItems)
    {
		int count = 0;
		
		for(TreeItem  treeItem : treeItems)
		{
			if(treeItem.getData() instanceof ReadSchema)
			{
				if(name.equalsIgnoreCase(((ReadSchema)treeItem.getData()).getName()))
				{
					count ++;
				}
			}
			else if(treeItem.getData() instanceof WriteSchema){
				if(name.equalsIgnoreCase(((WriteSchema)treeItem.getData()).getName()))
				{
					count ++;
				}
			}
			
			// Descends into children so records nested under group nodes are also counted.
			if(treeItem.getItemCount() > 0)
			{
				TreeItem[] childItems = treeItem.getItems();
				count += checkChangedName(name,childItems);
			}
		}
    	
		return count;
    }
    
}
