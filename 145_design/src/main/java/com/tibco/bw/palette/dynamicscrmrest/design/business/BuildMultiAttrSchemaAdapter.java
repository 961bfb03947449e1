/*
 * Responds to a selection event by resolving the activity's Dynamics CRM REST connection on a
 * background thread and then opening the multi-entity attribute selection dialog. The worker
 * thread does the connection lookup, validation and cache-path building. Each progress-bar update
 * and all dialog work run on the SWT UI thread through Display.syncExec, which blocks the worker
 * until that UI step finishes. The resolved connection is kept in the connection field, while the
 * dialog receives the shared connection, the cache file path and the entity adapter given at
 * construction. Any exception is logged and reported through a popup tied to the progress bar.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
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

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class BuildMultiAttrSchemaAdapter extends SelectionAdapter{
	private Shell parentShell; 
	private BuildMultiSelectEntityAdapter entityAdapter;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	/**
	 * Set on each run to the resolved form of the shared connection; it stays null until a run
	 * gets past the connection lookup.
	 */
	protected DynamicCRMRestConnection connection;
	protected List<CRMEntity> cRMEntites;
	private EntityAttributeSelectionDialog attrDialog;
	private MultiSelectEntityAttrDialog multiEntityAttrSelectDialog;
	private  Text dynamicscrmrestentityoption;
	private  Text dynamicscrmRestEntitySetName;

	/**
	 * Keeps the shell that parents the progress bar and dialogs, the entity adapter handed on to
	 * the attribute dialog, and the section whose input model supplies the connection.
	 */
	public BuildMultiAttrSchemaAdapter(Shell shell,BuildMultiSelectEntityAdapter entityAdapter ,AbstractBWTransactionalSection queryTransactionIns , Text dynamicscrmrestentityoption , Text dynamicscrmRestEntitySetName) {
		this.parentShell = shell;
		this.entityAdapter = entityAdapter;
		this.abstractBWTransactionalSection = queryTransactionIns;
		this.dynamicscrmrestentityoption = dynamicscrmrestentityoption;
		this.dynamicscrmRestEntitySetName = dynamicscrmRestEntitySetName;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		if (e.item != null) {
			TableItem item = (TableItem) e.item;
			if (item.getText() != null) {
				item.getText();
			}
		}
		// Lookup, validation and URL parsing run on a new thread so the UI stays responsive; SWT
		// widgets may be touched only on the UI thread, hence the syncExec wrappers below.
		new Thread(new Runnable() {

			@Override
			public void run() {
				int max = 100;
				// With a maximum of 100, the selections set below (20, 40, 90, 100) read as
				// percentages.
				final CRMProgressBar	cRMProgressBar	= new CRMProgressBar(parentShell, max);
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
					// Finds the connection named on the activity model among the shared resources;
					// null means none is configured, so the bar is closed, the user is told, and
					// the run ends.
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
								MessageDialog.openInformation(parentShell,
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
							// still goes on to validation.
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
					// catch block below.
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
					// /org/api becomes host/org/api/Dynamics-CRM-Rest-Entities.xml; empty segments
					// from leading or doubled slashes are skipped.
					URL orgnizationserviceURL = new URL(connection
							.getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					String targetPathTemp = pluginHome
							+ "Dynamics-CRM-Rest-Entity-Cache"
							+ File.separatorChar + connection.getServerType()
							+ File.separatorChar + orgnizationserviceURL.getHost()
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

					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							} else {
								cRMProgressBar.progressBar.setSelection(90);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_OPENINGENTITYSCHEMADIALOG_INFO);
								// The dialog gets the shared connection rather than the resolved
								// copy in the connection field, plus the cache path, whose file
								// this adapter never checks for.
								multiEntityAttrSelectDialog = new MultiSelectEntityAttrDialog(
										parentShell, dynamicsCRMRestConnection,
										abstractBWTransactionalSection,
										targetPath, entityAdapter);
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
								// Status is checked again before the bar closes; when cancelled,
								// the dialog has been built but is not opened.
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								} else {
									cRMProgressBar.shell.close();
									multiEntityAttrSelectDialog.open();

								}
							}
						}
					});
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
					// Reports the message to the user through the progress bar's popup, with the
					// bar set to 100.
					DesignUtil.popupTip(parentShell,  cRMProgressBar, 100, message);

				}

			}

		}).start();

	}

	
	
}
