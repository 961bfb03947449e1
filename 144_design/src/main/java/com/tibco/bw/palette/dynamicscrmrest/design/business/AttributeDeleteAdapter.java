/*
 * Runs a background worker that loads an entity's attribute metadata and lets the user pick one
 * attribute, whose name is then written into a text field. On a selection event, a new thread
 * resolves and validates the shared connection. It then reads the entity's attribute metadata from
 * a per-server cache file, or downloads and saves it. The attributes marked for input or output
 * are written back into the model object inside an EMF command. Every widget touch goes through
 * `Display.syncExec`, so the worker waits at each progress step until the UI thread has applied
 * it. Any exception ends the worker in the catch block, which logs it and shows the message
 * against the progress bar.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntitySchemaUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AttributeDeleteAdapter extends SelectionAdapter{
	
	/**
	 * TODO increase the cohesion please
	 */
	
	DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	protected Shell parent;
	private Shell schemaCustomizationDialog;
	private Text dynamicscrmRestPropertyname;

	/**
	 * `schemaCustomizationDialog` may be null. When it is null nothing is closed, the "searching
	 * cache" text is shown, and an existing cache file is read instead of downloading.
	 */
	public AttributeDeleteAdapter(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog, Text dynamicscrmRestPropertyname) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.dynamicscrmRestPropertyname = dynamicscrmRestPropertyname;
	}


	
	@SuppressWarnings("resource")
	@Override
	public void widgetSelected(SelectionEvent e) {
		 // The network and file work runs off the UI thread. Each `syncExec` below blocks this
		 // thread until its UI runnable has finished.
		 new Thread(new Runnable() {

				@Override
				public void run() {
					
					// Bar maximum is 100; the steps below set it to 20, 40, 50, 60, 80, 90 and
					// 100.
					final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent,100);
					
					try {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								// The customization dialog is closed before the progress bar
								// opens, so only one of them is on screen.
								if(null != schemaCustomizationDialog) {
									schemaCustomizationDialog.close();
								}
								cRMProgressBar.open();
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
							}
						});
					
					// The section input must be an `AbstractDynamicsCRMRestObject`; any other type
					// throws `ClassCastException`, which the catch block reports.
					AbstractDynamicsCRMRestObject abstractDynamicsCRMObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
					
					DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE
							.getCurrentConnectionFromSharedResource(abstractDynamicsCRMObject, abstractDynamicsCRMObject.getDynamicscrmRestConnection());

					// No shared connection is an expected case: the bar is filled and closed, an
					// information dialog is shown, and the worker stops without reaching the catch
					// block.
					if (null == dynamicsCRMRestConnection) {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();
								MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
										"Getting configuration information failed,please selected a shared resource");
							}
						});
						return;
					}
					connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
				
					Display.getDefault().syncExec(new Runnable() {

						@Override
						public void run() {
							// A cancelled bar makes this runnable return early. That skips only
							// this UI update; the worker thread carries on to the next step.
							if("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					
					});
					
					// If validation throws, the remaining steps are skipped and the catch block
					// reports the exception.
					DynamicCRMRestConnectionValidator.validate(connection, "buildschemapurpose");
					
					Display.getDefault().syncExec(new Runnable() {

						@Override
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(40);
							if(null == schemaCustomizationDialog) {
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);
							}
						}
					
					});
					
					// the entity option has the form "Display Name(logicalname)"
					final String crmEntityLogicName = abstractDynamicsCRMObject.getDynamicscrmRestEntityOption().substring(abstractDynamicsCRMObject.getDynamicscrmRestEntityOption().lastIndexOf("(") + 1,
							abstractDynamicsCRMObject.getDynamicscrmRestEntityOption().lastIndexOf(")"));
					
					// The cache path is pluginHome, then the cache folder, server type and host,
					// then each non-empty URL path segment as a folder, then the file name. For
					// example, host H, path "/api/data/v9.0/" and entity "account" give
					// …/H/api/data/v9.0/Dynamics-CRM-Rest-account.xml. The root URL is trimmed
					// first; a malformed URL throws here.
					URL serviceURL = new URL(connection.getServiceRootURL().trim());

					String pluginHome = EnvHelper.getPluginHome();

					// pluginHome is concatenated with no separator added here.
					String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar + connection.getServerType() + File.separatorChar
							+ serviceURL.getHost() + File.separatorChar;
					
					String path = serviceURL.getPath();
					
					String[] pathSegments = path.split("/");
					
					for (String temppath : pathSegments) {
						// Splitting "/a//b" yields empty strings for the leading slash and the
						// doubled slash; skipping them avoids empty folder names in the path.
						if (!"".equals(temppath)) {
							targetPathTemp += temppath + File.separatorChar;
						}
					}
					targetPathTemp += "Dynamics-CRM-Rest-" + crmEntityLogicName + ".xml";
					
					final String targetPath = targetPathTemp;
					
					Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap ;
					// The cache is read only when the file exists and no customization dialog was
					// passed. With a dialog, the schema is downloaded again and the cache file
					// rewritten.
					if (new File(targetPath).exists() && (null == schemaCustomizationDialog)) {
						
							Display.getDefault().syncExec(new Runnable() {

								@Override
								public void run() {
									if("cancel".equals(cRMProgressBar.getStatus())) {
										return;
									}
									cRMProgressBar.progressBar.setSelection(50);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
									
									cRMProgressBar.progressBar.setSelection(60);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);
								}
							
							});
							
							cRMEntityAttributesMetadataMap = EntitySchemaUtil.readFromFile(targetPath);
						
					} else {
						
						Display.getDefault().syncExec(new Runnable() {

							@Override
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);
								
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_DOWNLOADINGENTITYSCHEMA_INFO);
							}
						
						});
						
						cRMEntityAttributesMetadataMap = EntitySchemaUtil.downloadAndSave(connection, crmEntityLogicName, targetPath);
					}
					
					Display.getDefault().syncExec(new Runnable() {

						@Override
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(80);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_ANALYIZINGENTITYSCHEMA_INFO);
						}
					
					});
					
					// `customize()` merges the downloaded metadata with the object's current
					// settings; its result drives the model update below.
					CustomizeAttributesUtil customizeAttributesUtil = new CustomizeAttributesUtil(cRMEntityAttributesMetadataMap, abstractDynamicsCRMObject);
					
					final Map<String, CRMEntityAttributesMetadata> resultMap = customizeAttributesUtil.customize();
					
					// The dialog lists the keys of the input-customizable map, not the keys of
					// `resultMap`.
					final Set<String> attributes = customizeAttributesUtil.getInputcustomizableCRMEntityAttributesMetadataMap().keySet();
					
					TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractDynamicsCRMObject);
					// A `RecordingCommand` makes the model change run through the editing domain's
					// command stack. The map is cleared first, so attributes flagged neither as
					// input nor as output are dropped. The refresh flag is then reset.
					domain.getCommandStack().execute(new RecordingCommand(domain){

						@Override
						protected void doExecute() {
							abstractDynamicsCRMObject.getEntitymetadatamap().clear();
							for(String logicName :resultMap.keySet()){
								CRMEntityAttributesMetadata currentAttribute = resultMap.get(logicName);
								if(currentAttribute.isAsInput() || currentAttribute.isAsOutput()){
									abstractDynamicsCRMObject.getEntitymetadatamap().put(logicName, currentAttribute);
								}
								
							}
							abstractDynamicsCRMObject.setRefreshSchema(false);
						}
						
					});
					
					Display.getDefault().syncExec(new Runnable() {

						@Override
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(90);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_OPENINGENTITYSCHEMADIALOG_INFO);
							// The dialog gets its own application-modal shell under `parent`, plus
							// the cache path and the model object.
							DeleteAttributeSelectionDialog dialog=new DeleteAttributeSelectionDialog(new Shell(parent,SWT.APPLICATION_MODAL
									| SWT.DIALOG_TRIM),"Attribute Selection Dialog",targetPath,abstractDynamicsCRMObject);

							dialog.setInput(attributes);

							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
							// A cancel pressed while the dialog was being built leaves the bar
							// open and the dialog unopened.
							if("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.shell.close();
							dialog.open();
							

							// The first result is read after `open()` returns. A null result
							// leaves the text field as it was.
							String selection = (String) dialog.getFirstResult();
							if(null != selection) {
								dynamicscrmRestPropertyname.setText(selection);
						}
					}
				});

			} catch (Exception ex) {

				// The error is logged before a user-facing message is built from it.
				Logger.getInstance().error(ex, ex.getMessage());
				String message= null;
				
				// The messages of these two exceptions name the file or the host, so a short
				// phrase is appended to make them readable.
				if(ex instanceof FileNotFoundException){
					message=ex.getMessage()+" is not able to found";
				}else if(ex instanceof UnknownHostException){
					message=ex.getMessage()+" is unknown host";
				}else{
					message = ex.getMessage();
				}
				// Exceptions without a message, such as many `NullPointerException`s, fall back to
				// their class name via `toString()`.
				if(null == message) {
					message = ex.toString();
				}
				// `popupTip` receives the progress bar and the value 100 along with the message.
				DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
			}
		}
		}).start();
	}
}
