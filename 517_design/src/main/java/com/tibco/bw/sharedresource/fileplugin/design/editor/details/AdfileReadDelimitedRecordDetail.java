/*
 * Shows and edits one delimited read record, the DelimitedReadSchema picked in the master tree, as
 * a details page. initialize must run first: it takes the tree and working copy from the master
 * block and registers for change events. createContents then builds a configuration section and an
 * attributes table. Each selectionChanged loads the picked schema, rebinds the name, description,
 * checkbox and delimiter-other widgets through the binding manager, and sets the two combos from
 * model values. Combo edits and defaults go into the model as RecordingCommands on the
 * transactional domain's command stack. Name edits are checked on focus loss against every record
 * name in the tree.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.details;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.AdfileDelimitedAttributeTableViewer;
import com.tibco.bw.sharedresource.fileplugin.design.editor.page.AdfileSchemaMasterDetailsBlock;
import com.tibco.bw.sharedresource.fileplugin.design.editor.util.ClearTransportRefAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.util.SetTransportRefAction;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class AdfileReadDelimitedRecordDetail extends AdfileReadRecordDetail 
{
	private static final int COMBO_INDEX        = 0;

	private static final int COMBO_INDEX_ONE    = 1;

	/**
	 * Index 0, which is "Space" in the delimiter combo and "Field Value" in the identifier combo.
	 */
	private static final int COMBO_SELECT       = 0;

	/**
	 * Width hint for the name and delimiter-other text fields; with FILL alignment the grid can
	 * still widen them.
	 */
	private static final int COMMON_WIDTHHINT   = 10;

	private AdfileSchemaMasterDetailsBlock masterDetailsBlock;

	private TransactionalEditingDomain domain;

	private Composite topComposite;

	private IManagedForm managedForm;

	private TreeViewer treeViewer;

	private Text txtName;

	private Text txtDescription;

	private Button stripBlanksButton;
	private Button repeatingDelimiterButton;

	private Combo comboDelimiter;

	private Combo comboIdentifierType;

	private Label labelIdentifierType;

	private Text txtDelimiterOther;

	private Label lableDelimiterOther;

	private WorkingCopy workingCopy;

	private BWBindingManager bindingManager;

	private DelimitedReadSchema delimitedReadSchema;

	private Section configSection;

	private AdfileDelimitedAttributeTableViewer attributeTableViewer;

	public static final String CONFIG_SECTION_TITILE = "Input Delimited Record"; //$NON-NLS-N$

	/**
	 * Only keeps the master block; no widgets or model objects exist until initialize and
	 * createContents run.
	 */
	public AdfileReadDelimitedRecordDetail(AdfileSchemaMasterDetailsBlock masterDetailsBlock) {
		super();
		this.masterDetailsBlock = masterDetailsBlock;
	}

	/**
	 * Registers this page as a working-copy listener, so propertyChange receives the working
	 * copy's change events.
	 */
	@Override
	public void initialize(IManagedForm form){
		this.managedForm = form;
		this.treeViewer = masterDetailsBlock.getTreeViewer();

		// Created here, but unBinding sets it to null on each new selection and initalBinding
		// creates a fresh one.
		bindingManager = new BWBindingManagerImpl();
		this.workingCopy = this.masterDetailsBlock.getPage().getEditor().getAdapter(WorkingCopy.class);

		workingCopy.addListener(this);
		// set the workingCopy to binding manager.....
		bindingManager.initialize(workingCopy);
	}

	@Override
	public void dispose(){
		// Bindings are released before the listener is removed; the null check covers dispose
		// running without a prior initialize.
		unBinding();
		if(workingCopy!=null)
			workingCopy.removeListener(this);
	}

	private void unBinding(){
		if(bindingManager!=null){
			bindingManager.dispose();
			// Nulling the field is what makes initalBinding build a new manager instead of binding
			// into a disposed one.
			bindingManager=null;
		}
	}


	@Override
	public boolean isDirty(){
		// Edits reach the model through bindings and commands as they happen, so this page keeps
		// no pending state for commit.
		return false;
	}

	@Override
	public void commit(boolean onSave){
	}

	@Override
	public boolean setFormInput(Object input){
		return false;
	}

	@Override
	public void setFocus(){
	}

	@Override
	public boolean isStale(){
		return false;
	}

	@Override
	public void refresh(){
		update();
	}

	@Override
	public void selectionChanged(IFormPart part, ISelection selection){
		// Expects a structured selection whose first element is a DelimitedReadSchema; any other
		// type fails the cast.
		IStructuredSelection se = (IStructuredSelection) selection;
		delimitedReadSchema = (DelimitedReadSchema) se.getFirstElement();

		// The attribute table shows the picked schema's own attribute list, so later add or remove
		// actions work on that list.
		attributeTableViewer.getTableViewer().setInput(delimitedReadSchema.getAttributesList());

		if ((delimitedReadSchema != null)) {
			Object object = delimitedReadSchema.eContainer();
			// The identifier and delimiter-other controls are enabled only when this schema sits
			// inside another DelimitedReadSchema; otherwise their enabled state is left as it was.
			if (object instanceof DelimitedReadSchema) {
				labelIdentifierType.setEnabled(true);
				comboIdentifierType.setEnabled(true);
				lableDelimiterOther.setEnabled(true);
				txtDelimiterOther.setEnabled(true);
			}
			 if(object instanceof DelimitedReadSchema){
				 DelimitedReadSchema readerDelimitedBOImpl = (DelimitedReadSchema)object;
				 readerDelimitedBOImpl.eContainer();
				 labelIdentifierType.setEnabled(true);
				 comboIdentifierType.setEnabled(true);
			 }
		}

		// Taken again on each selection, because the combo listeners and the init methods run
		// their commands on this domain.
		domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		// Old bindings must go before new ones are made, or the widgets would stay tied to the
		// previously selected schema.
		unBinding();
		initalBinding();
		update();
		// Runs after binding because the combo setup reads delimitedReadSchema and may write
		// defaults through domain.
		initAllCombo();

	}

	private void initAllCombo(){
		initPositionFromHeader();
		initIdentifierType();
		initDelimiter();
		intAttributeBtn();
	}

	/**
	 * Sets the table buttons from how many DelimitedReadAttributes the table input holds: none
	 * disables down, up and remove; one enables only remove; more enables remove and selects the
	 * last row, e.g. the third of three.
	 */
	private void intAttributeBtn(){
		List<?> list = (List<?>) attributeTableViewer.getTableViewer().getInput();
		List<Object> attributeList = new ArrayList<Object>();
		for(Iterator<?> it = list.iterator();it.hasNext();){
			Object temp = it.next();
			if(temp instanceof DelimitedReadAttributes)
				attributeList.add(temp);
		}
		if(attributeList.isEmpty()){
			attributeTableViewer.getDownBtn().setEnabled(false);
			attributeTableViewer.getUpBtn().setEnabled(false);
			attributeTableViewer.getRemoveBtn().setEnabled(false);
		}else if(attributeList.size() == 1){
			attributeTableViewer.getDownBtn().setEnabled(false);
			attributeTableViewer.getUpBtn().setEnabled(false);
			attributeTableViewer.getRemoveBtn().setEnabled(true);
		}else{
			attributeTableViewer.getRemoveBtn().setEnabled(true);
			Object obj = attributeList.get(attributeList.size()-1);
			attributeTableViewer.getTableViewer().setSelection(new StructuredSelection(obj));

		}
		attributeTableViewer.getTypeCombo().setItems(AdfileDelimitedAttributeTableViewer.DATA_TYPE);

		// In upload mode the structure is locked: add, remove, up and down are disabled, as are
		// the first two cell editors when more than two exist.
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){

			if(attributeTableViewer.getAddBtn() != null && !attributeTableViewer.getAddBtn().isDisposed())
				attributeTableViewer.getAddBtn().setEnabled(false);
			if(attributeTableViewer.getRemoveBtn() != null && !attributeTableViewer.getRemoveBtn().isDisposed())
				attributeTableViewer.getRemoveBtn().setEnabled(false);
			if(attributeTableViewer.getUpBtn() != null && !attributeTableViewer.getUpBtn().isDisposed())
				attributeTableViewer.getUpBtn().setEnabled(false);
			if(attributeTableViewer.getDownBtn() != null && !attributeTableViewer.getDownBtn().isDisposed())
				attributeTableViewer.getDownBtn().setEnabled(false);
			if(attributeTableViewer.getDelimitedAttributeCell() !=null && attributeTableViewer.getDelimitedAttributeCell().length > 2 ){
				CellEditor[] cellEditor = attributeTableViewer.getDelimitedAttributeCell();
				cellEditor[0].getControl().setEnabled(false);
				cellEditor[1].getControl().setEnabled(false);
			}

		}else{ // download mode
			// Download mode re-enables add and those two cell editors; up, down and remove keep
			// the state set by the count above.
			attributeTableViewer.getAddBtn().setEnabled(true);
			if(attributeTableViewer.getDelimitedAttributeCell() !=null && attributeTableViewer.getDelimitedAttributeCell().length > 2 ){
				CellEditor[] cellEditor = attributeTableViewer.getDelimitedAttributeCell();
				cellEditor[0].getControl().setEnabled(true);
				cellEditor[1].getControl().setEnabled(true);
			}

		}
	}

	/**
	 * Maps the stored delimiter to a combo index by its ending: " " to 0, "\t" to 1, "Other" to 2.
	 * A null value selects Space and stores " " through a command, so the model always gets a
	 * value; any other value leaves the combo unchanged.
	 */
	private void initDelimiter(){
		String readerDelimiterInit = delimitedReadSchema.getDelimiter();
		if (readerDelimiterInit == null) {
			comboDelimiter.select(COMBO_SELECT);
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute(){
					delimitedReadSchema.setDelimiter(" "); //$NON-NLS-1$//$NON-NLS-N$
				}
			});
			lableDelimiterOther.setEnabled(false);
			txtDelimiterOther.setEnabled(false);
		} else {
			if (readerDelimiterInit.endsWith(" ")) {
				comboDelimiter.select(COMBO_SELECT);
				lableDelimiterOther.setEnabled(false);
				txtDelimiterOther.setEnabled(false);
				txtDelimiterOther.setText("");
			} else
			if (readerDelimiterInit.endsWith("\t")) {
				comboDelimiter.select(COMBO_INDEX_ONE);
				lableDelimiterOther.setEnabled(false);
				txtDelimiterOther.setEnabled(false);
				txtDelimiterOther.setText("");
			} else
			if (readerDelimiterInit.endsWith("Other")) {
				comboDelimiter.select(2);
				lableDelimiterOther.setEnabled(true);
				txtDelimiterOther.setEnabled(true);
			}
		}
	}

	private void initPositionFromHeader(){

	}

	/**
	 * A null identifier type gets the "Field Value" default only while the combo is enabled, which
	 * selectionChanged does for nested records. Stored values match case-insensitively; any other
	 * value leaves the selection unchanged.
	 */
	private void initIdentifierType(){
		 String delimitedIdentifier = delimitedReadSchema.getIdentifierType();
		 if(delimitedIdentifier==null){
		 	if(comboIdentifierType.getEnabled()) {
		 		comboIdentifierType.select(COMBO_SELECT);
		 		domain.getCommandStack().execute(new RecordingCommand(domain) {
		 			@Override
		 			protected void doExecute(){
		 				delimitedReadSchema.setIdentifierType("Field Value"); //$NON-NLS-N$
		 			}
		 		});
		 	}
		 }else{
		 	if(delimitedIdentifier.equalsIgnoreCase("Field Value")){
		 		comboIdentifierType.select(COMBO_SELECT);
		 	}else if(delimitedIdentifier.equalsIgnoreCase("Number of Fields")){
		 		comboIdentifierType.select(COMBO_INDEX_ONE);
		 	}else{
		 		System.out.println("comboPosition index error");
		 	}
		 }
	}

	/**
	 * Reacts only to transactions whose command class name contains the name of
	 * ClearTransportRefAction or SetTransportRefAction, which also matches nested or anonymous
	 * classes declared inside them. A failed cast or missing transaction is caught and printed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt){
		if(evt.getNewValue() instanceof ResourceSetChangeEvent){
			try{
				ResourceSetChangeEvent event = (ResourceSetChangeEvent) evt.getNewValue();
				EMFOperationTransaction trans = (EMFOperationTransaction) event.getTransaction();
				Command cmd = trans.getCommand();
				if((cmd.getClass().getName().contains(ClearTransportRefAction.class.getName())
						|| cmd.getClass().getName().contains(SetTransportRefAction.class.getName()))){
					// Events can arrive after the page's widgets are gone, so update runs only
					// while topComposite is alive.
					if( topComposite!=null && !topComposite.isDisposed())
						update();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	private void update(){
	}

	/**
	 * Create a GUI contents
	 */
	@Override
	public void createContents(Composite parent){
	    // Keeps the parent so propertyChange can tell whether the widgets are still alive.
	    topComposite = parent;
	    final FormToolkit toolkit = managedForm.getToolkit();
	    parent.setLayout(new GridLayout(1, false));
	    createConfiguration(parent, toolkit);
	    createAttributes(parent, toolkit);
	}

	private void createAttributes(Composite parent, FormToolkit toolkit){
		final Section attributesSection = toolkit.createSection(parent, Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED);
		final GridData gd_attributesSection = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		attributesSection.setLayoutData(gd_attributesSection);
		attributesSection.setText("Attributes");

		final Composite composite = toolkit.createComposite(attributesSection, SWT.NONE);
		toolkit.paintBordersFor(composite);
		attributesSection.setClient(composite);
		// The viewer gets whatever delimitedReadSchema holds at creation; selectionChanged later
		// swaps only the table input.
		attributeTableViewer = new AdfileDelimitedAttributeTableViewer(composite, workingCopy,bindingManager,delimitedReadSchema,treeViewer,masterDetailsBlock);
	}

	private void createConfiguration(Composite parent, FormToolkit toolkit){

		configSection = toolkit.createSection(parent, Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED);
		GridData gd_configSection = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		configSection.setLayoutData(gd_configSection);
		configSection.setText(CONFIG_SECTION_TITILE);

		Composite composite = toolkit.createComposite(configSection, SWT.NONE);
		toolkit.paintBordersFor(composite);
		configSection.setClient(composite);
		// Two columns: each create method below adds exactly one label and one control, so their
		// call order sets the row order.
		composite.setLayout(new GridLayout(2, false));

		createDelimitedRecordName(toolkit, composite);
		createDelimitedRecordDescription(toolkit, composite);
		createDelimitedRecordStripBlanks(toolkit, composite);
		createRepeatingDelimiter(toolkit, composite);
		createDelimiter(toolkit, composite);
		createDelimiterOther(toolkit, composite);
		createIdentifierType(toolkit, composite);
		configSection.marginHeight = 5;
	}

	private void createDelimitedRecordName(FormToolkit toolkit, Composite composite){
		Label lblName = new Label(composite, SWT.NONE);
		toolkit.adapt(lblName, true, true);
		lblName.setText("Name:");
		txtName = new Text(composite, SWT.NONE);
		GridData gd_txtName = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_txtName.widthHint = COMMON_WIDTHHINT;
		txtName.setLayoutData(gd_txtName);
		toolkit.adapt(txtName, true, true);
		txtName.addFocusListener(new FocusListener(){
	        // The instance initializer sets the restore value when the listener is built, and
	        // focusGained refreshes it before each edit.
	        String value = null;
	        { value = txtName.getText(); }

			@Override
	        public void focusLost(FocusEvent e){
	            String changedValue = txtName.getText();
				// Every rejected edit puts back the text from focus gain, so invalid names never
				// stay in the field.
				if(changedValue.isEmpty()){
					MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR", "Record Name cannot be empty.");
					txtName.setText(value);
				}else if(changedValue.replaceAll("[a-z]*[A-Z]*\\d*_*\\s*", "").length()!=0){
					MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR", "Record Name cannot contain special characters.");
					txtName.setText(value);
				}else{
					TreeItem[] treeItems = masterDetailsBlock.getTreeViewer().getTree().getItems();
                  int count = 0;
                  count = checkChangedName(changedValue, treeItems);
                  // A single match is tolerated because the edited record's own tree item carries
                  // the name; a second case-insensitive match, e.g. "rec" against an existing
                  // "REC", is a duplicate.
                  if(count > 1){
                     MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR", "The Record Name " + changedValue + " already exists.");
                     txtName.setText(value);
                  }
				}
	        }
			@Override
	        public void focusGained(FocusEvent e){
	            value = txtName.getText();
	        }
		});
	}

	private void createDelimitedRecordDescription(FormToolkit toolkit, Composite composite){
		Label lblDescription = new Label(composite, SWT.NONE);
		GridData gdDescriptionLabel = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gdDescriptionLabel.verticalIndent = 4;
		lblDescription.setLayoutData(gdDescriptionLabel);
		toolkit.adapt(lblDescription, true, true);
		lblDescription.setText("Description:");

		txtDescription = BWFieldFactory.getInstance().createDescriptionTextBox(composite, false);
		GridData gd_txtDescription = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		// Fixed height that leaves room for more than one line of description text.
		gd_txtDescription.heightHint = 34;
		gd_txtDescription.verticalIndent = 4;
		txtDescription.setLayoutData(gd_txtDescription);
		toolkit.adapt(txtDescription, true, true);
	}

	private void createPositionFromHeader(FormToolkit toolkit, Composite composite){

	}

	private void createDelimitedRecordStripBlanks(FormToolkit toolkit, Composite composite){
		Label laberStripBlanks = new Label(composite, SWT.NONE);
		laberStripBlanks.setEnabled(true);
		laberStripBlanks.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(laberStripBlanks, true, true);
		laberStripBlanks.setText("Strip Blanks:");

		stripBlanksButton = new Button(composite,SWT.CHECK);
		stripBlanksButton.setEnabled(true);
		toolkit.adapt(stripBlanksButton, true, true);
		// Starting value only; initalBinding ties the checkbox to the strip-blanks attribute.
		stripBlanksButton.setSelection(false);
	}

	private void createRepeatingDelimiter(FormToolkit toolkit, Composite composite){
		Label laberRepeatingDelimiter = new Label(composite, SWT.NONE);
		laberRepeatingDelimiter.setEnabled(true);
		laberRepeatingDelimiter.setLayoutData(new GridData(SWT.LEFT, SWT.TOP,false, false,1, 1));
		toolkit.adapt(laberRepeatingDelimiter, true, true);
		laberRepeatingDelimiter.setText("Repeating Delimiter:");

		repeatingDelimiterButton = new Button(composite,SWT.CHECK);
		repeatingDelimiterButton.setEnabled(true);
		toolkit.adapt(repeatingDelimiterButton, true, true);
		// Starting value only; the binding ties it to the repeating-delimiter attribute.
		repeatingDelimiterButton.setSelection(false);
	}

	private void createDelimiter(FormToolkit toolkit, Composite composite){
		Label labelLifeCycle = new Label(composite, SWT.NONE);
		toolkit.adapt(labelLifeCycle, true, true);
		labelLifeCycle.setText("Delimiter:");
		comboDelimiter = new Combo(composite, SWT.READ_ONLY);
		// The item order fixes the indexes that initDelimiter and the listener below rely on: 0
		// Space, 1 Tab, 2 Other.
		comboDelimiter.setItems(new String[] { "Space", "Tab", "Other" });
		comboDelimiter.select(COMBO_SELECT);

		comboDelimiter.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e){

				// Only "Other" opens the free-text field; other choices disable it and clear its
				// text.
				if (2 == comboDelimiter.getSelectionIndex()) {
					lableDelimiterOther.setEnabled(true);
					txtDelimiterOther.setEnabled(true);
				} else {
					lableDelimiterOther.setEnabled(false);
					txtDelimiterOther.setEnabled(false);
					txtDelimiterOther.setText("");
				}
					String initValue =null;
					if (comboDelimiter.getSelectionIndex() == COMBO_SELECT) {
						initValue= " "; //$NON-NLS-N$
					} else
					if (COMBO_INDEX_ONE == comboDelimiter.getSelectionIndex()) {
						initValue="\t";
					} else
					if (2 == comboDelimiter.getSelectionIndex()) {
						initValue="Other";
					} else {
						System.out.println("comboDelimier index error");
					}
					if(initValue!=null){
						final String readerDelimiter = initValue;
						// Written as a command on the domain's stack so the change goes through
						// the working copy's editing domain.
						domain.getCommandStack().execute(new RecordingCommand(domain) {
							@Override
							protected void doExecute(){
								delimitedReadSchema.setDelimiter(readerDelimiter);
							}
						});
					}
					comboDelimiter.update();
			}

		});
		toolkit.adapt(comboDelimiter);
	}

	private void createDelimiterOther(FormToolkit toolkit, Composite composite){
		lableDelimiterOther = new Label(composite, SWT.NONE);
		toolkit.adapt(lableDelimiterOther, true, true);
		lableDelimiterOther.setText("Delimiter Other:");
		// Starts disabled; choosing "Other" or loading a schema whose delimiter ends in "Other"
		// enables it.
		lableDelimiterOther.setEnabled(false);

		txtDelimiterOther = new Text(composite, SWT.NONE);
		GridData gd_txtFileName = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_txtFileName.widthHint = COMMON_WIDTHHINT;
		txtDelimiterOther.setLayoutData(gd_txtFileName);
		txtDelimiterOther.setEnabled(false);
		toolkit.adapt(txtDelimiterOther, true, true);

	}

	private void createIdentifierType(FormToolkit toolkit, Composite composite){
		labelIdentifierType = new Label(composite, SWT.NONE);
		toolkit.adapt(labelIdentifierType, true, true);
		labelIdentifierType.setText("Identifier Type:");

		comboIdentifierType = new Combo(composite, SWT.READ_ONLY);
		comboIdentifierType.setItems(new String[] { "Field Value", "Number of Fields"});
		// Writes the chosen item text into the identifier type; an index other than 0 or 1, such
		// as -1 with nothing selected, stores null.
		comboIdentifierType.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				String initialValue =null;
				if (comboIdentifierType.getSelectionIndex() == COMBO_SELECT) {
					initialValue="Field Value";  //$NON-NLS-N$
				} else
				if (COMBO_INDEX_ONE == comboIdentifierType.getSelectionIndex()) {
					initialValue="Number of Fields";  //$NON-NLS-N$
				}
				final String finalValue=initialValue;


				if(initialValue!=null){
					domain.getCommandStack().execute(new RecordingCommand(domain) {
						@Override
						protected void doExecute(){
								delimitedReadSchema.setIdentifierType(finalValue);
						}
					});
				}else
				{
					domain.getCommandStack().execute(new RecordingCommand(domain) {
						@Override
						protected void doExecute(){
						delimitedReadSchema.setIdentifierType(null);
						}
					});
				}
				comboIdentifierType.update();
			}
		});
		toolkit.adapt(comboIdentifierType);
	}

	private void createBaseRecord(FormToolkit toolkit, Composite composite){
	}

	private void initalBinding(){
		// A fresh manager is needed after unBinding; without it the bind calls below would have
		// nothing to bind into.
		if (bindingManager == null) {
			bindingManager = new BWBindingManagerImpl();
			bindingManager.initialize(workingCopy);
		}
		// Refreshes the master tree after each name write so the tree label shows the new record
		// name.
		UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value){
				IStatus updateStatus = super.doSet(observableValue, value);
				masterDetailsBlock.getTreeViewer().refresh();
				return updateStatus;
			}
		};

		// Only text and checkbox widgets are bound; the two combos are kept in step by hand in
		// their listeners and the init methods.
		bindingManager.bind(txtName, FilePluginPackage.Literals.SCHEMA__NAME, delimitedReadSchema, treeUpdateStrategy,null);
		bindingManager.bind(txtDescription, delimitedReadSchema, FilePluginPackage.Literals.READ_SCHEMA__DESCRIPTION);
		bindingManager.bind(stripBlanksButton, delimitedReadSchema, FilePluginPackage.Literals.READ_SCHEMA__STRIP_BLANKS);
		bindingManager.bind(repeatingDelimiterButton, delimitedReadSchema, FilePluginPackage.Literals.DELIMITED_READ_SCHEMA__REPEATING_DELIMITER);
		bindingManager.bind(txtDelimiterOther, delimitedReadSchema, FilePluginPackage.Literals.DELIMITED_READ_SCHEMA__DELIMITER_OTHER);

	}

	// ===========================================================================
	// Getter
	// ===========================================================================

	@Override
	public TreeViewer getTreeViewer(){
		return treeViewer;
	}

	@Override
	public TableViewer getAttributeTableViewer(){
		// Works only after createContents has built attributeTableViewer.
		return attributeTableViewer.getTableViewer();
	}

	public DelimitedReadSchema getBo(){
		return delimitedReadSchema;
	}

	@Override
	public ReadSchema getReadSchema(){
		return delimitedReadSchema;
	}

	@Override
	public WorkingCopy getWorkingCopy(){
		return workingCopy;
	}


	/**
	 * Walks the tree depth first and counts read and write schemas whose names equal name ignoring
	 * case. Example: a top item "A" holding a child "a", checked against "A", returns 2.
	 */
	private int checkChangedName(String name, TreeItem[] treeItems){
      int count = 0;
      for(TreeItem treeItem : treeItems){
         if(treeItem.getData() instanceof ReadSchema){
            if(name.equalsIgnoreCase(((ReadSchema) treeItem.getData()).getName())){
               count++;
            }
         }else if(treeItem.getData() instanceof WriteSchema){
            if(name.equalsIgnoreCase(((WriteSchema) treeItem.getData()).getName())){
               count++;
            }
         }
         if(treeItem.getItemCount() > 0){
            TreeItem[] childItems = treeItem.getItems();
            count += checkChangedName(name, childItems);
         }
      }
      return count;
   }
}
