/*
 * When its button is clicked, it checks the Dynamics CRM connection on a background thread and
 * makes sure the service's CSDL metadata is cached in a file under the plugin home. It loads that
 * file and collects the chosen function's or action's parameters and return type whose type is
 * mscrm.crmbaseentity. It then switches to the UI thread and builds a modal dialog where each such
 * parameter is paired with entity names. The dialog's combos, tables and buttons are wired to
 * separate listener and adapter classes, which share one collection-tracker map, the table viewers
 * and the UI builder object. Entries already saved in the EMF model's CrmBaseEntityIOParamsMap
 * fill the parameter table before the dialog opens.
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
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.OlingoClient;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlFunction;
import org.apache.olingo.commons.api.edm.provider.CsdlOperation;
import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.apache.olingo.commons.api.edm.provider.CsdlReturnType;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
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

/**
 * Selection handler that builds and opens the CRMBaseEntity configuration dialog. Which fields are
 * set depends on the constructor used. Only the nine-argument constructor assigns parent,
 * dropdown, transactionalDomain, crmBaseEntityButton and crmBaseEntityComboboxLabel, and the
 * function path (isAction false) reads all of them. Only the seven-argument constructor assigns
 * boundEntityComboboxViewer, which the action path reads.
 */
public class CRMBaseEntityShellAdapter extends SelectionAdapter {
	private Shell parent;
	private ComboViewer parametersComboBox;
	/**
	 * Read-only entity text box created inside the dialog and handed to the UI builder as its CRM
	 * base entity option. It starts hidden and disabled.
	 */
	private Text dynamicscrmrestentityoption ;
	private ComboViewer ioTypesComboBox;
	/**
	 * Table of configured parameter rows (I/O type, name, collection flag, entity types), filled
	 * from the EMF model by initializeGUIDataWithEMF.
	 */
	private CheckboxTableViewer parametersTableViewer;
	/**
	 * Shared holder between this dialog and its listeners: the dialog stores its entity text box
	 * and parameter maps here, and the save, delete and clear adapters read them back from it.
	 */
	private CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	/**
	 * Chooses between the action path (operation resolved from the option text) and the function
	 * path (operation taken from the FunctionEntity model object).
	 */
	private boolean isAction;
	private DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator;
	private CustomComboViewer boundEntityComboboxViewer;
	private Text dynamicscrmrestActionOption;
	/**
	 * Checklist of entity type names from the metadata, excluding crmbaseentity, used to pick the
	 * entity types for a parameter.
	 */
	private CheckboxTableViewer multiSelectEntitiesTableViewer;
	private AbstractBWTransactionalSection transactionalDomain;
	/**
	 * Bound-entity combo used by the function path; when it is visible, a selection in it is
	 * required.
	 */
	private CustomComboViewer dropdown;
	/**
	 * Assigned on the worker thread from the section input before the UI runnable runs; the UI
	 * runnable then reads it for the function name, the save adapter and the saved parameter map.
	 */
	private FunctionEntity functionEmfObj;
	private Button crmBaseEntityButton;
	private Label crmBaseEntityComboboxLabel;
	private BWFieldFactory bwFactory;
	public String generatedIOTypeParam;
	public Map<String,CRMBaseEntityTableRecord> paramMapToCrmEntity=new LinkedHashMap<>();


	/**
	 * Assigns only the builder, the action flag, a new connection validator, the bound-entity
	 * combo and the operation text; the parent shell and factory arguments are not kept in fields.
	 */
	public CRMBaseEntityShellAdapter(Shell parent,AbstractBWTransactionalSection transactionalSection,
			Text dynamicscrmrestActionOption,BWFieldFactory bwFactory,CustomComboViewer boundEntityComboboxViewer,CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder,boolean isAction) {
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilder;
		this.isAction=isAction;
	    this.dynamicscrmConnectionValidator = new DynamicsCRMConnectionTestUtil(transactionalSection, parent);
	    this.boundEntityComboboxViewer = boundEntityComboboxViewer; 
	    this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;

	}


	/**
	 * Assigns the parent shell, section, button, label, factory and flag; the bound-entity combo
	 * is stored as dropdown, the field the function path reads.
	 */
	public CRMBaseEntityShellAdapter(Shell parent,AbstractBWTransactionalSection transactionalSection, Text dynamicscrmrestActionOption,
			Button crmBaseEntityButton, Label crmBaseEntityComboboxLabel, BWFieldFactory factory, CustomComboViewer boundEntityComboboxViewer,
			CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder, boolean isAction) {
		this.dynamicscrmConnectionValidator = new DynamicsCRMConnectionTestUtil(transactionalSection, parent);
		this.dropdown=boundEntityComboboxViewer;
		this.crmBaseEntityButton=crmBaseEntityButton;
		this.crmBaseEntityComboboxLabel=crmBaseEntityComboboxLabel;
		this.bwFactory=factory;
		this.isAction=isAction;
		this.parent = parent;
		this.transactionalDomain = transactionalSection;
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilder;
		this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		
	}


