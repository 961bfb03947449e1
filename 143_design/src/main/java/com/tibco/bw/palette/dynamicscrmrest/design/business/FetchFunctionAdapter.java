/*
 * Fetches the OData functions offered by a Dynamics CRM REST connection when a button is clicked
 * in a design-time property section, and lets the user pick one. The work runs on a background
 * thread: it checks the connection, finds or downloads a cached CSDL metadata file, parses it with
 * Olingo, and groups bound functions by name with their binding entity types. That map is stored
 * on the model object inside an EMF transaction, then a selection dialog opens on the UI thread.
 * checkDynacmicCRMConnection must succeed first because it sets the connection field that the rest
 * of the click handler reads.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.OlingoClient;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FetchFunctionAdapter extends SelectionAdapter {
	
	/**
	 * Maps each bound function name to the entity type names of its binding parameter, one per
	 * overload. LinkedHashMap keeps metadata order, and the map is cleared and refilled on every
	 * click.
	 */
	final Map<String, EList<String>> functionsMap = new LinkedHashMap<String, EList<String>>();
	/**
	 * Function chosen in the dialog; it is set only when the dialog returns a non-null result.
	 */
	public EdmFunction functionObject = null;
	public Object select;
	private Shell parent;
    private Label selectLabel;
    private CustomComboViewer dropdown;
	/**
	 * Raw function list from the metadata, which can hold several overloads that share one name.
	 */
	public List<EdmFunction> duplicateFunctionsNameList = new ArrayList<EdmFunction>();
	/**
	 * Holds one entry per distinct name, the first occurrence, and is the dialog's input.
	 */
	public List<EdmFunction> functionsNameList = new ArrayList<EdmFunction>();
	/**
	 * Resolved connection set by checkDynacmicCRMConnection; widgetSelected reads its service root
	 * URL and server type to build the cache path.
	 */
	DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection transactionalDomain;
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt;
	private Text functionName;
	private String selectedBoundedEntity;
	/**
	 * Connection as read from the shared resource, before DesignUtil resolves it into the
	 * connection field.
	 */
	DynamicCRMRestConnection dynamicsCRMRestConnection;

	/**
	 * Only parent, section, text field, dropdown and label are stored; selectQueryLabel and
	 * checkbox are not kept.
	 */
	public FetchFunctionAdapter(final Shell parent, AbstractBWTransactionalSection transactionalDomain, Text functionName, CustomComboViewer dropdown,Label selectLabel, Label selectQueryLabel, Button checkbox) {
		this.parent = parent;
        this.transactionalDomain = transactionalDomain;
        this.functionName = functionName;
        this.dropdown = dropdown;
        this.selectLabel = selectLabel;
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		// Network and file work run off the UI thread, so every widget access below is wrapped in
		// Display.syncExec.
		new Thread(new Runnable() {
			public void run() {
				int max = 100;
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(
						parent, max);
				try {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();

							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					// On failure the check has already closed the progress bar and shown a
					// message, so this thread only returns.
					boolean isConnectionValid = checkDynacmicCRMConnection(cRMProgressBar);
					if (!isConnectionValid) {
						return;
					}
					abstractDynamicsCRMRestObjectt = (AbstractDynamicsCRMRestObject) transactionalDomain
							.getInput();
					
					final String targetPath;
					long timeStamp = System.currentTimeMillis();
					URL orgnizationserviceURL = new URL(connection.getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache"
							+ File.separatorChar+connection.getServerType()+File.separatorChar
							+ orgnizationserviceURL.getHost() + File.separatorChar;
					// Empty segments from leading, trailing or doubled slashes are skipped, so no
					// empty directory name enters the path.
					final String[] ss = orgnizationserviceURL.getPath().split("/");
					for (String temppath : ss) {
						if (!"".equals(temppath)) {
							targetPathTemp = targetPathTemp + temppath + File.separatorChar;
						}
					}
					targetPathTemp = targetPathTemp + "Dynamics-CRM-Rest-CSDLMetadata.xml";
					targetPath = targetPathTemp;
					
					// The cache is keyed by server type, host and URL path, so a later click for
					// the same service reads the local file instead of downloading.
					if (!new File(targetPath).exists()) {
						//File does not exist hence need to get from remote
						CSDLMetadataUtils.downloadAndSaveToFile(connection,targetPath);
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								// A cancel status only skips these progress updates; the fetch
								// itself carries on.
								if(("cancel").equals(cRMProgressBar.getStatus()))return;
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DOWNLOAD_INFO);
							}	
						});

						CSDLMetadataUtils.downloadAndSaveToFile(connection,targetPath);
					} else {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if(("cancel").equals(cRMProgressBar.getStatus()))return;
							    cRMProgressBar.progressBar.setSelection(50);
							    cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);
							}	
						});
					}


					Edm edm = OlingoClient.getSchema(targetPath);
					duplicateFunctionsNameList = OlingoClient.getFunctionList(edm);
					List<String> tempList = new ArrayList<String>();
					functionsNameList.clear();
					functionsMap.clear();
					// Trace: f bound to A, f bound to B, and unbound g give functionsNameList [f,
					// g] and map f→[A, B]. A repeated name without parameters is skipped. If a
					// name's first occurrence was unbound, it has no map entry, so its later bound
					// overloads are dropped.
					for (EdmFunction fun : duplicateFunctionsNameList) {
						if (Collections.frequency(tempList, fun.getName()) >= 1) {
							if (fun.getParameterNames().isEmpty()) continue;
							String paramter = fun.getParameterNames().get(0);
							String entityName = fun.getParameter(paramter).getType().getName();
							if (functionsMap.get(fun.getName()) != null) {
								functionsMap.get(fun.getName()).add(entityName);
							}
						} else {
							if (fun.isBound()) {
								EList<String> mapListOfBoundedEntities = new BasicEList<String>();
								// For a bound function the first parameter is the binding
								// parameter, and its type name is the entity the function applies
								// to.
								String paramter = fun.getParameterNames().get(0);
								String entityName = fun.getParameter(paramter).getType().getName();
								functionsNameList.add(fun);
								tempList.add(fun.getName());
								mapListOfBoundedEntities.add(entityName);
								functionsMap.put(fun.getName(),mapListOfBoundedEntities);
							} else {
								tempList.add(fun.getName());
								functionsNameList.add(fun);

							}
							
						}
					}
					// The cast assumes the section's input model object is a FunctionEntity.
					final FunctionEntity entity = (FunctionEntity) abstractDynamicsCRMRestObjectt;
					tempList.clear();
					
					final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(entity);
					// The model change goes through the editing domain's command stack so it is
					// recorded as a transaction; the map on the entity is replaced as a whole.
					domain.getCommandStack().execute(new RecordingCommand(domain) {

						protected void doExecute() {
							entity.getBoundedFunctionEntitiesMap().clear();
							entity.getBoundedFunctionEntitiesMap().putAll(functionsMap);

						}
					});  

					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							final Shell dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
							final EntitySelectionDialog entityFilterDialog = new EntitySelectionDialog(
									dialogShell, "Function Selection Dialog", true, connection, targetPath,abstractDynamicsCRMRestObjectt);
							entityFilterDialog.setInitialPattern("?");
							entityFilterDialog.setfunctionInput(functionsNameList);
							// Checked before the dialog opens, so a cancelled fetch never shows
							// it; the progress bar is closed only on the path that continues.
							if(("cancel").equals(cRMProgressBar.getStatus())){
								dialogShell.dispose();
								return;
							}
							cRMProgressBar.shell.close();
							entityFilterDialog.open();
							// A null result means the dialog was dismissed without a choice, and
							// then nothing in the model or UI changes.
							select = entityFilterDialog.getFirstResult();
							dialogShell.dispose();
							if (select != null) {
								functionObject = (EdmFunction) select;
								if(entity.getBoundedFunctionEntitiesMap().get(functionObject.getName()) != null){
									// The default binding entity is the first in the map list,
									// that is, the entity of the first overload in metadata order.
									selectedBoundedEntity = entity.getBoundedFunctionEntitiesMap().get(functionObject.getName()).get(0);
									final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(entity);
									domain.getCommandStack().execute(new RecordingCommand(domain) {

										protected void doExecute() {
											entity.setSelectedBoundedEntity(selectedBoundedEntity);

										}
									});  
									
									// The entity dropdown is shown only for bound functions; it
									// lists every binding entity and preselects the default.
									dropdown.getControl().setVisible(true);
									selectLabel.setVisible(true);
									dropdown.setInput(entity.getBoundedFunctionEntitiesMap().get(functionObject.getName()));
									dropdown.setSelection(new StructuredSelection(selectedBoundedEntity));
								}else{
									final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(entity);
									domain.getCommandStack().execute(new RecordingCommand(domain) {

										protected void doExecute() {
											// For an unbound function the stored entity is cleared
											// to an empty string and the dropdown and label are
											// hidden.
											entity.setSelectedBoundedEntity("");

										}
									});  
									
									dropdown.getControl().setVisible(false);
									selectLabel.setVisible(false);
								}

								// Writes the chosen function into the model and the name text
								// field, reusing the already parsed Edm, the cache path and the
								// bound-entity map.
								PersistFunctionEmf persistFunctionEmf = new PersistFunctionEmf();
								persistFunctionEmf.afterSelectingFunction(edm, targetPath,
										abstractDynamicsCRMRestObjectt,
										functionObject, entity.getBoundedFunctionEntitiesMap(),
										functionName);
							}
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					// Any exception, including a failed download or parse, closes the progress bar
					// if it is still open and shows the exception message.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if (cRMProgressBar.shell != null && !cRMProgressBar.shell.isDisposed()) {
								cRMProgressBar.shell.close();
							}
							MessageDialog.openInformation(
									parent,
									Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
									e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Returns true only when a connection is found, resolved, validated and passes
	 * testConnection1. Every false path closes the progress bar and shows its own dialog, so the
	 * caller need only return. As a side effect it sets both connection fields.
	 */
	protected boolean checkDynacmicCRMConnection(
			final CRMProgressBar cRMProgressBar) {
		boolean isSuccess = false;
		StringBuilder errorMsg = new StringBuilder();
		try {
			AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) transactionalDomain
					.getInput();

			// Looks up the connection referenced by the model object's Dynamics CRM REST
			// connection property.
			dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE
					.getCurrentConnectionFromSharedResource(
							abstractDynamicsCRMRestObject,
							abstractDynamicsCRMRestObject
									.getDynamicscrmRestConnection());

			if (null == dynamicsCRMRestConnection) {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						cRMProgressBar.progressBar.setSelection(100);
						cRMProgressBar.info
								.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
						cRMProgressBar.shell.close();
						MessageDialog
								.openInformation(
										parent,
										Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
										"Please configure a Dynamics CRM REST Connection");
					}
				});
				return isSuccess;
			}

			connection = DesignUtil
					.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);

			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					if(("cancel").equals(cRMProgressBar.getStatus()))return;
					cRMProgressBar.progressBar.setSelection(20);
					cRMProgressBar.info
							.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
				}
			});

			// Any exception from validation or the connection test lands in the catch block below,
			// which reports its message and returns false.
			DynamicCRMRestConnectionValidator.validate(connection,
					"fetchentitypurpose");

			
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					if(("cancel").equals(cRMProgressBar.getStatus()))return;
					cRMProgressBar.progressBar.setSelection(40);
					cRMProgressBar.info
							.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);
				}
			});
			// On success it returns at once and leaves the progress bar open for widgetSelected to
			// keep updating.
			isSuccess = RestServiceFactoryWrap.testConnection1(connection,errorMsg);
			if(isSuccess)return isSuccess;
			
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog
							.openInformation(
									parent,
									Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
									"Inavalid Credentials.Please check connection parameters and try again!!!");
					cRMProgressBar.progressBar.setSelection(100);
					cRMProgressBar.shell.close();

				}
			});

		} catch (final Exception e) {
			// The message is copied into a final local so the UI-thread runnable can use it.
			final String errorMessage = e.getMessage();
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					cRMProgressBar.progressBar.setSelection(100);
					cRMProgressBar.info
							.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
					cRMProgressBar.shell.close();
					MessageDialog.openInformation(
							parent,
							Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
							errorMessage);
				}
			});
		}
		return isSuccess;
	}
	
	
	
}
