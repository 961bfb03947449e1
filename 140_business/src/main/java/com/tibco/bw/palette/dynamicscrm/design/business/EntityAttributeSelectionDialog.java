/*
 * Shows a modal SWT shell with two checkbox lists of optional CRM entity attributes, one for input
 * and one for output, both filled from the maps of a CustomizeAttributesUtil. open builds every
 * widget through createContents, which loads both lists, pre-checks the attributes already stored
 * in the model object's entity metadata map for the current entity, and then narrows or swaps the
 * panes by the model object's type. OK marks the checked attributes as input or output, rebuilds
 * the model's map inside an EMF recording command and closes the shell. Cancel only closes it.
 */
package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.EntityEventSource;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class EntityAttributeSelectionDialog {
	/**
	 * The dialog's own shell. It is created in createContents and stays null until open is called.
	 */
	protected Shell schemaCustomizationDialog;
	/**
	 * Owner of the modal shell, also handed to the Refresh handler. The no-argument constructor
	 * leaves it null.
	 */
	protected Shell parent;
	public Table inputAttributesTable;
	public Table outputAttributesTable;
	private CheckboxTableViewer outputAttributesTableViewer;
	private CheckboxTableViewer inputAttributesTableViewer;
	private TableColumn tablelcolumnOutputAttributes;
	private TableColumn tablelcolumnInputAttributes;
	private TableViewerColumn outputAttributesTableViewerColumn_1;
	private TableViewerColumn inputAttributesTableViewerColumn_1;
	/**
	 * Supplies the customizable input and output maps shown in the two lists, and the full
	 * attribute map used to rebuild the model on OK.
	 */
	private CustomizeAttributesUtil customizeAttributesUtil;
	/**
	 * The section's input, cast in the constructor. Its entity option decides which stored
	 * attributes start checked, and its concrete type picks the layout.
	 */
	private AbstractDynamicsCRMObject abstractDynamicsCRMObject;
	public Button inputSelectAllButton;
	public Button inputDeselectAllButton;
	public Button outputSelectAllButton;
	public Button outputDeselectAllButton;
	public Button OkButton;
	public Button CancelButton;
	Button refreshButton;
	
	private AbstractBWTransactionalSection abstractBWTransactionalSection;

	/**
	 * The section's input must be an AbstractDynamicsCRMObject, or the cast throws
	 * ClassCastException. No widgets are made here; open makes them.
	 */
	public EntityAttributeSelectionDialog(Shell parentShell, CustomizeAttributesUtil customizeAttributesUtil, AbstractBWTransactionalSection abstractBWTransactionalSection) {
		super();
		this.parent = parentShell;
		this.customizeAttributesUtil = customizeAttributesUtil;
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.abstractDynamicsCRMObject = (AbstractDynamicsCRMObject) abstractBWTransactionalSection.getInput();
	}

	public EntityAttributeSelectionDialog() {
		super();
	}

	/**
	 * Uses the no-argument constructor, so parent, customizeAttributesUtil and the model object
	 * are all null when open runs. Any exception is printed and swallowed.
	 */
	public static void main(String[] args) {
		try {
			EntityAttributeSelectionDialog window = new EntityAttributeSelectionDialog();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the widgets before showing the shell so layout sees them all. No event loop runs
	 * here, so the call returns at once and results come only through the OK listener.
	 */
	public void open() {
		createContents();
		schemaCustomizationDialog.open();
		schemaCustomizationDialog.layout();
	}

	protected void createContents() {
		// APPLICATION_MODAL blocks input to the application's other shells while this one is open.
		schemaCustomizationDialog = new Shell(parent, SWT.APPLICATION_MODAL | SWT.TITLE);
		schemaCustomizationDialog.setEnabled(true);
		schemaCustomizationDialog.setTouchEnabled(true);
		schemaCustomizationDialog.setImage(null);
		schemaCustomizationDialog.setSize(631, 450);
		schemaCustomizationDialog.setText("Attributes Selection Dialog");
		
		// The bounds are read right after setSize, so the single-pane layouts below start from
		// width 631: 631/2 + 5 gives 320.
		Rectangle schemaCustomizationDialogBounds = schemaCustomizationDialog.getBounds();
		// Fixed pixel layout. The input table and its buttons sit on the left from x 10, and the
		// output ones on the right from x 315. The single-pane branches at the end reuse and swap
		// these rectangles.
		Rectangle inputAttributesTableBounds = new Rectangle(10, 10, 290, 312);
		Rectangle inputSelectAllButtonBounds = new Rectangle(94, 328, 100, 25);
		Rectangle inputDeselectAllButtonBounds = new Rectangle(200, 328, 100, 25);
		Rectangle outputAttributesTableBounds = new Rectangle(315, 10, 290, 312);
		Rectangle outputSelectAllButtonBounds = new Rectangle(400, 328, 100, 25);
		Rectangle outputDeselectAllButtonBounds = new Rectangle(505, 328, 100, 25);
		Rectangle OkButtonBounds = new Rectangle(449, 359, 100, 25);
		Rectangle CancelButtonButtonBounds = new Rectangle(530, 359, 100, 25);
		
		this.inputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.FULL_SELECTION);
		this.inputAttributesTable = inputAttributesTableViewer.getTable();
		this.inputAttributesTable.setBounds(inputAttributesTableBounds);
		this.inputAttributesTable.setLinesVisible(true);
		this.inputAttributesTable.setHeaderVisible(true);

		this.inputAttributesTableViewerColumn_1 = new TableViewerColumn(inputAttributesTableViewer, SWT.NONE);
		this.tablelcolumnInputAttributes = inputAttributesTableViewerColumn_1.getColumn();
		this.tablelcolumnInputAttributes.setAlignment(SWT.RIGHT);		
		this.tablelcolumnInputAttributes.setResizable(false);
		this.tablelcolumnInputAttributes.setWidth(268);
		this.tablelcolumnInputAttributes.setText("Optional Input Attributes");
		
		// Each header click flips the order. The first click applies NAME_ASC, the second
		// NAME_DESC, and so on. The flag lives in this listener instance, so each table keeps its
		// own toggle.
		inputAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter() {
			boolean asc = true;
			public void widgetSelected(SelectionEvent e) {
				inputAttributesTableViewer.setSorter(asc ? 
						EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
				asc = !asc;
			}
		});
		this.outputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.FULL_SELECTION);
		this.outputAttributesTable = outputAttributesTableViewer.getTable();
		this.outputAttributesTable.setBounds(outputAttributesTableBounds);
		this.outputAttributesTable.setLinesVisible(true);
		this.outputAttributesTable.setHeaderVisible(true);
		this.outputAttributesTableViewerColumn_1 = new TableViewerColumn(outputAttributesTableViewer, SWT.NONE);
		this.tablelcolumnOutputAttributes = outputAttributesTableViewerColumn_1.getColumn();
		this.tablelcolumnOutputAttributes.setWidth(268);
		this.tablelcolumnOutputAttributes.setText("Optional Output Attributes");
		this.tablelcolumnOutputAttributes.setResizable(false);
		
		// Same toggle as the input header, with a separate flag, so sorting one list never changes
		// the other.
		outputAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter() {
			boolean asc = true;
			public void widgetSelected(SelectionEvent e) {
				outputAttributesTableViewer.setSorter(asc ? 
						EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
				asc = !asc;
			}
		});
		this.tablelcolumnOutputAttributes.setAlignment(SWT.RIGHT);
		
		this.inputSelectAllButton = new Button(schemaCustomizationDialog, SWT.PUSH);
		this.inputSelectAllButton.setBounds(inputSelectAllButtonBounds);
		this.inputSelectAllButton.setText("Select All");
		// setAllChecked acts only on the elements the viewer currently holds. Default selection,
		// for example pressing Enter, does nothing.
		this.inputSelectAllButton.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				inputAttributesTableViewer.setAllChecked(true);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		this.inputDeselectAllButton = new Button(schemaCustomizationDialog, SWT.PUSH);
		this.inputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
		this.inputDeselectAllButton.setText("Deselect All");
		this.inputDeselectAllButton.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				inputAttributesTableViewer.setAllChecked(false);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		this.outputSelectAllButton = new Button(schemaCustomizationDialog, SWT.PUSH);
		this.outputSelectAllButton.setBounds(outputSelectAllButtonBounds);
		this.outputSelectAllButton.setText("Select All");
		this.outputSelectAllButton.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				outputAttributesTableViewer.setAllChecked(true);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		this.outputDeselectAllButton = new Button(schemaCustomizationDialog, SWT.PUSH);
		this.outputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
		this.outputDeselectAllButton.setText("Deselect All");
		this.outputDeselectAllButton.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				outputAttributesTableViewer.setAllChecked(false);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		this.OkButton = new Button(schemaCustomizationDialog, SWT.NONE);
		this.OkButton.setBounds(OkButtonBounds);
		this.OkButton.setText("OK");
		this.OkButton.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// Each element is a CRMEntityAttributesMetadata value from the maps set as viewer
				// input below, which is why the casts that follow hold.
				Object[] selectedCRMEntityInputMetadataArray = inputAttributesTableViewer.getCheckedElements(); 
				Object[] selectedCRMEntityOutputMetadataArray = outputAttributesTableViewer.getCheckedElements();

				// Flags only ever move to true here. Rows left unchecked keep whatever asInput or
				// asOutput values they already carry.
				if (null != selectedCRMEntityInputMetadataArray && selectedCRMEntityInputMetadataArray.length > 0) {
					for (Object selectedCRMEntityInputMetadata : selectedCRMEntityInputMetadataArray) {
						((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).setAsInput(true);
					}
				}

				if (null != selectedCRMEntityOutputMetadataArray && selectedCRMEntityOutputMetadataArray.length > 0) {
					for (Object selectedCRMEntityOutputMetadata : selectedCRMEntityOutputMetadataArray) {
						((CRMEntityAttributesMetadata)selectedCRMEntityOutputMetadata).setAsOutput(true);
					}
				}
				
				// EMF transactional models may be written only inside a transaction. Running the
				// rebuild as a RecordingCommand on the domain's command stack gives it one and
				// records it for undo.
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractDynamicsCRMObject);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						// refreshSchema is true only while the map is cleared and refilled inside
						// this command, and is false again before the command ends.
						abstractDynamicsCRMObject.setRefreshSchema(true);
						abstractDynamicsCRMObject.getEntitymetadatatamap().clear();
						// The rebuild reads the util's full attribute map, not the two list maps.
						// A flag set above reaches the model only through an entry held in this
						// map.
						Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = customizeAttributesUtil.getcRMEntityAttributesMetadataMap();
						Set<String> keyset = cRMEntityAttributesMetadataMap.keySet();
						for (String logicName : keyset) {
							CRMEntityAttributesMetadata cRMEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(logicName);
							// Attributes with neither flag are left out. For example, an attribute
							// checked only in the output list has asOutput true and is kept under
							// its logic name.
							if (cRMEntityAttributesMetadata.isAsInput() || cRMEntityAttributesMetadata.isAsOutput()) {
								abstractDynamicsCRMObject.getEntitymetadatatamap().put(logicName, cRMEntityAttributesMetadata);
							}
						}
						abstractDynamicsCRMObject.setRefreshSchema(false);
					}
				});
				// Closing happens after the command has run, so the model is already updated when
				// the shell goes away.
				EntityAttributeSelectionDialog.this.schemaCustomizationDialog.close();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		this.CancelButton = new Button(schemaCustomizationDialog, SWT.NONE);
		this.CancelButton.setBounds(CancelButtonButtonBounds);
		this.CancelButton.setText("Cancel");
		this.CancelButton.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Cancel writes nothing back, but checkbox state in the viewers is simply
				// discarded with the shell.
				EntityAttributeSelectionDialog.this.schemaCustomizationDialog.close();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		refreshButton = new Button(schemaCustomizationDialog, SWT.NONE);
		refreshButton.setBounds(10, 359, 75, 25);
		refreshButton.setText("Refresh");
		// The handler receives the parent, the section and this dialog's shell.
		refreshButton.addSelectionListener(new BuildSchemaAdapter(parent, abstractBWTransactionalSection, schemaCustomizationDialog));
		
		// Providers are set before setInput, since the viewer uses them to turn each map into rows
		// as soon as input arrives.
		this.inputAttributesTableViewer.setContentProvider(new ContentProvider());
		this.inputAttributesTableViewer.setLabelProvider(new TableLabelProvider());
		this.outputAttributesTableViewer.setContentProvider(new ContentProvider());
		this.outputAttributesTableViewer.setLabelProvider(new TableLabelProvider());
		Map<String, CRMEntityAttributesMetadata> customizableInput = customizeAttributesUtil.getInputcustomizableCRMEntityAttributesMetadataMap();
		Map<String, CRMEntityAttributesMetadata> customizableOutput = customizeAttributesUtil.getOutputCustomizableCRMEntityAttributesMetadataMap();
		this.inputAttributesTableViewer.setInput(customizableInput);
		this.outputAttributesTableViewer.setInput(customizableOutput);

		/* set selections */
		String crmEntityLogicName = abstractDynamicsCRMObject.getDynamicscrmEntityOption();
		// Takes the text between the last "(" and the last ")", so "Account (account)" yields
		// "account". Without both parentheses, an index of -1 makes substring throw.
		crmEntityLogicName = crmEntityLogicName.substring(crmEntityLogicName.lastIndexOf("(") + 1,
				crmEntityLogicName.lastIndexOf(")"));
		
		// Stored entries are matched by logic name against the customizable maps, and the
		// customizable map's own object is checked, because those are the row elements. Entries
		// for another entity, or absent from a list, are skipped.
		EMap<String, CRMEntityAttributesMetadata> oldMap = abstractDynamicsCRMObject.getEntitymetadatatamap();
		Iterator<java.util.Map.Entry<String, CRMEntityAttributesMetadata>> it = oldMap.iterator();
		while (it.hasNext()) {
			CRMEntityAttributesMetadata currentItem = it.next().getValue();
			if (currentItem.getEntityLogicalName().equals(crmEntityLogicName) && currentItem.isAsInput() && 
					customizableInput.get(currentItem.getLogicName()) != null) {
				inputAttributesTableViewer.setChecked(customizableInput.get(currentItem.getLogicName()), true);
			}
			if (currentItem.getEntityLogicalName().equals(crmEntityLogicName) && currentItem.isAsOutput() &&
					customizableOutput.get(currentItem.getLogicName()) != null) {
				outputAttributesTableViewer.setChecked(customizableOutput.get(currentItem.getLogicName()), true);
			} 
		}
	
		// Create and Update show only the left input pane. Width 631 becomes 320, and OK and
		// Cancel move to x 94 and 200 under that pane. The output table at x 315 lies almost
		// wholly past the new edge.
		if (abstractDynamicsCRMObject instanceof CreateEntity) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width/2 + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
		} else if (abstractDynamicsCRMObject instanceof UpdateEntity) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width/2 + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
		} else if (abstractDynamicsCRMObject instanceof EntityEventSource) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width/2 + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
			// Event sources show only output. The tables and their button pairs swap rectangles,
			// so the output list takes the visible left pane and the input list moves out to x
			// 315.
			outputAttributesTable.setBounds(inputAttributesTableBounds);
			inputAttributesTable.setBounds(outputAttributesTableBounds);

			outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
		} else if (abstractDynamicsCRMObject instanceof RetrieveEntity) {
			schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width/2 + 5, schemaCustomizationDialogBounds.height);
			OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
			CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
			outputAttributesTable.setBounds(inputAttributesTableBounds);
			inputAttributesTable.setBounds(outputAttributesTableBounds);

			outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
			inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
			outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
			inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
		} else if (abstractDynamicsCRMObject instanceof RetrieveMultipleEntity) {
			RetrieveMultipleEntity retrieveMultipleEntity = (RetrieveMultipleEntity) abstractDynamicsCRMObject;
			// Only the FetchXML retrieve type gets the narrowed, swapped layout. Any other
			// retrieve type keeps both panes at full width.
			if ("FetchXML".equals(retrieveMultipleEntity.getRetrieveType())) {
				schemaCustomizationDialog.setSize(schemaCustomizationDialogBounds.width/2 + 5, schemaCustomizationDialogBounds.height);
				OkButton.setBounds(inputSelectAllButtonBounds.x, OkButtonBounds.y, OkButtonBounds.width, OkButtonBounds.height);
				CancelButton.setBounds(inputDeselectAllButtonBounds.x, CancelButtonButtonBounds.y, CancelButtonButtonBounds.width, CancelButtonButtonBounds.height);
				outputAttributesTable.setBounds(inputAttributesTableBounds);
				inputAttributesTable.setBounds(outputAttributesTableBounds);
				
				outputSelectAllButton.setBounds(inputSelectAllButtonBounds);
				inputSelectAllButton.setBounds(outputSelectAllButtonBounds);
				outputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
				inputDeselectAllButton.setBounds(outputDeselectAllButtonBounds);
			}
		}
	}

	/**
	 * Turns a viewer input into rows. A Map gives its values, so keys never show, and a List gives
	 * its items. Any other input, null included, gives an empty array and so an empty table.
	 */
	class ContentProvider implements IStructuredContentProvider {
		public Object[] getElements(Object element) {

			if (element instanceof Map) {
				return ((Map<?,?>) element).values().toArray();
			} else if (element instanceof List) {
				return ((List<?>) element).toArray();
			}
			return new Object[0];
		}

		public void dispose() {
			// do nothing here
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// do nothing here
		}
	}

	/**
	 * Labels each CRMEntityAttributesMetadata row by its logic name in column 0, the only column
	 * either table has.
	 */
	class TableLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof CRMEntityAttributesMetadata) {
				CRMEntityAttributesMetadata cRMEntityAttributesMetadata = (CRMEntityAttributesMetadata) element;
				if (columnIndex == 0) {
					return cRMEntityAttributesMetadata.getLogicName();
				}
			}
			// Any other element or column gets null text, and no row has an image.
			return null;
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}
}
