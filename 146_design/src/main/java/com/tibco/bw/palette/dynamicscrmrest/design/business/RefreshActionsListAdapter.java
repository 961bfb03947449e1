/*
 * Click handler for a refresh control: it downloads the service metadata again for a connection
 * and refills either an action selection dialog, a checkbox table of entity names, or an entity
 * selection dialog. refreshWidgetType picks the target: "checkboxtableviewer" and
 * "entityselectiondialog" collect entity names, and any other value, including the null left by
 * the first constructor, collects actions. The work runs on a new thread, and every widget access
 * is wrapped in Display.syncExec so it runs on the UI thread. A progress dialog moves through 10,
 * 20, 60, 90 and 100 percent as the steps finish.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlAction;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RefreshActionsListAdapter extends SelectionAdapter {
	 /**
	  * Resolved form of dynamicsCRMRestConnection, set on the worker thread and used for
	  * validation and download.
	  */
	 private DynamicCRMRestConnection connection ;
	 private String targetPath;
	 private Shell parent;
	 private ActionSelectionDialog actionSelectionDialog;
	private DynamicCRMRestConnection dynamicsCRMRestConnection;
	private String refreshWidgetType;
	private CheckboxTableViewer multiSelectEntitiesTableViewer;
	private EntitySelectionDialog entitySelectionDialog;
	 
	 /**
	  * Leaves refreshWidgetType null, so a refresh takes the actions path and fills
	  * actionSelectionDialog.
	  */
	 public RefreshActionsListAdapter(Shell shell,DynamicCRMRestConnection dynamicsCRMRestConnection,String targetPath, ActionSelectionDialog actionSelectionDialog) {
		 this.parent = shell;
		 this.targetPath = targetPath;
		 this.actionSelectionDialog = actionSelectionDialog;	
		 this.dynamicsCRMRestConnection=dynamicsCRMRestConnection;
	}
	 /**
	  * Only the table viewer is set here, so refreshWidgetType needs to be "checkboxtableviewer"
	  * for the final update to reach a widget that exists.
	  */
	 public RefreshActionsListAdapter(Shell parent2,
			 DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator, String targetPath,
			 CheckboxTableViewer multiSelectEntitiesTableViewer,String refreshWidgetType) {
		 this.parent = parent2;
		 this.dynamicsCRMRestConnection = dynamicscrmConnectionValidator.getConnection();
		 this.refreshWidgetType = refreshWidgetType;
		 this.targetPath = targetPath;
		 this.multiSelectEntitiesTableViewer = multiSelectEntitiesTableViewer;
		
	}

	/**
	 * Pairs with the "entityselectiondialog" widget type, which sends the refreshed entity names
	 * to entitySelectionDialog.
	 */
	public RefreshActionsListAdapter(Shell shell, DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath,
			EntitySelectionDialog entitySelectionDialog, String refreshWidgetType) {
		this.parent = shell;
		this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
		this.targetPath = targetPath;
		this.entitySelectionDialog = entitySelectionDialog;
		this.refreshWidgetType = refreshWidgetType;
	}

	@Override
		public void widgetSelected(SelectionEvent selectionEvent) {
			// Running off the UI thread keeps the workbench responsive while the metadata
			// downloads.
			Thread EntityMetadataFullTaskThread = new Thread(new Runnable() {
			public void run() {
				// Filled on the worker thread and read in the final syncExec, which runs only
				// after the collection steps have finished.
				Map<String, Action> actionsMap = new HashMap<String, Action>();
				List<String> entityNamesList = new ArrayList<String>();
				final int max = 100;
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
				try {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();
							// A cancel status only ends this UI update; the worker thread keeps
							// running the later steps.
							if ("cancel".equals(cRMProgressBar.getStatus()))
								return;
							cRMProgressBar.progressBar.setSelection(10);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					// Without a connection the progress dialog is closed and an information
					// message is shown, and nothing is downloaded.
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
							if ("cancel".equals(cRMProgressBar.getStatus()))
								return;
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					});
					// Validation failure is expected to surface as an exception, which the catch
					// below reports.
					DynamicCRMRestConnectionValidator.validate(connection, "fetchentitypurpose");
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if ("cancel".equals(cRMProgressBar.getStatus()))
								return;
							cRMProgressBar.progressBar.setSelection(60);
							if ("checkboxtableviewer".equals(refreshWidgetType) || "entityselectiondialog".equals(refreshWidgetType))
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DOWNLOAD_INFO);
							else
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_ACTIONS_DOWNLOAD_INFO);
						}
					});
					// The file is saved first, then the cached metadata for targetPath is released
					// and loaded again, so the lookups below read the new file and not the old
					// cache.
					CSDLMetadataUtils.downloadAndSaveToFile(connection, targetPath);
					OlingoODataClientAPIUtility.releaseMetadata(targetPath);
					OlingoODataClientAPIUtility.initializeMetadata(targetPath);
					if ("checkboxtableviewer".equals(refreshWidgetType) || "entityselectiondialog".equals(refreshWidgetType)) {
						List<CsdlEntityType> entitiesList = OlingoODataClientAPIUtility.getEntityTypesList();
						// The generic crmbaseentity type is left out of the entity list.
						for (CsdlEntityType type : entitiesList)
							if (!type.getName().equals("crmbaseentity"))
								entityNamesList.add(type.getName());
					} else {
						List<CsdlAction> actionsList = OlingoODataClientAPIUtility.getActionsList();
						// Overloads are grouped by name: each one adds its binding type, taken
						// from the first parameter, or "" when unbound, so two bound overloads of
						// X on account and contact give one Action X with list account, contact.
						for (CsdlAction csdlActionObj : actionsList) {
							if (actionsMap.containsKey(csdlActionObj.getName())) {
								Action action = actionsMap.get(csdlActionObj.getName());
								String boundedEntity = "";
								if (csdlActionObj.isBound())
									boundedEntity = csdlActionObj.getParameters() != null && csdlActionObj.getParameters().size() > 0
											? csdlActionObj.getParameters().get(0).getTypeFQN().getName() : "";
								action.getBoundedEntityList().add(boundedEntity);
							} else {
								Action action = new Action();
								action.setName(csdlActionObj.getName());
								action.setBound(csdlActionObj.isBound());
								String boundedEntity = "";
								if (csdlActionObj.isBound())
									boundedEntity = csdlActionObj.getParameters() != null && csdlActionObj.getParameters().size() > 0
											? csdlActionObj.getParameters().get(0).getTypeFQN().getName() : "";
								action.getBoundedEntityList().add(boundedEntity);
								actionsMap.put(csdlActionObj.getName(), action);
							}
						}
					}
				} catch (Exception e) {
					// Any failure is reported through popupTip with the progress at 100, and the
					// widgets keep their old content.
					String message = e.getMessage();
					DesignUtil.popupTip(parent, cRMProgressBar ,100, message);
					return;
				}
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						cRMProgressBar.progressBar.setSelection(90);
						// Cancelling at this point skips the refill, so the target widget is left
						// unchanged.
						if ("cancel".equals(cRMProgressBar.getStatus()))
							return;
						if ("checkboxtableviewer".equals(refreshWidgetType)) {
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_REFRESHENTITY_UPDATINGENTITYLIST_INFO);
							// Clearing before setInput replaces the old names instead of mixing
							// them with the new list.
							multiSelectEntitiesTableViewer.getTable().clearAll();
							multiSelectEntitiesTableViewer.setInput(entityNamesList);
						} else if ("entityselectiondialog".equals(refreshWidgetType)) {
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_REFRESHENTITY_UPDATINGENTITYLIST_INFO);
							entitySelectionDialog.setEntityTypesInput(entityNamesList);
						} else {
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_REFRESHACTION_UPDATINGACTIONLIST_INFO);
							// The grouped actions replace the dialog's map in a single call.
							actionSelectionDialog.setActionsMap(actionsMap);
						}
						cRMProgressBar.progressBar.setSelection(100);
						cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
						cRMProgressBar.shell.close();
					}
				});
			}
		});
		EntityMetadataFullTaskThread.start();
	}
}
