/*
 * Builds a modal SWT shell in which the user picks an entity and checks output attributes, then
 * writes the checked attributes into the activity's model. open() calls createDialog(), which lays
 * out every widget with absolute bounds. It fills the entity table from getEntities() and attaches
 * MultiEntityAttrsDialogAdapter listeners to the entity table and the Refresh button; these
 * listeners share the entitiesMetadata map and the output checkbox viewer with this class. OK
 * commits the checked attributes inside one recorded EMF command and closes the shell; Cancel only
 * closes it.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.TextPatternFilter;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Holds the widgets and shared state for one dialog instance; the shell and all widgets are
 * created in createDialog(), not in the constructor.
 */
public class MultiSelectEntityAttrDialog
{
	private  Shell parentShell = null;
	private  BuildMultiSelectEntityAdapter entityAdapter = null;
	private  DynamicCRMRestConnection dynamicsCRMRestConnection = null;
	private String targetPath = null;

	private AbstractBWTransactionalSection abstractBWTransactionalSection;

	protected Shell schemaCustomizationDialog = null;

	//Entity Table
	public Table entitiesTable = null;

	//Attribute Table
	private Table attributesTable = null;

	private CheckboxTableViewer outputAttributesTableViewer = null;
	
	private CheckboxTableViewer inputAttributesTableViewer = null;

	//Attributes table Columns
	private TableColumn attributesTableColumn = null;

	//Attributes table column
	private TableColumn tablelcolumnInputAttributes = null;

	//Attribute Table Viewer columns
	private TableViewerColumn outputAttributesTableViewerColumn_1 ;

	private TableViewerColumn inputAttributesTableViewerColumn_1 ;

	private CustomizeAttributesUtil customizeAttributesUtil;

	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject;

	//Attributes Table Select All / Deselect All buttons
	public Button inputSelectAllButton;
	public Button inputDeselectAllButton;

	//Attributes Table Select All / Deselect All buttons
	public Button selectAllButton;
	public Button deSelectAllButton;

	//OK / Cancel buttons
	public Button OkButton;
	public Button CancelButton;

	Button refreshButton = null;

	private Text selectField;
	
	private boolean isForExpand = false;
	
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMObject;

	/**
	 * Maps an entity name to that entity's attributes keyed by logic name; the OK handler reads
	 * the inner map for the entity returned by getEntities(). It is passed to both adapter
	 * instances, so whatever they store here is what OK commits.
	 */
	private Map<String, Map<String,CRMEntityAttributesMetadata>> entitiesMetadata = null;
	
	private MultiEntityAttrsDialogAdapter adaptor;

	/**
	 * Only stores its collaborators and creates the empty metadata map; no widget exists until
	 * createDialog() runs.
	 */
	public MultiSelectEntityAttrDialog(Shell shell, DynamicCRMRestConnection dynamicsCRMRestConnection, AbstractBWTransactionalSection abstractBWTransactionalSection, String targetPath, BuildMultiSelectEntityAdapter entityAdapter) {
		this.parentShell = shell;

		this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;

		this.targetPath = targetPath;
		
		this.entityAdapter = entityAdapter;
		
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		
		entitiesMetadata = new HashMap<String,Map<String,CRMEntityAttributesMetadata>>();
	}


	/**
	 * createDialog() must run first because it creates schemaCustomizationDialog; each call to
	 * open() builds a new shell with a new set of widgets.
	 */
	public  void open() {
		createDialog();
		schemaCustomizationDialog.open();
		schemaCustomizationDialog.layout();
	}


