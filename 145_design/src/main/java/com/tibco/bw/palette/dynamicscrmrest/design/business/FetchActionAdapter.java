/*
 * Lets the user pick a service action for the activity when the fetch control is selected, doing
 * the network and metadata work on a background thread. The thread checks the connection and
 * builds a per-connection cache path for the CSDL metadata under the plugin home. It downloads the
 * metadata only when no cached file exists, then loads it and groups actions by name, collecting
 * one bound-entity type per overload. Progress-bar updates, the selection dialog and all updates
 * to the model and controls are passed to the display thread through syncExec. The chosen action
 * is saved through PersistEMFActionData and decides which bound-entity, CRM base entity and schema
 * controls are visible, and any failure closes the progress bar and shows the exception message.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.ActionEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlAction;
import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FetchActionAdapter extends SelectionAdapter {

	/**
	 * Wraps the shell, section, action text, bound-entity combo and its label, and supplies both
	 * the connection validator and the save into the model.
	 */
	private PersistEMFActionData emfActionData;
	private CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder;
	private AbstractBWTransactionalSection transactionalDomain;
	private Shell parent;

	public FetchActionAdapter(Shell parent, final AbstractBWTransactionalSection transactionalDomain, Text dynamicscrmrestActionOption,
			CustomComboViewer boundedEntitiesList, Label boundedEntitiesComboboxLabelHeader, final CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder) {
		emfActionData = new PersistEMFActionData(parent,transactionalDomain,dynamicscrmrestActionOption, boundedEntitiesList, boundedEntitiesComboboxLabelHeader);
		this.crmBaseEntityUIBuilder = crmBaseEntityUIBuilder;
		this.transactionalDomain = transactionalDomain;
		this.parent = parent;
	}

	/**
	 * Returns at once; all work runs on a new thread so the metadata download does not block the
	 * UI.
	 */
	public void widgetSelected(SelectionEvent event) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				final int max = 100;
				// The maximum of 100 matches the final setSelection(100) before the dialog opens.
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
				try{
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							cRMProgressBar.open();
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					// On an invalid connection only the progress bar is closed here and the thread
					// ends.
					boolean isConnectionValid = emfActionData.getDynamicscrmConnectionValidator().checkDynacmicCRMConnection();
					if(!isConnectionValid){
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								cRMProgressBar.shell.close();
							}
						});
						return;
					}										
					URL orgnizationserviceURL = new URL(emfActionData.getDynamicscrmConnectionValidator().getConnection().getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					// Path layout: plugin home, the cache folder, the server type, the host, then
					// each non-empty URL path segment as a folder, and finally the metadata file
					// name; FetchActionBoundEntitySelectionListener builds the same path so both
					// use one cache file.
					String targetPathTemp = pluginHome+"Dynamics-CRM-Rest-Entity-Cache"+File.separatorChar+
							emfActionData.getDynamicscrmConnectionValidator().getConnection().getServerType()+File.separatorChar+
							orgnizationserviceURL.getHost()+File.separatorChar;
					String[] ss2 = orgnizationserviceURL.getPath().split("/");

					for (String temppath : ss2) {
						// Splitting a path such as "/api/data" yields "", "api", "data"; skipping
						// empty pieces gives the folders "api/data/" with no doubled separators.
						if (!"".equals(temppath)) {
							targetPathTemp = targetPathTemp + temppath + File.separatorChar;
						}
					}
					targetPathTemp = targetPathTemp+"Dynamics-CRM-Rest-CSDLMetadata.xml";
					final String targetPath = targetPathTemp;
					File cacheFile = new File(targetPath);
					boolean cacheExist = cacheFile.exists();

					// The cache is never refreshed here: once the file exists it is loaded as-is,
					// and only a missing file triggers a download.
					if(!cacheExist){	
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								// A cancelled progress bar only skips these label updates; the
								// download and load below still run.
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);

								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_ACTIONS_DOWNLOAD_INFO);
							}
						});
						CSDLMetadataUtils.downloadAndSaveToFile(emfActionData.getDynamicscrmConnectionValidator().getConnection(), targetPath);
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
					}else{
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
							}
						});
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
					}
					List<CsdlAction> actionsList = OlingoODataClientAPIUtility.getActionsList();
					
					Map<String,Action> actionsMap = new HashMap<String,Action>();
					
					// Actions with the same name are overloads: the first one creates the Action
					// with its bound flag and CRM base entity flag, and later ones only append
					// their bound entity. Two overloads bound to account and contact give the list
					// [account, contact]; an unbound action adds "".
					for (CsdlAction csdlActionObj : actionsList) {
						if(actionsMap.containsKey(csdlActionObj.getName())){
							Action action = actionsMap.get(csdlActionObj.getName());
							String boundedEntity = "";
							if (csdlActionObj.isBound()) {
								// The bound entity is taken as the type name of the first
								// parameter, or "" when the action has no parameters.
								boundedEntity = csdlActionObj.getParameters() != null
										&& csdlActionObj.getParameters().size() > 0
										? csdlActionObj.getParameters().get(0).getTypeFQN().getName() : "";

							}
							action.getBoundedEntityList().add(boundedEntity);	
						}else{
							Action action = new Action();
							action.setName(csdlActionObj.getName());
							action.setBound(csdlActionObj.isBound());
							String boundedEntity = "";
							if (csdlActionObj.isBound()) {
								boundedEntity = csdlActionObj.getParameters() != null
										&& csdlActionObj.getParameters().size() > 0
										? csdlActionObj.getParameters().get(0).getTypeFQN().getName() : "";

							}
							action.getBoundedEntityList().add(boundedEntity);
							action.setActionWithCRMEntity(validateCRMBaseAction(csdlActionObj));
							actionsMap.put(csdlActionObj.getName(), action);
						}
					}
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							// Application-modal dialog shell owned by the section's shell,
							// disposed after the dialog closes or on cancel.
							final Shell dialogShell = new Shell(emfActionData.getParent().getShell(), SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
							ActionSelectionDialog actionFilterDialog = new ActionSelectionDialog(dialogShell,
									"Action Selection Dialog", emfActionData.getDynamicscrmConnectionValidator().getConnection(), targetPath );
							actionFilterDialog.setActionsMap(actionsMap);
							// Cancellation is checked only now, so a cancelled fetch discards the
							// loaded actions and shows nothing.
							if("cancel".equals(cRMProgressBar.getStatus())){
								dialogShell.dispose();
								return;
							}
							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.shell.close();
							actionFilterDialog.open();
							dialogShell.dispose();
							// A null result leaves the model and all controls unchanged.
							Action action = (Action)actionFilterDialog.getFirstResult();
							if(action == null){
								return;
							}
							// Stays "" unless the action is bound to exactly one entity; with
							// several, the combo is filled but nothing is preselected.
							String selectedEntityName="";
							if(action.isBound()){
								emfActionData.getBoundEntityComboViewer().getControl().setVisible(true);
								emfActionData.getBoundedEntitiesComboboxLabelHeader().setVisible(true);
								if(action.getBoundedEntityList().size() == 1){
									selectedEntityName = action.getBoundedEntityList().get(0);
								}
							}else{
								emfActionData.getBoundEntityComboViewer().getControl().setVisible(false);
								emfActionData.getBoundedEntitiesComboboxLabelHeader().setVisible(false);
							}							

							// Bound actions are saved with the chosen entity and the combo
							// receives every bound entity; unbound actions clear the combo with an
							// empty array.
							if(action.isBound()){
								emfActionData.saveActionToEMF(action,selectedEntityName,true,false);
								emfActionData.getBoundEntityComboViewer().setInput(action.getBoundedEntityList().toArray());
								if(action.getBoundedEntityList().size() == 1){									
									emfActionData.getBoundEntityComboViewer().setSelection(new StructuredSelection(selectedEntityName));
								}
							}else{
								emfActionData.saveActionToEMF(action,selectedEntityName,false,false);
								emfActionData.getBoundEntityComboViewer().setInput(new String[] {});
								
							}
										

							emfActionData.getDynamicscrmrestActionOption().setText(action.getName());
							List<CsdlAction> csdlActionInsList = null;
							try {
								// A lookup failure is only printed; the list then stays null and
								// the CRM base entity controls below keep their previous
								// visibility.
								csdlActionInsList = OlingoODataClientAPIUtility.getActionByName(action.getName());
							} catch (Exception e) {
								e.printStackTrace();
							}
							boolean hasCRMBaseEntity = false;
							if (csdlActionInsList != null && !csdlActionInsList.isEmpty()) {
								CsdlAction csdlActionIns = csdlActionInsList.get(0);
								if (csdlActionIns.getParameters() != null) {
									for (CsdlParameter para : csdlActionIns.getParameters()) {
										// Only the first overload is checked, first its parameter
										// types and then its return type, for the "crmbaseentity"
										// substring.
										if (para.getType() != null && para.getType().contains("crmbaseentity")) {
											hasCRMBaseEntity = true;
											break;
										}
									}
								}

								if (!hasCRMBaseEntity && csdlActionIns.getReturnType() != null) {
									if (csdlActionIns.getReturnType().getType().contains("crmbaseentity")) {
										hasCRMBaseEntity = true;
									}
								}

								if (hasCRMBaseEntity) {
									crmBaseEntityUIBuilder.getCrmBaseEntityComboboxLabel().setVisible(true);
									crmBaseEntityUIBuilder.getCrmBaseEntityButton().setVisible(true);
								} else {
									crmBaseEntityUIBuilder.getCrmBaseEntityComboboxLabel().setVisible(false);
									crmBaseEntityUIBuilder.getCrmBaseEntityButton().setVisible(false);
								}
							}

							// The cast requires the section to be an ActionEntityGeneralSection;
							// the schema controls are shown whenever the chosen action has a name.
							if (action != null && action.getName() != null) {
								((ActionEntityGeneralSection) transactionalDomain).getBuildSchemaComboboxLabel().setVisible(true);
								((ActionEntityGeneralSection) transactionalDomain).getBuildSchemaShellButton().setVisible(true);
							} else {
								((ActionEntityGeneralSection) transactionalDomain).getBuildSchemaComboboxLabel().setVisible(false);
								((ActionEntityGeneralSection) transactionalDomain).getBuildSchemaShellButton().setVisible(false);
							}
						}
					});

				}
				catch (Exception e) {
					// The message may be null, and it is passed to the dialog unchanged.
					final String errorMessage = e.getMessage();
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.shell.close();
							MessageDialog.openInformation(parent, 
									Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, errorMessage);
						}
					});
				}
			}

			/**
			 * Validate CRM base action. Need to check if entity input
			 * parameter or return type of action contains the crmbaseentity
			 * string
			 */
			private boolean validateCRMBaseAction(CsdlAction csdlActionObj) {
				// Same "crmbaseentity" test as the visibility check, applied when an action name
				// is first seen and stored on the Action; parameters are checked before the return
				// type.
				boolean crmBaseEntityAction = false;
				if (csdlActionObj.getParameters() != null) {
					crmBaseEntityAction = csdlActionObj.getParameters().stream()
							.anyMatch(e -> e.getType().contains("crmbaseentity"));
				}
				if (!crmBaseEntityAction && csdlActionObj.getReturnType() != null) {
					crmBaseEntityAction = csdlActionObj.getReturnType().getType().contains("crmbaseentity");
				}
				return crmBaseEntityAction;
			}
		}).start();
	}
}
