/*
 * Shows a details page for the write schema selected in a master tree: an "Output Record" section
 * for name, schema type, parse and delimiter, and an "Attributes" section with an attribute table.
 * initialize takes the tree, a binding manager and the working copy from the master block and
 * registers the page as a listener on the working copy. createContents then builds the widgets.
 * Each selectionChanged stores the picked WriteSchema, feeds its children to the table, rebinds
 * the widgets to it and syncs the combos with its values. Model defaults are written through
 * RecordingCommands on the editing domain's command stack.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.details;

import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.AdfileWriteAttributeTableViewer;
import com.tibco.bw.sharedresource.fileplugin.design.editor.page.AdfileSchemaMasterDetailsBlock;
import com.tibco.bw.sharedresource.fileplugin.design.editor.util.ClearTransportRefAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.util.SetTransportRefAction;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class WriteRecordDetail implements IDetailsPage, PropertyChangeListener {
	
	/**
	 * Index of "Delimited" in the parse combo, whose items are Delimited (0) and Positional (1).
	 */
	private static final int COMBO_SELECT = 0;
	
	/**
	 * @fields COMMON_WIDTHHINT : 宽度
	 */
	private static final int COMMON_WIDTHHINT = 360;
	
	private static String WRITE_TOP_SECTION_TITLE = "Output Record";

	private static String WRITE_BOTTOM_SECTION_TITLE = "Attributes";

	private AdfileSchemaMasterDetailsBlock masterDetailsBlock;

	/**
	 * @fields topComposite : 该unit的最外层
	 */
	private Composite topComposite;

	/**
	 * @fields managedForm : form
	 */
	private IManagedForm managedForm;

	/**
	 * Master tree, taken from the block in initialize and handed to the attribute table viewer
	 * when it is built.
	 */
	TreeViewer treeViewer;

	// ========================== section one
	// Schema===========================================
	/**
	 * @fields recordNameText : Record name当前记录或者schema的名字
	 */
	private Text recordNameText;

	/**
	 * @fields delimitedOtherText : 若delimit选择other,其text替换为,
	 */
	private Text delimitedOtherText;

	/**
	 * @fields delimitedOtherLabel : 另外一种delimit
	 */
	private Label delimitedOtherLabel;

	/**
	 * @fields delimitedLabel : parseCombo的选择，如果选择delimirt
	 *         才会有此Label;或者更改parse为positional这个delimitedLabel就不显示
	 *         ；正反切换都要注意单建混乱
	 */
	private Label delimitedLabel;

	/**
	 * @fields parseDropDown : parse下拉选择
	 */
	private Combo parseDropDown;

	/**
	 * @fields delimiterDropDown : 解析方式，
	 */
	private Combo delimiterDropDown;

	/**
	 * @fields bindingManager : 绑定设置
	 */
	private BWBindingManager bindingManager;

	/**
	 * @fields workingCopy : 工作（资源共享）
	 */
	private WorkingCopy workingCopy;

	/**
	 * Schema shown by the page; selectionChanged replaces it, and the binding and init methods all
	 * read it, so none of them may run before a selection arrives.
	 */
	private WriteSchema writeSchema;

	/**
	 * @fields editingDomain : 事物编辑域
	 */
	private TransactionalEditingDomain editingDomain;

	// ================================table==================================

	/**
	 * @fields attributeTableViewer : write page的table viewer
	 */
	private AdfileWriteAttributeTableViewer attributeTableViewer;

	private Label schemaTypeLabel;

	private Text schemaTypeText;

	/**
	 * Set by selectionChanged: true when the schema sits directly under a FilesConfiguration,
	 * false when it is nested in another WriteSchema, unchanged for any other container.
	 */
	private boolean createSchemaTypeTextBox = false;

	/**
	 * 
	 * Creates a new instance.
	 * 
	 * @param masterDetailsBlock
	 */
	public WriteRecordDetail(AdfileSchemaMasterDetailsBlock masterDetailsBlock) {
		super();

		this.masterDetailsBlock = masterDetailsBlock;
	}

	/**
	 * Initialize binding
	 * 
	 * @see org.eclipse.ui.forms.IFormPart#initialize(org.eclipse.ui.forms.IManagedForm)
	 */
	@Override
	public void initialize(IManagedForm form) {

		// Stored so createContents can get the form toolkit; this assumes initialize runs before
		// createContents.
		this.managedForm = form;

		treeViewer = masterDetailsBlock.getTreeViewer();

		bindingManager = new BWBindingManagerImpl();

		// The working copy is taken from the editor's adapter; the page listens to it below so
		// that propertyChange can react to transport reference actions.
		workingCopy = masterDetailsBlock.getPage().getEditor().getAdapter(WorkingCopy.class);

		// Listen for modifications of the shared resource.
		workingCopy.addListener(this);

		bindingManager.initialize(workingCopy);
	}

	/**
	 * 
	 * @see org.eclipse.ui.forms.IDetailsPage#dispose()
	 */
	@Override
	public void dispose() {

		// Bindings are released before the working copy listener is removed; both steps skip state
		// that is already null.
		unBinding();

		if (workingCopy != null) {
			workingCopy.removeListener(this);
		}
	}

	private void unBinding() {
		if (bindingManager != null) {
			bindingManager.dispose();
			bindingManager = null;
		}
	}

	@Override
	public boolean isDirty() {

		// Always false: edits reach the model at once through the bindings and recorded commands,
		// so the page holds nothing to commit.
		return false;
	}

	@Override
	public void commit(boolean onSave) {
	}

	@Override
	public boolean setFormInput(Object input) {
		// Returns false; the page gets its input through selectionChanged, not through form input.
		return false;
	}

	@Override
	public void setFocus() {
	}

	@Override
	public boolean isStale() {

		return false;
	}

	@Override
	public void refresh() {
	}

	/**
	 * @Description: listener update
	 * @param evt
	 * @return void
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Only resource set change events are handled; all other property changes are ignored.
		if (evt.getNewValue() instanceof ResourceSetChangeEvent) {

			try {

				ResourceSetChangeEvent event = (ResourceSetChangeEvent) evt.getNewValue();

				// The event's transaction is cast to EMFOperationTransaction to reach the command;
				// a different transaction type throws, and the catch below prints the stack trace.
				Command cmd = ((EMFOperationTransaction) event.getTransaction()).getCommand();
				// The command is matched by class name containment, so subclasses or inner classes
				// whose names include either action's name also trigger the update.
				if (cmd.getClass().getName().contains(ClearTransportRefAction.class.getName())
						|| cmd.getClass().getName().contains(SetTransportRefAction.class.getName())) {

					// Skips the update once the page's widgets are gone, since the listener stays
					// registered until dispose.
					if (topComposite != null && !topComposite.isDisposed()) {

						update();
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	}

	/**
	 * 当主view选择发生变化时
	 * 
	 * @see org.eclipse.ui.forms.IPartSelectionListener#selectionChanged(org.eclipse.ui.forms.IFormPart,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {

		// 获取最新选择项
		IStructuredSelection se = (IStructuredSelection) selection;
		// Takes only the first element; a multi-selection shows just that schema.
		writeSchema = (WriteSchema) se.getFirstElement();

		// ==========================tableViewer initialize====================================
		attributeTableViewer.getTableViewer().setInput(writeSchema.eContents());

		// ==============================init SchemaType============================
		if (writeSchema != null) {
			Object object = writeSchema.eContainer();
			if (object instanceof FilesConfiguration) {
				createSchemaTypeTextBox = true;
			} else if (object instanceof WriteSchema) {
				createSchemaTypeTextBox = false;
			}
		}

		// The editing domain is fetched again here so that the commands started by initParse and
		// iniWriterDelimiter below use the working copy's current domain.
		editingDomain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		// clear binding
		unBinding();

		// add binding
		initalBinding();

		// comboInit for writeSchema
		initAllCombo();

		// Runs the same hook that propertyChange calls after transport reference actions.
		update();
	}

	/**
	 * 设置trunk选择后不可用项的使能：此unit没有
	 */
	private void update() {
	}

	/**
	 * @Description: add to binding
	 * @return void
	 */
	private void initalBinding() {
		// unBinding sets the manager to null, so a fresh one is created and initialized against
		// the working copy before each rebind.
		if (bindingManager == null) {
			bindingManager = new BWBindingManagerImpl();
			bindingManager.initialize(workingCopy);
		}

		UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {

			/**
			 * @Description: sub to refresh tree viewer when model changed
			 * @param observableValue
			 * @param value
			 * @return
			 * @return IStatus
			 */
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				// Stores the value first, then refreshes the master tree so a renamed record shows
				// its new label at once.
				IStatus updateStatus = super.doSet(observableValue, value);

				masterDetailsBlock.getTreeViewer().refresh();

				return updateStatus;
			}
		};

		// Only the name binding uses the tree-refresh strategy; the parse, delimiter and
		// other-delimiter bindings use the manager's default handling.
		bindingManager.bind(recordNameText, FilePluginPackage.Literals.SCHEMA__NAME, writeSchema, treeUpdateStrategy,
				null);

		bindingManager.bind(parseDropDown, writeSchema, FilePluginPackage.Literals.WRITE_SCHEMA__PARSE_TYPE);

		bindingManager.bind(delimitedOtherText, writeSchema, FilePluginPackage.Literals.WRITE_SCHEMA__DELIMITER_OTHER);

		bindingManager.bind(delimiterDropDown, writeSchema, FilePluginPackage.Literals.WRITE_SCHEMA__DELIMITER);

	}

	/**
	 * Initialize the schema type, parse, delimiter and attribute buttons.
	 * 
	 * @return void
	 */
	private void initAllCombo() {
		// Order matters: initParse gives a null parse type the value "Delimited" before
		// iniWriterDelimiter calls equals on it.
		initSchemaType();
		initParse();
		iniWriterDelimiter();
		intAttributeBtn();

	}

	private void intAttributeBtn() {
		// The table input is the schema's eContents list set in selectionChanged; only
		// WriteAttributes entries are counted, other children are ignored.
		final List<?> list = (List<?>) attributeTableViewer.getTableViewer().getInput();
		List<Object> attributeList = new ArrayList<Object>();
		Iterator<?> it = list.iterator();
		while (it.hasNext()) {
			Object temp = it.next();
			if (temp instanceof WriteAttributes) {
				attributeList.add(temp);
			}
		}
		// With no attributes, up, down and remove are all disabled.
		if (attributeList.isEmpty()) {
			attributeTableViewer.getDownBtn().setEnabled(false);
			attributeTableViewer.getUpBtn().setEnabled(false);
			attributeTableViewer.getRemoveBtn().setEnabled(false);
		} else if (attributeList.size() == 1) {
			attributeTableViewer.getDownBtn().setEnabled(false);
			attributeTableViewer.getUpBtn().setEnabled(false);
			attributeTableViewer.getRemoveBtn().setEnabled(true);
		} else {
			attributeTableViewer.getRemoveBtn().setEnabled(true);
			// With two or more, the last attribute is selected, e.g. with three attributes the
			// third one.
			Object obj = attributeList.get(attributeList.size() - 1);
			attributeTableViewer.getTableViewer().setSelection(new StructuredSelection(obj));
		}
	}

	/**
	 * @Description: if delimeter is other or else
	 * @return void
	 */
	private void iniWriterDelimiter() {
		String writerDelimiterInit = writeSchema.getDelimiter();
		String parseType = writeSchema.getParseType();
		// Any parse type other than "Delimited" goes to the else branch and turns off all four
		// delimiter controls.
		if (parseType.equals("Delimited")) { // if delimitd,has this field

			// A Delimited schema with no delimiter yet is given "Other" with ";" as the custom
			// delimiter, recorded as a command; the combo shows index 2 to match.
			if (writerDelimiterInit == null) { // no delimiter set yet,
												// init all value

				delimitedLabel.setEnabled(true);
				delimiterDropDown.setEnabled(true);
				delimiterDropDown.select(2);
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					protected void doExecute() {
						writeSchema.setDelimiter("Other");
						writeSchema.setDelimiterOther(";");
					};
				});
				delimitedOtherLabel.setEnabled(true);
				delimitedOtherText.setEnabled(true);

			} else {
				// The model may hold either the item name or the character itself, so both "Space"
				// and " " map to combo index 0.
				if (writerDelimiterInit.equals("Space") || writerDelimiterInit.equals(" ")) {

					delimitedLabel.setEnabled(true);
					delimiterDropDown.setEnabled(true);
					delimiterDropDown.select(0);
					delimitedOtherLabel.setEnabled(false);
					delimitedOtherText.setEnabled(false);
					delimitedOtherText.setText("");

				} else if (writerDelimiterInit.equals("Tab") || writerDelimiterInit.equals("\t")) {

					delimitedLabel.setEnabled(true);
					delimiterDropDown.setEnabled(true);
					delimiterDropDown.select(1);
					delimitedOtherLabel.setEnabled(false);
					delimitedOtherText.setEnabled(false);
					delimitedOtherText.setText("");

				} else {
					// Any other stored value, such as "Other" or a literal ";", is shown as Other
					// (index 2) with the stored custom delimiter, or an empty field when that is
					// null.
					delimitedLabel.setEnabled(true);
					delimiterDropDown.setEnabled(true);
					delimiterDropDown.select(2);
					delimitedOtherLabel.setEnabled(true);
					delimitedOtherText.setEnabled(true);

					if (writeSchema.getDelimiterOther() != null) {
						delimitedOtherText.setText(writeSchema.getDelimiterOther());
					} else {
						delimitedOtherText.setText("");
					}

				}
			}

		} else {

			delimitedLabel.setEnabled(false);
			delimiterDropDown.setEnabled(false);
			delimitedOtherLabel.setEnabled(false);
			delimitedOtherText.setEnabled(false);

		}
	}

	/**
	 * Initialize the schema type text of section one
	 * 
	 * @return void
	 */
	private void initSchemaType() {

		// Only the exact value "WRITE_MANUAL" shows "Manual"; every other value shows "Classic".
		if (writeSchema.getSchemaType().equals("WRITE_MANUAL")) {

			schemaTypeText.setText("Manual");
		} else {
			schemaTypeText.setText("Classic");
		}
	}

	/**
	 * @Description: init parse combobox when switch from another writeschema
	 *               recordName or open editor initial
	 * @return void
	 */
	private void initParse() { // combo setting according to value
		String parseType = writeSchema.getParseType();
		// An existing parse type maps to combo index 0 only when it equals "Delimited"; any other
		// string selects Positional (index 1).
		if (parseType != null) {

			if (parseType.equals("Delimited")) {
				parseDropDown.select(0);
			} else {
				parseDropDown.select(1);
			}

		} else { // no parse type set yet, default to Delimited

			parseDropDown.select(0);
			// A missing parse type is written to the model as "Delimited" through the command
			// stack, so later reads such as iniWriterDelimiter find a non-null value.
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {

				@Override
				protected void doExecute() {
					writeSchema.setParseType("Delimited");
				}
			});

		}
	}

	/*---------------------------------UI part--------------------------------*/

	/**
	 * Create contents of the form.
	 * 
	 * @param parent
	 */
	@Override
	public void createContents(Composite parent) {

		// Kept so propertyChange can check whether the widgets are disposed before updating.
		this.topComposite = parent;

		FormToolkit toolkit = managedForm.getToolkit();

		// One column stacks the configuration section above the attributes section.
		parent.setLayout(new GridLayout(1, false));

		// ==========================top table section =====================

		createConfiguration(parent, toolkit);

		// =================================bottom table
		createAttribute(parent, toolkit);

	}

	/*---------------------------table Viewer part-------------------------------*/

	private void createAttribute(Composite parent, FormToolkit toolkit) {

		Section attributesSection = toolkit.createSection(parent,
				Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED);

		attributesSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		attributesSection.setText(WRITE_BOTTOM_SECTION_TITLE);

		Composite composite = toolkit.createComposite(attributesSection, SWT.NONE);

		toolkit.paintBordersFor(composite);

		attributesSection.setClient(composite);

		// Built with the writeSchema field as it stands at creation time; selectionChanged later
		// supplies the real rows through setInput.
		attributeTableViewer = new AdfileWriteAttributeTableViewer(composite, workingCopy, bindingManager, writeSchema,
				treeViewer);

	}

	private void createConfiguration(Composite parent, FormToolkit toolkit) {

		Section configSection = toolkit.createSection(parent,
				Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED);

		configSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		configSection.setText(WRITE_TOP_SECTION_TITLE);

		Composite composite = toolkit.createComposite(configSection, SWT.NONE);

		toolkit.paintBordersFor(composite);

		configSection.setClient(composite);

		// Two columns pair each label with its input widget, so the create methods below must each
		// add exactly a label then a control.
		composite.setLayout(new GridLayout(2, false));

		createWriteRecordName(toolkit, composite);

		createSchemaType(toolkit, composite);

		createParse(toolkit, composite);

		createDelimiter(toolkit, composite);

		createDelimiterOther(toolkit, composite);

		configSection.marginHeight = 5;
	}

	private void createSchemaType(FormToolkit toolkit, Composite composite) {

		schemaTypeLabel = new Label(composite, SWT.NONE);

		toolkit.adapt(schemaTypeLabel, true, true);

		schemaTypeLabel.setText("Write Schema Type:");

		// Label and text are disabled; the schema type is shown for reference only, filled by
		// initSchemaType.
		schemaTypeLabel.setEnabled(false);

		schemaTypeText = new Text(composite, SWT.NONE);

		GridData gd_txtName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);

		gd_txtName.widthHint = COMMON_WIDTHHINT;

		schemaTypeText.setLayoutData(gd_txtName);

		schemaTypeText.setEnabled(false);

		toolkit.adapt(schemaTypeText, true, true);
	}

	/**
	 * createWriteRecordName:Record name: 名字
	 * 
	 * @param toolkit
	 * @param composite
	 * @return void
	 * @throws
	 */
	private void createWriteRecordName(FormToolkit toolkit, Composite composite) {

		Label recordNameLabel = new Label(composite, SWT.NONE);

		toolkit.adapt(recordNameLabel, true, true);

		recordNameLabel.setText("Name:");

		recordNameText = new Text(composite, SWT.NONE);

		GridData gd_txtName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);

		gd_txtName.widthHint = COMMON_WIDTHHINT;

		recordNameText.setLayoutData(gd_txtName);

		toolkit.adapt(recordNameText, true, true);

		// ==========================bind listener============================
		recordNameText.addFocusListener(new FocusListener() {

			// Holds the text at the last focus gain; any rejected edit is rolled back to it.
			String value = recordNameText.getText();

			@Override
			public void focusLost(FocusEvent e) {

				String changedValue = recordNameText.getText();

				// An empty name is refused with an error dialog and the previous value is
				// restored.
				if (changedValue.isEmpty()) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
							"Record Name cannot be empty.");
					recordNameText.setText(value);
				} else if (changedValue.replaceAll("[a-z]*[A-Z]*\\d*_*\\s*", "").length() != 0) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
							"Record Name cannot contain special characters.");
					recordNameText.setText(value);
				} else {
					TreeItem[] treeItems = masterDetailsBlock.getTreeViewer().getTree().getItems();
					int count = 0;

					count = checkChangedName(changedValue, treeItems);

					// The search counts matches across every tree item, so a single match, such as
					// the record's own item, is allowed; two or more means another record already
					// uses the name.
					if (count > 1) {
						MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
								"The Record Name " + changedValue + " already exists.");
						recordNameText.setText(value);
					}
				}
			}

			@Override
			public void focusGained(FocusEvent e) {

				value = recordNameText.getText();
			}
		});

	}

	/**
	 * createParse:parse type
	 * 
	 * @param toolkit
	 * @param composite
	 * @return void
	 * @throws
	 */
	private void createParse(FormToolkit toolkit, Composite composite) {

		Label parseTypeDropDownLabel = new Label(composite, SWT.NONE);

		parseTypeDropDownLabel.setEnabled(true);

		parseTypeDropDownLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));

		toolkit.adapt(parseTypeDropDownLabel, true, true);

		parseTypeDropDownLabel.setText("Parse:");

		parseDropDown = new Combo(composite, SWT.READ_ONLY);

		parseDropDown.setItems(new String[] { "Delimited", "Positional" });

		GridData gd_parseCombo = new GridData(GridData.FILL_VERTICAL);

		gd_parseCombo.widthHint = 120;

		parseDropDown.setLayoutData(gd_parseCombo);

		toolkit.adapt(parseDropDown, true, true);

		// =========================bind listener========================
		parseDropDown.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				String initValue = null;

				if (attributeTableViewer.getWidthTxt().getText() != null
						&& !attributeTableViewer.getWidthTxt().getText().equals("")) {
					Integer.parseInt(attributeTableViewer.getWidthTxt().getText());
				}

				// Positional turns off the delimiter controls and clears the custom delimiter
				// text.
				if (1 == parseDropDown.getSelectionIndex()) {
					initValue = "Positional";

					delimitedLabel.setEnabled(false);
					delimiterDropDown.setEnabled(false);
					delimitedOtherLabel.setEnabled(false);
					delimitedOtherText.setEnabled(false);

					delimitedOtherText.setText("");

				} else if (parseDropDown.getSelectionIndex() == COMBO_SELECT) {
					initValue = "Delimited";

					delimitedLabel.setEnabled(true);
					delimiterDropDown.setEnabled(true);
					delimitedOtherLabel.setEnabled(true);
					delimitedOtherText.setEnabled(true);

					// Switching back to Delimited first shows Other (index 2) in the combo. Once the
					// parse type is stored, iniWriterDelimiter matches the combo to the model.
					delimiterDropDown.select(2);

				} else {
					System.out.println("parseCombo index error");
				}

				if (initValue != null) {

					final String tempInitValue = initValue;

					// The new parse type is written through the command stack before
					// iniWriterDelimiter reads it back from the model.
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						protected void doExecute() {
							writeSchema.setParseType(tempInitValue);
						}
					});

					if ("Delimited".equals(tempInitValue)) {
						// Syncs the delimiter combo and custom text with the model, which may
						// reset the Other selection made above, or write the Other ";" default
						// when no delimiter is stored.
						iniWriterDelimiter();
					}

				}

				parseDropDown.update();
			}
		});
	}

	/**
	 * 
	 * createDelimeter:delimitedLabel delimiterDropDown
	 * 
	 * @param toolkit
	 * @param composite
	 * @return void
	 * @throws
	 */
	private void createDelimiter(FormToolkit toolkit, Composite composite) {

		delimitedLabel = new Label(composite, SWT.NONE);

		toolkit.adapt(delimitedLabel, true, true);

		delimitedLabel.setText("Delimiter:");

		delimiterDropDown = new Combo(composite, SWT.READ_ONLY);

		// Index order here (Space 0, Tab 1, Other 2) is the one iniWriterDelimiter and both
		// listeners rely on.
		delimiterDropDown.setItems(new String[] { "Space", "Tab", "Other" });

		delimiterDropDown.select(0);

		GridData gd_comboDelimiter = new GridData(GridData.FILL_VERTICAL);

		gd_comboDelimiter.widthHint = 120;

		delimiterDropDown.setLayoutData(gd_comboDelimiter);

		// =============================bind listener=================================
		delimiterDropDown.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				// Only Other (index 2) enables the custom delimiter field; Space or Tab disables
				// it and clears its text.
				if (2 == delimiterDropDown.getSelectionIndex()) {

					delimitedOtherLabel.setEnabled(true);

					delimitedOtherText.setEnabled(true);

				} else {

					delimitedOtherLabel.setEnabled(false);

					delimitedOtherText.setEnabled(false);

					delimitedOtherText.setText("");
				}

				delimiterDropDown.update();
			}
		});

		toolkit.adapt(delimiterDropDown);
	}

	/**
	 * 
	 * createDelimeterOther:delimitedOtherLabel delimiterOther
	 * 
	 * @param toolkit
	 * @param composite
	 * @return void
	 * @throws
	 */
	private void createDelimiterOther(FormToolkit toolkit, Composite composite) {

		delimitedOtherLabel = new Label(composite, SWT.NONE);

		toolkit.adapt(delimitedOtherLabel, true, true);

		delimitedOtherLabel.setText("Delimiter Other:");

		// Starts disabled; iniWriterDelimiter or the delimiter listener enables it when Other is
		// selected.
		delimitedOtherLabel.setEnabled(false);

		delimitedOtherText = new Text(composite, SWT.BORDER);

		GridData gd_txtFileName = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);

		gd_txtFileName.widthHint = COMMON_WIDTHHINT;

		delimitedOtherText.setLayoutData(gd_txtFileName);

		delimitedOtherText.setEnabled(false);

		toolkit.adapt(delimitedOtherText, true, true);
	}

	/*---------------------------------functional part--------------------------------*/

	/**
	 * 
	 * @Description: check the changed name whether repetitive name or not
	 * @param name
	 * @param treeItems
	 * @return
	 * @return int
	 */
	private int checkChangedName(String name, TreeItem[] treeItems) {

		// Counts every item at any depth whose ReadSchema or WriteSchema name equals the given
		// name, ignoring case; items holding other data are not compared, but their children are
		// still searched.
		int count = 0;

		for (TreeItem treeItem : treeItems) {
			if (treeItem.getData() instanceof ReadSchema) {
				// Case is ignored, so "Order" and "ORDER" count as the same name.
				if (name.equalsIgnoreCase(((ReadSchema) treeItem.getData()).getName())) {
					count++;
				}
			} else if (treeItem.getData() instanceof WriteSchema) {
				if (name.equalsIgnoreCase(((WriteSchema) treeItem.getData()).getName())) {
					count++;
				}
			}

			if (treeItem.getItemCount() > 0) {
				TreeItem[] childItems = treeItem.getItems();
				// Recurses into the child items and adds their matches, so nested schemas are
				// counted too; e.g. one top-level match plus one nested match returns 2.
				count += checkChangedName(name, childItems);

			}
		}

		return count;

	}
}
