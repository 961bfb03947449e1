/*
 * Refreshes the list of CRM entities shown in an entity selection dialog when a widget is
 * selected. All of the work runs on a new background thread. Each progress step, message and
 * dialog update is posted to the display thread with syncExec, so the worker waits for each one to
 * finish. The connection is resolved and validated first. Then either association metadata is
 * downloaded and the full entity list (cached at entitiesPath) is filtered down to the associated
 * entities, or the whole entity list is downloaded to targetPath. The result is kept in cRMEntites
 * and handed to the dialog in a final UI step.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.AssociateEntitiesMetadataUtil;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntityListMetadataUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RefreshEntityAdapter extends SelectionAdapter{

	  /**
	   * Resolved form of dynamicsCRMConnection, assigned by the worker thread before validation
	   * and download use it.
	   */
	  DynamicCRMRestConnection  connection;
	  private DynamicCRMRestConnection dynamicsCRMConnection;
	  private String targetPath;
	  private Shell parent;
	  private EntitySelectionDialog entityListFilterDialog;
	  /**
	   * Written by the worker thread and read by the final UI runnable; it stays null until a
	   * download or filter assigns it, and it keeps its value across later selections.
	   */
	  List<CRMEntity> cRMEntites;
	  /**
	   * A non-null value selects the associate-entities path in widgetSelected; only the second
	   * constructor sets it.
	   */
	  AbstractDynamicsCRMRestObject associateEntitiesObject;
	  String entitiesPath;
	  String entityName;
	
	 /**
	  * Plain entity-list mode: the associate fields stay null, so the whole entity list is
	  * downloaded and saved to targetPath.
	  */
	 public RefreshEntityAdapter(Shell parent, final DynamicCRMRestConnection dynamicsCRMRestConnection,String targetPath,EntitySelectionDialog entityListFilterDialog) {
		 this.dynamicsCRMConnection = dynamicsCRMRestConnection;
		 this.targetPath = targetPath;
		 this.parent = parent;
		 this.entityListFilterDialog = entityListFilterDialog;
	}
	 
	 /**
	  * Associate mode: targetPath receives the association metadata for entityName, while
	  * entitiesPath holds the cached full entity list used for filtering.
	  */
	 public RefreshEntityAdapter(Shell parent, final DynamicCRMRestConnection dynamicsCRMRestConnection,String targetPath,EntitySelectionDialog entityListFilterDialog,
			                      AbstractDynamicsCRMRestObject associateEntitiesObject, String entitiesPath, String entityName) {
		 this.dynamicsCRMConnection = dynamicsCRMRestConnection;
		 this.targetPath = targetPath;
		 this.parent = parent;
		 this.entityListFilterDialog = entityListFilterDialog;
		 this.entitiesPath = entitiesPath;
		 this.associateEntitiesObject = associateEntitiesObject;
		 this.entityName = entityName;
}
	
	public void widgetSelected(SelectionEvent e) {
		new Thread(new Runnable() {
			public void run() {
				final int max = 100;
				// Created on the worker thread but opened on the UI thread; max 100 matches the
				// steps 10, 20, 60, 90 and 100 set below.
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent,max);
				try {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();
							// Returning here only ends this UI runnable; the worker thread still
							// goes on to the next step, and the same holds for the later cancel
							// checks.
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(10);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					
					// Without a connection the bar is completed and closed and an information
					// dialog is shown; the return leaves run(), so the final dialog update is
					// skipped as well.
					if(dynamicsCRMConnection==null)
					{						
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									cRMProgressBar.progressBar.setSelection(100);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
									cRMProgressBar.shell.close();
									MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Please configure a Dynamics CRM REST Connection");
								}
							});
							return ;							
					}
					connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMConnection);
					
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					});
					// Any exception raised while validating or downloading is handled by the catch
					// below.
					DynamicCRMRestConnectionValidator.validate(connection, "fetchentitypurpose");
					
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(60);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DOWNLOAD_INFO);
						}
					});
					Map<String, AssociateEntitiesMetadata> metadataMap = null;
					if(associateEntitiesObject != null){
							//begin to build metadata map for associate entities
							metadataMap = AssociateEntitiesMetadataUtil.downloadAndSaveToFile(connection, entityName, targetPath);
							
							List<CRMEntity> entities = null;
							// The full entity list is downloaded only when its file does not exist
							// yet, so later refreshes read it from that file.
							if(!(new File(entitiesPath)).exists()){
								entities =EntityListMetadataUtil.downloadAndSaveToFile(connection, entitiesPath);
							} else {
								entities = EntityListMetadataUtil.readFromFile(connection, entitiesPath);
							}
							cRMEntites = new ArrayList<CRMEntity>();
							// Keeps each entity whose logical name matches, ignoring case, the
							// associated entity of some metadata entry; e.g. entities account,
							// contact and lead with one entry naming "Contact" keep only contact.
							// The inner loop stops at the first match, so an entity is added at
							// most once.
							for(CRMEntity crmEntity : entities){
								Iterator<String> iterator = metadataMap.keySet().iterator();
								while (iterator.hasNext()) {
									String tempKey = (String) iterator.next();
									AssociateEntitiesMetadata metadata =  metadataMap.get(tempKey);
									if(crmEntity.getLogicalName().equalsIgnoreCase(metadata.getAssociatedEntity())){
										cRMEntites.add(crmEntity);
										if(cRMEntites.size() == metadataMap.size()){
											break;
										}
										break;
									} 
								}
							}
					} else {
						cRMEntites =EntityListMetadataUtil.downloadAndSaveToFile(connection,targetPath);
					}
			
				} catch (Exception e) {
					// A failure in resolving, validating or downloading is reported through
					// popupTip with the bar and max; control then falls through to the final
					// update below.
					String message = e.getMessage();
					DesignUtil.popupTip(parent, cRMProgressBar, max, message);
				} 
				
				// Runs after success and after a caught exception alike, so setInput receives
				// cRMEntites as it stands, which may be null or an earlier result.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						cRMProgressBar.progressBar.setSelection(90);
						// The bar is set to 90 before the cancel check, so a cancelled run shows
						// 90 while the dialog input and shell are left untouched here.
						if("cancel".equals(cRMProgressBar.getStatus())){
							return;
						}
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_REFRESHENTITY_UPDATINGENTITYLIST_INFO);
						entityListFilterDialog.setInput(cRMEntites);
						cRMProgressBar.progressBar.setSelection(100);
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
						cRMProgressBar.shell.close();
					}
				});				
			}
		}).start();

		}	 
}