	/**
	 * Runs the connection check, metadata download and parsing on a new thread so the property
	 * page stays responsive, and does all widget work inside Display.syncExec. An exception thrown
	 * inside that runnable is rethrown by SWT on this worker thread, so it too ends in the outer
	 * catch that shows an error dialog.
	 */
	public void widgetSelected(final SelectionEvent event) {

		new Thread(new Runnable()
		{
			public void run(){
				try 
				{
					PersistFunctionEmf persistFunObject=new PersistFunctionEmf();
					List<Object> inputCrmBaseEntityParams = new ArrayList<Object>();
					List<Object> outputCrmBaseEntityParams = new ArrayList<Object>();
					Map<String,Boolean> paramsCollectionTrackerMap=new HashMap<>();
					// This map is given to the UI builder before the listeners are built, and the
					// add and save-edit adapters get it back through
					// getCrmBaseEntityNodeParamsMap, so every part of the dialog works on the same
					// instance.
					Map<String,CRMBaseEntityTableRecord> crmBaseEntityNodeParamsMap = new HashMap<String,CRMBaseEntityTableRecord>(); 
					Map<String,List<String>> modifiedParamsEntityListMap = new HashMap<>();
					boolean isConnectionValid = dynamicscrmConnectionValidator.checkDynacmicCRMConnection();
					// A failed connection check ends the thread without building the dialog.
					if(!isConnectionValid){
						return;
					}				
					URL orgnizationserviceURL = new URL(dynamicscrmConnectionValidator.getConnection().getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					// Builds a per-server cache path. For server type S, host H and URL path
					// "/a/b", split gives "", "a", "b"; the empty segment is skipped, giving
					// <pluginHome>Dynamics-CRM-Rest-Entity-Cache/S/H/a/b/Dynamics-CRM-Rest-CSDLMetadata.xml.
					// The plugin home is joined with no separator added.
					String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" 
							+ File.separatorChar + dynamicscrmConnectionValidator.getConnection().getServerType() 
							+ File.separatorChar + orgnizationserviceURL.getHost() + File.separatorChar;
					String[] pathSegments = orgnizationserviceURL.getPath().split("/");
					for (String temppath : pathSegments) {
						if (!"".equals(temppath)) {
							targetPathTemp = targetPathTemp + temppath + File.separatorChar;
						}
					}
					targetPathTemp = targetPathTemp + "Dynamics-CRM-Rest-CSDLMetadata.xml";
					String targetPath = targetPathTemp;
					File file=new File(targetPath);
					// Metadata is downloaded only when no cached file exists; otherwise the file
					// on disk is reused as it is. Both branches then load the file into the Olingo
					// utility that the later lookups use.
					if(!file.exists()){
						CSDLMetadataUtils.downloadAndSaveToFile(dynamicscrmConnectionValidator.getConnection(), targetPath);
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
					}else {
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
					}
					List<CsdlEntityType> entitiesList = OlingoODataClientAPIUtility.getEntityTypesList();
					List<String> entityNamesList=new ArrayList<String>();	
					Iterator<CsdlEntityType> Itr = entitiesList.iterator();
					while(Itr.hasNext()) {
						CsdlEntityType type=Itr.next();
						// Exact, case-sensitive comparison: only the type named crmbaseentity is
						// left out of the entity checklist.
						if(!type.getName().equals("crmbaseentity")) {
							entityNamesList.add(type.getName());
						}
						
					}
					
					// Parsed from the same cached file; only the function-path save adapter
					// receives this Edm.
					Edm edm=OlingoClient.getSchema(targetPath);
					
					if(!isAction){
						// Cast assumes the section input is a FunctionEntity whenever isAction is
						// false.
						functionEmfObj=(FunctionEntity)transactionalDomain.getInput();
						
						
					}
					// syncExec blocks this worker until the runnable finishes. Shell.open does not
					// run an event loop, so the runnable returns once the dialog is shown and the
					// worker thread then ends.
					Display.getDefault().syncExec(new Runnable(){
						@Override
						public void run() {
							// Progress bar with a maximum of 100, parented to the builder's shell
							// and handed to the I/O-type and parameter listeners.
							CRMProgressBar cRMProgressBar = new CRMProgressBar(crmBaseEntityUIBuilderIns.getParent().getShell(),100);
							CsdlFunction selectedFunction = null;
							if(!isAction){
								// If the bound-entity combo is shown, the function is resolved for
								// the selected entity. If the combo is hidden, it is resolved
								// unbound with an empty entity name.
								boolean isVisible = dropdown.getControl().isVisible();
								if(isVisible){
									IStructuredSelection selection = (IStructuredSelection)dropdown.getSelection();
									if(selection != null && selection.getFirstElement() != null ){
										String selectedEntityName = selection.getFirstElement().toString();
										try {
											// Lookup failures are wrapped and rethrown, so through
											// syncExec they reach the outer catch and its error
											// dialog.
											selectedFunction = OlingoODataClientAPIUtility.getFunctionByName(functionEmfObj.getFunctionsName(), selectedEntityName);
										} catch (Exception e) {
											throw new RuntimeException(e);
										}
									}else{
										// Already on the UI thread, so this nested syncExec runs
										// at once. The return then ends the runnable without
										// opening the configuration dialog.
										Display.getDefault().syncExec(new Runnable(){
											@Override
											public void run() {
												MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Please configure an Entity for Bound Action");
											}
										});
										return;
									}
								}else{
									try {
										// A failure here is only printed, leaving selectedFunction
										// null, which the check below turns into an
										// IllegalStateException.
										selectedFunction = OlingoODataClientAPIUtility.getFunctionByName(functionEmfObj.getFunctionsName(), "");
									} catch (Exception e) {
										e.printStackTrace();
									}
									
								}
								
								
								if(selectedFunction == null){
									throw new IllegalStateException("Function " + functionEmfObj.getFunctionsName() + " could not be resolved");
								}
								String currentFunctionName = selectedFunction.getName();
								List<CsdlParameter> params = selectedFunction.getParameters();
								// Keeps only parameters typed mscrm.crmbaseentity, ignoring case.
								// For example, a collection parameter "Target" adds the key
								// "input$Target" mapped to true.
								for(CsdlParameter para:params){
										if(para.getType().equalsIgnoreCase("mscrm.crmbaseentity")){
											inputCrmBaseEntityParams.add(para);
											paramsCollectionTrackerMap.put("input$"+para.getName(), para.isCollection());
											}
														
								}
								CsdlReturnType returnType = selectedFunction.getReturnType();
								
								// For a function named F whose return type is a crmbaseentity, the
								// key "output$FResponse" records whether the return is a
								// collection.
								if(returnType != null && returnType.getType().equalsIgnoreCase("mscrm.crmbaseentity")){
									outputCrmBaseEntityParams.add(returnType);
									paramsCollectionTrackerMap.put("output$"+currentFunctionName+"Response", returnType.isCollection());
									
								}
								// With no crmbaseentity input or output, the property section's
								// button and label are hidden and no dialog is built.
								if(inputCrmBaseEntityParams.isEmpty() && outputCrmBaseEntityParams.isEmpty()){
									crmBaseEntityButton.setVisible(false);
									crmBaseEntityComboboxLabel.setVisible(false);
									return;
								}
							} else{
								// The action path resolves the operation from the name in the
								// option text and fills the same two lists and the tracker map.
								initializeOperationIOMap(boundEntityComboboxViewer, dynamicscrmrestActionOption, inputCrmBaseEntityParams,
										outputCrmBaseEntityParams,paramsCollectionTrackerMap,isAction);

								if(inputCrmBaseEntityParams.isEmpty() && outputCrmBaseEntityParams.isEmpty()){
									
									crmBaseEntityUIBuilderIns.getCrmBaseEntityButton().setVisible(false);
									crmBaseEntityUIBuilderIns.getCrmBaseEntityComboboxLabel().setVisible(false);
									return;
								}
								
							}
						
							// Widgets in this shell are placed with setBounds in absolute pixel
							// coordinates, so every control gets an explicit rectangle.
							final Shell schemaCustomizationDialog = getBatchBuilderShell(crmBaseEntityUIBuilderIns.getParent());
							Label headingoper=new Label(schemaCustomizationDialog, SWT.CENTER);
							Rectangle headingBounds = new Rectangle(430, 460, 250, 30);
							headingoper.setBounds(headingBounds);
							headingoper.setText("List of Parameters");
							// The bold font is an OS resource. The dispose listener frees it when
							// the dialog shell is disposed, and the same font is passed to the
							// BatchRequestUtils buttons, so it must stay alive for as long as the
							// shell does.
							FontDescriptor boldDescriptor = FontDescriptor.createFrom(headingoper.getFont()).setStyle(SWT.BOLD);
						    Font boldFont = boldDescriptor.createFont(headingoper.getDisplay());
						    headingoper.setFont(boldFont);
							schemaCustomizationDialog.addListener(SWT.Dispose, new Listener(){
								@Override
								public void handleEvent(Event e) {
									boldFont.dispose();
								}
							});

							Rectangle ioTypesComboBoxLabelHeaderBounds = new Rectangle(75, 35, 160, 30);
							Label ioTypesMethodComboboxLabelHeader = crmBaseEntityUIBuilderIns.getBwFactory().createLabel(
									schemaCustomizationDialog, "Select I/O Type", true);
							ioTypesMethodComboboxLabelHeader.setBounds(ioTypesComboBoxLabelHeaderBounds);
							// The I/O type choices follow what was found. For example, input
							// parameters with no crmbaseentity return give {"--SELECT--","INPUT"}.
							String[] types = {"--SELECT--","INPUT", "OUTPUT"};
							if(outputCrmBaseEntityParams.isEmpty() && !inputCrmBaseEntityParams.isEmpty()){
								types = new String[]{"--SELECT--","INPUT"};
								}
							if(!outputCrmBaseEntityParams.isEmpty() && inputCrmBaseEntityParams.isEmpty()){
								types = new String[]{"--SELECT--","OUTPUT"};
							}
							if(outputCrmBaseEntityParams.isEmpty() && inputCrmBaseEntityParams.isEmpty()){
								types = new String[]{"--SELECT--"};
							}
							Rectangle typeComboBoxBounds = new Rectangle(65, 65, 160, 30);
							// The combo starts with "--SELECT--" selected, so the user must pick
							// an I/O type before the parameter combo is used.
							ioTypesComboBox = createCustomComboBox(schemaCustomizationDialog, types, typeComboBoxBounds);
							
							Rectangle paramsComboBoxLabelHeaderBounds = new Rectangle(280, 35, 160, 30);
							Label paramsComboboxLabelHeader = crmBaseEntityUIBuilderIns.getBwFactory().createLabel(
									schemaCustomizationDialog, "Select Parameter", true);
							paramsComboboxLabelHeader.setBounds(paramsComboBoxLabelHeaderBounds);
							// The parameter combo starts empty. It is later handed to the I/O-type
							// listener together with both parameter lists.
							String[] input = new String[0];
							
							Rectangle paramsComboBoxBounds = new Rectangle(250, 65, 260, 30);
							parametersComboBox = createCustomComboBox(schemaCustomizationDialog, input, paramsComboBoxBounds);
							GridData nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
							nonelablegGridData.horizontalSpan = 19;
							nonelablegGridData.horizontalIndent = 6;
							Rectangle headerBounds = new Rectangle(630, 35, 260, 30);
							Label entityLabelHeader = crmBaseEntityUIBuilderIns.getBwFactory().createLabel(
									schemaCustomizationDialog,"Dynamics CRM Entity",true);
							entityLabelHeader.setBounds(headerBounds);
							// The entity text box, its header and the fetch and clear buttons all
							// start hidden; the I/O-type and parameter listeners receive them.
							dynamicscrmrestentityoption = createEntityTextBox(schemaCustomizationDialog);
							dynamicscrmrestentityoption.setEditable(false);
							dynamicscrmrestentityoption.setEnabled(false);							
							
							GridData buttonGridData = new GridData();
							buttonGridData.horizontalAlignment = SWT.LEFT;
							Rectangle buttonheaderBounds = new Rectangle(550, 100, 160, 30);
							Button fetchCRMBaseEntityButton =createEntityButton(schemaCustomizationDialog,buttonGridData,buttonheaderBounds,"Fetch Entity");
							// The text box and both maps are stored in the builder before any
							// listener below is built, so listeners that read the builder get
							// these instances.
							crmBaseEntityUIBuilderIns.setCrmBaseEntityOption(dynamicscrmrestentityoption);
							crmBaseEntityUIBuilderIns.setCrmBaseEntityNodeParamsMap(crmBaseEntityNodeParamsMap);
							crmBaseEntityUIBuilderIns.setModifiedParamsEntityListMap(modifiedParamsEntityListMap);
							fetchCRMBaseEntityButton.setVisible(false);
							dynamicscrmrestentityoption.setVisible(false);
							entityLabelHeader.setVisible(false);
							
							buttonGridData.horizontalAlignment = SWT.LEFT;
							Rectangle clearbuttonheaderBounds = new Rectangle(730, 100, 160, 30);
							Button clearCRMBaseEntityButton =createEntityButton(schemaCustomizationDialog,buttonGridData,clearbuttonheaderBounds,"Clear Entity");
							// Overrides the fetch tooltip that createEntityButton sets on every
							// button it makes.
							clearCRMBaseEntityButton.setToolTipText("Clicking the button to clear an entity");
							clearCRMBaseEntityButton.addSelectionListener(new ClearCRMBaseEntityAdapter(crmBaseEntityUIBuilderIns));
							clearCRMBaseEntityButton.setVisible(false);
							
							Rectangle entitiesTableBounds = new Rectangle(550, 65, 350, 280);
							multiSelectEntitiesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.FULL_SELECTION | SWT.BORDER);
							// getAttributesTable is called with isTableVisible false, so the
							// entity checklist starts hidden until a listener shows it.
							final Table multiSelectEntitiesTable = getAttributesTable(multiSelectEntitiesTableViewer, entitiesTableBounds, true, true, false);
							TableViewerColumn inputAttributesTableViewerColumn = new TableViewerColumn(multiSelectEntitiesTableViewer, 0);
							getTableColumn(inputAttributesTableViewerColumn, SWT.RIGHT, true, 300, "List of Entities");
							
							multiSelectEntitiesTable.getColumn(0).addSelectionListener(new SelectionAdapter() {
								// The sort direction flips on each header click, so the first
								// click sorts ascending and the second descending.
								boolean asc = true;

								public void widgetSelected(SelectionEvent e) {
									multiSelectEntitiesTableViewer.setSorter(asc ? MultiCheckTableViewerSorter.NAME_ASC : MultiCheckTableViewerSorter.NAME_DESC);
									asc = !asc;
								}
							});
							multiSelectEntitiesTable.setVisible(false);
							multiSelectEntitiesTableViewer.setContentProvider(new com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.ContentProvider());
							multiSelectEntitiesTableViewer.setLabelProvider(new com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.TableLabelProvider());
							
							// The table input is the filtered list of entity names; the select-all
							// and deselect-all handlers cast it back to List<String>.
							multiSelectEntitiesTableViewer.setInput(entityNamesList);
							
							Rectangle inputSelectAllButtonBounds = new Rectangle(550, 360, 90, 35);
							Rectangle refreshEntitiesButtonBounds = new Rectangle(775, 360, 110, 35);
							Rectangle inputDeselectAllButtonBounds = new Rectangle(650, 360, 115, 35);
							
							Button selectAllButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Select All", inputSelectAllButtonBounds,
									boldFont);
							Button deSelectAllButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Deselect All", inputDeselectAllButtonBounds,
									boldFont);
							Button refreshTableEntitiesButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Refresh List", refreshEntitiesButtonBounds,
									boldFont);

							// Picks the refresh adapter by path; both get the dialog, the
							// validator, the cache path and the entity checklist.
							if(!isAction){
								RefreshFunctionsListAdapter refreshEntityAdapter=new RefreshFunctionsListAdapter(schemaCustomizationDialog, dynamicscrmConnectionValidator
										,targetPath,multiSelectEntitiesTableViewer,"checkboxtableviewer");
								refreshTableEntitiesButton.addSelectionListener(refreshEntityAdapter);
							}else{
								RefreshActionsListAdapter refreshEntityAdapter=new RefreshActionsListAdapter(schemaCustomizationDialog, dynamicscrmConnectionValidator,
										targetPath,multiSelectEntitiesTableViewer,"checkboxtableviewer");
								refreshTableEntitiesButton.addSelectionListener(refreshEntityAdapter);
							}
							
							
							// Edit shares its rectangle with Save Edit, and Delete shares its
							// rectangle with Cancel Edit. Outside edit mode Edit and Delete are
							// shown; during an edit Save Edit and Cancel Edit take their places.
							Rectangle addButtonBounds = new Rectangle(1090, 355, 100, 35);
							Rectangle updateButtonBounds = new Rectangle(1090, 495, 100, 35);
							Rectangle saveButtonBounds = new Rectangle(1090, 495, 100, 35);
							Rectangle cancelButtonBounds = new Rectangle(1090, 540, 100, 35);
							Rectangle deleteButtonBounds = new Rectangle(1090, 540, 100, 35);
							
							Button addButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Add", addButtonBounds,
									boldFont);
							Button editButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Edit", updateButtonBounds,
									boldFont);
							Button saveEditButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Save Edit", saveButtonBounds,
									boldFont);
							Button cancelEditButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Cancel Edit", cancelButtonBounds,
									boldFont);
							Button deleteButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Delete", deleteButtonBounds,
									boldFont);
							