	/**
	 * Reads the section's input as the model object edited by the OK command, then creates the
	 * shell and positions every widget with fixed pixel rectangles relative to the 1000x650 shell.
	 */
	public  void createDialog() {

		abstractDynamicsCRMObject = (AbstractDynamicsCRMRestObject)abstractBWTransactionalSection.getInput();
		
		BWFieldFactory factory = BWFieldFactory.getInstance();
		schemaCustomizationDialog = new Shell(parentShell, SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE );
		schemaCustomizationDialog.setEnabled(true);
		schemaCustomizationDialog.setTouchEnabled(true);
		schemaCustomizationDialog.setSize(1000, 650);
		schemaCustomizationDialog.setText("Attributes Selection Dialog");
		
		schemaCustomizationDialog.getBounds();

		Rectangle attributesTableBounds = new Rectangle(450, 70, 350, 400);

		Rectangle selectAllButtonBounds = new Rectangle(530, 480, 100, 30);
		Rectangle deSelectAllButtonBounds = new Rectangle(640, 480, 100, 30);

		Rectangle refreshButtonButtonBounds  = new Rectangle(490, 520, 100, 30);
		Rectangle OkButtonBounds = new Rectangle(600, 520, 100, 30);
		Rectangle CancelButtonButtonBounds = new Rectangle(710, 520, 100, 30);

		Rectangle entitiesTableBounds = new Rectangle(120, 100, 300, 350);

		// Entity Table Header
		Rectangle entitiesTableLabelHeaderBounds = new Rectangle(140, 35, 160, 30);
		Label entitiesTableLabelHeader = factory.createLabel(schemaCustomizationDialog, "Select Entity", true);
		entitiesTableLabelHeader.setBounds(entitiesTableLabelHeaderBounds);

		// The bold font is derived from the label's current font and is owned by this code, so it
		// must be disposed explicitly; the dispose listener ties its lifetime to the label.
		FontDescriptor entitiesLableboldDescriptor = FontDescriptor.createFrom(entitiesTableLabelHeader.getFont()).setStyle(SWT.BOLD);
		final Font entitiesLableboldFont = entitiesLableboldDescriptor.createFont(entitiesTableLabelHeader.getDisplay());
		entitiesTableLabelHeader.setFont(entitiesLableboldFont);
		entitiesTableLabelHeader.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				entitiesLableboldFont.dispose();
			}
		});


		final TableViewer entitiesTableViewer = new TableViewer(schemaCustomizationDialog, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.RESIZE);


		//Search Text field
		Rectangle entitySearchTextBounds = new Rectangle(120, 65, 230, 30);
		final Text entitySearchText = new Text(schemaCustomizationDialog, SWT.SEARCH | SWT.BORDER);
		entitySearchText.setBounds(entitySearchTextBounds);
		entitySearchText.setMessage("Search For Entity Here");

		// On each key release the typed text is pushed into the filter and the viewer is
		// refreshed, so rows are re-filtered as the user types; adding the filter to the viewer is
		// what makes refresh() apply it.
		final TextPatternFilter filter = new TextPatternFilter();
		entitySearchText.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				filter.setSearchText(entitySearchText.getText());
				entitiesTableViewer.refresh();
			}
		});
		entitiesTableViewer.addFilter(filter);

		entitiesTable = entitiesTableViewer.getTable();
		entitiesTable.setBounds(entitiesTableBounds);

		entitiesTable.setLinesVisible(true);
		entitiesTable.setHeaderVisible(true);
		entitiesTable.setVisible(true);

		TableColumn columnEntities = new TableColumn(entitiesTable, SWT.NONE);
		// The single column takes the table's client-area width as measured at creation time;
		// later resizing of the table does not change it.
		columnEntities.setWidth(entitiesTable.getClientArea().width);
		columnEntities.setText("Select an Entity");

		// getEntities() returns a one-element list, so the entity table shows exactly one row;
		// sorting still runs on that fixed-size list because sort only replaces elements.
		List<String> listcrmentities = getEntities();
		Collections.sort(listcrmentities);
		entitiesTableViewer.setContentProvider(new ArrayContentProvider());
		entitiesTableViewer.setInput(listcrmentities);

		System.out.println("createdialogarea");
		
		//Attributes Table
		TableColumnLayout tableColumnLayout = new TableColumnLayout();

		// Checkbox viewer for the output attributes; its input is supplied by the adapters, and
		// ContentProvider accepts either a Map of metadata or a List.
		outputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.RESIZE);

		Table inputAttributesTable = getAttributesTable(outputAttributesTableViewer, attributesTableBounds, true, true, true);

		/****************** CheckBox Table - Table Viewer Column - 1 ******************/

		TableViewerColumn inputAttributesTableViewerColumn = new TableViewerColumn(outputAttributesTableViewer, SWT.NONE);
		TableColumn tablecolumn = getTableColumn(inputAttributesTableViewerColumn, SWT.LEFT, true, inputAttributesTable.getClientArea().width, "Select Output Attributes");
		tableColumnLayout.setColumnData(tablecolumn, new ColumnWeightData(1));

		outputAttributesTableViewer.setContentProvider(new MultiSelectEntityAttrDialog.ContentProvider());

		outputAttributesTableViewer.setLabelProvider(new TableLabelProvider());
		// Clicking the column header toggles the sort order: the first click applies NAME_ASC and
		// flips asc to false, so the second click applies NAME_DESC, and so on. The flag lives in
		// this anonymous listener, so the order is remembered only while the dialog is open.
		outputAttributesTableViewer.getTable().getColumn( 0 ).addSelectionListener(new SelectionAdapter() {
			
			boolean asc = true;
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				outputAttributesTableViewer.setComparator(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC
						: EntityAttributeSelectionDialogSorter.NAME_DESC);
				asc = !asc;				
			}			
		});

		// This adapter, created with the last boolean false, reacts to selection in the entity
		// table; the Refresh button gets a separate adapter built the same way but with that flag
		// set to true.
		adaptor = new MultiEntityAttrsDialogAdapter(
				parentShell, abstractBWTransactionalSection, schemaCustomizationDialog,
				outputAttributesTableViewer, false, entitiesMetadata, false,entityAdapter);
		
		entitiesTable.addSelectionListener(adaptor);

		/****************** Select All / Deselect All Buttons ******************/
		selectAllButton = new Button(schemaCustomizationDialog, SWT.NONE);
		selectAllButton.setBounds(selectAllButtonBounds);
		selectAllButton.setText("Select All");
		selectAllButton.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				
				// Checking all rows only makes sense when the viewer has rows; with an empty table
				// the user gets an information message instead.
				if(outputAttributesTableViewer.getTable().getItems()!= null && outputAttributesTableViewer.getTable().getItems().length!=0)
					outputAttributesTableViewer.setAllChecked(true);
				else
					MessageDialog.openInformation(schemaCustomizationDialog, Messages.DYNAMICSCRM_REST_ENTITY_ATTRS_SELECT_INFO_TITLE, Messages.DYNAMICSCRM_REST_ENTITY_ATTRS_SELECT_INFO);
			}

			public void widgetDefaultSelected(SelectionEvent e) { }

		});

		deSelectAllButton = new Button(schemaCustomizationDialog, SWT.NONE);
		deSelectAllButton.setBounds(deSelectAllButtonBounds);
		deSelectAllButton.setText("Deselect All");
		deSelectAllButton.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				
				// Same guard as Select All: unchecking is skipped and an information message is
				// shown when the table has no rows.
				if(outputAttributesTableViewer.getTable().getItems()!= null && outputAttributesTableViewer.getTable().getItems().length!=0)
					outputAttributesTableViewer.setAllChecked(false);
				else
					MessageDialog.openInformation(schemaCustomizationDialog, Messages.DYNAMICSCRM_REST_ENTITY_ATTRS_SELECT_INFO_TITLE, Messages.DYNAMICSCRM_REST_ENTITY_ATTRS_SELECT_INFO);
			}

			public void widgetDefaultSelected(SelectionEvent e) { }

		});

		/****************** Select All / Deselect All Buttons // ******************/
		
		OkButton = new Button(schemaCustomizationDialog, SWT.NONE);
		OkButton.setBounds(OkButtonBounds);
		OkButton.setText("OK");
		OkButton.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {

				// OK commits only when an entity row is selected; otherwise it shows an
				// information message and leaves the dialog open.
				if(entitiesTable.getSelection()!= null && entitiesTable.getSelection().length!=0)
				{
				// The model object belongs to an EMF transactional domain, so every change is
				// wrapped in a RecordingCommand executed on the domain's command stack, which also
				// makes the whole commit one undoable step.
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractDynamicsCRMObject);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					@Override
					protected void doExecute() {

						// The refresh-schema flag is raised before the maps are cleared and
						// lowered at the end, inside the same command. Both the entity metadata
						// map and the multi-entity map are emptied, so the result holds only what
						// is checked now. The cast requires the section input to be a QueryEntity.
						abstractDynamicsCRMObject.setRefreshSchema(true);
						abstractDynamicsCRMObject.getEntitymetadatamap().clear();
						
						((QueryEntity) abstractDynamicsCRMObject).getMultiEntityMetadata().clear();

						// Every checked element is marked as output and collected; if nothing is
						// checked the list stays empty and the entity's map is stored with no
						// attributes.
						Object[] selectedCRMEntityOutputMetadataArray = outputAttributesTableViewer.getCheckedElements();

						List<CRMEntityAttributesMetadata> selectedAttrsList = new ArrayList<CRMEntityAttributesMetadata>();
							if(selectedCRMEntityOutputMetadataArray != null && selectedCRMEntityOutputMetadataArray.length > 0)
							{
								for(Object selectedCRMEntityOutputMetadata:selectedCRMEntityOutputMetadataArray)
								{
									((CRMEntityAttributesMetadata) selectedCRMEntityOutputMetadata).setAsOutput(true);
									selectedAttrsList.add((CRMEntityAttributesMetadata) selectedCRMEntityOutputMetadata);
								}
							}

							// The attribute map is looked up by the same single entity name that
							// getEntities() returns, so it must already have been filled into
							// entitiesMetadata for that name.
							Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = entitiesMetadata.get(getEntities().get(0));
							Set<String> keyset = cRMEntityAttributesMetadataMap.keySet();

							for(String logicName:keyset)
							{
								CRMEntityAttributesMetadata cRMEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(logicName);
								
								// An attribute is kept only when it is both flagged as output and
								// among the currently checked elements. Example: with attributes
								// name and city flagged as output from an earlier run, and only
								// name checked now, only name is copied into the entity metadata
								// map.
								if(cRMEntityAttributesMetadata.isAsOutput() && selectedAttrsList.contains(cRMEntityAttributesMetadata))
								{
									abstractDynamicsCRMObject.getEntitymetadatamap().put(logicName, cRMEntityAttributesMetadata);
								}
							}

							((QueryEntity) abstractDynamicsCRMObject).getMultiEntityMetadata().put(getEntities().get(0), abstractDynamicsCRMObject.getEntitymetadatamap());
					
							
							abstractDynamicsCRMObject.setRefreshSchema(false);
					}

				});
				// The shell closes only after the command has executed; the else branch below
				// keeps it open.
				schemaCustomizationDialog.close();
				}
				else
					MessageDialog.openInformation(schemaCustomizationDialog, Messages.DYNAMICSCRM_REST_ENTITY_SELECT_INFO_TITLE, Messages.DYNAMICSCRM_REST_ENTITY_SELECT_INFO);
			}

			public void widgetDefaultSelected(SelectionEvent e) { }

		});

		CancelButton = new Button(schemaCustomizationDialog, SWT.NONE);
		CancelButton.setBounds(CancelButtonButtonBounds);
		CancelButton.setText("Cancel");
		CancelButton.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {

				schemaCustomizationDialog.close();
			}

			public void widgetDefaultSelected(SelectionEvent e) { }

		});

		refreshButton = new Button(schemaCustomizationDialog, SWT.NONE);
		refreshButton.setBounds(refreshButtonButtonBounds);
		refreshButton.setText("Refresh");
		// A second adapter instance, differing from the entity-table adapter only in its boolean
		// flag, handles the Refresh button; it shares the same metadata map and output viewer.
		refreshButton.addSelectionListener(new MultiEntityAttrsDialogAdapter(
				parentShell, abstractBWTransactionalSection, schemaCustomizationDialog,
				outputAttributesTableViewer, false, entitiesMetadata, true,entityAdapter));
	}
	
	// The selected entity text holds the entity name in its last parentheses
	private List<String> getEntities()
	{
		String entity = entityAdapter.getDynamicscrmentityoption().getText();
		
		// For text such as "Account (account)" the substring runs from just after the last "(" to
		// the last ")", giving "account". If the text has no parentheses, lastIndexOf returns -1
		// for both, so substring(0, -1) throws StringIndexOutOfBoundsException.
		entity = entity.substring(entity.lastIndexOf("(") + 1, entity.lastIndexOf(")"));
		
		return Arrays.asList(new String[]{entity});
	}

	/**
	 * Applies bounds and visibility flags to the viewer's own table and returns that same table
	 * instance, so the caller can keep configuring it.
	 */
	public static Table getAttributesTable(final TableViewer attributesTableViewer,
			Rectangle tableBounds,boolean isLinesVisible,boolean isHeaderVisible,boolean isTableVisible ){

		Table attributesTable = attributesTableViewer.getTable();
		attributesTable.setBounds(tableBounds);

		attributesTable.setLinesVisible(isLinesVisible);
		attributesTable.setHeaderVisible(isHeaderVisible);
		attributesTable.setVisible(isTableVisible);

		attributesTable.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL, GridData.GRAB_HORIZONTAL, true, true));

		return attributesTable;
	}

	/**
	 * Configures and returns the SWT column that the given viewer column wraps; the width is fixed
	 * at the value passed in.
	 */
	public static TableColumn getTableColumn(TableViewerColumn tableViewerColumn,
			int alignment,boolean isResizable, int width, String text){

		TableColumn column = tableViewerColumn.getColumn();
		column.setAlignment(alignment);
		column.setResizable(isResizable);
		column.setWidth(width);
		column.setText(text);

		return column;
	}

	/**
	 * Turns the viewer input into rows: a Map contributes its values, a List contributes its
	 * elements, and any other input, including null, gives an empty table.
	 */
	class ContentProvider implements IStructuredContentProvider {
		public Object[] getElements(final Object element) {
			if(element instanceof Map<?, ?>)
				return ((Map<String,CRMEntityAttributesMetadata>) element).values().toArray();
			else if(element instanceof List<?>)
				return ((List<CRMEntityAttributesMetadata>) element).toArray();
			return new Object[0];
		}
		public void dispose() {
		}
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
		}
	}
	/**
	 * Only column 0 has text, the attribute's logic name. Any other column index, or an element
	 * that is not attribute metadata, yields null, and no column shows an image.
	 */
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		public String getColumnText(final Object element, final int columnIndex) {
			if (element instanceof CRMEntityAttributesMetadata) {
				final CRMEntityAttributesMetadata cRMEntityAttributesMetadata = (CRMEntityAttributesMetadata) element;
				switch (columnIndex) {
				case 0:
					return cRMEntityAttributesMetadata.getLogicName();
				}
			}
			return null;
		}
		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}
	}
}
