/*
 * Handles a refresh button click by downloading the Dynamics CRM service's CSDL metadata to
 * targetPath on a background thread and refreshing one widget with it. In "checkboxtableviewer"
 * mode the metadata is reloaded through OlingoODataClientAPIUtility and its entity type names fill
 * a checkbox table. In the other modes OlingoClient parses the schema, and the code gathers one
 * function per name plus a map from each function name to the entity types its bound overloads
 * take. Every widget change goes through Display.syncExec, because SWT widgets may only be touched
 * on the UI thread. The last UI step writes the map into the FunctionEntity model in
 * "FunctionEntitiesTable" mode, then hands the results to the table or the selection dialog.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.OlingoClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RefreshFunctionsListAdapter
		extends SelectionAdapter {
	
	/**
	 * Maps a function name to the entity types its bound overloads are bound to. LinkedHashMap
	 * keeps the names in the order they were first seen in the schema.
	 */
	final Map<String, EList<String>> functionsMap = new LinkedHashMap<String, EList<String>>();
	/**
	 * Holds the first function seen under each name. It is cleared before each schema walk and
	 * later passed to the selection dialog.
	 */
	public List<EdmFunction> functionsNameList = new ArrayList<EdmFunction>();
	/**
	 * The connection returned by DesignUtil for the configured one. It is used for validation and
	 * for the metadata download.
	 */
	DynamicCRMRestConnection connection;
	private DynamicCRMRestConnection dynamicsCRMRestConnection;
	private String targetPath;
	private Shell parent;
	private EntitySelectionDialog functionSelectionDialog;
	AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt;
	private String refreshWidgetType;
	private CheckboxTableViewer multiSelectEntitiesTableViewer;
		
	/**
	 * Sets up the dialog and model-object modes. It leaves multiSelectEntitiesTableViewer unset,
	 * so it fits refresh types other than "checkboxtableviewer".
	 */
	public RefreshFunctionsListAdapter( Shell shell,DynamicCRMRestConnection dynamicsCRMRestConnection,
			String targetPath, AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt,
			EntitySelectionDialog entitySelectionDialog, String refreshWidgetType) {
		
		this.parent = shell;
		this.targetPath = targetPath;
		this.functionSelectionDialog = entitySelectionDialog;
		this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
		this.abstractDynamicsCRMRestObjectt= abstractDynamicsCRMRestObjectt;
		this.refreshWidgetType = refreshWidgetType;
	}
	
	/**
	 * Sets up the entity table mode. It sets neither the dialog nor the model object, so it fits
	 * refreshWidgetType "checkboxtableviewer", the only mode whose final step reads the table
	 * viewer.
	 */
	public RefreshFunctionsListAdapter(Shell parent,DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator,
			String targetPath, CheckboxTableViewer multiSelectEntitiesTableViewer,String refreshWidgetType) {
		this.parent = parent;
		this.dynamicsCRMRestConnection = dynamicscrmConnectionValidator.getConnection();
		this.refreshWidgetType = refreshWidgetType;
		this.targetPath = targetPath ;
		this.multiSelectEntitiesTableViewer = multiSelectEntitiesTableViewer;

	}

	/**
	 * The download and parsing run on a new thread so the UI stays responsive. Progress and
	 * results go back to the UI thread.
	 */
	public void widgetSelected(SelectionEvent arg0) {
		new Thread(new Runnable() {
			public void run() {
				int max = 100;
				List<String> entityNamesList = new ArrayList<String>();
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent ,max );	
				try{

					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();
							// A cancelled status only skips this progress update. The worker goes
							// on, and the final UI step checks the status again before it touches
							// any list.
							if ("cancel".equals(cRMProgressBar.getStatus())) {			
								return;
							}
							
							cRMProgressBar.progressBar.setSelection(10);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);		

						}
					});

					// With no connection, the thread shows a message and ends before the final UI
					// step, so neither widget nor model is changed.
					if (dynamicsCRMRestConnection == null) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();
								MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
										"Please configure a Dynamics CRM REST Connection");
								
							}
						});

						return;	
					}				

					connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);				
					Display.getDefault().syncExec(new Runnable() {
						public void run() {	

							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}

							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
							
							
						}
					});
					// A validation failure throws into the catch below. The metadata download and
					// walk are then skipped.
					DynamicCRMRestConnectionValidator.validate(connection,"fetchentitypurpose");
						Display.getDefault().syncExec(new Runnable() {
						public void run() {

							if ("cancel".equals(cRMProgressBar.getStatus())) {
													return;
												}

							cRMProgressBar.progressBar.setSelection(60);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FUNCTIONS_DOWNLOAD_INFO);
													
						}
					});
					
					if (refreshWidgetType != null
							&& refreshWidgetType.equals("checkboxtableviewer")) {						
						// Reloading after the download makes the utility read the file just
						// written. The release must come before the initialize.
						CSDLMetadataUtils.downloadAndSaveToFile(connection, targetPath);
						
						OlingoODataClientAPIUtility.releaseMetadata(targetPath);
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
						
						List<CsdlEntityType> entitiesList = OlingoODataClientAPIUtility.getEntityTypesList();
						
						for (CsdlEntityType type : entitiesList) {
							// crmbaseentity is left out of the selectable entity names.
							if (!type.getName().equals("crmbaseentity")) {
								entityNamesList.add(type.getName());
							}
						}
						
					} else {
						CSDLMetadataUtils.downloadAndSaveToFile(connection, targetPath);
						// Parses the saved metadata file. Its function list may hold several
						// overloads under one name.
						Edm edm = OlingoClient.getSchema(targetPath);
						List<EdmFunction> duplicateFunctionsNameList = OlingoClient
								.getFunctionList(edm);
						// Records the names already listed. A frequency of at least 1 means the
						// name has been seen before.
						List<String> tempList = new ArrayList<String>();
						functionsNameList.clear();
						// The first function seen under a name goes into functionsNameList. Later
						// functions with the same name add only their bound entity type to
						// functionsMap. For example, if F is bound to account and then to contact,
						// the list holds one F and the map holds F to [account, contact]. If the
						// first F was unbound it has no map entry, so later overloads of F are
						// ignored, and so are unbound later overloads.
						for (EdmFunction fun : duplicateFunctionsNameList) {
							
							// Overloads of an already listed function only add their bound entity type
							if (Collections.frequency(tempList, fun.getName()) >= 1) {
								if (fun.isBound()) {
									// A bound OData function takes its binding parameter first.
									// The name of that parameter's type is the entity the overload
									// is bound to.
									String paramter = fun.getParameterNames().get(0);
									String entityName = fun.getParameter(paramter).getType().getName();
									if (functionsMap.get(fun.getName()) != null) {
										functionsMap.get(fun.getName()).add(entityName);
									}
								}
							} else {
								if (fun.isBound()) {
									// Each new bound function name gets its own list, which the
									// map then owns.
									EList<String> mapListOfBoundedEntities = new BasicEList();
									String paramter = fun.getParameterNames().get(0);
									String entityName = fun.getParameter(paramter).getType().getName();
									
										functionsNameList.add(fun);
										tempList.add(fun.getName());
										mapListOfBoundedEntities.add(entityName);
										functionsMap.put(fun.getName(), mapListOfBoundedEntities);
								} else {
									
										tempList.add(fun.getName());
										functionsNameList.add(fun);
									}

								}
							}
						}
					
				} catch (Exception e) {
					// Any failure, from resolution through parsing, is shown through popupTip with
					// the progress bar at 100. Execution then falls through to the final UI step.
					String message = e.getMessage();
					DesignUtil.popupTip(parent, cRMProgressBar,100,message);				
				}	
				
			// Runs after both success and failure. After a failure the lists are whatever the walk
			// had built, possibly empty.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {

					cRMProgressBar.progressBar.setSelection(90);
					if (refreshWidgetType != null
							&& refreshWidgetType.equals("FunctionEntitiesTable")) {
					// Only this mode uses abstractDynamicsCRMRestObjectt, which must be a
					// FunctionEntity for the cast to succeed.
					FunctionEntity entity = (FunctionEntity) abstractDynamicsCRMRestObjectt;
					TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(entity);
					// Changes to the transactional EMF model are made inside a RecordingCommand on
					// the domain's command stack. Direct writes outside a transaction are rejected
					// by such a domain.
					domain.getCommandStack().execute(new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
					
					// Clearing before putAll replaces the stored map rather than merging. For
					// example, an old entry for a function no longer in the schema is dropped.
					entity.getBoundedFunctionEntitiesMap().clear();
					entity.getBoundedFunctionEntitiesMap().putAll(functionsMap);
						
						}
					
					
				});
				}
					if ("cancel".equals(cRMProgressBar.getStatus())) {
						return;
					}
					
					if (refreshWidgetType != null
							&& refreshWidgetType.equals("checkboxtableviewer")) {
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_REFRESHENTITY_UPDATINGENTITYLIST_INFO);
						// Clears the current rows, then sets the new name list as the viewer
						// input.
						multiSelectEntitiesTableViewer.getTable().clearAll();
						multiSelectEntitiesTableViewer.setInput(entityNamesList);					
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
						cRMProgressBar.progressBar.setSelection(100);
						cRMProgressBar.shell.close();
					} 
					else {
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_REFRESHACTION_UPDATINGACTIONLIST_INFO);
						// Passes the deduplicated function list to the dialog. The bound entity
						// lists stay in functionsMap.
						functionSelectionDialog.setfunctionInput(functionsNameList);
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
						cRMProgressBar.progressBar.setSelection(100);
						cRMProgressBar.shell.close();
					}
					
				}
			});
				
	}
		}).start() ;
	}
}
