package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.sharedresource.fileplugin.design.FilePluginDesignPlugin;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.AddAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.DownAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.RemoveAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.UpAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.common.AdfilesAttributeConstant;
import com.tibco.bw.sharedresource.fileplugin.design.editor.common.Const;
import com.tibco.bw.sharedresource.fileplugin.design.editor.dialogs.LocalDateTimePatternDialog;
import com.tibco.bw.sharedresource.fileplugin.design.editor.page.AdfileSchemaMasterDetailsBlock;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * The Class AdfileDelimitedAttributeTableViewer.
 */
public class AdfileDelimitedAttributeTableViewer {

	/** The Constant DATA_TYPE. */
	public static String[] DATA_TYPE = { "i1", "ui1", "i2", "ui2", "i4", "ui4", "i8", "ui8", "r4", "r8",
			"string", "dateTime" };

	/**
	 * Same twelve entries, in the same order, as DATA_TYPE.
	 */
	public static String[] BASE_DATA_TYPE = { "i1", "ui1", "i2", "ui2", "i4", "ui4", "i8", "ui8",
	"r4", "r8", "string", "dateTime" };
	/** The working copy. */
	private WorkingCopy workingCopy;

	/** The binding manager. */
	private BWBindingManager bindingManager;

	/** The domain. */
	private TransactionalEditingDomain domain;

	/** The tree viewer. */
	private TreeViewer treeViewer;

	/** The delimited read attributes. */
	private DelimitedReadAttributes delimitedReadAttributes;

	/** The delimited read schema. */
	private DelimitedReadSchema delimitedReadSchema;

	/** The table viewer. */
	private TableViewer tableViewer;

	/** The name tcn. */
	private TableColumn nameTcn;

	/** The type tcn. */
	private TableColumn typeTcn;

	/** The constant tcn. */
	private TableColumn constantTcn;

	private TableColumn sampleValueTcn;


	private TableColumn useTcn;

	/** The add btn. */
	private Button addBtn;

	/** The remove btn. */
	private Button removeBtn;

	/** The up btn. */
	private Button upBtn;

	/** The down btn. */
	private Button downBtn;

	/** The name txt. */
	private Text nameTxt;

	/** The type combo. */
	private CCombo typeCombo;

	/** The const txt. */
	private Text constTxt;

	private Text sampleValueTxt;

	/** The master details block. */
	private AdfileSchemaMasterDetailsBlock masterDetailsBlock;

	/** The delimited attribute cell. */
	private CellEditor[] delimitedAttributeCell;
	/**
	 *
	 * @param parent
	 * @param workingCopy
	 * @param bindingManager
	 * @param delimitedReadSchema
	 * @param treeViewer
	 * @param masterDetailsBlock
	 */
	public AdfileDelimitedAttributeTableViewer(Composite parent, WorkingCopy workingCopy, BWBindingManager bindingManager,
			DelimitedReadSchema delimitedReadSchema, TreeViewer treeViewer,
			AdfileSchemaMasterDetailsBlock masterDetailsBlock) {
		// Fields must be set before createTableViewer, which reads workingCopy immediately to
		// check upload mode.
		this.workingCopy = workingCopy;
		this.bindingManager = bindingManager;
		this.treeViewer = treeViewer;
		this.masterDetailsBlock = masterDetailsBlock;
		this.delimitedReadSchema = delimitedReadSchema;
		this.createTableViewer(parent);
	}

