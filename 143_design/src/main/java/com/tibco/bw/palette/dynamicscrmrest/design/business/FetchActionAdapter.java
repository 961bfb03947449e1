/*
 * Handles the fetch-action button: on a background thread it checks the connection and works out a
 * per-connection cache path for the CSDL metadata file. It downloads that file only if it is
 * missing, loads it through OlingoODataClientAPIUtility, and groups the actions by name,
 * collecting each one's bound entity type. On the UI thread it then opens ActionSelectionDialog,
 * stores the chosen action through PersistEMFActionData, and updates the bound-entity combo, its
 * label and the action text field. Any exception is reported in an error dialog posted back to the
 * UI thread.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FetchActionAdapter extends SelectionAdapter{
	
	/**
	 * Wraps the section and widgets passed to the constructor; used both on the worker thread and
	 * inside the UI runnables.
	 */
	PersistEMFActionData emfActionData;
	
	public  FetchActionAdapter(Shell parent, AbstractBWTransactionalSection transactionalDomain, Text dynamicscrmrestActionOption, CustomComboViewer boundedEntitiesList, Label boundedEntitiesComboboxLabelHeader) {
		emfActionData = new PersistEMFActionData(parent, transactionalDomain, dynamicscrmrestActionOption, boundedEntitiesList, boundedEntitiesComboboxLabelHeader );
	}
	
	@Override
	public void widgetSelected(SelectionEvent event) {
		// The metadata download and parsing run off the UI thread, and every widget access is
		// routed back through Display.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {					
					boolean isConnectionValid =  emfActionData.checkDynacmicCRMConnection();
					if(!isConnectionValid){
						return;
					}
					long t1 = System.currentTimeMillis();
		            
					URL orgnizationserviceURL = new URL(emfActionData.getConnection().getServiceRootURL().trim());	
					
			        String dataTargetPathTemp = null;
			        String dataTargetPath = null;	 
				
					// Metadata cache: <pluginHome>/Dynamics-CRM-Rest-Entity-Cache/<serverType>/<host>/<url path segments>/
					dataTargetPathTemp = EnvHelper.getPluginHome();
					// Example: serverType S, host h and path /api/data give
					// <pluginHome>Dynamics-CRM-Rest-Entity-Cache/S/h/api/data/. pluginHome is
					// appended with no separator, so it must already end with one.
					dataTargetPath = new StringBuilder(String.valueOf(dataTargetPathTemp)).append("Dynamics-CRM-Rest-Entity-Cache").append(File.separatorChar).append(emfActionData.getConnection().getServerType()).append(File.separatorChar).append(orgnizationserviceURL.getHost()).append(File.separatorChar).toString();
					
					// A leading "/" yields an empty first element, for example "/api/data" gives
					// ["", "api", "data"]; the loop skips empty segments.
					String[] temppaths = orgnizationserviceURL.getPath().split("/");
									
					for(String temppath:temppaths){
						if(!"".equals(temppath)){
							dataTargetPath = new StringBuilder(dataTargetPath).append(temppath).append(File.separatorChar).toString();
						}
					}

					String targetPath = new StringBuilder(dataTargetPath).append("Dynamics-CRM-Rest-CSDLMetadata.xml").toString();
					
					// The server is contacted only when no cached file exists; otherwise the saved
					// file is loaded as is.
					if(!(new File(targetPath).exists())){
						CSDLMetadataUtils.downloadAndSaveToFile(emfActionData.getConnection(), targetPath);
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
				    } else {
				    	OlingoODataClientAPIUtility.initializeMetadata(targetPath);
				    }
					
					 
		            List<CsdlAction> actionsList = OlingoODataClientAPIUtility.getActionsList();
		            List<Action> actionNameList = new ArrayList<Action>();
		            Action action = null;
		            Map<String, Action> actionsMap = new HashMap<String, Action>(); 
		            String boundedEntity = null;
		            // Actions sharing a name are merged; each overload contributes its bound entity type
		            for (CsdlAction csdlActionObj : actionsList) {
		            	// Example: two CsdlActions named Foo, bound to account and contact, become
		            	// one Action with list [account, contact]. The bound flag comes from the
		            	// first occurrence, and an unbound overload adds "".
		            	if (actionsMap.containsKey(csdlActionObj.getName())) {
		            		action = actionsMap.get(csdlActionObj.getName()); 	
		            		boundedEntity = "";
		            		if(csdlActionObj.isBound()) {
		            			// The first parameter of a bound action is its binding parameter;
		            			// only the unqualified type name is kept.
		            			boundedEntity = (csdlActionObj.getParameters() != null && csdlActionObj.getParameters().size() > 0) ? csdlActionObj.getParameters().get(0).getTypeFQN().getName() : "";
		            		}
							action.getBoundedEntityList ().add(boundedEntity);
		            	} else { 
		            		action = new Action();
		            		action.setName(csdlActionObj.getName());
		            		action.setBound(csdlActionObj.isBound());
		            		boundedEntity = "";
		            		if(csdlActionObj.isBound()) {
		            			boundedEntity = (csdlActionObj.getParameters() != null && csdlActionObj.getParameters().size() > 0) ? csdlActionObj.getParameters().get(0).getTypeFQN().getName() : "";
		            		}
							action.getBoundedEntityList ().add(boundedEntity);
		            		actionsMap.put(csdlActionObj.getName(), action);
		            	}
		            }
	            	
					// syncExec blocks this worker thread until the dialog is closed and the EMF
					// update is done.
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							ActionSelectionDialog actionFilterDialog = new ActionSelectionDialog(new Shell(emfActionData.getParent().getShell(),SWT.BORDER | SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE), "Action Selection Dialog", (emfActionData.getConnection()), targetPath);
							actionFilterDialog.setActionsMap(actionsMap);
							actionFilterDialog.open();
							Action action = (Action) actionFilterDialog.getFirstResult();
							// A null first result means the dialog was closed without a choice, so
							// nothing is saved.
							if (action == null) { 
								return;
							}
							String selectedEntityName = "";
							if (action.isBound()) {
								emfActionData.getBoundEntityComboViewer().getControl().setVisible(true);
								emfActionData.getBoundedEntitiesComboboxLabelHeader().setVisible(true);
								// An entity is preselected only when there is exactly one
								// candidate; otherwise the name stays "" and the user picks from
								// the combo.
								if (action.getBoundedEntityList().size() == 1) {
									selectedEntityName = action.getBoundedEntityList().get(0);
								}	
							} else {
								emfActionData.getBoundEntityComboViewer().getControl().setVisible(false);
								emfActionData.getBoundedEntitiesComboboxLabelHeader().setVisible(false);
							}
							
							if (action.isBound()) {
								emfActionData.saveActionToEMF(action, selectedEntityName, true);		
								
								// Clears the input before setting the new list.
								emfActionData.getBoundEntityComboViewer().setInput(new String[0]);
								emfActionData.getBoundEntityComboViewer().setInput((Object[])action.getBoundedEntityList().toArray());
											
								if (action.getBoundedEntityList().size() == 1) {
									emfActionData.getBoundEntityComboViewer().setSelection(new StructuredSelection(selectedEntityName));
								}
							} else {
								emfActionData.saveActionToEMF(action, selectedEntityName, false);
								emfActionData.getBoundEntityComboViewer().setInput(new String[0]);
							}	
							
							emfActionData.getDynamicscrmrestActionOption().setText(action.getName());
						}
					});
				} catch (Exception e1) {
					// Falls back to toString when the exception has no message, so the dialog
					// never shows null.
					final String message = e1.getMessage() != null ? e1.getMessage() : e1.toString();
					// asyncExec because this code runs on the worker thread and must not touch the
					// shell directly.
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(emfActionData.getParent().getShell(), "Error", message);
						}
					});
				}
			}
		});
		thread.start();
	}

}