							// All five record buttons start hidden; the table, check-state and
							// selection listeners make them visible later.
							addButton.setVisible(false);
							editButton.setVisible(false);
							deleteButton.setVisible(false);
							saveEditButton.setVisible(false);
							cancelEditButton.setVisible(false);
							
							// Restores the normal button set when an edit is cancelled.
							// CRMTableRecordEditCancelAdapter is also registered on this button,
							// so both handlers run.
							cancelEditButton.addListener(SWT.Selection, new Listener(){
								@Override
								public void handleEvent(Event e) {
									addButton.setVisible(true);
									editButton.setVisible(true);
									deleteButton.setVisible(true);
									saveEditButton.setVisible(false);
									cancelEditButton.setVisible(false);
									return;
								}
							});
							
							
							// One check-state listener serves user clicks on the checklist and the
							// select-all and deselect-all buttons.
							CRMMultiCheckEntitiesListener multiCheckListener=new CRMMultiCheckEntitiesListener(multiSelectEntitiesTableViewer,crmBaseEntityUIBuilderIns,addButton,saveEditButton);
							multiSelectEntitiesTableViewer.addCheckStateListener(multiCheckListener);
							
							selectAllButton.addSelectionListener(new SelectionListener() {
								
								@Override
								public void widgetSelected(SelectionEvent e) {
									// setAllChecked changes check states without firing
									// check-state events, so the listener is called by hand with a
									// made-up event for the first row. The size check is there
									// because getElementAt(0) has no row to return on an empty
									// table.
									multiSelectEntitiesTableViewer.setAllChecked(true);
									@SuppressWarnings("unchecked")
									List<String> entities =  (List<String>) multiSelectEntitiesTableViewer.getInput();
									if(entities != null && entities.size()>0){
										multiCheckListener.checkStateChanged(new CheckStateChangedEvent(multiSelectEntitiesTableViewer, multiSelectEntitiesTableViewer.getElementAt(0), true));
									}
									// Add is shown only outside edit mode; while Save Edit is
									// visible the edit is still in progress.
									if(!saveEditButton.isVisible()){
										addButton.setVisible(true);
									}
									
									return;
								}
								
								@Override
								public void widgetDefaultSelected(SelectionEvent e) {
									
								}
							});
							