	/**
	 * Initialize.
	 */
	private void initialize() {

		// Leaves delimitedReadAttributes as the last DelimitedReadAttributes in the selection.
		// With a multi-row selection only that one is edited. With no such element both fields
		// keep their previous values.
		ISelection selection = tableViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Iterator<?> iterator = structuredSelection.iterator();
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (obj instanceof DelimitedReadAttributes) {
					delimitedReadAttributes = (DelimitedReadAttributes) obj;
					// domain is assigned only here, so every handler that uses it must call
					// initialize() first and only works once an attribute has been selected.
					domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
				}
			}
		}
	}

	/**
	 * The Class TableViewerContentProvider.
	 */
	public class TableViewerContentProvider implements IStructuredContentProvider {

		/**
		 * Dispose.
		 *
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		@Override
		public void dispose() {

		}

		/**
		 * Input changed.
		 *
		 * @param viewer
		 *            the viewer
		 * @param oldInput
		 *            the old input
		 * @param newInput
		 *            the new input
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
		 *      java.lang.Object, java.lang.Object)
		 */
		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		/**
		 * Gets the elements.
		 *
		 * @param inputElement
		 *            the input element
		 * @return the elements
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			// Only DelimitedReadAttributes are shown. Other list entries are skipped, and any
			// non-List input returns null.
			if (inputElement instanceof List<?>) {
				List<?> list = (List<?>) inputElement;
				List<Object> attributeList = new ArrayList<Object>();
				for (Iterator<?> it = list.iterator(); it.hasNext();) {
					Object temp = it.next();
					if (temp instanceof DelimitedReadAttributes) {
						attributeList.add(temp);
					}
				}
				return attributeList.toArray();
			}
			return null;
		}
	}

	/**
	 * The Class TableViewerLabelProvider.
	 */
	public class TableViewerLabelProvider implements ITableLabelProvider {

		/**
		 * Adds the listener.
		 *
		 * @param listener
		 *            the listener
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		@Override
		public void addListener(ILabelProviderListener listener) {

		}

		/**
		 * Dispose.
		 *
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		@Override
		public void dispose() {

		}

		/**
		 * Checks if is label property.
		 *
		 * @param element
		 *            the element
		 * @param property
		 *            the property
		 * @return true, if is label property
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
		 *      java.lang.String)
		 */
		@Override
		public boolean isLabelProperty(Object element, String property) {

			return false;
		}

		/**
		 * Removes the listener.
		 *
		 * @param listener
		 *            the listener
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		@Override
		public void removeListener(ILabelProviderListener listener) {

		}

		/**
		 * Gets the column image.
		 *
		 * @param element
		 *            the element
		 * @param columnIndex
		 *            the column index
		 * @return the column image
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
		 *      int)
		 */
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// Column 4 (Use) is drawn as a checked or unchecked image from isUse(). Its text is
			// always empty.
			if (element instanceof DelimitedReadAttributes && columnIndex == 4) {
				DelimitedReadAttributes attr = (DelimitedReadAttributes) element;
				Image checkedImage = FilePluginDesignPlugin.getDefault().getImageRegistry()
						.get("IMG_CHECKED");
				Image uncheckedImage = FilePluginDesignPlugin.getDefault().getImageRegistry()
						.get("IMG_UNCHECKED");
				return attr.isUse() ? checkedImage : uncheckedImage;
			}

			return null;
		}

		/**
		 * Gets the column text.
		 *
		 * @param element
		 *            the element
		 * @param columnIndex
		 *            the column index
		 * @return the column text
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
		 *      int)
		 */
		@Override
		public String getColumnText(Object element, int columnIndex) {

			if (element instanceof DelimitedReadAttributes) {
				DelimitedReadAttributes attribute = (DelimitedReadAttributes) element;
				if (columnIndex == 0) {
					return attribute.getName();
				}
				if (columnIndex == 1) {
					return attribute.getDataType();
				}
				if (columnIndex == 2) {
					return attribute.getConstant();
				}
				if (columnIndex == 3) {
					return "";
				}
				if (columnIndex == 4) {
					return "";
				}

			}
			return null;
		}
	}

	/**
	 * Creates the table viewer.
	 *
	 * @param parent
	 *            the parent
	 */
	public void createTableViewer(Composite parent) {

		parent.setLayout(new GridLayout(1, false));
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.V_SCROLL | SWT.FULL_SELECTION);
		tableViewer.setContentProvider(new TableViewerContentProvider());
		tableViewer.setLabelProvider(new TableViewerLabelProvider());

		createCellEditor(tableViewer);


		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		// Fixed 120-pixel height with no vertical grab, so the table does not grow with the
		// editor.
		gridData.heightHint = 120;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.verticalAlignment = SWT.FILL;
		table.setLayoutData(gridData);

		nameTcn = new TableColumn(table, SWT.NONE);
		nameTcn.setWidth(120);
		nameTcn.setText("Name");
		typeTcn = new TableColumn(table, SWT.NONE);
		typeTcn.setWidth(80);
		typeTcn.setText("Type");
		constantTcn = new TableColumn(table, SWT.NONE);
		constantTcn.setWidth(180);
		constantTcn.setText("Constant");
		sampleValueTcn = new TableColumn(table, SWT.NONE);
		// Column 3 is kept but hidden: zero width and not resizable. Its editor is disabled below
		// and its label is always empty.
		sampleValueTcn.setWidth(0);
		sampleValueTcn.setText("");
		sampleValueTcn.setResizable(false);
		useTcn = new TableColumn(table, SWT.NONE);
		useTcn.setWidth(80);
		useTcn.setText("Use");
		Composite btnComposite = new Composite(parent, SWT.NONE);
		// Four columns so the Add, Remove, Up and Down buttons sit on one row.
		btnComposite.setLayout(new GridLayout(4, false));
		createButton(btnComposite);
	}

	/**
	 * Creates the button.
	 *
	 * @param btnComposite
	 *            the btn composite
	 */
	private void createButton(Composite btnComposite) {
		addBtn = new Button(btnComposite, SWT.NONE);
		addBtn.setText("   Add   ");
		addBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				new AddAttributeAction(workingCopy, treeViewer, tableViewer).run();
			}
		});

		removeBtn = new Button(btnComposite, SWT.NONE);
		removeBtn.setText("  Remove  ");
		removeBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				new RemoveAttributeAction(workingCopy, tableViewer).run();
			}
		});

		upBtn = new Button(btnComposite, SWT.NONE);
		upBtn.setText("   Up   ");
		upBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				new UpAttributeAction(workingCopy, tableViewer).run();
			}
		});

		downBtn = new Button(btnComposite, SWT.NONE);
		downBtn.setText("  Down  ");
		downBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				new DownAttributeAction(workingCopy, tableViewer).run();
			}
		});

		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				// The viewer input must be a non-null List. Anything else throws here, while the
				// content provider would just return null.
				List<?> list = (List<Object>) tableViewer.getInput();
				List<Object> attributeList = new ArrayList<Object>();
				for (Iterator<?> it = list.iterator(); it.hasNext();) {
					Object temp = it.next();
					if (temp instanceof DelimitedReadAttributes) {
						attributeList.add(temp);
					}
				}
				// Assumes the root element is a NamedResource whose configuration is a
				// FilesConfiguration; any other type throws ClassCastException.
				if(((FilesConfiguration) ((NamedResource) workingCopy
						.getRootElement()).getConfiguration()).isUploadMode()){
					if(getAddBtn()!=null && !getAddBtn().isDisposed())
					 getAddBtn().setEnabled(false);
					if(getRemoveBtn()!=null && !getRemoveBtn().isDisposed())
					 getRemoveBtn().setEnabled(false);
					if(getUpBtn()!=null && !getUpBtn().isDisposed())
					 getUpBtn().setEnabled(false);
					if(getDownBtn()!=null && !getDownBtn().isDisposed())
					  getDownBtn().setEnabled(false);
				}else{
				// Outside upload mode Add is always enabled. Remove needs at least one attribute,
				// and Up and Down need at least two.
				getAddBtn().setEnabled(true);
				if (attributeList.isEmpty()) {
					upBtn.setEnabled(false);
					downBtn.setEnabled(false);
					removeBtn.setEnabled(false);
				} else {
					if (attributeList.size() == 1) {
						upBtn.setEnabled(false);
						downBtn.setEnabled(false);
						removeBtn.setEnabled(true);
					} else {
						ISelection selection = tableViewer.getSelection();
						if (selection instanceof IStructuredSelection) {
							IStructuredSelection structuredSelection = (IStructuredSelection) selection;
							Iterator<?> iterator = structuredSelection.iterator();
							while (iterator.hasNext()) {
								Object object = iterator.next();
								// With several rows selected, the last one in the selection
								// decides Up and Down. The first row disables Up, the last row
								// disables Down, and a middle row enables both.
								int index = attributeList.indexOf(object);
								if (index == 0) {
									upBtn.setEnabled(false);
									downBtn.setEnabled(true);
								} else {
									if (index == (attributeList.size() - 1)) {
										upBtn.setEnabled(true);
										downBtn.setEnabled(false);
									} else {
										upBtn.setEnabled(true);
										downBtn.setEnabled(true);
									}
								}
							}
						}
					}
				}
				}
				// The context menu is rebuilt for the new selection, offering the dateTime item
				// only when the selected attribute is dateTime.
				createMenu(tableViewer.getTable());
			}
		});
	}

	/**
	 * Creates the menu.
	 *
	 * @param table
	 *            the table
	 */
	private void createMenu(Table table) {
		Menu oldMenu = table.getMenu();
		if (oldMenu != null && !oldMenu.isDisposed()) {
			oldMenu.dispose();
		}
		// An empty selection, e.g. after the selected row was removed, leaves the table without a
		// menu, so no earlier or removed attribute is changed.
		if (tableViewer.getSelection().isEmpty()) {
			table.setMenu(null);
			return;
		}
		Menu menu = new Menu(table);
		table.setMenu(menu);
		this.initialize();
		String dataType = delimitedReadAttributes.getDataType();
		if ("dateTime".equals(dataType)) {
			final MenuItem dateTimeItem = new MenuItem(menu, SWT.NONE);
			dateTimeItem.setText("Set locale and pattern..");
			dateTimeItem.addSelectionListener(new SelectionAdapter() {

				/**
				 * Widget selected.
				 *
				 * @param e
				 *            the e
				 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
				 */
				@Override
				public void widgetSelected(SelectionEvent e) {
					domain.getCommandStack().execute(new RecordingCommand(domain) {

						/*
						 * (non-Javadoc)
						 *
						 * @see
						 * org.eclipse.emf.transaction.RecordingCommand#doExecute
						 * ()
						 */
						@Override
						protected void doExecute() {
							// The dialog runs inside the recording command, so every model change
							// it makes is recorded and undone as one step.
							LocalDateTimePatternDialog td = new LocalDateTimePatternDialog(tableViewer.getTable().getShell());
							td.setAdfileBOAttribute(delimitedReadAttributes);
							td.setBlockOnOpen(true);
							td.open();
						}
					});
				}
			});
		} else if (delimitedReadAttributes.getDateTimeLocale() != null
				|| !AdfilesAttributeConstant.pattern_values[0].equals(delimitedReadAttributes.getDateTimePattern())
				|| delimitedReadAttributes.getUserDefinedPattern() != null) {
			// Selecting a row that is not dateTime clears its locale and user pattern and resets
			// its pattern to the first entry of AdfilesAttributeConstant.pattern_values, as a
			// command only when one of them differs, so a mere selection leaves the editor clean.
			domain.getCommandStack().execute(new RecordingCommand(domain) {

				/*
				 * (non-Javadoc)
				 *
				 * @see org.eclipse.emf.transaction.RecordingCommand#doExecute()
				 */
				@Override
				protected void doExecute() {
					delimitedReadAttributes.setDateTimeLocale(null);
					delimitedReadAttributes.setDateTimePattern(AdfilesAttributeConstant.pattern_values[0]);
					delimitedReadAttributes.setUserDefinedPattern(null);
				}
			});
		}
	}

	/**
	 * Creates the cell editor.
	 *
	 * @param tv
	 *            the tv
	 */
	private void createCellEditor(final TableViewer tv) {

		tv.setColumnProperties(new String[] { "Name", "Type", "Constant", "SampleValue","Use" });

		// Indexes 0 to 4 must match the column properties above, the TableColumns created in
		// createTableViewer and the columnIndex checks in the label provider.
		this.delimitedAttributeCell = new CellEditor[5];
		delimitedAttributeCell[0] = new TextCellEditor(tv.getTable(), SWT.BORDER);
		// ComboBoxCellEditor works with indexes into DATA_TYPE, so reordering that array changes
		// which type a stored index maps to.
		delimitedAttributeCell[1] = new ComboBoxCellEditor(tv.getTable(), DATA_TYPE, SWT.READ_ONLY);
		delimitedAttributeCell[2] = new TextCellEditor(tv.getTable(), SWT.NONE);
		delimitedAttributeCell[3] = new TextCellEditor(tv.getTable(), SWT.NONE);
		delimitedAttributeCell[4] =  new CheckboxCellEditor(tv.getTable(), SWT.NONE);
		tv.setCellEditors(delimitedAttributeCell);
		tv.setCellModifier(new DelimitedAttributeCellModifier(tv, workingCopy));

		nameTxt = (Text) delimitedAttributeCell[0].getControl();
		// In upload mode the Name and Type editors are disabled. Constant and Use stay editable.
		if(((FilesConfiguration) ((NamedResource) workingCopy
				.getRootElement()).getConfiguration()).isUploadMode()){
			this.delimitedAttributeCell[0].getControl().setEnabled(false);
		}
		nameTxt.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				// Remembers the name before editing. focusLost puts it back if the field is left
				// empty, so this editor never stores an empty name.
				initialize();
				String name = delimitedReadAttributes.getName();
				Const.setDELIMITED_ATTRIBUTE_NAME(name);
			}

			@Override
			public void focusLost(FocusEvent e) {

				initialize();
				if ("".equals(nameTxt.getText())) {
					// Restores both the visible text and the model, then refreshes the row so the
					// label matches.
					nameTxt.setText(Const.DELIMITED_ATTRIBUTE_NAME);

					domain.getCommandStack().execute(new RecordingCommand(domain) {

						/*
						 * (non-Javadoc)
						 *
						 * @see org.eclipse.emf.transaction.RecordingCommand#
						 * doExecute()
						 */
						@Override
						protected void doExecute() {
							delimitedReadAttributes.setName(Const.DELIMITED_ATTRIBUTE_NAME);
						}
					});
					tableViewer.update(delimitedReadAttributes, null);
				}
			}

		});

		typeCombo = (CCombo) delimitedAttributeCell[1].getControl();
		if(((FilesConfiguration) ((NamedResource) workingCopy
				.getRootElement()).getConfiguration()).isUploadMode()){
			this.delimitedAttributeCell[1].getControl().setEnabled(false);
		}
		typeCombo.addSelectionListener(new SelectionAdapter() {

			/**
			 * Widget selected.
			 *
			 * @param e
			 *            the e
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {

				initialize();
				domain.getCommandStack().execute(new RecordingCommand(domain) {

					@Override
					protected void doExecute() {
						// Any combo selection clears the stored data type inside a recorded,
						// undoable command.
						delimitedReadAttributes.setDataType(null);
					}
				});

			}
		});

		constTxt = (Text) delimitedAttributeCell[2].getControl();
		constTxt.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				initialize();
				String value = constTxt.getText();
				// SWT fires Modify for programmatic setText as well. Opening the Constant editor
				// on a row that already has a constant therefore also clears the constants of the
				// other rows.
				constantValueFieldChanged(value);
				if ("".equals(value)) {
				}

			}
		});

		sampleValueTxt = (Text) delimitedAttributeCell[3].getControl();
		// The sample value cell can never be edited.
		sampleValueTxt.setEditable(false);
		sampleValueTxt.setEnabled(false);

	}


	/**
	 * Constant value field changed.
	 *
	 * @param value
	 *            the value
	 */
	private void constantValueFieldChanged(final String value) {
		// Takes the domain straight from the working copy rather than the domain field, but still
		// needs delimitedReadAttributes set by initialize().
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {

			/*
			 * (non-Javadoc)
			 *
			 * @see org.eclipse.emf.transaction.RecordingCommand#doExecute()
			 */
			@Override
			protected void doExecute() {

				// only one attribute may carry a constant: clear it on all others
				if (value != null && value.trim().length() > 0) {
					// An attribute with no containing schema is left alone. A blank or null value
					// changes nothing on any row.
					DelimitedReadSchema readSchema = (DelimitedReadSchema) delimitedReadAttributes.eContainer();
					if (readSchema != null) {
						List<DelimitedReadAttributes> attributesList = readSchema.getAttributesList();
						for (DelimitedReadAttributes attributes : attributesList) {
							// Others are matched by name, not identity, so an attribute sharing
							// the selected one's name keeps its constant too.
							if (!attributes.getName().equals(delimitedReadAttributes.getName())) {
								attributes.setConstant(null);
								tableViewer.update(attributes, null);
							}
						}
					}
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Gets the table viewer.
	 *
	 * @return the table viewer
	 */
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * Sets the table viewer.
	 *
	 * @param tableViewer
	 *            the tableViewer to set
	 */
	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	/**
	 * Gets the remove btn.
	 *
	 * @return the removeBtn
	 */
	public Button getRemoveBtn() {
		return removeBtn;
	}

	/**
	 * Sets the remove btn.
	 *
	 * @param removeBtn
	 *            the removeBtn to set
	 */
	public void setRemoveBtn(Button removeBtn) {
		this.removeBtn = removeBtn;
	}

	/**
	 * Gets the up btn.
	 *
	 * @return the upBtn
	 */
	public Button getUpBtn() {
		return upBtn;
	}

	/**
	 * Sets the up btn.
	 *
	 * @param upBtn
	 *            the upBtn to set
	 */
	public void setUpBtn(Button upBtn) {
		this.upBtn = upBtn;
	}

	/**
	 * Gets the down btn.
	 *
	 * @return the downBtn
	 */
	public Button getDownBtn() {
		return downBtn;
	}

	/**
	 * Sets the down btn.
	 *
	 * @param downBtn
	 *            the downBtn to set
	 */
	public void setDownBtn(Button downBtn) {
		this.downBtn = downBtn;
	}

	/**
	 * Gets the type combo.
	 *
	 * @return the typeCombo
	 */
	public CCombo getTypeCombo() {
		return typeCombo;
	}

	/**
	 * Sets the type combo.
	 *
	 * @param typeCombo
	 *            the typeCombo to set
	 */
	public void setTypeCombo(CCombo typeCombo) {
		this.typeCombo = typeCombo;
	}

	/**
	 * Gets the add btn.
	 *
	 * @return the addBtn
	 */
	public Button getAddBtn() {
		return addBtn;
	}

	/**
	 * Gets the delimited attribute cell.
	 *
	 * @return the delimitedAttributeCell
	 */
	public CellEditor[] getDelimitedAttributeCell() {
		return delimitedAttributeCell;
	}

}
