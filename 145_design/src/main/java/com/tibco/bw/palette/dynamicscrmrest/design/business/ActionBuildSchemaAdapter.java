/*
 * Reacts to a button click by building, in a worker thread, the dialog that maps a CRM action's or
 * function's entity-typed parameters and return type to CRM entities. The worker opens a progress
 * bar, checks the connection, loads the service's CSDL metadata from a per-server cache file
 * (downloading it when absent) and then moves to the UI thread. There it resolves the chosen
 * operation, splits its entity-typed parameters and return type into input and output lists, and
 * builds a modal shell. The shell's I/O type combo, parameter combo, entity widgets and table are
 * wired to listeners that share those lists and several maps, some of them through the UI builder.
 * Static helpers create the shell, combos, table and columns.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;
import com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.BatchRequestUtils;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlOperation;
import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.apache.olingo.commons.api.edm.provider.CsdlReturnType;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ActionBuildSchemaAdapter extends SelectionAdapter {

	/**
	 * Text field whose text is the operation name used to look up the action or function in the
	 * loaded metadata.
	 */
	private Text dynamicscrmrestCSDLOperationOption;
	/**
	 * Assigned only when the dialog is built in widgetSelected, then handed to the Add listener
	 * and to the parameter adapter.
	 */
	private ComboViewer ioTypesComboBox;

	public Map<String, CRMBaseEntityTableRecord> paramMapToCrmEntity = new LinkedHashMap<>();
	
	private TableViewer paramsViewer;

	/**
	 * Gives access to the transactional domain (whose EMF input holds the stored parameter map),
	 * the parent, the field factory and the maps this dialog shares with the Clear and Save
	 * adapters.
	 */
	private CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	private Shell parent;
	/**
	 * Also decides which lookup is used (action versus function) and which EMF type the stored
	 * parameter map is read from.
	 */
	private boolean isAction; /* true if we are using this for Action and false if we are using this for Function*/
	/**
	 * Used in the worker thread both to test the connection and to supply the service root URL and
	 * server type that name the cache folder.
	 */
	private DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator;
	private ComboViewer paramsComboBox;
	/**
	 * When its control is visible, its selection names the entity that a bound operation is looked
	 * up against; when hidden, the lookup uses an empty entity name.
	 */
	private CustomComboViewer boundEntityComboboxViewer;
	
  	private AbstractBWTransactionalSection transactionalDomain;
	private TableViewer selectEntitiesTableViewer;
	private CustomComboViewer dropdown; 
	private FunctionEntity functionEmfObj;
	private Button crmBaseEntityButton;
	private Label crmBaseEntityComboboxLabel;
	private BWFieldFactory bwFactory;
	private Text dynamicscrmrestentityoption;
	public String generatedIOTypeParam;
	
	/**
	 * Persists the action straight to EMF when the resolved operation has no entity-typed
	 * parameter or return type.
	 */
	PersistEMFActionData emfActionData;

	/**
	 * This constructor leaves the dropdown, fetch button, label and field factory unset; only the
	 * fields used by widgetSelected are filled.
	 */
	public ActionBuildSchemaAdapter(Shell parent,AbstractBWTransactionalSection transactionalSection, Text dynamicscrmrestCSDLOperationOption,
			BWFieldFactory bwFactory, CustomComboViewer boundEntityComboboxViewer, CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder, boolean isAction) {
	
		this.transactionalDomain=transactionalSection;
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilder;
		this.isAction = isAction;
		this.dynamicscrmConnectionValidator = new DynamicsCRMConnectionTestUtil(transactionalSection, parent);
		this.boundEntityComboboxViewer = boundEntityComboboxViewer;
		this.dynamicscrmrestCSDLOperationOption = dynamicscrmrestCSDLOperationOption;
		emfActionData = new PersistEMFActionData(parent, transactionalSection, dynamicscrmrestCSDLOperationOption, boundEntityComboboxViewer,null);
		this.parent = parent;

	}
	
	/**
	 * The bound-entity list given here is also kept as the bound-entity combo.
	 */
	public ActionBuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection transactionalSection, Text dynamicscrmrestCSDLActionFunctionOption, Button crmBaseEntityButton,
			Label crmBaseEntityComboboxLabel, BWFieldFactory bwFactory, CustomComboViewer dropdown,
			CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder, boolean isAction, CustomComboViewer boundedEntitiesList, Label boundedEntitiesComboboxLabelHeader) {
		
		// Unlike the first constructor this one also keeps the fetch button, its label, the field
		// factory and the dropdown, although widgetSelected reads the button and label from the UI
		// builder instead.
		this.dynamicscrmConnectionValidator = new DynamicsCRMConnectionTestUtil(transactionalSection, parent);
		this.dropdown = dropdown;
		this.crmBaseEntityButton = crmBaseEntityButton;
		this.crmBaseEntityComboboxLabel = crmBaseEntityComboboxLabel;
		this.boundEntityComboboxViewer = boundedEntitiesList;
		this.bwFactory = bwFactory;
		this.isAction = isAction;
		this.parent = parent;
		
  		this.transactionalDomain=transactionalSection;
		this.crmBaseEntityUIBuilderIns=crmBaseEntityUIBuilder;
		 this.dynamicscrmrestCSDLOperationOption = dynamicscrmrestCSDLActionFunctionOption;
		// The persister is given the same operation text field and bound-entity combo that the
		// lookup in widgetSelected reads.
		emfActionData =new PersistEMFActionData(parent,transactionalDomain,dynamicscrmrestCSDLActionFunctionOption,boundedEntitiesList,null);

	}
	
	/**
	 * All slow work (connection test, download, metadata parsing) runs on a new thread; every
	 * widget access is wrapped in Display.syncExec because SWT widgets may only be touched from
	 * the display thread.
	 */
	@Override
	public void widgetSelected(SelectionEvent event) {

		new Thread(new Runnable() {
			// Range of the progress bar; the steps used below are 50 (cache checked), 60
			// (downloading), 80 (loading) and 100 (done).
			int max =100;
			// Field initializers of the anonymous Runnable run when it is constructed inside
			// widgetSelected, so the progress bar is created on the UI thread before the worker
			// starts.
			final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);

			@Override
			public void run() {
				try {
					List<Object> inputCrmBaseEntityParams = new ArrayList<Object>(); // collects the input params which have type CRMBaseEntity list or single 
					List<Object> outputCrmBaseEntityParams = new ArrayList<Object>(); // collects the output params which have type of CRMBaseEntityList or single

					Map<String, Boolean> paramsCollectionTrackerMap = new HashMap<>();
					
					// Handed to the UI builder, which initializeGUIDataWithEMF then fills from the
					// stored EMF map.
					Map<String, CRMBaseEntityTableRecord> crmBaseEntityNodeParamsMap = new HashMap<>();
					Map<String, List<String>> modifiedParamsEntityListMap = new HashMap<>();
					// Shared between the Add listener, which writes chosen attributes into it, and
					// the Save adapter, which reads them.
					Map<String, List<Object>> entityAttributesMap = new HashMap<>();
					
					
					// syncExec blocks the worker until the progress bar is open, so later updates
					// never reach an unopened shell.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					
					boolean isConnectionValid = dynamicscrmConnectionValidator.checkDynacmicCRMConnection();

					// On a failed check only the progress bar is closed; no dialog of its own is
					// shown and nothing below runs.
					if(!isConnectionValid) {
						
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								cRMProgressBar.shell.close();
							}
						});
						return;
					}
					
					// The service root is trimmed and parsed; a malformed value throws here and
					// ends in the outer catch, which shows the error message.
					URL orgnizationserviceURL = new URL(dynamicscrmConnectionValidator.getConnection().getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					// Builds the cache folder as pluginHome +
					// "Dynamics-CRM-Rest-Entity-Cache/<serverType>/<host>/", then adds each
					// non-empty segment of the URL path.
					String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar + dynamicscrmConnectionValidator.getConnection().getServerType() + File.separatorChar 
							+ orgnizationserviceURL.getHost() + File.separatorChar
							 ;
					// Splitting "/api/data/" gives "", "api", "data"; the empty strings are
					// skipped, so the file ends up at
					// ".../<host>/api/data/Dynamics-CRM-Rest-CSDLMetadata.xml".
					String[] pathArray = (orgnizationserviceURL.getPath()).split("/");
					
					for(String temppath : pathArray) {
						if(!"".equals(temppath)) {
							targetPathTemp = targetPathTemp + temppath + File.separatorChar;
						}
					}
							
					targetPathTemp = targetPathTemp + "Dynamics-CRM-Rest-CSDLMetadata.xml";
					// A final copy is needed because the path is captured by the inner classes
					// below.
					final String targetPath = targetPathTemp;
					
					// An existing cache file is reused as is; the metadata is downloaded only when
					// the file is absent.
					if(!new File(targetPath).exists()){						
						
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								// A cancel status only skips these progress updates; the return
								// leaves this UI runnable, not the worker.
								if("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);
								
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_ACTIONS_DOWNLOAD_INFO);
							}
						});
						// The download writes the file first, and initializeMetadata then parses
						// that same file, so both branches load metadata from disk.
						CSDLMetadataUtils.downloadAndSaveToFile(dynamicscrmConnectionValidator.getConnection(), targetPath);
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
						
					}else {
						
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
							}
						});
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
					}

					// The rest runs on the UI thread because it reads the bound-entity combo and
					// the EMF input and creates widgets.
					Display.getDefault().syncExec(new Runnable () {
						public void run () {
							// The Action is built from the stored operation's name and bound flag
							// and is passed both to the persister and to the I/O type listener.
							ActionEntity actionEntity = (ActionEntity) crmBaseEntityUIBuilderIns.getTransactionalDomain().getInput();
							Action actionIns = new Action();
							actionIns.setName(actionEntity.getName());
							actionIns.setBound(actionEntity.isIsBound());
							// Fills the two parameter lists and the tracker map; if the operation
							// needed an entity that is not selected, it returns with both lists
							// empty.
							initializeOperationIOMap(boundEntityComboboxViewer, dynamicscrmrestCSDLOperationOption, inputCrmBaseEntityParams, outputCrmBaseEntityParams, paramsCollectionTrackerMap, isAction, actionIns);
							
							// Nothing entity-typed: the builder's entity button and label are
							// hidden, the progress bar finishes and no dialog is shown.
							if (inputCrmBaseEntityParams.isEmpty() && outputCrmBaseEntityParams.isEmpty()) {
								// If the progress bar shell was already disposed, the controls are
								// left untouched.
								if (cRMProgressBar.shell.isDisposed()) {
									return;
								}
								crmBaseEntityUIBuilderIns.getCrmBaseEntityButton().setVisible(false);
								crmBaseEntityUIBuilderIns.getCrmBaseEntityComboboxLabel().setVisible(false);
								// Already on the UI thread, so this nested syncExec runs its body
								// directly.
								Display.getDefault().syncExec(new Runnable ()
								{
									public void run() {
										cRMProgressBar.progressBar.setSelection(100);
										cRMProgressBar.shell.close();
									}
								});
								
								return;
								
							}
							
							Shell schemaCustomizationDialog = getBatchBuilderShell(crmBaseEntityUIBuilderIns.getParent());
							
							
							final Rectangle ioTypesComboBoxLabelHeaderBounds = new Rectangle(75, 35, 160, 30); 
							Label ioTypesMethodComboboxLabelHeader = crmBaseEntityUIBuilderIns.getBwFactory().createLabel(schemaCustomizationDialog, "Select I/O Type", true);
							// A bold font derived from the label; SWT fonts must be released
							// explicitly, so it is disposed together with the dialog.
							FontDescriptor boldDescriptor = FontDescriptor.createFrom(ioTypesMethodComboboxLabelHeader.getFont()).setStyle(SWT.BOLD);
							Font boldFont = boldDescriptor.createFont(ioTypesMethodComboboxLabelHeader.getDisplay());
							schemaCustomizationDialog.addDisposeListener(disposeEvent -> boldFont.dispose());
							
							ioTypesMethodComboboxLabelHeader.setBounds(ioTypesComboBoxLabelHeaderBounds);
							
							// The I/O type choices follow what was found: both lists filled gives
							// all three entries, only inputs gives "--SELECT--" and "INPUT", only
							// output gives "--SELECT--" and "OUTPUT".
							String[] types = { "--SELECT--", "INPUT", "OUTPUT" };
							if(outputCrmBaseEntityParams.isEmpty() && !inputCrmBaseEntityParams.isEmpty()) {
								types = new String[] {"--SELECT--", "INPUT"};
							}
							
							if(!outputCrmBaseEntityParams.isEmpty() && inputCrmBaseEntityParams.isEmpty()) {
								types = new String[] {"--SELECT--", "OUTPUT"};
							}
							
							if(outputCrmBaseEntityParams.isEmpty() && inputCrmBaseEntityParams.isEmpty()) {
								types = new String[] {"--SELECT--"};
							}
							final Rectangle typeComboBoxBounds = new Rectangle(65, 65, 160, 30);
							ioTypesComboBox = createCustomComboBox(schemaCustomizationDialog, types, typeComboBoxBounds);
							
							
							final Rectangle paramsComboBoxLabelHeaderBounds = new Rectangle(280, 35, 160, 30); 
							Label paramsComboboxLabelHeader = crmBaseEntityUIBuilderIns.getBwFactory().createLabel(schemaCustomizationDialog, "Select Parameter", true);
							paramsComboboxLabelHeader.setBounds(paramsComboBoxLabelHeaderBounds);
							
							
							// The parameter combo starts with no items; it is passed to the I/O
							// type listener and to the parameter adapter created below.
							String[] input = {};
							final Rectangle paramsComboBoxBounds = new Rectangle(250, 65, 260, 30);
							paramsComboBox = createCustomComboBox(schemaCustomizationDialog, input, paramsComboBoxBounds);
							
							GridData nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
							nonelablegGridData.horizontalSpan = 19;
							nonelablegGridData.horizontalIndent = 6;

							final Rectangle headerBounds = new Rectangle(630, 35, 260, 30);
							Label entityLabelHeader = crmBaseEntityUIBuilderIns.getBwFactory().createLabel(schemaCustomizationDialog, "Dynamics CRM Entity", true);
							entityLabelHeader.setBounds(headerBounds);
							
							// The entity text box, its header and the fetch and clear buttons all
							// start hidden and read-only; they are passed to the listeners below.
							dynamicscrmrestentityoption = createEntityTextBox(schemaCustomizationDialog);
							
							dynamicscrmrestentityoption.setEditable(false);
							dynamicscrmrestentityoption.setEnabled(false);

							
							GridData buttonGridData = new GridData();
							buttonGridData.horizontalAlignment = SWT.LEFT;
							final Rectangle buttonheaderBounds = new Rectangle(550, 100, 160, 30);
							Button fetchCRMBaseEntityButton = createEntityButton(schemaCustomizationDialog, buttonGridData,
									buttonheaderBounds, "Fetch Entity");
							
							// Putting the text box and both maps on the builder lets the Clear and
							// Save adapters, which only receive the builder, work on the same
							// objects.
							crmBaseEntityUIBuilderIns.setCrmBaseEntityOption(dynamicscrmrestentityoption);
							crmBaseEntityUIBuilderIns.setCrmBaseEntityNodeParamsMap(crmBaseEntityNodeParamsMap);
							crmBaseEntityUIBuilderIns.setModifiedParamsEntityListMap(modifiedParamsEntityListMap);
							fetchCRMBaseEntityButton.setVisible(false);
							dynamicscrmrestentityoption.setVisible(false);
							
							entityLabelHeader.setVisible(false);

							buttonGridData.horizontalAlignment = SWT.LEFT;
							final Rectangle clearbuttonheaderBounds = new Rectangle(730, 100, 160, 30);
							Button clearCRMBaseEntityButton = createEntityButton(schemaCustomizationDialog, buttonGridData,
									clearbuttonheaderBounds, "Clear Entity");
							clearCRMBaseEntityButton.setToolTipText("Clicking the button to clear an entity");
							
							clearCRMBaseEntityButton.addSelectionListener(new ClearCRMBaseEntityAdapter(crmBaseEntityUIBuilderIns));
							clearCRMBaseEntityButton.setVisible(false);
							
							
							final Rectangle entitiesTableBounds = new Rectangle(550, 65, 350, 280);
							selectEntitiesTableViewer = new TableViewer(schemaCustomizationDialog, SWT.FULL_SELECTION |SWT.BORDER);
							Table multiSelectEntitiesTable = getEntitiesTable(selectEntitiesTableViewer , entitiesTableBounds, true, true, false);
							/*
							 * Creating the columns
							 */
							final TableViewerColumn inputAttributesTableViewerColumn = new TableViewerColumn(selectEntitiesTableViewer , SWT.NONE);
							getTableColumn(inputAttributesTableViewerColumn, SWT.RIGHT, true, 300, "List of Entities");			
							// Each click on the column header toggles the sorter: the first click
							// sorts ascending, the next descending, and so on, with the flag kept
							// per listener.
							multiSelectEntitiesTable.getColumn(0).addSelectionListener(new SelectionAdapter() {
								private boolean asc = true;
								@Override
								public void widgetSelected(SelectionEvent e) {
									selectEntitiesTableViewer.setSorter(asc ? MultiCheckTableViewerSorter.NAME_ASC
											: MultiCheckTableViewerSorter.NAME_DESC);
									asc = !asc;
								}
							});
							multiSelectEntitiesTable.setVisible(false);
							/*
							 * This sets the viewer (model) used to interact with the table.
							 */
							selectEntitiesTableViewer.setContentProvider(new com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.ContentProvider());
							/*
							 * This sets the viewers used to interact with the cells of the table.
							 */
							selectEntitiesTableViewer.setLabelProvider(new com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.TableLabelProvider());
							
							/* Top buttons for select all, deselect all, refresh */
							final Rectangle inputSelectAllButtonBounds = new Rectangle(550, 360, 90, 35);
							final Rectangle refreshEntitiesButtonBounds = new Rectangle(775, 360, 110, 35);
							final Rectangle inputDeselectAllButtonBounds = new Rectangle(650, 360, 115, 35);
							@SuppressWarnings("unused")
							Button inputSelectAllButton =  BatchRequestUtils.createButton(schemaCustomizationDialog, "Select All", inputSelectAllButtonBounds, boldFont);
							@SuppressWarnings("unused")
							Button inputDeselectAllButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Deselect All", inputDeselectAllButtonBounds, boldFont);
							@SuppressWarnings("unused")
							Button refreshEntitiesListButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Refresh List", refreshEntitiesButtonBounds, boldFont);
							/* End of top buttons */
							
							/* Bottom buttons for Add, Edit, delete, save, cancel */
							final Rectangle addButtonBounds = new Rectangle(1090, 355, 100, 35);
							final Rectangle updateButtonBounds = new Rectangle(1090, 495, 100, 35);
							final Rectangle saveButtonBounds = new Rectangle(1090, 495, 100, 35);
							final Rectangle cancelButtonBounds = new Rectangle(1090, 540, 100, 35);
							final Rectangle deleteButtonBounds = new Rectangle(1090, 540, 100, 35);
							Button addButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Add", addButtonBounds, boldFont);
							final Button editButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Edit", updateButtonBounds, boldFont);
							final Button saveEditButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Save Edit", saveButtonBounds, boldFont);
							final Button cancelEditButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Cancel Edit", cancelButtonBounds, boldFont);
							final Button deleteButton =  BatchRequestUtils.createButton(schemaCustomizationDialog, "Delete", deleteButtonBounds, boldFont);
							addButton.setVisible(false);
							editButton.setVisible(false);
							deleteButton.setVisible(false);
							// Cancelling an edit brings back Add, Edit and Delete and hides Save
							// Edit and Cancel Edit.
							cancelEditButton.addListener(SWT.Selection,new Listener() {
								@Override
								public void handleEvent(Event e) {
									addButton.setVisible(true);
									editButton.setVisible(true);
									deleteButton.setVisible(true);
									saveEditButton.setVisible(false);
									cancelEditButton.setVisible(false);
									
								}
							});
							
							
							// The Add listener writes attributes chosen in the table into
							// entityAttributesMap, which the Save adapter later persists.
							addButton.addSelectionListener(new ActionEntityAttributesSelectionListener(schemaCustomizationDialog, transactionalDomain,
									 entityAttributesMap, selectEntitiesTableViewer, ioTypesComboBox, paramsComboBox));
							
							/**
							 * Add Listeners 
							 */
							ActionBuildSchemaIOTypesListener listener = new ActionBuildSchemaIOTypesListener(paramsComboBox, dynamicscrmrestCSDLOperationOption, inputCrmBaseEntityParams,
									outputCrmBaseEntityParams, fetchCRMBaseEntityButton, clearCRMBaseEntityButton,
									dynamicscrmrestentityoption, entityLabelHeader, selectEntitiesTableViewer, cRMProgressBar, parent
									,addButton, actionIns);
							
							// The listener shares both parameter lists, the hidden entity widgets,
							// the table, the progress bar, the Add button and the Action; its
							// build-schema flag is set before it is registered on the combo.
							listener.setBuildSchema(true);
							
							ioTypesComboBox.addSelectionChangedListener(listener);
							
							// The parameter adapter shares the same lists and the tracker map, so
							// it can look up whether the chosen parameter is a collection.
							ActionBuildSchemaParametersAdapter paramsSelectionListenerIns = new ActionBuildSchemaParametersAdapter(selectEntitiesTableViewer , inputCrmBaseEntityParams, outputCrmBaseEntityParams, cRMProgressBar, ioTypesComboBox, crmBaseEntityUIBuilderIns, dynamicscrmrestentityoption, fetchCRMBaseEntityButton, clearCRMBaseEntityButton, entityLabelHeader, addButton, paramsCollectionTrackerMap, parent);

							paramsComboBox.addSelectionChangedListener(paramsSelectionListenerIns);
							
							final Rectangle cancel = new Rectangle(600, 880, 125, 35);
							Button cancelBtn = createButton(schemaCustomizationDialog, cancel, "Cancel");
							// Cancel only closes the dialog; nothing collected so far is saved.
							cancelBtn.addSelectionListener(new SelectionListener() {

								@Override
								public void widgetDefaultSelected(SelectionEvent arg0) {

								}

								@Override
								public void widgetSelected(SelectionEvent arg0) {
									schemaCustomizationDialog.close();

								}

							});
							
							final Rectangle saveBounds = new Rectangle(455, 880, 140, 35);
							String buttonName = "Save";
							Button saveBtn = createButton(schemaCustomizationDialog, saveBounds, buttonName);

							// The Save adapter gets the operation text field, the attribute map,
							// the build-action flag and the parameter combo, so it can tell which
							// parameter the attributes belong to.
							CRMTableRecordsSaveAdapter saveListner = new CRMTableRecordsSaveAdapter(crmBaseEntityUIBuilderIns, isAction, schemaCustomizationDialog, dynamicscrmrestCSDLOperationOption);
							saveListner.setCrmbaseEntityAttrsMap(entityAttributesMap);
							saveListner.setBuildAction(true);
							saveListner.setParametersComboBox(paramsComboBox);
							saveBtn.addSelectionListener(saveListner);
							
							
							final Rectangle headerLabelBounds = new Rectangle(530, 480, 125, 35);
							String headerLabel = "SelectAll";
							createButton(schemaCustomizationDialog, headerLabelBounds, headerLabel);
														
							final Rectangle refreshListBounds = new Rectangle(530, 480, 125, 35);
							String refreshHeaderLabel = "Refresh List";
							createButton(schemaCustomizationDialog, refreshListBounds, refreshHeaderLabel);
							
							final Rectangle deselectAllBounds = new Rectangle(530, 480, 125, 35);
							String deselectAll = "DeSelect All";
							createButton(schemaCustomizationDialog, deselectAllBounds, deselectAll);

							// The stored parameter map is read from a FunctionEntity or an
							// ActionEntity depending on isAction, then copied into the builder's
							// map.
							EMap<String, CrmBaseEntityNode> dataMap;
							if(!isAction) {
								functionEmfObj = (FunctionEntity) crmBaseEntityUIBuilderIns.getTransactionalDomain().getInput();
								dataMap =functionEmfObj.getCrmBaseEntityIOParamsMap();
								initializeGUIDataWithEMF(dataMap);
							}else {
								ActionEntity  actionEmfObj = (ActionEntity) crmBaseEntityUIBuilderIns.getTransactionalDomain().getInput();
								dataMap = actionEmfObj.getCrmBaseEntityIOParamsMap();
								initializeGUIDataWithEMF(dataMap);
							}
							
							// A stored map that holds only the "CRMBaseEntityFlag" key adds
							// nothing to the builder's map; if that map was empty, the user is
							// told to select entities first and the dialog is disposed unopened.
							if(!isCRMEntitySelectionCompleted() && dataMap!=null && !dataMap.isEmpty()) {

								Display.getDefault().syncExec(new Runnable() {
									public void run() {
										cRMProgressBar.progressBar.setSelection(100);
										cRMProgressBar.shell.close();
										MessageDialog.openInformation(null, "CRMBaseEntity Info", "Please select CRMBaseEntity first before using Build Schema");
									}

								});
								schemaCustomizationDialog.dispose();
								return;
							}
							
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									if("cancel".equals(cRMProgressBar.getStatus())) {
										return;
									}
									cRMProgressBar.progressBar.setSelection(100);
									cRMProgressBar.shell.close();
								}
							});

							// Shell.open returns at once; the dialog lives on in the display's
							// event loop after this runnable and the worker thread end.
							schemaCustomizationDialog.open();

							schemaCustomizationDialog.layout();
							
							
						}
						
						// Returns true exactly when the builder's parameter map has at least one
						// entry.
						private boolean isCRMEntitySelectionCompleted() {
							boolean isCRMEntitySelectionDone = true;
							
							if(crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap() .size() > 0) {
								isCRMEntitySelectionDone = true;
							}else {
								isCRMEntitySelectionDone = false;
							}
							
							return isCRMEntitySelectionDone;
						}
						
						// Resolves the operation by name, with the bound entity as context when
						// the bound-entity combo is shown, then collects entity-typed parameters
						// and return type into the lists and tracker map.
						private void initializeOperationIOMap(CustomComboViewer boundEntityComboboxViewer,
								Text dynamicscrmrestCSDLOperationOption, List<Object> inputCrmBaseEntityParams,
								List<Object> outputCrmBaseEntityParams, Map<String, Boolean> paramsCollectionTrackerMap, boolean isAction, Action actionIns) {

							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									if("cancel".equals(cRMProgressBar.getStatus())) {
										return;
									}
									cRMProgressBar.progressBar.setSelection(80);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);
								}
							});
							
							// Visibility of the bound-entity combo, not the operation's own bound
							// flag, decides whether an entity name is required for the lookup.
							boolean isVisible = boundEntityComboboxViewer.getControl().isVisible();

							Object operation = null;
							String selectedEntityName = null;
							if (isVisible) {
								IStructuredSelection selection = (IStructuredSelection) boundEntityComboboxViewer.getSelection();
								if((selection!=null) && (selection.getFirstElement()!=null)) {
									selectedEntityName = selection.getFirstElement().toString();
									try {
										if(isAction) {
											operation = OlingoODataClientAPIUtility.getActionByNameWithEntity(dynamicscrmrestCSDLOperationOption.getText(), selectedEntityName);
										}else {
											operation = OlingoODataClientAPIUtility.getFunctionByName(dynamicscrmrestCSDLOperationOption.getText(), selectedEntityName);
										}
									} catch (Exception e) {
										// Lookup failures are rethrown unchecked; syncExec passes
										// them on to the worker thread, where the outer catch
										// shows the message.
										e.printStackTrace();
										throw new RuntimeException(e);
									}
								}
								else {
									// Bound operation without a selected entity: the progress bar
									// closes, the user is told to pick one, and the lists stay
									// empty.
									Display.getDefault().syncExec(new Runnable() {
										public void run() {
											cRMProgressBar.progressBar.setSelection(100);
											cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
											cRMProgressBar.shell.close();
											MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Please configure an Entity for Bound Action");
										}
									});
									return;
								}
							} else {
															
								try {
									if(isAction) {
										operation = OlingoODataClientAPIUtility.getActionByNameWithEntity(dynamicscrmrestCSDLOperationOption.getText(), "");
									}else {
										operation = OlingoODataClientAPIUtility.getFunctionByName(dynamicscrmrestCSDLOperationOption.getText(), "");
									}
								} catch (Exception e) {
									e.printStackTrace();
									throw new RuntimeException(e);
								}
							}
							
							String currentActionName = ((CsdlOperation) operation).getName();

							List<CsdlParameter> params = ((CsdlOperation) operation).getParameters();
							// Counts skipped binding parameters, so that for a bound operation
							// only the first entity-typed parameter is dropped.
							int boundCounter = 0;
							for (CsdlParameter para : params) {
								try {
									// A substring test also accepts collection types that wrap
									// mscrm.crmbaseentity; any other type counts when the metadata
									// resolves it to an entity.
									if (para != null && (para.getType().contains("mscrm.crmbaseentity")
											|| OlingoODataClientAPIUtility.getEntityByTypeName(para.getType()) != null)) {
										// the first entity parameter of a bound operation is the binding parameter
										if(boundCounter==0) {
											if (((CsdlOperation) operation).isBound()) {
												// For a bound action with parameters (entity,
												// Target), the first is the binding parameter and is
												// skipped, so only Target is added as input.
												boundCounter++;
												continue;
											}
										}
										inputCrmBaseEntityParams.add(para);
										// The key for parameter "Target" is "input$Target", mapped
										// to whether it is a collection.
										paramsCollectionTrackerMap.put("input$" + para.getName(), para.isCollection());
									}
								} 
								catch (Exception e) {
									// A failing parameter check is only printed, and the loop goes
									// on with the next parameter.
									e.printStackTrace();
								}
								
							}

							final CsdlReturnType returnType = ((CsdlOperation) operation).getReturnType();
							try {
								// Unlike the parameter test, the return type must equal
								// mscrm.crmbaseentity ignoring case, or resolve to an entity.
								if (returnType != null && (returnType.getType().equalsIgnoreCase("mscrm.crmbaseentity")
										|| OlingoODataClientAPIUtility.getEntityByTypeName(returnType.getType()) != null)) {
									outputCrmBaseEntityParams.add(returnType);
									// For an operation named "MyAction" the key is
									// "output$MyActionResponse".
									paramsCollectionTrackerMap.put("output" + "$" + currentActionName + "Response", returnType.isCollection());
								} 
							} catch (Exception e) {
								e.printStackTrace();
							}
							// An empty tracker means neither a parameter nor the return type is
							// entity-typed, so the Action is saved to EMF now and the caller hides
							// the entity controls.
							if(paramsCollectionTrackerMap.size () == 0) {
								emfActionData.saveActionToEMF(actionIns, selectedEntityName, isConnectionValid, true);
							}

						}
						
						@SuppressWarnings("unchecked")
						private void initializeGUIDataWithEMF(EMap<String, CrmBaseEntityNode> dataMap) {
							
							// A map with exactly one entry leaves the builder's map as it was;
							// with more entries, each key except "CRMBaseEntityFlag" gets a record
							// built from its node.
							if (dataMap != null && dataMap.size() == 1) {
								
							} /*
								 * populate the entity/entity types list to CrmBaseEntityNode of each parameter
								 */
							else if (dataMap != null && dataMap.size() > 1) {
								
								for (Iterator iterator1 = dataMap.iterator(); iterator1.hasNext();) {
									Map.Entry<String, CrmBaseEntityNode> entry = (Map.Entry<String, CrmBaseEntityNode>) iterator1.next();
									
									if (entry.getKey().equals("CRMBaseEntityFlag")) {
										continue;
									}
									
									CrmBaseEntityNode baseNode = entry.getValue();

									CRMBaseEntityTableRecord record = new CRMBaseEntityTableRecord();
									record.setParameter(entry.getKey());
									record.setCollection(baseNode.isCollection());
									List<String> entityTypesList = new ArrayList<>();
									// The entity types are copied into a new list, so the record
									// does not share the EMF list.
									entityTypesList.addAll(baseNode.getEntitytypes());
									record.setEntityTypes(entityTypesList);
									record.setParameterIOType(baseNode.getParamiotype());
									crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().put(entry.getKey(), record);
								}
							}
							else {
								// Reached when the map is empty, which removes any records left
								// from an earlier run.
								crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().clear();
							}
							List<CRMBaseEntityTableRecord> entries = new ArrayList<>();
							for (Iterator iterator1 = dataMap.iterator(); iterator1.hasNext();) {
								Map.Entry<String, CrmBaseEntityNode> uiParamNode = (Map.Entry<String, CrmBaseEntityNode>) iterator1.next();
								CRMBaseEntityTableRecord baseEntity = new CRMBaseEntityTableRecord();

								String name = uiParamNode.getKey();

								// The prefix is stripped only for the record's parameter name:
								// "input$Target" gives "Target", while the builder map stays keyed
								// by "input$Target".
								if ((name != null) && (name.startsWith("input" + "$"))) {

									name = name.substring(("input" + "$").length());
								} else if ((name != null) && (name.startsWith("output" + "$"))) {
									name = name.substring(("output" + "$").length());
								} else if (name.equals("CRMBaseEntityFlag")) {
									continue;
								}

								CrmBaseEntityNode baseNode = uiParamNode.getValue();
								// A node without entity types still puts an empty record under its
								// key, replacing the one written by the first pass.
								if (!baseNode.getEntitytypes().isEmpty()) {
									// The I/O type is lower-cased here, whereas the first pass
									// stores it unchanged.
									baseEntity.setParameterIOType(baseNode.getParamiotype().toLowerCase());
									baseEntity.setParameter(name);
									baseEntity.setCollection(baseNode.isCollection());
									baseEntity.setEntityTypes(baseNode.getEntitytypes());
									entries.add(baseEntity);
								}
								crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().put(uiParamNode.getKey(), baseEntity);
							}
						}
						
						
						// Creates a plain push button at fixed bounds, since the dialog places
						// every widget by absolute rectangle.
						private Button createButton(Shell schemaCustomizationDialog, final Rectangle saveBounds,
								String buttonName) {
							Button saveBtn = new Button(schemaCustomizationDialog, SWT.NONE);
							saveBtn.setBounds(saveBounds);
							saveBtn.setText(buttonName);
							return saveBtn;
						}
						
						
						// The entity text box occupies the same rectangle as the entity table's
						// top row area; both start hidden.
						private Text createEntityTextBox(Shell schemaCustomizationDialog) {
							final Rectangle textBounds = new Rectangle(550, 65, 350, 30);
							Text dynamicscrmrestentityoption = new Text(schemaCustomizationDialog,
									SWT.BORDER | SWT.CENTER);
							dynamicscrmrestentityoption.setBounds(textBounds);
							return dynamicscrmrestentityoption;
						}
						
						// Both the fetch and clear buttons are built here, so each gets the same
						// "fetch" tooltip unless the caller replaces it, as it does for clear.
						private Button createEntityButton(Shell schemaCustomizationDialog, GridData buttonGridData,
								Rectangle buttonheaderBounds, String buttonText) {
							Button fetchBtn = new Button(schemaCustomizationDialog, SWT.PUSH);
							fetchBtn.setLayoutData(buttonGridData);
							fetchBtn.setText(buttonText);
							fetchBtn.setBounds(buttonheaderBounds);
							fetchBtn.setToolTipText("Clicking the button to fetch an entity");
							fetchBtn.setEnabled(true);
							return fetchBtn;
						}
					});

				} catch (Exception e) {
					
					// Falls back to a fixed text when the exception has no message, so the dialog
					// never shows a null message.
					String errorMessage = e.getMessage() != null ? e.getMessage()
							: "Issue occured for while Build Schema for Action";
					
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
							cRMProgressBar.shell.close();
							MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, errorMessage);
						}
					});
					
				}

			}
		}).start();
	}

	/**
	 * Builds an application-modal titled shell of 1300 by 1000 pixels at (50, 10), which blocks
	 * input to the other windows of the application while open.
	 */
	public static Shell getBatchBuilderShell(Composite root) {
		 
		 final Rectangle dialogBounds = new Rectangle(50, 10, 1300, 1000);
			
		 Shell schemaCustomizationDialog = new Shell(root.getShell(), SWT.APPLICATION_MODAL|SWT.TITLE);
			schemaCustomizationDialog.setEnabled(true);
			schemaCustomizationDialog.setTouchEnabled(true);
			schemaCustomizationDialog.setImage(null);
			
			schemaCustomizationDialog.setBounds(dialogBounds);
			schemaCustomizationDialog.setText("Action Build Schema Configuration");
		 return schemaCustomizationDialog;
	 }
	
	 /**
	  * Read-only combo over a plain String array with "--SELECT--" preselected; when the array
	  * lacks that string, such as the empty parameter list, nothing is selected.
	  */
	 public static ComboViewer createCustomComboBox(Shell schemaCustomizationDialog, String[] input, Rectangle firstcolumnBounds) {
		ComboViewer ioTypesComboBox = new ComboViewer(schemaCustomizationDialog, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		ioTypesComboBox.getControl().setBounds(firstcolumnBounds);
		ioTypesComboBox.setContentProvider(new ArrayContentProvider());
		ioTypesComboBox.setInput(input);
		ioTypesComboBox.setSelection(new StructuredSelection("--SELECT--"));
		ioTypesComboBox.getControl().setEnabled(true);
		return ioTypesComboBox;
		 
	 }

	 /**
	  * Applies bounds, grid lines, header and visibility to the viewer's table in one call and
	  * returns the table.
	  */
	 public static Table getEntitiesTable(TableViewer attributesTableViewer , Rectangle tableBounds, boolean isLinesVisible, boolean isHeaderVisible, boolean isTableVisible) {
		 Table attributesTable = attributesTableViewer.getTable();
		 attributesTable.setBounds(tableBounds);
		 attributesTable.setLinesVisible(isLinesVisible);
		 attributesTable.setHeaderVisible(isHeaderVisible);
		 attributesTable.setVisible(isTableVisible);
		 return attributesTable;
	 }

	 /**
	  * Configures the viewer column's alignment, resizing, width in pixels and header text,
	  * returning the underlying SWT column.
	  */
	 public static TableColumn getTableColumn(TableViewerColumn tableViewerColumn, int alignment, boolean isResizable, int width, String text) {
			final TableColumn column = tableViewerColumn.getColumn();
			column.setAlignment(alignment);
			column.setResizable(isResizable);
			column.setWidth(width);
			column.setText(text);	
			return column;
		 
	 }
}
