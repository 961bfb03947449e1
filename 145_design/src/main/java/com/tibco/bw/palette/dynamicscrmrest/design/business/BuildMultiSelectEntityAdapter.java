/*
 * Responds to a selection event by loading the list of CRM entities for the activity's connection
 * and letting the user pick one, then writing that choice into the form and the activity model. A
 * background thread resolves and validates the connection, builds a per-server cache file path,
 * and either downloads the entity list to that file or reads it back from it. Progress updates,
 * the selection dialog and all widget and model changes run on the SWT UI thread through
 * Display.syncExec, which blocks the worker until each step finishes. The connection, entity list
 * and dialog are kept in fields that later runs overwrite. Failures are logged and shown through a
 * popup tied to the progress bar.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.design.queryentity.QueryEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntityListMetadataUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class BuildMultiSelectEntityAdapter extends SelectionAdapter { 
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	private Text dynamicscrmentityoption;
	private Text dynamicscrmEntitySetName;
	private Shell parent;
	private List<CRMEntity> cRMEntites;
	/**
	 * Holds the dialog from the latest run; null until a run reaches the dialog step, and returned
	 * by getMultiEntitySelectDialog.
	 */
	MultiSelectEntitiesDialog multiEntitySelectDialog;
	/**
	 * Set on each run to the resolved form of the shared connection and used for validation,
	 * downloading and the entity set name lookup.
	 */
	DynamicCRMRestConnection connection;
	private Text dynamicscrmRestPropertyname;
	Button btnUseProperty;
	private CustomComboViewer attributeCombo;
	private Shell schemaCustomizationDialog;
	/**
	 * Text of the table item that fired the event; an event without an item keeps the value from
	 * the previous call.
	 */
	private String entityLogicalName;


	public BuildMultiSelectEntityAdapter(final Shell parent, 
			QueryEntityGeneralSection abstractBWTransactionalSection,
			Text dynamicscrmrestentityoption, Text dynamicscrmRestEntitySetName) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.dynamicscrmentityoption = dynamicscrmrestentityoption;
		this.dynamicscrmEntitySetName = dynamicscrmRestEntitySetName;
	}

	public MultiSelectEntitiesDialog getMultiEntitySelectDialog(){
		return multiEntitySelectDialog;
	}
	@Override
	public  void widgetSelected(SelectionEvent e) {

		if (e.item != null) {
			TableItem item = (TableItem) e.item;
			if (item.getText() != null) {
				entityLogicalName = item.getText();
			}
		}
		
		// Network and file work run on a new thread so the UI stays responsive, while every widget
		// access below goes through syncExec because SWT widgets may be touched only on the UI
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int max = 100;
				final CRMProgressBar	cRMProgressBar	= new CRMProgressBar(parent, max);
				try {
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							cRMProgressBar.open();
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});

					AbstractDynamicsCRMRestObject absObj = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection
							.getInput();
					// Null means the activity names no usable shared connection, so the bar is
					// closed, the user is told, and the run ends.
					final DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE
							.getCurrentConnectionFromSharedResource(absObj,
									absObj.getDynamicscrmRestConnection());
					if (dynamicsCRMRestConnection == null) {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();
								MessageDialog.openInformation(parent,
										Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,"Please configure a Dynamics CRM REST Connection");
							}
						});
						return;
					}
					connection = DesignUtil
							.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);

					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							// A cancelled status only skips this UI update; the worker thread
							// still continues to the next step.
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							} else {
								cRMProgressBar.progressBar.setSelection(20);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
							}
						}
					});
					// Validation runs on the worker thread, and anything it throws lands in the
					// outer catch block.
					DynamicCRMRestConnectionValidator.validate(connection,
							"fetchentitypurpose");

					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							} else {
								cRMProgressBar.progressBar.setSelection(40);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);
							}
						}
					});
					// The cache path is plugin home, a fixed cache folder, the server type, the
					// host, then each non-empty URL path segment as a subfolder, so a path of
					// /org/api becomes host/org/api/Dynamics-CRM-Rest-Entities.xml; each server
					// and organization URL thus gets its own cache file.
					URL orgnizationserviceURL = new URL(connection
							.getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					String targetPathTemp = pluginHome
							+ "Dynamics-CRM-Rest-Entity-Cache"
							+ File.separatorChar + connection.getServerType()
							+ File.separatorChar
							+ orgnizationserviceURL.getHost()
							+ File.separatorChar;
					String path = orgnizationserviceURL.getPath();
					for (String temppath : path.split("/")) {
						if (!"".equals(temppath)) {
							targetPathTemp = targetPathTemp + temppath
									+ File.separatorChar;
						}
					}
					targetPathTemp = targetPathTemp
							+ "Dynamics-CRM-Rest-Entities.xml";
	

					final String targetPath = targetPathTemp;
					// A missing cache file means the list is downloaded and saved to that path, so
					// later runs for the same connection read the file instead.
					File file = new File(targetPath);
					if (!file.exists()) {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								} else {
									// Both progress steps are set within one UI call, so the 50
									// state shows only until the 60 step replaces it.
									cRMProgressBar.progressBar.setSelection(50);
									cRMProgressBar.info
											.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);
									cRMProgressBar.progressBar.setSelection(60);
									cRMProgressBar.info
											.setText(Messages.DYNAMICSCRM_REST_DOWNLOAD_INFO);
								}
							}
						});
						cRMEntites = EntityListMetadataUtil.downloadAndSaveToFile(
								connection, targetPath);
					} else {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								} else {
									cRMProgressBar.progressBar.setSelection(50);
									cRMProgressBar.info
											.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
									cRMProgressBar.progressBar.setSelection(60);
									cRMProgressBar.info
											.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);

								}
							}
						});
						cRMEntites = EntityListMetadataUtil.readFromFile(
								connection, targetPath);
					}
					// A null list from either source leads to the failure dialog in the else
					// branch instead of the selection dialog.
					if (cRMEntites != null) {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								} else {
									cRMProgressBar.progressBar.setSelection(80);
									cRMProgressBar.info
											.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_OPENINGENTITYLISTDIALOG_INFO);
									// The dialog gets its own application-modal shell parented to
									// the form shell, along with the shared connection, cache path
									// and loaded entity list.
									multiEntitySelectDialog = new MultiSelectEntitiesDialog(
											new Shell(parent,SWT.APPLICATION_MODAL| SWT.DIALOG_TRIM), "Entity Selection Dialog",	
											dynamicsCRMRestConnection, targetPath,
											cRMEntites,absObj);
									cRMProgressBar.progressBar
											.setSelection(100);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
									// Status is checked again before the bar closes; when
									// cancelled, the dialog is built but neither opened nor read.
									if ("cancel".equals(cRMProgressBar.getStatus())) {
										return;
									} else {
										cRMProgressBar.shell.close();
										multiEntitySelectDialog.open();
										// The selection is read only after open returns; null
										// means nothing was chosen and the form and model stay
										// untouched.
										CRMEntity selection = multiEntitySelectDialog.getEntitiesSelection();
										if (selection != null) {
									
											boolean hasChanged = false;
										
											
											// The option text joins display and logical names,
											// e.g. Account and account give Account(account).
											final String	entityOptionToSet	= selection.getDisplayName() + "("
											+ selection.getLogicalName()+")";
											
											
											// A failed entity set name lookup is shown in an
											// information dialog, and the entity option is still
											// written afterwards.
											try {
												dynamicscrmEntitySetName.setText(EntityListMetadataUtil.getEntitySetName(
														selection.getLogicalName(), connection));
											}
											catch(RuntimeException e) {
												String message = e.getMessage();
												
												if (message == null) {
													message = e.toString();
												}
												MessageDialog.openInformation(Display.getDefault().getActiveShell(),
														Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
														message);
											}
											// Only a non-null previous option that differs from
											// the new text counts as a change; a null previous
											// option leaves hasChanged false.
											String olddynamicscrmentityoption = absObj
													.getDynamicscrmRestEntityOption();
											if (olddynamicscrmentityoption != null
													&& !olddynamicscrmentityoption
															.equals(entityOptionToSet)) {
												hasChanged = true;
											}
											// The form fields are updated on every selection,
											// changed or not, and the tooltip carries the logical
											// name.
											dynamicscrmentityoption
													.setText(entityOptionToSet);
											dynamicscrmentityoption
													.setToolTipText(selection
															.getLogicalName());
											// Model updates happen only for a QueryEntity input
											// and only when the option changed.
											if(absObj instanceof QueryEntity){
												final QueryEntity queryEnityObj = (QueryEntity)absObj;
												if(hasChanged){
													
													// EMF transactional models are changed inside a
													// RecordingCommand on the editing domain's command
													// stack so the edit runs in a write transaction and
													// is recorded for undo.
													TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(queryEnityObj);
													domain.getCommandStack().execute(
															new RecordingCommand(domain) {
																@Override
																protected void doExecute() {
																	if (entityOptionToSet != null) {
																		absObj.setDynamicscrmRestEntityOption(entityOptionToSet);
																	}
																	// Metadata from the previous entity is cleared and
																	// the associated entity is set to a fixed marker
																	// value, so nothing from the old choice carries over
																	// to the new entity.
																	queryEnityObj.getEntitymetadatamap().clear();
																	queryEnityObj.getMultiEntityMetadata().clear();
																	queryEnityObj.setAssociatedEntity("TIB__INVALIDATE");
						 										}
														});
												}
											}
										

										}
									}
								}
							}
						});
					} else {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								} else {
									// A null entity list closes the bar and shows the
									// loading-failed message as both title and text.
									cRMProgressBar.progressBar.setSelection(100);
		
									cRMProgressBar.shell.close();
									MessageDialog.openInformation(parent,
											Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_LOADINGENTITYLIST_FAILED,
											Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_LOADINGENTITYLIST_FAILED);
								
								}
							}
					    });
					}
					
				} catch (Exception e) {
					Logger.getInstance().error(e,e.getMessage());
					String message = null;
					// A FileNotFoundException or UnknownHostException gets a short phrase appended
					// to its message; the concatenated text is never null, so the toString
					// fallback can only apply to other exceptions.
					if(e instanceof FileNotFoundException){
						 message = e.getMessage() +" is not able to found";
					}else if(e instanceof UnknownHostException){
						 message = e.getMessage() +" is unknown host";
					}else{
						 message = e.getMessage();
					}
					if (message == null) {
						message = e.toString();
					}
					// The progress bar is handed to the popup helper with 100 so the error report
					// replaces the progress display.
					DesignUtil.popupTip(parent,  cRMProgressBar, 100, message);

				}
			}

		}).start();
	
	}

	public Text getDynamicscrmentityoption() {
		return dynamicscrmentityoption;
	}


}
