/*
 * Runs an entity refresh when a widget is selected. It starts a worker thread that shows a
 * CRMProgressBar, resolves and validates the Dynamics CRM REST connection, downloads the entity
 * list and gives it to the dialog the adapter was built with. Every change to the UI goes through
 * Display.syncExec, so the worker waits until the UI thread has applied it. The constructor chosen
 * sets the mode: an associate-entities object filters the list to related entities, a
 * MultiSelectEntitiesDialog re-checks the saved selection, and otherwise the EntitySelectionDialog
 * gets the whole list.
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
import org.eclipse.swt.widgets.TableItem;

public class RefreshEntityAdapter extends SelectionAdapter {	
	/**
	 * Resolved form of dynamicsCRMConnection. It is set on the worker thread and used for
	 * validation and every download.
	 */
	DynamicCRMRestConnection connection;
	private DynamicCRMRestConnection dynamicsCRMConnection;
	private String targetPath;
	private Shell parent;
	
	private EntitySelectionDialog entityListFilterDialog;
	/**
	 * List handed to the dialog at the end. It stays null if an exception is thrown before it is
	 * assigned.
	 */
	List<CRMEntity>cRMEntites;
	/**
	 * When non-null, widgetSelected takes the associated-entities path, which also reads
	 * entitiesPath and entityName.
	 */
	AbstractDynamicsCRMRestObject associateEntitiesObject;
	String entitiesPath;
	String entityName;
	private MultiSelectEntitiesDialog multiEntityDialog;
	
	
	public RefreshEntityAdapter(Shell parent,DynamicCRMRestConnection dynamicsCRMRestConnection,
			String targetPath, EntitySelectionDialog entityListFilterDialog) {
		this.dynamicsCRMConnection = dynamicsCRMRestConnection;
		this.targetPath = targetPath;
		this.parent = parent;
		this.entityListFilterDialog = entityListFilterDialog;
	}
	
	/**
	 * Used for the associated-entities mode. All seven values are kept, so the later filtering
	 * step has its inputs.
	 */
	public RefreshEntityAdapter(Shell parent,DynamicCRMRestConnection dynamicsCRMRestConnection,
			String targetPath, EntitySelectionDialog entityListFilterDialog,AbstractDynamicsCRMRestObject associateEntitiesObject,String entitiesPath,String entityName) {
		this.dynamicsCRMConnection = dynamicsCRMRestConnection;
		this.targetPath = targetPath;
		this.parent = parent;
		this.entityListFilterDialog = entityListFilterDialog;
		this.entitiesPath = entitiesPath;
		this.associateEntitiesObject = associateEntitiesObject;
		this.entityName = entityName;
	}
	
	/**
	 * Multi-select mode: results go to multiEntityDialog and entityListFilterDialog stays null.
	 */
	public RefreshEntityAdapter(Shell parent,DynamicCRMRestConnection dynamicsCRMRestConnection,
			String targetPath, MultiSelectEntitiesDialog multiEntityDialog) {
		this.dynamicsCRMConnection = dynamicsCRMRestConnection;
		this.targetPath = targetPath;
		this.parent = parent;
		this.multiEntityDialog = multiEntityDialog;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e){	
		// The download runs off the UI thread, so the progress dialog can repaint. The thread is
		// started and never joined, and the caller gets nothing back.
		new Thread(new Runnable() {
			public void run() {
				int max = 100;
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
				try {
					
					Display.getDefault().syncExec(new Runnable(){
						public void run(){
							cRMProgressBar.open();
							// A cancel status only ends this runnable. The worker thread still
							// goes on to the next step.
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(10);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					
					// With no connection there is nothing to resolve. The bar is closed and the
					// user is told before the thread returns.
					if (dynamicsCRMConnection == null) {
						Display.getDefault().syncExec(new Runnable(){
							public void run(){
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(
										Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();	
								MessageDialog.openInformation(parent,Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO ,"Please configure a Dynamics CRM REST Connection");
							}
						});
						return;
					}
					
					connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMConnection);
					
					Display.getDefault().syncExec(new Runnable(){
						public void run(){
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					});
					// If validation throws, control lands in the catch below and the download is
					// skipped.
					DynamicCRMRestConnectionValidator.validate(connection, "fetchentitypurpose");
					
					Display.getDefault().syncExec(new Runnable(){
						public void run(){
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(60);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DOWNLOAD_INFO);
						}
					});
					Map<String, AssociateEntitiesMetadata> metadataMap = null;
					if(associateEntitiesObject!=null){
						// Downloads the association metadata for entityName into targetPath. Each
						// value names a related entity through getAssociatedEntity.
						metadataMap = AssociateEntitiesMetadataUtil.downloadAndSaveToFile(connection, entityName, targetPath);
						List<CRMEntity> entities = null;
						// The full entity list is cached at entitiesPath. It is fetched and saved
						// only when that file is absent; otherwise it is read back from the file.
						if(!new File(entitiesPath).exists()){
							entities = EntityListMetadataUtil.downloadAndSaveToFile(connection, entitiesPath);
						}else{
							entities = EntityListMetadataUtil.readFromFile(connection, entitiesPath);
						}
						
						
						cRMEntites = new ArrayList<CRMEntity>() ;
						Iterator<String> iterator;
						// Keeps entities whose logical name matches an associated entity in the
						// metadata, ignoring case. Each entity is added once, and the size check
						// ends both loops.
						entitiesLoop:
						for (CRMEntity crmEntity : entities) {
							iterator = metadataMap.keySet().iterator();
							while (iterator.hasNext()) {
								String tempKey = iterator.next();
								AssociateEntitiesMetadata metadata = metadataMap.get(tempKey);
								if(crmEntity.getLogicalName().equalsIgnoreCase(metadata.getAssociatedEntity())){
						    		 cRMEntites.add(crmEntity);
						    		 // Example: with three metadata entries, collecting the third
						    		 // match stops the outer loop early.
						    		 if(cRMEntites.size()==metadataMap.size())
						    			 break entitiesLoop;
						    		 break;
						    	 }
							}
						}
					}else
						cRMEntites = EntityListMetadataUtil.downloadAndSaveToFile(connection, targetPath);
					
				} catch (Exception ex) {
					// The exception message is shown through DesignUtil.popupTip, which receives
					// the bar and 100.
					String message = ex.getMessage();
					DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
				}
				
				// Runs after success and after a caught exception alike, and fills the dialog with
				// whatever cRMEntites holds at that point.
				Display.getDefault().syncExec(new Runnable(){
					public void run(){
						
						cRMProgressBar.progressBar.setSelection(90);
						if("cancel".equals(cRMProgressBar.getStatus())){
							return;
						}
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_REFRESHENTITY_UPDATINGENTITYLIST_INFO);
						if(multiEntityDialog!=null)
						{
							multiEntityDialog.setInput(cRMEntites);
							String crmEntityLogicName = multiEntityDialog.getAbstractDynamicsCRMObject().getDynamicscrmRestEntityOption();
							if(crmEntityLogicName!=null && !crmEntityLogicName.isEmpty()){
								// The saved option has the form name(logical). For example,
								// "Account(account)" is split at its last parentheses into display
								// "Account" and logical "account".
								String displayName=crmEntityLogicName.substring(0,crmEntityLogicName.lastIndexOf("("));
								String logicalName=crmEntityLogicName.substring((crmEntityLogicName.lastIndexOf("(")+1),crmEntityLogicName.lastIndexOf(")"));
								// Table rows are matched against the display part only.
								crmEntityLogicName = crmEntityLogicName.substring(0,crmEntityLogicName.lastIndexOf("("));
								TableItem[] items = multiEntityDialog.getMultiCheckEntityTableViewer().getTable().getItems();
								if(items!=null)
								{
									for(TableItem item:items)
									{
										// Only the first row whose text matches is checked and
										// described in the label.
										if(item.getText().equals(crmEntityLogicName))
										{
										item.setChecked(true);
										String data="DisplayName  :  "+displayName+"                                          "+"LogicalName"+"  :  "+logicalName;
										multiEntityDialog.getLabelText().setText(data);
										break;
										}
									}

								}
								}
						}
						else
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