							deSelectAllButton.addSelectionListener(new SelectionListener() {
								
								@Override
								public void widgetSelected(SelectionEvent e) {
									// Mirrors select-all: all rows are unchecked, and the listener
									// gets one made-up unchecked event for the first row.
									multiSelectEntitiesTableViewer.setAllChecked(false);
									@SuppressWarnings("unchecked")
									List<String> entities =  (List<String>) multiSelectEntitiesTableViewer.getInput();
									if(entities != null && entities.size()>0){
										multiCheckListener.checkStateChanged(new CheckStateChangedEvent(multiSelectEntitiesTableViewer, multiSelectEntitiesTableViewer.getElementAt(0), false));
									}
									if(!saveEditButton.isVisible()){
										addButton.setVisible(true);
									}
									return;
								}
								
								@Override
								public void widgetDefaultSelected(SelectionEvent e) {
									
								}
							});
							
							parametersTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);

							// The parameter table is placed with fixed bounds in the lower half of
							// the dialog and gets four fixed-width, non-resizable columns.
							Table schemaTable = parametersTableViewer.getTable();
							Rectangle operlistBounds = new Rectangle(120, 495, 960, 370);
							schemaTable.setBounds(operlistBounds);
							schemaTable.setLinesVisible(false);
							schemaTable.setHeaderVisible(true);
							TableViewerColumn schemaTableViewerColumn = null;
							schemaTableViewerColumn = new TableViewerColumn(parametersTableViewer, SWT.NONE);
							BatchRequestUtils.getTableColumn(schemaTableViewerColumn, SWT.LEFT, false, 260, "I/O Type");
							schemaTableViewerColumn = new TableViewerColumn(parametersTableViewer, SWT.NONE);
							BatchRequestUtils.getTableColumn(schemaTableViewerColumn, SWT.LEFT, false, 260, "PARAMETER NAME");
							schemaTableViewerColumn = new TableViewerColumn(parametersTableViewer, SWT.NONE);
							BatchRequestUtils.getTableColumn(schemaTableViewerColumn, SWT.LEFT, false, 200, "IS COLLECTION");
							schemaTableViewerColumn = new TableViewerColumn(parametersTableViewer, SWT.NONE);
							BatchRequestUtils.getTableColumn(schemaTableViewerColumn, SWT.LEFT, false, 200, "ENTITY TYPES");
							
							parametersTableViewer.setContentProvider(new com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.ContentProvider());
							parametersTableViewer.setLabelProvider(new com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.TableLabelProvider());
							
							// Row selection in the parameter table drives the visibility of the
							// Edit, Delete and Add buttons.
							CRMTableRecordsHandleEventListener paramsTableListener = new CRMTableRecordsHandleEventListener(editButton, deleteButton, addButton);
							parametersTableViewer.getTable().addListener(SWT.Selection, paramsTableListener);
							
							// The Add adapter reads the I/O type, parameter, entity text and
							// checked entities, and it receives both the tracker map and the
							// builder's node map.
							CRMTableRecordAddAdapter crmTableRecordAdder = new CRMTableRecordAddAdapter(
									parametersTableViewer, multiSelectEntitiesTableViewer, ioTypesComboBox, 
									parametersComboBox, dynamicscrmrestentityoption,paramsCollectionTrackerMap,crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap());
							addButton.addSelectionListener(crmTableRecordAdder);
							
							CRMTableRecordEditAdapter crmTableRecordEditer = new CRMTableRecordEditAdapter(
									parametersTableViewer, ioTypesComboBox, parametersComboBox, addButton, editButton,deleteButton,
									saveEditButton,cancelEditButton);
							editButton.addSelectionListener(crmTableRecordEditer);
							
							// The save-edit adapter writes into the same builder node map that
							// initializeGUIDataWithEMF fills.
							CRMTableRecordEditSaverAdapter crmTableRecordEditSaver = new CRMTableRecordEditSaverAdapter(addButton, 
									editButton, deleteButton, saveEditButton, cancelEditButton, parametersTableViewer, crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap(), ioTypesComboBox);
							saveEditButton.addSelectionListener(crmTableRecordEditSaver);

							CRMTableRecordEditCancelAdapter crmTableRecordEditCancel = new CRMTableRecordEditCancelAdapter(
									parametersTableViewer,ioTypesComboBox);
							cancelEditButton.addSelectionListener(crmTableRecordEditCancel);
							
							CRMTableRecordsDeleteAdapter crmTableRecordDeleter = new CRMTableRecordsDeleteAdapter(parametersTableViewer,
									ioTypesComboBox,crmBaseEntityUIBuilderIns,
									crmBaseEntityUIBuilderIns.getTransactionalDomain());
							deleteButton.addSelectionListener(crmTableRecordDeleter);
							
							fetchCRMBaseEntityButton.addSelectionListener(new FetchCRMBaseEntityAdapter(crmBaseEntityUIBuilderIns,
									dynamicscrmConnectionValidator,targetPath, addButton, saveEditButton));
							
							// Selecting an I/O type drives the parameter combo and the visibility
							// of the entity widgets, the checklist buttons and Add, using the two
							// crmbaseentity parameter lists.
							CRMIOTypesSelectionListener listener = new CRMIOTypesSelectionListener(parametersComboBox,
									dynamicscrmrestActionOption,inputCrmBaseEntityParams ,
									outputCrmBaseEntityParams,fetchCRMBaseEntityButton,clearCRMBaseEntityButton,
									dynamicscrmrestentityoption,entityLabelHeader,multiSelectEntitiesTableViewer,cRMProgressBar,
									parent,addButton,selectAllButton,deSelectAllButton,refreshTableEntitiesButton);
							ioTypesComboBox.addSelectionChangedListener(listener);
							// Selecting a parameter drives the entity widgets, the checklist and
							// Add, and it uses the tracker map to tell collection parameters from
							// single ones.
							CRMParametersSelectionAdapter paramsSelectionListenerIns = new CRMParametersSelectionAdapter(
									multiSelectEntitiesTableViewer,cRMProgressBar, ioTypesComboBox,crmBaseEntityUIBuilderIns,dynamicscrmrestentityoption,
									fetchCRMBaseEntityButton,clearCRMBaseEntityButton,entityLabelHeader,addButton,paramsCollectionTrackerMap,
									parent,selectAllButton,deSelectAllButton,refreshTableEntitiesButton);
							parametersComboBox.addSelectionChangedListener(paramsSelectionListenerIns);
						
							Rectangle cancel = new Rectangle(600, 880, 125, 35);
							Button cancelBtn = createButton(schemaCustomizationDialog, cancel, "Cancel");
							SelectionListener cancelListner =new SelectionListener() {
								@Override
								public void widgetSelected(SelectionEvent arg0) {
									// Closing the shell disposes it, which also fires the dispose
									// listener that frees the bold font.
									schemaCustomizationDialog.close();
								}
								@Override
								public void widgetDefaultSelected(SelectionEvent arg0) {
								}
							};

							cancelBtn.addSelectionListener(cancelListner);

							Rectangle saveBounds = new Rectangle(455, 880, 140, 35);
							String buttonName = "Save";
							Button saveBtn = createButton(schemaCustomizationDialog, saveBounds, buttonName);
							CRMTableRecordsSaveAdapter saveListner;
							// The function path's save adapter also gets the Edm, the cache path,
							// the FunctionEntity and the resolved function. The action path passes
							// only the builder, the dialog and the option text.
							if(!isAction) {
								saveListner = new CRMTableRecordsSaveAdapter(crmBaseEntityUIBuilderIns, 
										false, schemaCustomizationDialog, dynamicscrmrestActionOption,persistFunObject,edm,targetPath,functionEmfObj,selectedFunction);
							}else {
								saveListner = new CRMTableRecordsSaveAdapter(crmBaseEntityUIBuilderIns, 
										isAction, schemaCustomizationDialog, dynamicscrmrestActionOption);
								}
							
							saveBtn.addSelectionListener(saveListner);

							Button addParamBtn = createButton(schemaCustomizationDialog, cancel, "SelectAll");
							Button refreshBtn = createButton(schemaCustomizationDialog, cancel, "Refresh List");

							Button deleteParamBtn = createButton(schemaCustomizationDialog, cancel, "DeSelect All");
							addParamBtn.setVisible(false);
							refreshBtn.setVisible(false);
							deleteParamBtn.setVisible(false);
							
							// Saved parameters come from the FunctionEntity on the function path,
							// and from the ActionEntity in the builder's section input on the
							// action path.
							EMap<String, CrmBaseEntityNode> dataMap = null;
								if(!isAction) {
									dataMap = functionEmfObj.getCrmBaseEntityIOParamsMap();
									initializeGUIDataWithEMF(dataMap);
								}else {
									ActionEntity actionEmfObj = (ActionEntity)crmBaseEntityUIBuilderIns.getTransactionalDomain().getInput();
									dataMap = actionEmfObj.getCrmBaseEntityIOParamsMap();
									initializeGUIDataWithEMF(dataMap);
								}
							
							schemaCustomizationDialog.open();
							schemaCustomizationDialog.layout();
							
						}

						// Resolves the named action or function, using the bound entity if the
						// combo is visible and an empty entity name otherwise. It appends
						// crmbaseentity parameters and the return type to the given lists, and
						// records each one's collection flag. Lookup exceptions are only printed.
						// A visible combo with no selection shows an information dialog, and in
						// both cases the operation stays null, which leads to the
						// IllegalStateException below.
						private void initializeOperationIOMap(CustomComboViewer boundEntityComboboxViewer,
								Text dynamicscrmrestCSDLOperationOption,
								List<Object> inputCrmBaseEntityParams,
								List<Object> outputCrmBaseEntityParams,
								Map<String,Boolean> paramsCollectionTrackerMap,
								boolean isAction) {
								boolean isVisible = boundEntityComboboxViewer.getControl().isVisible();
								Object operation = null;
								if(isVisible){
									IStructuredSelection selection = (IStructuredSelection)boundEntityComboboxViewer.getSelection();
									if(selection != null && selection.getFirstElement() != null ){
										String selectedEntityName = selection.getFirstElement().toString();
										try {
											if(isAction){
												operation = OlingoODataClientAPIUtility.getActionByNameWithEntity(dynamicscrmrestCSDLOperationOption.getText(), selectedEntityName);	
											}else{
												operation = OlingoODataClientAPIUtility.getFunctionByName(dynamicscrmrestCSDLOperationOption.getText(), selectedEntityName);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{
										Display.getDefault().syncExec(new Runnable(){
											@Override
											public void run() {
												MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Please configure an Entity for Bound Action");
											}
										});
									}
								}else{
									try {
										if(isAction){
											operation = OlingoODataClientAPIUtility.getActionByNameWithEntity(dynamicscrmrestCSDLOperationOption.getText(), "");	
										}else{
											operation = OlingoODataClientAPIUtility.getFunctionByName(dynamicscrmrestCSDLOperationOption.getText(), "");
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									
								}
								
								
								if(operation == null){
									throw new IllegalStateException("Operation " + dynamicscrmrestCSDLOperationOption.getText() + " could not be resolved");
								}
								// Both actions and functions are CsdlOperation, so one cast serves
								// for name, parameters and return type.
								String currentActionName = ((CsdlOperation)operation).getName();
								List<CsdlParameter> params = ((CsdlOperation)operation).getParameters();
								for(CsdlParameter para:params){
										if(para.getType().equalsIgnoreCase("mscrm.crmbaseentity")){
											inputCrmBaseEntityParams.add(para);
											paramsCollectionTrackerMap.put("input$"+para.getName(), para.isCollection());
											}
														
								}
								CsdlReturnType returnType = ((CsdlOperation)operation).getReturnType();
								
								if(returnType != null && returnType.getType().equalsIgnoreCase("mscrm.crmbaseentity")){
									outputCrmBaseEntityParams.add(returnType);
									// The output key uses the operation name; for action A it is
									// "output$AResponse".
									paramsCollectionTrackerMap.put("output$"+currentActionName+"Response", returnType.isCollection());
									
								}
								
							
						}

							
						// Works in two passes. The first copies every EMF entry into the builder's
						// node map under its full prefixed key, with a new copy of the entity
						// types list; a null or empty map clears the builder map instead. A
						// non-empty map only adds or replaces keys, so other keys already present
						// stay. The second pass builds the rows shown in the parameter table.
						private void initializeGUIDataWithEMF(
								EMap<String, CrmBaseEntityNode> dataMap) {
							if(dataMap != null  && dataMap.size() > 0){
							
								for(Iterator iterator = dataMap.iterator();iterator.hasNext();){
									@SuppressWarnings("unchecked")
									Map.Entry<String, CrmBaseEntityNode> entry=(Map.Entry<String, CrmBaseEntityNode>) iterator.next();
									CrmBaseEntityNode baseNode=entry.getValue();
									CRMBaseEntityTableRecord record=new CRMBaseEntityTableRecord();
									record.setParameter(entry.getKey());
									record.setCollection(baseNode.isCollection());
									List<String> entityTypesList=new ArrayList<String>();
									entityTypesList.addAll(baseNode.getEntitytypes());
									record.setEntityTypes(entityTypesList);
									record.setParameterIOType(baseNode.getParamiotype());
									crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().put(entry.getKey(), record);
									
								}
								
																	
							}else{
								crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().clear();
								}
							
							
							List<CRMBaseEntityTableRecord> entries = new ArrayList<CRMBaseEntityTableRecord>();
						
							// For a key "input$Target" with types ["account"] and paramiotype
							// "INPUT", the row shows "input", "Target" and the collection flag.
							// Entries with no entity types get no row, and these rows take the
							// node's own entity types list rather than a copy.
							for(Iterator iterator = dataMap.iterator();iterator.hasNext();){
								@SuppressWarnings("unchecked")
								Map.Entry<String, CrmBaseEntityNode> uiParamNode=(Map.Entry<String, CrmBaseEntityNode>) iterator.next();
								CRMBaseEntityTableRecord baseEntity=new CRMBaseEntityTableRecord();
								String name=uiParamNode.getKey();
								if(name!=null && name.startsWith("input$")){
									name=name.substring("input$".length());
								}else if(name!=null && name.startsWith("output$")){
									name=name.substring("output$".length());
								}
								CrmBaseEntityNode baseNode=uiParamNode.getValue();
								if(!baseNode.getEntitytypes().isEmpty()){
									baseEntity.setParameterIOType(baseNode.getParamiotype().toLowerCase());
									baseEntity.setParameter(name);
									baseEntity.setCollection(baseNode.isCollection());
									baseEntity.setEntityTypes(baseNode.getEntitytypes());
									entries.add(baseEntity);
								}
								
							}
							
							parametersTableViewer.setInput(entries);
	
						}

						private Button createButton(final Shell schemaCustomizationDialog, Rectangle saveBounds,
								String buttonName) {
							Button saveBtn = new Button(schemaCustomizationDialog, SWT.NONE);
							saveBtn.setBounds(saveBounds);
							saveBtn.setText(buttonName);
							return saveBtn;
						}
					
						// The text box uses the same rectangle as the entity checklist; both start
						// hidden.
						private Text createEntityTextBox(final Shell schemaCustomizationDialog){
							Rectangle textBounds = new Rectangle(550, 65, 350, 30);
							Text dynamicscrmrestentityoption = new Text(schemaCustomizationDialog, SWT.BORDER | SWT.CENTER);
							dynamicscrmrestentityoption.setBounds(textBounds);
							return dynamicscrmrestentityoption;
						}
						
						private Button createEntityButton(final Shell schemaCustomizationDialog,GridData buttonGridData,
								Rectangle buttonheaderBounds,String buttonText ){
							// Every button made here gets the fetch tooltip, enabled state and the
							// given layout data, though the shell positions it by its bounds.
							Button fetchBtn = new Button(schemaCustomizationDialog, SWT.PUSH);
							fetchBtn.setLayoutData(buttonGridData);
							fetchBtn.setText(buttonText);
							fetchBtn.setBounds(buttonheaderBounds);
							fetchBtn.setToolTipText("Clicking the button to fetch an entity");
							fetchBtn.setEnabled(true);
							return fetchBtn;
						}			
					});
				}catch(Exception e1)
				{
					e1.printStackTrace();
					// Falls back to toString when the exception carries no message, so the dialog
					// never shows a null message. asyncExec is needed because this code runs on
					// the worker thread.
					final String message = e1.getMessage() != null ? e1.getMessage() : e1.toString();
					Display.getDefault().asyncExec(new Runnable(){
						@Override
						public void run() {
							MessageDialog.openError(parent, "Error", message);
						}
					});
				}
			}	
		}).start();
	}
		/**
		 * Creates an application-modal, titled shell owned by the root composite's shell, at fixed
		 * bounds of 1300 by 1000 pixels. No layout is set, so callers place children with
		 * setBounds.
		 */
		public static Shell getBatchBuilderShell(Composite root) {
		Rectangle dialogBounds = new Rectangle(50, 10, 1300, 1000);
		final Shell schemaCustomizationDialog = new Shell(root.getShell(), SWT.APPLICATION_MODAL | SWT.TITLE);
		schemaCustomizationDialog.setEnabled(true);
		schemaCustomizationDialog.setTouchEnabled(true);
		schemaCustomizationDialog.setImage(null);
		schemaCustomizationDialog.setBounds(dialogBounds);
		schemaCustomizationDialog.setText("CRMBaseEntity Configuration");
		return schemaCustomizationDialog;
	}

	/**
	 * Read-only drop-down combo over a string array that tries to preselect "--SELECT--". When the
	 * array lacks that string, as with the empty parameter combo, nothing ends up selected.
	 */
	public static ComboViewer createCustomComboBox(Shell schemaCustomizationDialog, String[] input,
			Rectangle firstcolumnBounds) {
		ComboViewer ioTypesComboBox = new ComboViewer(schemaCustomizationDialog, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		ioTypesComboBox.getControl().setBounds(firstcolumnBounds);
		ioTypesComboBox.setContentProvider(new ArrayContentProvider());
		ioTypesComboBox.setInput(input);
		ioTypesComboBox.setSelection(new StructuredSelection("--SELECT--"));
		ioTypesComboBox.getControl().setEnabled(true);
		return ioTypesComboBox;
	}

	/**
	 * Applies bounds, grid lines, header and visibility to the viewer's table and returns it so
	 * callers can add column listeners.
	 */
	public static Table getAttributesTable(TableViewer attributesTableViewer, Rectangle tableBounds,
			boolean isLinesVisible, boolean isHeaderVisible, boolean isTableVisible) {
		Table attributesTable = attributesTableViewer.getTable();
		attributesTable.setBounds(tableBounds);
		attributesTable.setLinesVisible(isLinesVisible);
		attributesTable.setHeaderVisible(isHeaderVisible);
		attributesTable.setVisible(isTableVisible);
		return attributesTable;
	}

	/**
	 * Sets alignment, resizing, width and header text on the viewer column's underlying
	 * TableColumn and returns it.
	 */
	public static TableColumn getTableColumn(TableViewerColumn tableViewerColumn, int alignment, boolean isResizable,
			int width, String text) {
		TableColumn column = tableViewerColumn.getColumn();
		column.setAlignment(alignment);
		column.setResizable(isResizable);
		column.setWidth(width);
		column.setText(text);
		return column;
	}
		
}
