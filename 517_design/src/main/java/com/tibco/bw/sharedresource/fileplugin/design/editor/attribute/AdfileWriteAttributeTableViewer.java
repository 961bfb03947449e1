/*
 * Shows the attributes of a write schema as an editable nine-column JFace table, with Add, Remove,
 * Up and Down buttons below it. Cell editors and a cell modifier handle in-place edits, while
 * listeners on the editor controls write type-dependent changes into the model as recorded
 * commands on the attribute's transactional editing domain. The current attribute and its domain
 * are shared fields that initialize() refreshes from the table selection, and most handlers call
 * it before reading them. Each selection change resets button enablement, the enabled state of the
 * type-dependent editors and a context menu rebuilt for the selected attribute.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute;

import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.AddAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.DownAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.RemoveAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action.UpAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.common.AdfilesAttributeConstant;
import com.tibco.bw.sharedresource.fileplugin.design.editor.common.Const;
import com.tibco.bw.sharedresource.fileplugin.design.editor.dialogs.LocalDateTimePatternDialog;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.CellEditor;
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class AdfileWriteAttributeTableViewer {

	/**
	 * The order is significant: the type combo handler branches on the selection index into this
	 * array, with 0, 2, 4 and 6 as signed integers, 8 and 9 as reals and the rest as the third
	 * group, so inserting or reordering entries changes which group a type falls into.
	 */
	public static String[] DATA_TYPE = { "i1", "ui1", "i2", "ui2", "i4", "ui4",
			"i8", "ui8", "r4", "r8", "string" , "dateTime"};
	/**
	 * Used by the sign, scientific-notation and upper-case combos, so index 0 of those editors is
	 * the empty entry rather than a boolean.
	 */
	public static String[] TRUE_FALSE = { "", "true", "false" };
	public static String[] ALIGNMENT = { "left", "right" };

	/**
	 * Column property keys handed to setColumnProperties; position i must match the column created
	 * i-th and cell editor i, and the cell modifier receives these strings.
	 */
	public static String[] PROPERTIES = { "name", "type", "width", "alignment",
			"padding", "sign", "precision", "sc_notation", "uppercase" };
	private WorkingCopy workingCopy;
	private BWBindingManager bindingManager;
	/**
	 * Editing domain of the current attribute, obtained in initialize(); every model change here
	 * goes through its command stack so it can be undone.
	 */
	private TransactionalEditingDomain domain;
	private TreeViewer treeViewer;
	/**
	 * Attribute most recently captured from the table selection by initialize(); it stays null
	 * until a WriteAttributes row has been selected, and handlers dereference it directly.
	 */
	private WriteAttributes writeAttributes;
	private WriteSchema writeSchema;
	private Composite parent;
	private TableViewer tableViewer;
	private TableColumn nameTcn;
	private TableColumn typeTcn;
	/**
	 * Holds the column titled "Width".
	 */
	private TableColumn constantTcn;
	private TableColumn sampleValueTcn;
	private TableColumn alignmentTcn;
	private TableColumn paddingTcn;
	private TableColumn upperCaseTcn;
	private TableColumn notationTcn;
	private TableColumn precisionTcn;
	private TableColumn signTcn;

	private Button addBtn;
	private Button removeBtn;
	private Button upBtn;
	private Button downBtn;
	/**
	 * These editor controls are pulled out of the cell editors in createCellEditor, so they exist
	 * only after construction finishes; the type-dependent ones are enabled or disabled by data
	 * type.
	 */
	private CCombo typeCombo;
	private Text nameTxt;
	private Text widthTxt;
	private CCombo alignmentCombo;
	private Text paddingTxt;
	private CCombo signCombo;
	private Text precitionTxt;
	private CCombo sc_notaionCombo;
	private CCombo upperCaseCombo;

	/**
	 * Builds all widgets immediately, so writeAttributes and domain are still null when the
	 * constructor returns.
	 */
	public AdfileWriteAttributeTableViewer(Composite parent,
			WorkingCopy workingCopy, BWBindingManager bindingManager,
			WriteSchema writeSchema, TreeViewer treeViewer) {
		this.parent = parent;
		this.workingCopy = workingCopy;
		this.bindingManager = bindingManager;
		this.writeSchema = writeSchema;
		this.treeViewer = treeViewer;
		createTableViewer(parent);
	}

	/**
	 * Iterates the whole selection, so with several rows selected the last WriteAttributes wins;
	 * with no such element selected both fields keep their previous values instead of being
	 * cleared.
	 */
	public void initialize() {
		ISelection selection = this.tableViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Iterator<?> iterator = structuredSelection.iterator();
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (obj instanceof WriteAttributes) {
					this.writeAttributes = (WriteAttributes) obj;
					this.domain = TransactionUtil
							.getEditingDomain(this.writeAttributes);
				}
			}
		}
	}

	/**
	 * Supplies rows from a List input, keeping only WriteAttributes elements, so other objects in
	 * the same list never appear as rows.
	 */
	public class TableViewerContentProvider implements
			IStructuredContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List<?>) {
				List<?> list = (List<?>) inputElement;
				List<Object> attributeList = new ArrayList<Object>();
				Iterator<?> it = list.iterator();
				while (it.hasNext()) {
					Object temp = it.next();
					if (temp instanceof WriteAttributes) {
						attributeList.add(temp);
					}
				}
				return attributeList.toArray();
			}
			// Any input that is not a List yields null rather than an empty array.
			return null;
		}
	}

	/**
	 * Maps each column index to one attribute property; the indices follow the order in which
	 * createTableViewer adds the columns.
	 */
	public class TableViewerLabelProvider implements ITableLabelProvider {

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof WriteAttributes) {
				WriteAttributes attribute = (WriteAttributes) element;
				if (columnIndex == 0) {
					return attribute.getName();
				} else if (columnIndex == 1) {
					return attribute.getDataType();
				} else if (columnIndex == 2) {
					return String.valueOf(attribute.getWidth());
				} else if (columnIndex == 3) {
					return String.valueOf(attribute.getAlignment());
				} else if (columnIndex == 4) {
					// A single-space padding would look blank in the cell, so it is shown as the
					// marker text instead.
					if(" ".equals(attribute.getPadding()))
						return "<Space>";
					else
					return attribute.getPadding();
				} else if (columnIndex == 5) {
					// Boolean values render as "true" or "false", matching the non-empty entries
					// of TRUE_FALSE.
					return String.valueOf(attribute.isShowSign());
				} else if (columnIndex == 6) {
					
					// Only a precision of 0 is shown blank; any other value, including the -1 set
					// for real types, is printed, so a new r8 attribute shows "-1".
					if(attribute.getPrecision()==0){
						String.valueOf(attribute.getPrecision());
						return "";
					}else{
					return String.valueOf(attribute.getPrecision());
					}
				} else if (columnIndex == 7) {
					return String.valueOf(attribute.isScientificNotation());
				} else if (columnIndex == 8) {
					return String.valueOf(attribute.isUpperCase());
				}
			}
			// Reached for non-attribute elements and for any index beyond 8.
			return null;
		}
	}

	/**
	 * Step order fixes the layout: the table, its columns in index order, the button row
	 * underneath, then the cell editors that need the finished table.
	 */
	private void createTableViewer(Composite parent) {

		parent.setLayout(new GridLayout(1, false));
		tableViewer = new TableViewer(parent, SWT.BORDER
				| SWT.FULL_SELECTION | SWT.V_SCROLL);
		tableViewer.setContentProvider(new TableViewerContentProvider());
		tableViewer.setLabelProvider(new TableViewerLabelProvider());
		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		// Fixed height of 120 pixels with no vertical grab, so extra space in the parent is left
		// to the button row.
		gridData.heightHint = 120;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.verticalAlignment = GridData.FILL;
		table.setLayoutData(gridData);

		nameTcn = new TableColumn(table, SWT.NULL);
		nameTcn.setWidth(120);
		nameTcn.setText("Name");

		typeTcn = new TableColumn(table, SWT.NULL);
		typeTcn.setWidth(70);
		typeTcn.setText("Type");

		constantTcn = new TableColumn(table, SWT.NULL);
		constantTcn.setWidth(50);
		constantTcn.setText("Width");

		alignmentTcn = new TableColumn(table, SWT.NULL);
		alignmentTcn.setWidth(70);
		alignmentTcn.setText("Alignment");

		paddingTcn = new TableColumn(table, SWT.NULL);
		paddingTcn.setWidth(70);
		paddingTcn.setText("Padding");

		signTcn = new TableColumn(table, SWT.NULL);
		signTcn.setWidth(70);
		signTcn.setText("Sign");

		precisionTcn = new TableColumn(table, SWT.NULL);
		precisionTcn.setWidth(60);
		precisionTcn.setText("Precision");

		notationTcn = new TableColumn(table, SWT.NULL);
		notationTcn.setWidth(80);
		notationTcn.setText("Sc.Notation");

		upperCaseTcn = new TableColumn(table, SWT.NULL);
		upperCaseTcn.setWidth(80);
		upperCaseTcn.setText("Upper Case");

		Composite btnComposite = new Composite(parent, SWT.NONE);
		// Four columns so the four buttons sit on a single row.
		btnComposite.setLayout(new GridLayout(4, false));
		createButton(btnComposite);
		createCellEditor(tableViewer);
	}

	/**
	 * Creates one editor per column, installs the cell modifier, then keeps the editors'
	 * underlying controls so extra listeners can enforce input rules and type dependencies.
	 */
	private void createCellEditor(TableViewer tv) {

		tv.setColumnProperties(PROPERTIES);

		// The length must equal the nine columns and PROPERTIES entries.
		CellEditor[] cell = new CellEditor[9];
		cell[0] = new TextCellEditor(tv.getTable(), SWT.BORDER);
		cell[1] = new ComboBoxCellEditor(tv.getTable(), DATA_TYPE, SWT.READ_ONLY);
		cell[2] = new TextCellEditor(tv.getTable(), SWT.BORDER);
		cell[3] = new ComboBoxCellEditor(tv.getTable(), ALIGNMENT, SWT.READ_ONLY);
		cell[4] = new TextCellEditor(tv.getTable(), SWT.BORDER);
		cell[5] = new ComboBoxCellEditor(tv.getTable(), TRUE_FALSE, SWT.READ_ONLY);
		cell[6] = new TextCellEditor(tv.getTable(), SWT.BORDER);
		cell[7] = new ComboBoxCellEditor(tv.getTable(), TRUE_FALSE, SWT.READ_ONLY);
		cell[8] = new ComboBoxCellEditor(tv.getTable(), TRUE_FALSE, SWT.READ_ONLY);
		tv.setCellEditors(cell);

		tv.setCellModifier(new WriteAttributeCellModifier(tv));

		// Focus gain stores the current name in a static on Const, and focus loss reads it back,
		// so the stored name is the one from the most recent focus gain in any instance.
		nameTxt = (Text) cell[0].getControl();
		nameTxt.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				initialize();
				
				String name = writeAttributes.getName();
				Const.setWRITE_ATTRIBUTE_NAME(name);
			}

			@Override
			public void focusLost(FocusEvent e) {
				initialize();
				writeAttributes.getName();
				// an emptied name is reverted to the name remembered on focus
				if ("".equals(nameTxt.getText())){
					nameTxt.setText(Const.WRITE_ATTRIBUTE_NAME);
					// The restore runs as a recorded command so it joins the undo history like any
					// other edit.
					domain.getCommandStack().execute(
							new RecordingCommand(domain) {
								protected void doExecute() {
									writeAttributes.setName(Const.WRITE_ATTRIBUTE_NAME);
								}
							});
					
					// Refreshes the row so the label shows the restored name.
					tableViewer.update(writeAttributes, null);

				}
			}

		});
		
		// A type change sets the data type and resets the dependent fields in one recorded
		// command, so a single undo reverts them together, and enables only the editors that apply
		// to the new type.
		typeCombo = (CCombo) cell[1].getControl();
		typeCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				initialize();
				final String dataType1 = typeCombo.getText();
				int i = typeCombo.getSelectionIndex();
				
				// signed integer types
				if (i == 0 || i == 2 || i == 4 || i == 6) {
					signCombo.setEnabled(true);
					precitionTxt.setEnabled(false);
					sc_notaionCombo.setEnabled(false);
					upperCaseCombo.setEnabled(false);
					// Signed integers keep a sign but have no precision, notation or upper case,
					// so those fields return to 0 and false.
					domain.getCommandStack().execute(
							new RecordingCommand(domain) {
								protected void doExecute() {
								
									writeAttributes.setDataType(dataType1);
									writeAttributes.setShowSign(true);
									writeAttributes.setPrecision(0);
									writeAttributes
												.setScientificNotation(false);
									writeAttributes.setUpperCase(false);
								}
							});
				// real types
				}  else if (i == 8 || i == 9) {

				signCombo.setEnabled(true);
				precitionTxt.setEnabled(true);
				precitionTxt.setEditable(true);
				sc_notaionCombo.setEnabled(true);
				upperCaseCombo.setEnabled(true);

					domain.getCommandStack().execute(
							new RecordingCommand(domain) {
								protected void doExecute() {
								
									writeAttributes.setDataType(dataType1);
									writeAttributes.setShowSign(Boolean
											.valueOf(true));
									// Picking "r8" (index 9) sets sign, scientific notation and
									// upper case to true and precision to -1, which the label
									// provider then shows as "-1".
									writeAttributes.setPrecision(-1);
									writeAttributes.setScientificNotation(Boolean
											.valueOf(true));
									writeAttributes.setUpperCase(Boolean
											.valueOf(true));
								}
							});

				// unsigned integer, string and dateTime types
				} else if (i == 1 || i == 3 || i == 5
							|| i == 7 || i == 10 || i == 11) {

				signCombo.setEnabled(false);
				precitionTxt.setEnabled(false);
				precitionTxt.setEditable(false);
				sc_notaionCombo.setEnabled(false);
				upperCaseCombo.setEnabled(false);

					// Unsigned integers, string and dateTime carry no sign or real-number options,
					// so every dependent field is reset.
					domain.getCommandStack().execute(
							new RecordingCommand(domain) {
								protected void doExecute() {
								
									writeAttributes.setDataType(dataType1);
									writeAttributes.setShowSign(false);
									writeAttributes.setPrecision(0);
									writeAttributes
												.setScientificNotation(false);
									writeAttributes.setUpperCase(false);
								}
							});

				} 
				

				// Refreshes the row's labels from the model after the command has run.
				tableViewer.update(writeAttributes, null);
				tableViewer.update(writeAttributes, null);
			}
		});

		widthTxt = (Text) cell[2].getControl();
		// Rejects a whole insertion when any character is outside digits and minus; deletions
		// arrive as empty text and pass. Only characters are checked, not their order, so "-5" and
		// "5-5" both pass, while pasting "12a" is refused entirely.
		widthTxt.addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {

				String intStr = e.text;
				if (intStr.length() > 0) {
					String allowedCharacters = "0123456789-";
					for (int index = 0; index < intStr.length(); index++) {
						char character = intStr.charAt(index);
						boolean isAllowed = allowedCharacters.indexOf(character) > -1;
						if (!isAllowed) {
							e.doit = false; // disallow the action
							return;
						}
					}
				} else
					return;

			}
		});
		// Alignment and padding get no extra listeners; their edits go through the cell modifier
		// alone.
		alignmentCombo = (CCombo) cell[3].getControl();
		paddingTxt = (Text) cell[4].getControl();

		signCombo = (CCombo) cell[5].getControl();
		precitionTxt = (Text) cell[6].getControl();
		// Same digit-and-minus filter as the width editor, applied to precision.
		precitionTxt.addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {
				String intStr = e.text;
				if (intStr.length() > 0) {
					String allowedCharacters = "0123456789-";
					for (int index = 0; index < intStr.length(); index++) {
						char character = intStr.charAt(index);
						boolean isAllowed = allowedCharacters.indexOf(character) > -1;
						if (!isAllowed) {
							e.doit = false; // disallow the action
							return;
						}

					}
				} else
					return;

			}
		});

		sc_notaionCombo = (CCombo) cell[7].getControl();
		upperCaseCombo = (CCombo) cell[8].getControl();
	}

	/**
	 * Each button click builds a fresh action around the current viewer and runs it at once; only
	 * Add also receives the tree viewer.
	 */
	private void createButton(Composite btnComposite) {
		addBtn = new Button(btnComposite, SWT.NONE);
		addBtn.setText("  Add  ");
		addBtn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				new AddAttributeAction(workingCopy, treeViewer, tableViewer)
						.run();
			}
		});
		removeBtn = new Button(btnComposite, SWT.NONE);
		removeBtn.setText(" Remove ");
		removeBtn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				new RemoveAttributeAction(workingCopy, tableViewer).run();
			}
		});
		upBtn = new Button(btnComposite, SWT.NONE);
		upBtn.setText("  Up  ");
		upBtn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				new UpAttributeAction(workingCopy, tableViewer).run();
			}
		});
		downBtn = new Button(btnComposite, SWT.NONE);
		downBtn.setText(" Down ");
		downBtn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				new DownAttributeAction(workingCopy, tableViewer).run();
			}
		});
		// Recomputes button state, editor enablement and the context menu on each selection
		// change.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Assumes the table input is a List; rows are counted the same way the content
				// provider filters them.
				List<?> list = (List<?>) tableViewer.getInput();
				List<Object> attributeList = new ArrayList<Object>();
				Iterator<?> it = list.iterator();
				while (it.hasNext()) {
					Object temp = it.next();
					if (temp instanceof WriteAttributes) {
						attributeList.add(temp);
					}
				}
				// No rows disables all three buttons; one row allows Remove only, because there is
				// nothing to move.
				if (attributeList.isEmpty()) {
					upBtn.setEnabled(false);
					downBtn.setEnabled(false);
					removeBtn.setEnabled(false);
				} else if (attributeList.size() == 1) {
					upBtn.setEnabled(false);
					downBtn.setEnabled(false);
					removeBtn.setEnabled(true);
				} else {
					// With several rows, Remove is not changed here, and each selected item sets
					// Up and Down from its position, so the last item iterated decides. With three
					// rows and the third selected (index 2), Up is enabled and Down disabled.
					ISelection selection = tableViewer.getSelection();
					if (selection instanceof IStructuredSelection) {
						IStructuredSelection structuredSelection = (IStructuredSelection) selection;
						Iterator<?> iterator = structuredSelection.iterator();
						while (iterator.hasNext()) {
							Object object = iterator.next();
							int index = attributeList.indexOf(object);
							if (index == 0) {
								upBtn.setEnabled(false);
								downBtn.setEnabled(true);
							} else if (index == attributeList.size() - 1) {
								upBtn.setEnabled(true);
								downBtn.setEnabled(false);
							} else {
								upBtn.setEnabled(true);
								downBtn.setEnabled(true);
							}
						}
					}
				}
				// An empty selection drops the context menu and skips the type-dependent setup,
				// which would need a current attribute.
				if (tableViewer.getSelection().isEmpty()) {
					disposeMenu(tableViewer.getTable());
					return;
				}
				initDataType();
				createMenu(tableViewer.getTable());
			}
		});
	}

	/**
	 * Applies the same enablement grouping as the type combo, keyed on the type string, without
	 * touching the model, so the editors match the newly selected attribute.
	 */
	private void initDataType() {
		initialize();
		String dataType = this.writeAttributes.getDataType();
		if ("i1".equals(dataType) || "i2".equals(dataType) || "i4".equals(dataType) || "i8".equals(dataType)) {
			signCombo.setEnabled(true);
			precitionTxt.setEnabled(false);
			sc_notaionCombo.setEnabled(false);
			upperCaseCombo.setEnabled(false);
		} else if("r4".equals(dataType) || "r8".equals(dataType)) {
			signCombo.setEnabled(true);
			precitionTxt.setEnabled(true);
			sc_notaionCombo.setEnabled(true);
			upperCaseCombo.setEnabled(true);
		}
		else {
			signCombo.setEnabled(false);
			precitionTxt.setEnabled(false);
			sc_notaionCombo.setEnabled(false);
			upperCaseCombo.setEnabled(false);
		}
	}

	/**
	 * Rebuilds the context menu for each selection; the first item is always disposed and
	 * recreated, so the menu holds one item, plus a second for dateTime.
	 */
	private void createMenu(Table table) {
		disposeMenu(table);
		Menu menu = new Menu(table);
		table.setMenu(menu);
		MenuItem publicItem = new MenuItem(menu, SWT.NONE);
		initialize();
		String dataType = this.writeAttributes.getDataType();
		// A "Record" data type gets a "Demote" item instead of the default-value item.
		if ("Record".equals(dataType)) {
			publicItem.dispose();
			publicItem = new MenuItem(menu, SWT.NONE);
			publicItem.setText("Demote");
			publicItem.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
				}
			});
		} else {
			publicItem.dispose();
			publicItem = new MenuItem(menu, SWT.NONE);
			publicItem.setText("Set Default Value..");
			publicItem.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					Shell shell = tableViewer.getTable().getShell();
					InputDialog dialog = new InputDialog(shell,
							"Set Default Value", "Default Value:",
							writeAttributes.getDefaultValue(), null);
					// The new default is written only on OK, as a recorded command; cancelling
					// leaves the attribute unchanged.
					if (dialog.open() == Window.OK) {
						final String defaultValue = dialog.getValue();
						domain.getCommandStack().execute(
								new RecordingCommand(domain) {
									protected void doExecute() {
										writeAttributes
												.setDefaultValue(defaultValue);
									}
								});
					}
				}
			});
		}

		// The dialog opens blocking inside doExecute, so any model changes made while it is open
		// are recorded by that one command.
		if ("dateTime".equals(dataType)) {
			MenuItem dateTimeItem = new MenuItem(menu, SWT.NONE);
			dateTimeItem.setText("Set locale and pattern..");
			dateTimeItem.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					domain.getCommandStack().execute(
							new RecordingCommand(domain) {
								@SuppressWarnings("restriction")
								@Override
								protected void doExecute() {
									final LocalDateTimePatternDialog td = new LocalDateTimePatternDialog(
											tableViewer.getTable().getShell());

									td.setAdfileBOAttribute(writeAttributes);
									td.setBlockOnOpen(true);
									td.open();
								}
							});
				}
			});
		}else if (writeAttributes.getDateTimeLocale() != null
				|| !AdfilesAttributeConstant.pattern_values[0].equals(writeAttributes.getDateTimePattern())) {
			// For every type other than dateTime, each selection change clears the locale and
			// resets the pattern to the first entry of pattern_values. This happens as a recorded
			// command only when something differs.
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@SuppressWarnings("restriction")
						@Override
						protected void doExecute() {
							writeAttributes.setDateTimeLocale(null);
							writeAttributes.setDateTimePattern(AdfilesAttributeConstant.pattern_values[0]);
						}
					});
		}

	}

	/**
	 * Detaches the menu before disposing it so the table never refers to a disposed menu; does
	 * nothing when no menu is set.
	 */
	private void disposeMenu(Table table) {
		Menu oldMenu = table.getMenu();
		if (oldMenu != null) {
			table.setMenu(null);
			oldMenu.dispose();
		}
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * Only replaces the field; the listeners read this field when they fire, while the ones on the
	 * table stay attached to the viewer built in the constructor.
	 */
	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	public Button getRemoveBtn() {
		return removeBtn;
	}

	public void setRemoveBtn(Button removeBtn) {
		this.removeBtn = removeBtn;
	}

	public Button getUpBtn() {
		return upBtn;
	}

	public void setUpBtn(Button upBtn) {
		this.upBtn = upBtn;
	}

	public Button getDownBtn() {
		return downBtn;
	}

	public void setDownBtn(Button downBtn) {
		this.downBtn = downBtn;
	}

	public CCombo getTypeCombo() {
		return typeCombo;
	}

	public void setTypeCombo(CCombo typeCombo) {
		this.typeCombo = typeCombo;
	}

	/**
	 * Returns the attribute captured by the latest initialize() call, or null before any row was
	 * selected.
	 */
	public WriteAttributes getWriterBOAttributeImpl() {
		return writeAttributes;
	}

	/**
	 * The value is overwritten whenever initialize() next finds a WriteAttributes in the
	 * selection.
	 */
	public void setWriterBOAttributeImpl(WriteAttributes writeAttributes) {
		this.writeAttributes = writeAttributes;
	}

	public Text getPaddingTxt() {
		return paddingTxt;
	}

	public void setPaddingTxt(Text paddingTxt) {
		this.paddingTxt = paddingTxt;
	}

	public CCombo getSignCombo() {
		return signCombo;
	}

	public void setSignCombo(CCombo signCombo) {
		this.signCombo = signCombo;
	}

	public Text getPrecitionTxt() {
		return precitionTxt;
	}

	public void setPrecitionTxt(Text precitionTxt) {
		this.precitionTxt = precitionTxt;
	}

	public CCombo getSc_notaionCombo() {
		return sc_notaionCombo;
	}

	public void setSc_notaionCombo(CCombo sc_notaionCombo) {
		this.sc_notaionCombo = sc_notaionCombo;
	}

	public CCombo getUpperCaseCombo() {
		return upperCaseCombo;
	}

	public void setUpperCaseCombo(CCombo upperCaseCombo) {
		this.upperCaseCombo = upperCaseCombo;
	}

	/**
	 * Width editor control from the cell editors; unlike the other controls it has no setter.
	 */
	public Text getWidthTxt() {
		return widthTxt;
	}

}
