/*
 * Shows the selected component interface as an editable tree table in a form section. The top
 * level always has four rows: the get, find and create key groups and the properties node, with
 * fields and nested records beneath them. Edits in the two checkbox columns run as recording
 * commands on the working copy's transactional editing domain, so they go through its command
 * stack. A runtime-input edit cascades both ways: down to every non-key field and sub-record of a
 * ticked node, and up through the records that contain the edited item to the properties node.
 * createContents must run before selectionChanged, and the cascade helpers read the component
 * interface that selectionChanged last stored.
 */
package com.tibco.bw.sharedresource.peoplesoft.design.schema.details;

import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.peoplesoft.design.PeopleSoftUIPlugin;
import com.tibco.bw.sharedresource.drarirex.design.schema.details.BasePageDetail;
import com.tibco.bw.sharedresource.peoplesoft.design.schema.pages.DrariRexSchemaPage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.TreeViewerFocusCellManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Detail side of a master-details form: the tree is built once in createContents, and each master
 * selection then swaps the viewer's input.
 */
public class ComponentInterfaceDetails extends BasePageDetail {

	/**
	 * Created in createContents; its input is replaced on every selection, and it is refreshed
	 * after each checkbox edit.
	 */
	private TreeViewer treeViewer;

	/**
	 * Set by selectionChanged; setParentRuntimeInput and isAllFieldsCheckedForProperties read its
	 * properties, so field and record edits expect a non-dummy interface with properties to be
	 * selected.
	 */
	private ComponentInterface selectedComponentInterface;

	private Section schemaTableSection;

	public static final String SCHEMA_TABLE_SECTION_NAME = "Schema Details";

	public static final String NAME_COLUMN_NAME = "Name";

	public static final String FIELD_TYPE_COLUMN_NAME = "Field Type";

	public static final String KEY_COLUMN_NAME = "Key";
	
	public static final String TRIGGER_COLUMN_NAME = "Trigger";

	public static final String GET_KEYS_ROW_NAME = "GET KEYS";

	public static final String FIND_KEYS_ROW_NAME = "FIND KEYS";

	public static final String CREATE_KEYS_ROW_NAME = "CREATE KEYS";

	public static final String PROPERTIES_ROW_NAME = "PROPERTIES";

	public static final String RUNTIME_INPUT_ROW_NAME = "Runtime Input";
	
	public static final String OPRN_CODE = "OPRN_CODE";

	public static final String IS_KEY_TRUE = "Yes";

	public static final String IS_KEY_FALSE = "No";

	/**
	 * Static, so the image is built when the class is first loaded, which needs the plugin's
	 * default instance and its registry entry at that point; every instance of this class shares
	 * it.
	 */
	private static final Image CHECK_IMAGE = PeopleSoftUIPlugin.getDefault()
			.getImageRegistry().getDescriptor("checked.gif").createImage();

	private static final Image UNCHECK_IMAGE = PeopleSoftUIPlugin.getDefault()
			.getImageRegistry().getDescriptor("unchecked.gif").createImage();
	
	/**
	 * Greyed tick shown for key fields, whose checkboxes cannot be edited.
	 */
	private static final Image CHECKED_GREY_IMAGE = PeopleSoftUIPlugin.getDefault()
			.getImageRegistry().getDescriptor("checkbox-checked-disabled.png").createImage();
	
