/*
 * Handles a button press by running the whole entity lookup on a new thread, so the design UI
 * stays responsive while the connection is resolved and validated and the entity list is fetched.
 * Every widget change goes through Display.syncExec, which makes the worker wait until the UI
 * thread has run that block. Across the steps, a progress bar moves from 0 to 100. The worker
 * builds a per-server cache file path, either downloads the list to that file or reads it back,
 * then opens EntitySelectionDialog on the list and writes the chosen entity into the text field.
 * Any exception ends in a popup tip with a readable message.
 */
package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrm.design.Logger;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.business.EntityListMetadataUtil;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrm.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrm.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FetchEntityAdapter extends SelectionAdapter {

	private AbstractBWTransactionalSection abstractBWTransactionalSection;

	private Text dynamicscrmentityoption;

	private Shell parent;

	/**
	 * The entity list is set on the worker thread and read later inside a syncExec block on the UI
	 * thread.
	 */
	List<CRMEntity> cRMEntites;

	EntitySelectionDialog entityFilterDialog;

	/**
	 * The resolved connection, used for validation, for building the cache path and for the
	 * download.
	 */
	DynamicsCRMConnection connection;

	public FetchEntityAdapter(Shell parent,
			final AbstractBWTransactionalSection abstractBWTransactionalSection,
			final Text dynamicscrmentityoption) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.dynamicscrmentityoption = dynamicscrmentityoption;
		this.parent = parent;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		new Thread(new Runnable() {

			public void run() {
				int max = 100;
				// The bar is created on the worker thread with a maximum of 100. It is only opened
				// and changed inside syncExec blocks.
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(
						FetchEntityAdapter.this.parent, max);
				try {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_GETTINGCONFIGURATION_INFO);
						}
					});
					AbstractDynamicsCRMObject abstractDynamicsCRMObject = (AbstractDynamicsCRMObject) abstractBWTransactionalSection
							.getInput();
					// 1. get current selected DynamicsCRM Connection
					final DynamicsCRMConnection dynamicsCRMConnection = DynamicsCRMSignatureHelper.INSTANCE
							.getCurrentConnectionFromSharedResource(
									abstractDynamicsCRMObject,
									abstractDynamicsCRMObject
											.getDynamicscrmConnection());
					// If no connection is found, the bar is filled and closed, the user is asked
					// to configure one, and the thread ends without touching the text field.
					if (dynamicsCRMConnection == null) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();
								MessageDialog
										.openInformation(
												parent,
												Messages.DYNAMICSCRM_SHAREDCONNECTION_DIALOGTITLE_INFO,
												"Please configure a Dynamics CRM Connection");
							}
						});
						return;
					}
					connection = DesignUtil
							.resolveDynamicsCRMConnection(dynamicsCRMConnection);
					// 2. check validation
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							// A cancel status only skips the rest of this UI block; the worker
							// still goes on to the next step.
							if ("cancel"
									.equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_VALIDATION_INFO);
						}
					});
					// This runs on the worker thread. Anything it throws skips all remaining steps
					// and lands in the catch below.
					DynamicsCRMConnectionValidator.validate(connection,
							"fetchentitypurpose");
					// 3. retrieve the current path of the OrganizationService
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if ("cancel"
									.equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(40);
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_SEARCHING_CACHE_INFO);
						}
					});
					URL orgnizationserviceURL = new URL(connection
							.getOrganizationService().trim());	
					String pluginHome = EnvHelper.getPluginHome();
					// Cache files are grouped by server type and host under the plugin home, as
					// <pluginHome>Dynamics-CRM-Entity-Cache/<serverType>/<host>/. pluginHome is
					// joined with no separator of its own, so it has to end with one.
					String targetPathTemp = pluginHome
							+ "Dynamics-CRM-Entity-Cache"
							+ File.separatorChar
							+ connection.getServerType()
							+ File.separatorChar
							+ orgnizationserviceURL.getHost()
							+ File.separatorChar;
					// 4. parse the organization service URL
					for (String temppath : orgnizationserviceURL.getPath()
							.split("/")) {
						// Each URL path segment becomes a folder. The empty piece before the
						// leading slash, and any piece from doubled slashes, is skipped. For a
						// path /a/b.svc the split gives "", "a" and "b.svc", so the file lands at
						// .../<host>/a/b.svc/Dynamics-CRM-Entities.xml.
						if (!"".equals(temppath)) {
							targetPathTemp += temppath + File.separatorChar;
						}
					}
					targetPathTemp += "Dynamics-CRM-Entities.xml";
					// A final copy so the anonymous UI blocks below can capture it.
					final String targetPath = targetPathTemp;
					// 5. download the latest entity list xml file from dynamicsCRM
					// server and store it to local storage
					if (new File(targetPath).exists() == false) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel"
										.equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_NO_CACHE_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_DOWNLOAD_INFO);
							}
						});
						cRMEntites = EntityListMetadataUtil
								.downloadAndSaveToFile(connection, targetPath);
					}
					// 6. else load file
					else {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel"
										.equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_CACHE_FOUND_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_LOADCACHE_INFO);
							}
						});
						// An existing cache stays in use until the dialog's refresh button
						// downloads a new list to the same path.
						cRMEntites = EntityListMetadataUtil
								.readFromFile(connection, targetPath);
					}
					// A null list from either branch is reported as a load failure instead of
					// opening the dialog.
					if (cRMEntites != null) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel"
										.equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(80);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_FETCHENTITY_OPENINGENTITYLISTDIALOG_INFO);
								// The dialog gets its own modal shell under the parent. It also
								// gets the unresolved connection and the cache path, so its
								// refresh button writes to the same file this code reads.
								entityFilterDialog = new EntitySelectionDialog(
										new Shell(
												parent,
												SWT.DIALOG_TRIM
														| SWT.APPLICATION_MODAL),
										"Entity Selection Dialog",
										dynamicsCRMConnection, targetPath);
								entityFilterDialog.setInput(cRMEntites);
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_DONE_INFO);
								if ("cancel"
										.equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.shell.close();
								// open blocks until the dialog is closed, so getFirstResult then
								// reads the user's pick, or null if nothing was chosen.
								entityFilterDialog.open();
								final CRMEntity selection = (CRMEntity) entityFilterDialog
										.getFirstResult();
								if (selection != null) {
									// The field shows the display name with the logical name in
									// brackets, e.g. Account(account), and the tooltip keeps the
									// bare logical name.
									dynamicscrmentityoption.setText(selection
											.getDisplayName()
											+ "("
											+ selection.getLogicalName()
											+ ")");
									dynamicscrmentityoption
											.setToolTipText(selection
													.getLogicalName());
								}
							}
						});
						return;
					} else {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel"
										.equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.shell.close();
								MessageDialog
										.openInformation(
												parent,
												Messages.DYNAMICSCRM_SHAREDCONNECTION_LOADINGENTITYLIST_FAILED,
												Messages.DYNAMICSCRM_SHAREDCONNECTION_LOADINGENTITYLIST_FAILED);
							}
						});
						return;
					}
				} catch (Exception e) {
					Logger.getInstance().error(e, e.getMessage());
					String message = null;
					// The message is made more specific for a missing file or an unknown host. A
					// null message falls back to the exception's toString, so the popup always has
					// some text.
					if (e instanceof FileNotFoundException) {
						message = e.getMessage()
								+ " is not able to found";
					} else if (e instanceof UnknownHostException){
						message = e.getMessage()
								+ " is unknown host";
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
