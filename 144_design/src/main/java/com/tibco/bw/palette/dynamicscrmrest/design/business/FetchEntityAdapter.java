/*
 * Lets the user pick a Dynamics CRM entity for an activity when a button is selected, working on a
 * background thread. The thread resolves and validates the activity's connection, then loads the
 * entity list from a cache XML file for that server or downloads it and saves it there if the file
 * is missing. It moves a progress bar forward through fixed percentages and sends every widget
 * update to the UI thread with Display.syncExec. Once the list loads, a modal selection dialog
 * opens; the chosen entity is written to the text fields, and model state that depends on it is
 * reset in EMF recording commands, depending on whether the activity is a delete, associate or
 * query. Exceptions are logged and shown to the user through DesignUtil.popupTip.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntityListMetadataUtil;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntitySchemaUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.eclipse.swt.widgets.Text;

public class FetchEntityAdapter extends SelectionAdapter {
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	private Text dynamicscrmentityoption;
	private Text dynamicscrmEntitySetName;
	private Shell parent = null;
	/**
	 * Entity list from the latest fetch, written on the worker thread and read inside the UI
	 * runnable that builds the dialog.
	 */
	List<CRMEntity> cRMEntites;
	EntitySelectionDialog entityFilterDialog;
	/**
	 * Resolved connection from the latest fetch; setInputAndOutputForDelete uses it when it must
	 * download attribute metadata, so a fetch must have set it first.
	 */
	DynamicCRMRestConnection connection;
	/**
	 * Set only by the five-argument constructor and used only in the delete branch, where it is
	 * cleared.
	 */
	private Text dynamicscrmRestPropertyname;
	Button btnUseProperty;
	/**
	 * Set only by the six-argument constructor, together with associatedEntity; both are used only
	 * in the associate branch.
	 */
	private CustomComboViewer attributeCombo;
	private Text associatedEntity;

	/**
	 * Base form that stores only the two text fields every selection writes.
	 */
	public FetchEntityAdapter(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection,
			Text dynamicscrmentityoption, Text dynamicscrmEntitySetName) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.dynamicscrmentityoption = dynamicscrmentityoption;
		this.dynamicscrmEntitySetName = dynamicscrmEntitySetName;
		this.parent = parent;
	}


	/**
	 * Form for delete activities, whose selection also clears the property-name field.
	 */
	public FetchEntityAdapter(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection,
			Text dynamicscrmentityoption, Text dynamicscrmEntitySetName, Text dynamicscrmRestPropertyname) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.dynamicscrmentityoption = dynamicscrmentityoption;
		this.dynamicscrmEntitySetName = dynamicscrmEntitySetName;
		this.parent = parent;
		this.dynamicscrmRestPropertyname = dynamicscrmRestPropertyname;
	}

	/**
	 * Form for associate activities, whose selection also clears the associated-entity text and
	 * the attribute combo.
	 */
	public FetchEntityAdapter(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection,
			Text dynamicscrmentityoption, Text dynamicscrmEntitySetName, Text associatedEntity,
			CustomComboViewer attributeCombo) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.dynamicscrmentityoption = dynamicscrmentityoption;
		this.dynamicscrmEntitySetName = dynamicscrmEntitySetName;
		this.parent = parent;
		this.associatedEntity = associatedEntity;
		this.attributeCombo = attributeCombo;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {

		// Lookup, validation and download run off the UI thread; each syncExec blocks this worker
		// until its UI update has run.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Upper bound of the progress bar, matching the 20/40/50/60/80/100 steps set
				// below.
				int max = 100;
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
				try {

					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection
							.getInput();
					// Looks up the connection referenced by the activity; null means none is
					// configured, so the user is told and the worker ends.
					final DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMRestObject,
							abstractDynamicsCRMRestObject.getDynamicscrmRestConnection());
					if (dynamicsCRMRestConnection == null) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();
								MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Please configure a Dynamics CRM REST Connection");
							}
						});
						return;
					}
					// Kept in the field so the later delete branch reuses this same resolved
					// connection.
					connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							// Returning here leaves only this UI runnable after a cancel; the
							// worker thread still goes on to the next step.
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					});
					// A failed validation reaches the catch block below as an exception.
					DynamicCRMRestConnectionValidator.validate(connection, "fetchentitypurpose");
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(40);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);
						}
					});

					// The host and path of the trimmed root URL pick the cache folder, so
					// different service URLs use separate caches.
					final URL orgnizationserviceURL = new URL(
							connection.getServiceRootURL().trim());

					String pluginHome = EnvHelper.getPluginHome();

					// Cache folder: <pluginHome>/Dynamics-CRM-Rest-Entity-Cache/<serverType>/<host>/<path segments>/
					String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache"
							+ File.separatorChar
							+ connection.getServerType()
							+ File.separatorChar + orgnizationserviceURL.getHost()
							+ File.separatorChar;


					// Empty segments from leading, trailing or doubled slashes are skipped; e.g.
					// the path /org/api/data splits into "", org, api, data, and adds org, api and
					// data, each followed by the separator.
					String[] pathArray = orgnizationserviceURL.getPath().split("/");
					for (String temppath : pathArray) {
						if (!"".equals(temppath)) {
							targetPathTemp += temppath + File.separatorChar;
						}
					}

					// Cache folder without a file name, passed on so per-entity attribute files
					// sit beside the entity list.
					final String commonPath = targetPathTemp;

					targetPathTemp += "Dynamics-CRM-Rest-Entities.xml";

					final String targetPath = targetPathTemp;
					// With no cache file, the entity list is downloaded and written to targetPath;
					// otherwise the saved copy is read, so deleting the file forces a fresh
					// download on the next fetch.
					if (!new File(targetPath).exists()) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DOWNLOAD_INFO);
							}
						});
						cRMEntites = EntityListMetadataUtil.downloadAndSaveToFile(
								connection, targetPath);
					} else {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);
							}
						});
						cRMEntites = EntityListMetadataUtil.readFromFile(connection,
								targetPath);
					}
					// A null list means neither the file nor the download gave entities; the else
					// branch closes the progress bar and informs the user.
					if (cRMEntites != null) {

						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(80);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_OPENINGENTITYLISTDIALOG_INFO);

								// Application-modal shell owned by parent that hosts the dialog;
								// it is disposed after the dialog returns, or at once on cancel.
								final Shell dialogShell = new Shell(parent, SWT.APPLICATION_MODAL
										| SWT.DIALOG_TRIM);
								entityFilterDialog = new EntitySelectionDialog(
										dialogShell,
										"Entity Selection Dialog",
										dynamicsCRMRestConnection, targetPath);

								entityFilterDialog.setInput(cRMEntites);

								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
								// The cancel check runs again after the dialog is built, so its
								// shell is disposed before returning.
								if("cancel".equals(cRMProgressBar.getStatus())){
									dialogShell.dispose();
									return;
								}
								cRMProgressBar.shell.close();
								entityFilterDialog.open();
								// Read after open returns; null means nothing was chosen and no
								// field or model is touched.
								CRMEntity selection = (CRMEntity) entityFilterDialog
										.getFirstResult();
								dialogShell.dispose();

								if (selection != null) {
									boolean hasChanged = false;
									// E.g. display name Account and logical name account give
									// Account(account); RefreshAttributeAdapter later takes the
									// text between the last parentheses of this value.
									String entityOptionToSet = new StringBuilder()
											.append(selection.getDisplayName())
											.append("(")
											.append(selection.getLogicalName())
											.append(")").toString();

									dynamicscrmEntitySetName.setText(EntityListMetadataUtil.getEntitySetName(selection.getLogicalName(), connection));
									String olddynamicscrmentityoption = abstractDynamicsCRMRestObject.getDynamicscrmRestEntityOption();
									// True only when an earlier option existed and differs; a
									// first pick (old value null) or picking the same entity again
									// leaves it false.
									if (olddynamicscrmentityoption != null && !olddynamicscrmentityoption.equals(entityOptionToSet)) {
										hasChanged = true;
									}
									dynamicscrmentityoption.setText(entityOptionToSet);

									dynamicscrmentityoption
									.setToolTipText(selection.getLogicalName());
									// Delete: the activity's metadata map is rebuilt for the new
									// entity and the property-name field is emptied.
									if (abstractDynamicsCRMRestObject instanceof DeleteEntity) {
										setInputAndOutputForDelete(
												abstractDynamicsCRMRestObject,
												selection.getLogicalName(), commonPath);
										dynamicscrmRestPropertyname.setText("");
									}
									else if (abstractDynamicsCRMRestObject instanceof AssociateEntities) {
										final AssociateEntities associateEntitiesObject = (AssociateEntities)abstractDynamicsCRMRestObject;
										// Associate: the associated entity, the combo (reduced to
										// one empty entry) and the model's navigation property are
										// cleared for the new entity.
										associatedEntity.setText("");
										String[] attributeComboList = {""};
										attributeCombo.setInput(attributeComboList);
										TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(associateEntitiesObject);
										// Model edits go through the editing domain's command
										// stack as recording commands, so each one is recorded as
										// a single undoable change.
										domain.getCommandStack().execute(new RecordingCommand(domain) {
											@Override
											protected void doExecute() {
												associateEntitiesObject.setNavigationPropertyName("");
											}
										});
									}
									else if (abstractDynamicsCRMRestObject instanceof QueryEntity) {
										final QueryEntity queryEnityObj = (QueryEntity)abstractDynamicsCRMRestObject;
										// Query: the associated entity is set to the
										// TIB__INVALIDATE marker only when the entity really
										// changed.
										if(hasChanged){
											TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(queryEnityObj);
											domain.getCommandStack().execute(new RecordingCommand(domain) {
												@Override
												protected void doExecute() {
													queryEnityObj.setAssociatedEntity("TIB__INVALIDATE");
												}
											});
										}
									}
								}
							}
						});

					} else {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.shell.close();
								MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_LOADINGENTITYLIST_FAILED, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_LOADINGENTITYLIST_FAILED);
							}
						});
					}
				} catch (final Exception e) {
					// Any failure from lookup, validation, URL parsing, file access or download
					// lands here; missing files and unknown hosts get a suffix, and a null message
					// falls back to the exception's toString.
					Logger.getInstance().error(e, e.getMessage());
					String message = null;
					if(e instanceof FileNotFoundException){
						message = e.getMessage() + " is not able to found";
					}else if(e instanceof UnknownHostException){
						message = e.getMessage() + " is unknown host";
					}else{
						message = e.getMessage();
					}
					message = message == null ? e.toString() : message;
					// Shows the message and sets the bar to 100.
					DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
				}
			}
		}).start();
	}



	/**
	 * Loads the attribute metadata for the entity from its XML file under commonPath, downloading
	 * and saving it if the file is missing, and passes it through CustomizeAttributesUtil. One
	 * recorded command then fills the activity's metadata map with only the attributes marked as
	 * input or output and clears the refresh-schema flag. A DynamicsCRMRestException is rethrown
	 * unchecked.
	 */
	public void setInputAndOutputForDelete(
			final AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject,
			final String entityLogicalName, final String commonPath) {

		// E.g. logical name account gives commonPath + Dynamics-CRM-Rest-account.xml.
		final String attributeXmlPath = commonPath + "Dynamics-CRM-Rest-" + entityLogicalName + ".xml";
		final Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;
		try {
			if (new File(attributeXmlPath).exists()) {
				cRMEntityAttributesMetadataMap = EntitySchemaUtil
						.readFromFile(attributeXmlPath);
			} else {
				cRMEntityAttributesMetadataMap = EntitySchemaUtil
						.downloadAndSave(connection, entityLogicalName,
								attributeXmlPath);
			}
			CustomizeAttributesUtil customizeAttributesUtil = new CustomizeAttributesUtil(
					cRMEntityAttributesMetadataMap,
					abstractDynamicsCRMRestObject);
			final Map<String, CRMEntityAttributesMetadata> resultMap = customizeAttributesUtil.customize();
			final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractDynamicsCRMRestObject);


			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					// Cleared first so attributes of a previously chosen entity don't stay;
					// attributes that are neither input nor output are left out.
					abstractDynamicsCRMRestObject.getEntitymetadatamap().clear();
					Iterator<String> iterator = resultMap.keySet().iterator();
					while (iterator.hasNext()) {
						String logicName = iterator.next();
						CRMEntityAttributesMetadata currentAttribute = resultMap.get(logicName);
						if (currentAttribute.isAsInput() || currentAttribute.isAsOutput()) {
							abstractDynamicsCRMRestObject.getEntitymetadatamap().put(logicName, currentAttribute);
						}
					}
					abstractDynamicsCRMRestObject.setRefreshSchema(false);
				}
			});
		} catch (DynamicsCRMRestException ex) {
			throw new RuntimeException(ex);
		}
	}

}