	/**
	 * The working copy's editing domain is looked up again on every setValue, so all edits are
	 * recorded against this working copy.
	 */
	public ComponentInterfaceDetails(DrariRexSchemaPage drarirexSchemaPage) {
		super();
		this.workingCopy = drarirexSchemaPage.getWorkingCopy();
		this.bindingManager = new BWBindingManagerImpl();

	}

	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		// The selection is assumed to be structured, and only its first element is shown.
		IStructuredSelection selectedTreeItem = (IStructuredSelection) selection;
		selectedComponentInterface = (ComponentInterface) selectedTreeItem
				.getFirstElement();
		// A dummy node clears the input before hiding the section, so rows from the previous
		// interface do not stay behind.
		if (selectedComponentInterface.isDummyNode()) {
			treeViewer.setInput(null);
			schemaTableSection.setVisible(false);
		} else {
			schemaTableSection.setVisible(true);
			treeViewer.setInput(selectedComponentInterface);
		}
	}

	@Override
	public void createContents(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		// TWISTIE with EXPANDED gives a collapsible section that starts open.
		schemaTableSection = toolkit
				.createSection(parent, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);

		schemaTableSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true, 1, 1));

		schemaTableSection.setText(SCHEMA_TABLE_SECTION_NAME);

		Composite schemaTableComposite = toolkit.createComposite(
				schemaTableSection, SWT.NONE);
		toolkit.paintBordersFor(schemaTableComposite);
		schemaTableSection.setClient(schemaTableComposite);
		GridLayout glSchemaTableComposite = new GridLayout(1, false);
		glSchemaTableComposite.marginTop = 5;
		glSchemaTableComposite.marginBottom = 5;
		schemaTableComposite.setLayout(glSchemaTableComposite);

		SashForm treeComposite = new SashForm(schemaTableComposite, SWT.HORIZONTAL);
		GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true,
				true, 2, 1);
		treeComposite.setLayoutData(gd_treeComposite);
		toolkit.adapt(treeComposite);
		toolkit.paintBordersFor(treeComposite);
		treeComposite.setLayout(new GridLayout(1, false));

		treeViewer = new TreeViewer(treeComposite, SWT.FULL_SELECTION | SWT.BORDER);

		TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(
				treeViewer, new FocusCellOwnerDrawHighlighter(treeViewer));
		// Only a double click or a programmatic request opens a cell editor, so a single click
		// just selects the row.
		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(
				treeViewer) {

			@Override
			protected boolean isEditorActivationEvent(
					ColumnViewerEditorActivationEvent event) {
				if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION
						|| event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)
					return true;
				return false;
			}
		};

		// Tab moves to the next column and wraps to the neighbouring row, and editors can also be
		// opened from the keyboard.
		TreeViewerEditor.create(treeViewer, mgr, actSupport,
				ColumnViewerEditor.TABBING_HORIZONTAL
						| ColumnViewerEditor.TABBING_MOVE_TO_ROW_NEIGHBOR
						| ColumnViewerEditor.KEYBOARD_ACTIVATION
						| ColumnViewerEditor.KEEP_EDITOR_ON_DOUBLE_CLICK);

		// Text for each cell comes from the per-column providers set in createTableColumn, not
		// from this viewer-wide provider.
		treeViewer.setLabelProvider(new LabelProvider());
		treeViewer.setContentProvider(new SchemaContentProvider());

		Tree tree = treeViewer.getTree();

		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		toolkit.paintBordersFor(tree);
		// Columns are added in display order: name, field type, trigger, key, runtime input; each
		// can be dragged to another position.
		createTableColumn();
		treeViewer.refresh();
		parent.pack();

	}

	/**
	 * Builds the five columns; only the trigger and runtime input columns get editing support,
	 * each with its own checkbox editor.
	 */
	private void createTableColumn() {

		TreeViewerColumn nameColumn = new TreeViewerColumn(treeViewer,
				SWT.NONE);
		nameColumn.getColumn().setWidth(300);
		nameColumn.getColumn().setMoveable(true);
		nameColumn.getColumn().setText(NAME_COLUMN_NAME);
		nameColumn.setLabelProvider(new NameColumnLabelProvider());

		TreeViewerColumn fieldTypeColumn = new TreeViewerColumn(treeViewer,
				SWT.NONE);
		fieldTypeColumn.getColumn().setWidth(150);
		fieldTypeColumn.getColumn().setMoveable(true);
		fieldTypeColumn.getColumn().setText(FIELD_TYPE_COLUMN_NAME);
		fieldTypeColumn.setLabelProvider(new FieldTypeColumnLabelProvider());

		TreeViewerColumn triggerColumn = new TreeViewerColumn(
				treeViewer, SWT.NONE);
		triggerColumn.getColumn().setWidth(150);
		triggerColumn.getColumn().setMoveable(true);
		triggerColumn.getColumn().setText(TRIGGER_COLUMN_NAME);
		triggerColumn.setLabelProvider(new TriggerColumnLabelProvider());
		
		TreeViewerColumn keyColumn = new TreeViewerColumn(treeViewer,
				SWT.NONE);
		keyColumn.getColumn().setWidth(150);
		keyColumn.getColumn().setMoveable(true);
		keyColumn.getColumn().setText(KEY_COLUMN_NAME);
		keyColumn.setLabelProvider(new KeyColumnLabelProvider());

		TreeViewerColumn runtimeInputColumn = new TreeViewerColumn(
				treeViewer, SWT.NONE);
		runtimeInputColumn.getColumn().setWidth(150);
		runtimeInputColumn.getColumn().setMoveable(true);
		runtimeInputColumn.getColumn().setText(RUNTIME_INPUT_ROW_NAME);
		runtimeInputColumn.setLabelProvider(new RuntimeInputCoumnLabelProvider());

		// One checkbox editor is shared by every row of the runtime input column.
		final CheckboxCellEditor checkboxCellEditor = new CheckboxCellEditor(
				treeViewer.getTree(), SWT.CHECK | SWT.SINGLE);

		runtimeInputColumn.setEditingSupport(new EditingSupport(treeViewer) {

			@Override
			protected boolean canEdit(Object element) {

				// Key fields are locked; other fields, the properties node and records can be
				// edited, while the three key-group rows cannot.
				if (element instanceof PsFields) {
					PsFields fields = (PsFields) element;

					if (fields.isKey()) {
						return false;
					}
					return true;
				}

				return element instanceof CIProperties
						|| element instanceof PsRecords;
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				return checkboxCellEditor;
			}

			@Override
			protected Object getValue(Object element) {

				// Returns the row's runtimeInput flag as a Boolean for the checkbox; null only for
				// rows that canEdit already rejects.
				if (element instanceof PsFields) {
					PsFields fields = (PsFields) element;
					return fields.isRuntimeInput();
				}
				if (element instanceof CIProperties) {

					CIProperties properties = (CIProperties) element;

					return properties.isRuntimeInput();

				}

				if (element instanceof PsRecords) {
					PsRecords record = (PsRecords) element;
					return record.isRuntimeInput();
				}
				return null;
			}

			@Override
			protected void setValue(final Object element, final Object value) {

				// Wrapping the change in a RecordingCommand lets the editing domain record the
				// model changes as one step on its command stack.
				TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
						.getEditingDomain();

				RecordingCommand cmd = new RecordingCommand(ed) {

					@Override
					protected void doExecute() {
						if (element instanceof PsFields) {
							PsFields fields = (PsFields) element;
							// The key check is repeated inside the command, so a key field's flag
							// is never changed here even if an editor opens for it.
							if (!fields.isKey()) {
								Boolean runtimeInput = (Boolean) value;
								fields.setRuntimeInput(runtimeInput);
								// After the field itself changes, its ancestors are re-evaluated
								// by name; the field object is passed so an OPRN_CODE field can be
								// matched by identity.
								setParentRuntimeInput(fields.getName(), runtimeInput,fields);			
							}
						}
						if (element instanceof CIProperties) {

							CIProperties properties = (CIProperties) element;
							properties.setRuntimeInput((Boolean) value);
							// Ticking or unticking the properties node pushes the value down to
							// all its non-key fields and all nested records.
							setRuntimeInputForProperties(properties,
									(Boolean) value);
						}

						if (element instanceof PsRecords) {

							PsRecords record = (PsRecords) element;
							Boolean runtimeInput = (Boolean) value;
							record.setRuntimeInput(runtimeInput);
							// A record pushes its value down first, then its ancestors are
							// updated; no field is passed, so the match is made by record name.
							setRuntimeInputForRecords(record, runtimeInput);
							setParentRuntimeInput(record.getRecordName(),
									runtimeInput, null);
						}

					}
				};
				ed.getCommandStack().execute(cmd);

				// A full refresh is needed because the cascade may have changed flags on rows
				// other than the edited one.
				treeViewer.refresh();
			}

		});

		// The trigger column has its own editor instance, separate from the runtime input one.
		final CheckboxCellEditor triggerCheckboxCellEditor = new CheckboxCellEditor(
				treeViewer.getTree(), SWT.CHECK | SWT.SINGLE);

		triggerColumn.setEditingSupport(new EditingSupport(treeViewer) {

			@Override
			protected boolean canEdit(Object element) {

				// Only non-key fields can toggle trigger; records, groups and properties show no
				// trigger checkbox to edit.
				if (element instanceof PsFields) {
					PsFields fields = (PsFields) element;

					if (fields.isKey()) {
						return false;
					}
					return true;
				}

				return false;
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				return triggerCheckboxCellEditor;
			}

			@Override
			protected Object getValue(Object element) {

				if (element instanceof PsFields) {
					PsFields fields = (PsFields) element;
					return fields.isTrigger();
				}
				return null;
			}

			@Override
			protected void setValue(final Object element, final Object value) {

				TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
						.getEditingDomain();

				RecordingCommand cmd = new RecordingCommand(ed) {

					@Override
					protected void doExecute() {
						// Unlike runtime input, a trigger change touches only the edited field,
						// with no cascade to parents or children.
						if (element instanceof PsFields) {
							PsFields fields = (PsFields) element;
							if (!fields.isKey()) {
								Boolean triggerInput = (Boolean) value;
								fields.setTrigger(triggerInput);
							}
						}
					}
				};
				ed.getCommandStack().execute(cmd);

				treeViewer.refresh();
			}

		});

	}

	/**
	 * Fixed labels for the four top-level rows; fields and records show their own names, and any
	 * other element gets no text.
	 */
	class NameColumnLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {

			if (element instanceof GetKeys) {
				return GET_KEYS_ROW_NAME;
			}

			else if (element instanceof FindKeys) {
				return FIND_KEYS_ROW_NAME;
			}

			else if (element instanceof CreateKeys) {
				return CREATE_KEYS_ROW_NAME;
			}

			else if (element instanceof CIProperties) {
				return PROPERTIES_ROW_NAME;
			}

			else if (element instanceof PsFields) {
				PsFields fields = (PsFields) element;
				return fields.getName();
			}
			else if(element instanceof PsRecords) {
				PsRecords record = (PsRecords)element;
				return record.getRecordName();
			}

			return null;

		}
	}

	class FieldTypeColumnLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {

			if (element instanceof PsFields) {
				PsFields fields = (PsFields) element;
				return fields.getDataType();
			}
			return null;

		}
	}
	
	/**
	 * Yes or No only for fields; other rows leave the key cell empty.
	 */
	class KeyColumnLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof PsFields) {
				PsFields fields = (PsFields) element;
				if (fields.isKey()) {
					return IS_KEY_TRUE;
				}
				else {
					return IS_KEY_FALSE;
				}

			}
			return null;
		}
	}

	/**
	 * The cell has no text; the checkbox state is drawn as an image.
	 */
	class TriggerColumnLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {

			return "";
		}

		@Override
		public Image getImage(Object element) {

			// A key field with trigger set shows the greyed tick; a key field without trigger
			// falls through to the plain unchecked image.
			if (element instanceof PsFields) {
				PsFields fields = (PsFields) element;
				if (fields.isKey() && fields.isTrigger()) {
					return CHECKED_GREY_IMAGE;
				}
				else if (fields.isTrigger()) {
					return CHECK_IMAGE;
				}
				else {
					return UNCHECK_IMAGE;
				}

			}
			return null;
		}
	}
	
	/**
	 * Draws the runtime input checkbox for fields, the properties node and records; group rows get
	 * no image.
	 */
	class RuntimeInputCoumnLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {

			return "";
		}

		@Override
		public Image getImage(Object element) {

			if (element instanceof PsFields) {
				PsFields fields = (PsFields) element;
				// Key fields always show the greyed tick whatever their runtimeInput flag holds,
				// matching the fact that they cannot be edited.
				if (fields.isKey()) {
					return CHECKED_GREY_IMAGE;
				}
				else if (fields.isRuntimeInput()) {
					return CHECK_IMAGE;
				}
				else {
					return UNCHECK_IMAGE;
				}

			}
			if (element instanceof CIProperties) {

				CIProperties properties = (CIProperties) element;

				if (properties.isRuntimeInput()) {
					return CHECK_IMAGE;
				}

				else {
					return UNCHECK_IMAGE;
				}
			}

			if (element instanceof PsRecords) {

				PsRecords record = (PsRecords) element;

				if (record.isRuntimeInput()) {
					return CHECK_IMAGE;
				}

				else {
					return UNCHECK_IMAGE;
				}
			}

			return null;
		}

	}

	/**
	 * Supplies the tree from a ComponentInterface input: the four group rows from getElements,
	 * then fields and records as children.
	 */
	class SchemaContentProvider implements ITreeContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof GetKeys) {
				GetKeys getKeys = (GetKeys) parentElement;
				return getKeys.getPsFields().toArray();
			}

			else if (parentElement instanceof FindKeys) {
				FindKeys findKeys = (FindKeys) parentElement;
				return findKeys.getPsFields().toArray();
			}

			else if (parentElement instanceof CreateKeys) {
				CreateKeys createKeys = (CreateKeys) parentElement;
				return createKeys.getPsFields().toArray();
			}

			else if (parentElement instanceof CIProperties) {

				CIProperties properties = (CIProperties) parentElement;

				// Fields are listed before sub-records, so in a mixed node the records appear at
				// the bottom.
				List<Object> objectList = new ArrayList<Object>();

				objectList.addAll(properties.getFields());

				if (properties.getRecords().size() > 0) {
					objectList.addAll(properties.getRecords());
				}

				return objectList.toArray();

			}
			else if(parentElement instanceof PsRecords) {
				PsRecords record = (PsRecords)parentElement;
				
				List<Object> objectList = new ArrayList<Object>();

				objectList.addAll(record.getFields());

				if (record.getRecords().size() > 0) {
					objectList.addAll(record.getRecords());
				}

				return objectList.toArray();

			}

			return null;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// Always returns four rows in the fixed order get keys, find keys, create keys,
			// properties; any other input gives no rows.
			if (inputElement instanceof ComponentInterface) {
				ComponentInterface componentInterface = (ComponentInterface) inputElement;

				List<Object> objectList = new ArrayList<Object>();

				if (componentInterface.getGetKeys() != null) {
					objectList.add(componentInterface.getGetKeys());
				} else {
					// The missing group is made fresh by the factory and is not set on
					// componentInterface here, so it shows as a row with no children.
					GetKeys getKeys = DrariRexFactory.eINSTANCE
							.createGetKeys();
					objectList.add(getKeys);
				}

				if (componentInterface.getFindKeys() != null) {
					objectList.add(componentInterface.getFindKeys());
				} else {
					FindKeys findKeys = DrariRexFactory.eINSTANCE
							.createFindKeys();
					objectList.add(findKeys);
				}

				if (componentInterface.getCreateKeys() != null) {
					objectList.add(componentInterface.getCreateKeys());
				} else {
					CreateKeys createKeys = DrariRexFactory.eINSTANCE
							.createCreateKeys();
					objectList.add(createKeys);
				}

				if (componentInterface.getProperties() != null) {
					objectList.add(componentInterface.getProperties());
				} else {
					// When PROPERTIES is absent, a new empty CIProperties fills the fourth row.
					CIProperties properties = DrariRexFactory.eINSTANCE
							.createCIProperties();
					objectList.add(properties);
				}

				return objectList.toArray();

			}

			return null;
		}

		@Override
		public Object getParent(Object element) {
			// No parent links are given, so the viewer cannot work out an element's parent on its
			// own.
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// Group rows and records report children even when their lists are empty, so they
			// always show an expand control; fields are leaves.
			if (element instanceof GetKeys || element instanceof FindKeys
					|| element instanceof CreateKeys
					|| element instanceof CIProperties
					|| element instanceof PsRecords) {
				return true;
			}
			return false;
		}

	}

	/**
	 * Cascades down from the properties node: top-level non-key fields first, then each record
	 * together with its whole subtree.
	 */
	private void setRuntimeInputForProperties(CIProperties properties,
			boolean runtimeInput) {
		if (properties == null) {
			return;
		}
		for (PsFields fields : properties.getFields()) {

			// Key fields keep their existing flag; the cascade never changes them.
			if (!fields.isKey()) {
				fields.setRuntimeInput(runtimeInput);
			}
		}

		for (PsRecords record : properties.getRecords()) {

			record.setRuntimeInput(runtimeInput);

			setRuntimeInputForRecords(record, runtimeInput);
		}

	}

	/**
	 * Recursive depth-first cascade: sets each non-key field, then sets every nested record's own
	 * flag before descending into it.
	 */
	private void setRuntimeInputForRecords(PsRecords record,
			boolean runtimeInput) {

		if (record == null) {
			return;
		}
		for (PsFields fields : record.getFields()) {
			if (!fields.isKey()) {
				fields.setRuntimeInput(runtimeInput);
			}
		}

		for (PsRecords tempRecord : record.getRecords()) {
			tempRecord.setRuntimeInput(runtimeInput);
			setRuntimeInputForRecords(tempRecord, runtimeInput);
		}

	}

	/**
	 * Updates the ancestors of the edited item, then the properties node. Unticking always clears
	 * the properties tick; ticking sets it only when every field in the whole tree is ticked. For
	 * example, unticking one nested field clears its records and the properties node in the same
	 * command.
	 */
	private void setParentRuntimeInput(String name, boolean runtimeInput, PsFields fields) {

		CIProperties properties = selectedComponentInterface.getProperties();
		// Every top-level record is searched and none stops the loop, so a name found in several
		// top-level records updates each of them.
		for (PsRecords record : properties.getRecords()) {
			setParentRecordRuntimeInput(record, name, runtimeInput, fields);

		}
		if (!runtimeInput) {
			properties.setRuntimeInput(false);
		}
		else {
			if (isAllFieldsCheckedForProperties()) {
				properties.setRuntimeInput(true);
			}
		}

	}

	/**
	 * Returns true when this record or one of its descendants matched the name and its flag was
	 * updated, telling the caller to re-evaluate its own flag. A ticking edit that leaves some
	 * field unticked returns false, so the change stops rising.
	 */
	private boolean setParentRecordRuntimeInput(PsRecords record, String name,
			boolean runtimeInput, PsFields selectedFields) {
		
		
		// The record being matched is the edited record itself; its flag is set again from the
		// same rule as any ancestor.
		if(record.getRecordName().equals(name)) {
			if (!runtimeInput) {
				record.setRuntimeInput(false);
				return true;
			}
			else {
				if (isAllFieldsCheckedForRecords(record)) {
					record.setRuntimeInput(true);
					return true;
				}
			}
			return false;
		}
		
		for (PsFields fields : record.getFields()) {

			// Within one record, only the first field with the given name is handled, because
			// every branch below returns.
			if (name.equals(fields.getName())) {
				
				// OPRN_CODE appears in several records, so only the record holding the edited field is updated
				if(!runtimeInput) {					
					// Unticking an OPRN_CODE field that is not the edited object does nothing and
					// the search goes on to the next field.
					if(name.equals(OPRN_CODE)) {
						if(fields == selectedFields) {
							record.setRuntimeInput(false);
							return true;
						}
					}
					else {
						record.setRuntimeInput(false);
						return true;
					}					
				}
				
				else {
						
					if(name.equals(OPRN_CODE)) {
						
						if(fields == selectedFields) {
							if(isAllFieldsCheckedForRecords(record)) {
								record.setRuntimeInput(true);	
								return true;
							}	
							return false;
						}
					}
					else {
						if(isAllFieldsCheckedForRecords(record)) {
							record.setRuntimeInput(true);	
							return true;
						}	
						return false;
					}						
				}
			}

		}
		// Worked case: unticking field F in record B inside record A. B finds F, clears B and
		// returns true; A sees true, clears A and returns true; setParentRuntimeInput then clears
		// properties.
		boolean value = false;

		for (PsRecords tempRecord : record.getRecords()) {

			value = setParentRecordRuntimeInput(tempRecord, name,
					runtimeInput, selectedFields);
			// The first child subtree that reports a match decides; later sibling records are not
			// searched.
			if (value) {
				if (!runtimeInput) {
					record.setRuntimeInput(false);
					return true;
				}
				else {
					if (isAllFieldsCheckedForRecords(record)) {
						record.setRuntimeInput(true);
						return true;
					}
				}
				return false;
			}
		}

		// Reaching this point means nothing in this subtree matched, so the value is false.
		return value;
	}

	/**
	 * True only if every top-level field, key fields included, and every record subtree has
	 * runtimeInput set; empty properties give true.
	 */
	private boolean isAllFieldsCheckedForProperties() {
		CIProperties properties = selectedComponentInterface.getProperties();

		for (PsFields fields : properties.getFields()) {

			if (!fields.isRuntimeInput()) {
				return false;
			}
		}

		for (PsRecords record : properties.getRecords()) {

			if (!isAllFieldsCheckedForRecords(record)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * A null record counts as fully checked. Fields are tested first, then each nested record
	 * recursively, with any unticked field giving false.
	 */
	private boolean isAllFieldsCheckedForRecords(PsRecords record) {
		
		if(record == null) {
			return true;
		}

		for (PsFields fields : record.getFields()) {

			if (!fields.isRuntimeInput()) {
				return false;
			}
		}

		for (PsRecords tempRecord : record.getRecords()) {

			if (!isAllFieldsCheckedForRecords(tempRecord)) {
				return false;
			}
		}

		return true;
	}
}
