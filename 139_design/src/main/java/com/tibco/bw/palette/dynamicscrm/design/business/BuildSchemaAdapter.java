/*
 * Builds the attribute schema of a Dynamics CRM entity for an activity when a button is pressed.
 * The work runs on a new background thread, while each widget update runs on the UI thread through
 * Display.syncExec. The thread finds the shared connection and validates it. It then loads the
 * entity's attribute metadata from a disk cache or downloads it, and hands the metadata to
 * CustomizeAttributesUtil. Delete activities get their fixed attributes written straight into the
 * model, and other activities open an attribute selection dialog. A progress bar whose status may
 * become "cancel" is checked before most steps, and any exception ends in a logged popup tip.
 */
package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrm.design.Logger;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DeleteEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.business.EntitySchemaUtil;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrm.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class BuildSchemaAdapter extends SelectionAdapter {
	/**
	 * Set on each run from the resolved shared connection and read by the validation, cache-path
	 * and download steps on the background thread.
	 */
	DynamicsCRMConnection connection;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	protected Shell parent;

	public Object[] selectedCRMEntityInputMetadataArray;
	private Shell schemaCustomizationDialog;

	public BuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection,
			Shell schemaCustomizationDialog) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
	}

	/**
	 * Returns at once and leaves all the work to a new thread, so slow validation or download does
	 * not block the UI thread.
	 */
	public void widgetSelected(SelectionEvent e) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				int max = 100;
				// The progress bar is created here with a maximum of 100 and is opened inside the
				// first syncExec below, so it is on screen before any slow step starts.
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);

				try {

					// syncExec blocks this thread until the UI thread has run the block, so the
					// customization dialog is closed and the bar shown before the connection
					// lookup begins.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {

							if (schemaCustomizationDialog != null) {
								schemaCustomizationDialog.close();
							}
							cRMProgressBar.open();
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_GETTINGCONFIGURATION_INFO);

						}
					});

					AbstractDynamicsCRMObject abstractDynamicsCRMObject = (AbstractDynamicsCRMObject) abstractBWTransactionalSection
							.getInput();
					// The activity stores only the name of a process property, and the helper
					// follows that name to the shared resource's connection, returning null when
					// any link is missing.
					DynamicsCRMConnection dynamicsCRMConnection = DynamicsCRMSignatureHelper.INSTANCE
							.getCurrentConnectionFromSharedResource(abstractDynamicsCRMObject,
									abstractDynamicsCRMObject.getDynamicscrmConnection());

					// With no connection the bar is filled, closed and replaced by an information
					// dialog, and the thread ends without touching the model.
					if (dynamicsCRMConnection == null) {

						Display.getDefault().syncExec(new Runnable() {

							@Override
							public void run() {
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();
								MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_SHAREDCONNECTION_DIALOGTITLE_INFO,
										"Getting configuration information failed,please selected a shared resource");
							}

						});
						return;

					}

					connection = DesignUtil.resolveDynamicsCRMConnection(dynamicsCRMConnection);

					// A "cancel" status only skips this UI update, because the return leaves the
					// runnable and not the background thread.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_VALIDATION_INFO);
						}
					});
					// Any exception raised during validation skips the rest of the build and
					// reaches the catch block below.
					DynamicsCRMConnectionValidator.validate(connection, "buildschemapurpose");

					Display.getDefault().syncExec(new Runnable() {

						public void run() {
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(40);
							if (schemaCustomizationDialog == null) {
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_SEARCHING_CACHE_INFO);
							}

						}
					});

					// Takes the text between the last "(" and the last ")" of the entity option,
					// so "Account (account)" gives "account", and a missing ")" makes substring
					// throw and goes to the catch block.
					final String crmEntityLogicName = abstractDynamicsCRMObject.getDynamicscrmEntityOption().substring(
							abstractDynamicsCRMObject.getDynamicscrmEntityOption().lastIndexOf("(") + 1,
							abstractDynamicsCRMObject.getDynamicscrmEntityOption().lastIndexOf(")"));

					// The organization service address is trimmed before parsing, and a malformed
					// value throws here and is reported by the catch block.
					URL serviceURL = new URL(connection.getOrganizationService().trim());

					// Cache file path: <pluginHome>/Dynamics-CRM-Entity-Cache/<serverType>/<host>/<url path segments>/
					String pluginHome = EnvHelper.getPluginHome();
					String targetPathTemp = pluginHome + "Dynamics-CRM-Entity-Cache" + File.separatorChar
							+ connection.getServerType() + File.separatorChar + serviceURL.getHost()
							+ File.separatorChar;
					// Splitting a path such as "/org/XRMServices" gives "", "org" and
					// "XRMServices"; empty segments are skipped, so the cache path gains only
					// "org" and "XRMServices" as folders.
					String[] ss = serviceURL.getPath().split("/");
					for (String temppath : ss) {
						if (!"".equals(temppath)) {
							targetPathTemp += temppath + File.separatorChar;
						}
					}

					targetPathTemp += "Dynamics-CRM-" + crmEntityLogicName + ".xml";

					final String targetPath = targetPathTemp;
					Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = null;
					// The cache is read only when the file exists and no customization dialog was
					// passed in. Opening from the customization dialog therefore always downloads
					// again to the same cache path.
					if (new File(targetPath).exists() && schemaCustomizationDialog == null) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_CACHE_FOUND_INFO);

								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_LOADCACHE_INFO);
							}
						});
						cRMEntityAttributesMetadataMap = EntitySchemaUtil.readFromFile(targetPath);

					} else {

						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_NO_CACHE_INFO);

								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_BUILDSCHEMA_DOWNLOADINGENTITYSCHEMA_INFO);

							}
						});

						// Unlike the checks inside the UI runnables, this check runs on the
						// background thread, so a cancel here really stops the thread before the
						// download.
						if ("cancel".equals(cRMProgressBar.getStatus())) {
							return;
						}
						cRMEntityAttributesMetadataMap = EntitySchemaUtil.downloadAndSave(connection,
								crmEntityLogicName, targetPath);
					}

					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(80);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_BUILDSCHEMA_ANALYIZINGENTITYSCHEMA_INFO);
						}
					});
					// The classifier marks fixed inputs and outputs on the metadata objects
					// themselves and returns the same map instance it was given.
					CustomizeAttributesUtil customizeAttributesUtil = new CustomizeAttributesUtil(
							cRMEntityAttributesMetadataMap, abstractDynamicsCRMObject);
					final Map<String, CRMEntityAttributesMetadata> resultMap = customizeAttributesUtil.customize();

					// Delete activities skip the selection dialog because their only attribute is
					// the fixed primary id, so the result is written straight into the model.
					if (abstractDynamicsCRMObject instanceof DeleteEntity) {
						if ("cancel".equals(cRMProgressBar.getStatus())) {
							return;
						}
						TransactionalEditingDomain domain = TransactionUtil
								.getEditingDomain(abstractDynamicsCRMObject);
						// The change runs as a RecordingCommand on the model's transactional
						// editing domain, since EMF transactional models are changed only inside
						// such a write transaction, which also makes the change undoable.
						domain.getCommandStack().execute(new RecordingCommand(domain) {

							protected void doExecute() {
								// The stored map is rebuilt from scratch and keeps only attributes
								// flagged as input or output, so the primary id picked by the
								// classifier is what remains for a delete.
								abstractDynamicsCRMObject.getEntitymetadatatamap().clear();
								for (String logicName : resultMap.keySet()) {
									CRMEntityAttributesMetadata currentAttribute = resultMap.get(logicName);
									if (currentAttribute.isAsInput() || currentAttribute.isAsOutput()) {
										abstractDynamicsCRMObject.getEntitymetadatatamap().put(logicName,
												currentAttribute);
									}
								}
								abstractDynamicsCRMObject.setRefreshSchema(false);
							}

						});

						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.shell.close();
							}
						});
						return;
					}

					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(90);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_BUILDSCHEMA_OPENINGENTITYSCHEMADIALOG_INFO);

							// The dialog receives the classifier itself, whose input- and
							// output-customizable maps customize() has already filled.
							EntityAttributeSelectionDialog window = new EntityAttributeSelectionDialog(parent,
									customizeAttributesUtil, abstractBWTransactionalSection);
							window.open();

							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_DONE_INFO);
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.shell.close();
						}
					});

				} catch (Exception e) {
					Logger.getInstance().error(e, e.getMessage());
					// The message names the failing item for a missing file or unknown host; when
					// the exception carries no message, toString() is shown instead so the tip is
					// never null.
					String message = null;
					if (e instanceof FileNotFoundException) {
						message = e.getMessage() + " is not able to found";
					} else if (e instanceof UnknownHostException) {
						message = e.getMessage() + " is unknown host";
					} else {
						message = e.getMessage();
					}
					message = message == null ? e.toString() : message;

					DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
				}

			}
		}).start();

	}

}
