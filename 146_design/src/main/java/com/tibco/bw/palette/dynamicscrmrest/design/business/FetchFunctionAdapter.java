/*
 * Lets the user pick an OData function from the Dynamics CRM service metadata when a button is
 * pressed, and stores the choice in the activity model. On a background thread it checks and tests
 * the shared connection, then finds or downloads a cached CSDL metadata file under the plugin
 * home. It parses the functions from that file and groups bound overloads by name. On the UI
 * thread it then shows a selection dialog. The chosen function updates the name field, the
 * bound-entity dropdown and the crmbaseentity controls, and recording commands on the model's
 * editing domain update the saved function settings. checkDynacmicCRMConnection must run first
 * because it sets the connection field that the rest of the fetch reads.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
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
import org.apache.olingo.commons.api.edm.provider.CsdlFunction;
import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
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
	 * Maps each bound function name to the entity type names of its overloads' first parameters,
	 * in the order they were seen. It is cleared and rebuilt on each fetch, then copied into the
	 * model after a selection.
	 */
	final Map<String, EList<String>> functionsMap = new LinkedHashMap<String, EList<String>>();
	/**
	 * The function picked in the dialog on the last fetch; it stays null until a selection is
	 * made.
	 */
	public EdmFunction functionObject = null;
	public Object select;
	private Shell parent;
	private Label selectLabel;
	private CustomComboViewer dropdown;
	/**
	 * Every function from the schema, including overloads that share a name.
	 */
	public List<EdmFunction> duplicateFunctionsNameList = new ArrayList<EdmFunction>();
	/**
	 * One function per distinct name, the first one seen; this is the list the dialog shows.
	 */
	public List<EdmFunction> functionsNameList = new ArrayList<EdmFunction>();
	/**
	 * Resolved connection, set by checkDynacmicCRMConnection and read for the cache path, the
	 * metadata download and the dialog.
	 */
	DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection transactionalDomain;
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt;
	private Text functionName;
	/**
	 * First bound entity of the chosen function; it is also passed to the function lookup, so when
	 * an unbound function is chosen it keeps the value from an earlier fetch, or null.
	 */
	private String selectedBoundedEntity = null;
	private Button crmBaseEntityButton;
	private Label crmBaseEntityComboboxLabel;
	/**
	 * Connection as taken from the shared resource, before it is resolved into connection.
	 */
	DynamicCRMRestConnection dynamicsCRMRestConnection;

	public FetchFunctionAdapter(Shell shell,
			AbstractBWTransactionalSection transactionDomain, Text text,
			CustomComboViewer dropdown, Label selectLabel,
			Label selectQueryLabel, final Button checkbox, Button crmBaseEntityButton, 
			Label crmBaseEntityComboboxLabel) {
		this.parent = shell;
		this.transactionalDomain = transactionDomain;
		this.functionName = text;
		this.dropdown = dropdown;
		this.selectLabel = selectLabel;
		this.crmBaseEntityButton = crmBaseEntityButton;
		this.crmBaseEntityComboboxLabel = crmBaseEntityComboboxLabel;
	}

	/**
	 * Opens the progress dialog and runs the fetch on a new thread so network and file work does
	 * not block the UI; every widget access goes through Display.syncExec, which waits until the
	 * UI thread has run it.
	 */
	public void widgetSelected(SelectionEvent e) {
		final int max = 100;
		final CRMProgressBar cRMProgressBar = new CRMProgressBar(
				parent, max);
		new Thread(new Runnable() {

			public void run() {
				
				try {

					Display.getDefault().syncExec(new Runnable() {

						public void run() {
							// Open the dialog with a progress bar.
							cRMProgressBar.open();
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					// A false result has already closed the progress dialog and shown a message,
					// so the fetch only needs to stop.
					boolean isConnectionValid = checkDynacmicCRMConnection(cRMProgressBar);

					// Connection Validation and Building cache Folder
					if (!isConnectionValid) {
						return;
					}
					// The section's input is taken as the activity model; it is cast again to
					// FunctionEntity once the functions are loaded.
					abstractDynamicsCRMRestObjectt = (AbstractDynamicsCRMRestObject) transactionalDomain
							.getInput();
					URL orgnizationserviceURL = new URL(
							connection.getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					// The cache path joins the plugin home (no separator is added after it), the
					// server type, the host and each non-empty segment of the service URL path.
					// For example, host H with path /api/data gives
					// <pluginHome>Dynamics-CRM-Rest-Entity-Cache/<serverType>/H/api/data/Dynamics-CRM-Rest-CSDLMetadata.xml.
					String targetPathTemp = pluginHome
							+ "Dynamics-CRM-Rest-Entity-Cache"
							+ File.separatorChar + connection.getServerType()
							+ File.separatorChar + orgnizationserviceURL.getHost()
							+ File.separatorChar;
					String[] pathArray = orgnizationserviceURL.getPath().split(
							"/");
					for (String temppath : pathArray) {
						// Splitting on '/' gives an empty string for the leading slash and for any
						// doubled slash; skipping them keeps empty directory levels out of the
						// path.
						if (!("".equals(temppath))) {
							targetPathTemp += temppath + File.separatorChar;
						}
					}
					targetPathTemp = targetPathTemp
							+ "Dynamics-CRM-Rest-CSDLMetadata.xml";
					final String targetPath = targetPathTemp;
					// Metadata is downloaded only when no cached file exists, so later fetches for
					// the same service read the saved file.
					if (!(new File(targetPath).exists())) {
						CSDLMetadataUtils.downloadAndSaveToFile(connection,
								targetPath);
						Display.getDefault().syncExec(new Runnable() {

							public void run() {
								// Cancelling only skips these progress updates here; the work on
								// this thread goes on until the dialog step checks the status.
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_REST_DOWNLOAD_INFO);
							}
						});
					} else {
						// Loading Exisiting Cache
						Display.getDefault().syncExec(new Runnable() {

							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info
										.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);
							}
						});

					}
					// The schema is parsed from the cached file, and the same file is loaded into
					// the utility that getFunctionByName reads later.
					final Edm edm = OlingoClient.getSchema(targetPath);
					OlingoODataClientAPIUtility.initializeMetadata(targetPath);
					duplicateFunctionsNameList = OlingoClient
							.getFunctionList(edm);
					List<String> tempList = new ArrayList<String>();
					functionsNameList.clear();
					functionsMap.clear();
					// The first function seen with a name goes into the dialog list. Later
					// overloads with the same name only add their first parameter's type to that
					// name's map entry. Overloads of a name first seen unbound have no map entry,
					// so nothing is added for them. An unbound repeated overload adds nothing
					// either.
					for (EdmFunction fun : duplicateFunctionsNameList) {
						// tempList holds the names already taken into the dialog list, so a count
						// of one or more means the name was seen before.
						if (Collections.frequency(tempList, fun.getName()) >= 1) {
							if (fun.isBound() && functionsMap.get(fun.getName()) != null) {
								// In OData the binding parameter of a bound function comes first,
								// so the type of parameter 0 is the entity it is bound to.
								final String paramter = fun.getParameterNames().get(
										0);
								final String entityName = fun.getParameter(paramter)
										.getType().getName();
								functionsMap.get(fun.getName()).add(entityName);
							}
							continue;
						}

						if (fun.isBound()) {
							EList<String> mapListOfBoundedEntities = new BasicEList();
							final String paramter = fun.getParameterNames().get(
									0);
							final String entityName = fun.getParameter(paramter)
									.getType().getName();
							functionsNameList.add(fun);
							tempList.add(fun.getName());
							mapListOfBoundedEntities.add(entityName);
							functionsMap.put(fun.getName(),
									mapListOfBoundedEntities);
						} else {
							tempList.add(fun.getName());
							functionsNameList.add(fun);
						}
					}
					final FunctionEntity entity = (FunctionEntity) abstractDynamicsCRMRestObjectt;
					// tempList was needed only for the duplicate-name check.
					tempList.clear();
					Display.getDefault().syncExec(new Runnable() {

						public void run() {
							// The dialog gets its own modal shell, which is disposed after the
							// dialog returns or when the fetch was cancelled.
							final Shell dialogShell = new Shell(parent, SWT.APPLICATION_MODAL
									| SWT.CLOSE | SWT.TITLE
									| SWT.BORDER);
							EntitySelectionDialog dialog = new EntitySelectionDialog(
									dialogShell, "Function Selection Dialog", true,
									connection, targetPath,
									abstractDynamicsCRMRestObjectt);
							dialog.setInitialPattern("?");
							dialog.setfunctionInput(functionsNameList);
							// Cancel is checked here, after all the loading; a cancelled fetch
							// drops its results without opening the dialog.
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								dialogShell.dispose();
								return;
							}
							// The progress dialog is closed just before the selection dialog
							// opens.
							cRMProgressBar.shell.close();
							dialog.open();
							select = dialog.getFirstResult();
							dialogShell.dispose();

							// With no selection, the model and widgets stay unchanged.
							if (select != null) {
								 // Model changes go through recording commands on the entity's
								 // editing domain, so each runs inside a write transaction and can
								 // be undone.
								 TransactionalEditingDomain editingDomain =
								 TransactionUtil.getEditingDomain(entity);
								functionObject = (EdmFunction) select;
								// Choosing a function other than the saved one clears the saved
								// crmbaseentity IO parameter map; a null saved name, or the same
								// name, keeps it.
								if (entity.getFunctionsName() != null
										&& !entity.getFunctionsName().equals(
												functionObject.getName())) {
									editingDomain.getCommandStack().execute(
											new RecordingCommand(
													editingDomain) {

												@Override
												protected void doExecute() {
													entity.getCrmBaseEntityIOParamsMap().clear();
												}
										});
								}
								functionName.setText(functionObject.getName());
								// This reads the bound-entity map of this fetch. The saved map is
								// replaced with functionsMap only further below.
								if (functionsMap.get(
										functionObject.getName()) != null) {
									// The first bound entity seen is preselected. For example, if
									// overloads bound to account and then contact were seen,
									// account is stored and selected and both are listed in the
									// dropdown.
									selectedBoundedEntity = functionsMap
											.get(functionObject.getName()).get(0);
									editingDomain.getCommandStack().execute(
										new RecordingCommand(
												editingDomain) {

											@Override
											protected void doExecute() {
												entity.setSelectedBoundedEntity(selectedBoundedEntity);
											}
									});
									dropdown.getControl().setVisible(true);
									selectLabel.setVisible(true);
									dropdown.setInput(functionsMap
											.get(functionObject.getName()));
									dropdown.setSelection(new StructuredSelection(
											selectedBoundedEntity));
								} else {
									// Unbound functions store an empty bound entity and hide the
									// dropdown and its label.
									editingDomain.getCommandStack().execute(
										new RecordingCommand(
												editingDomain) {

										@Override
										protected void doExecute() {
											entity.setSelectedBoundedEntity("");
										}
									});
									dropdown.getControl().setVisible(false);
									selectLabel.setVisible(false);
								}
								
								// A failed lookup only prints the trace; functionIns stays null,
								// so the crmbaseentity button and label are hidden.
								CsdlFunction functionIns = null;
								try {
									functionIns = OlingoODataClientAPIUtility.getFunctionByName(functionObject.getName(), selectedBoundedEntity);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// The crmbaseentity controls are shown when any parameter type
								// contains crmbaseentity, or failing that, the return type does.
								boolean isCrmParameterComboBoxVisible = false;
								if(functionIns != null) {
									if(functionIns.getParameters() != null) {
										parameterLoop: for(CsdlParameter para: functionIns.getParameters()) {
											if(para.getType() != null) {
												if(para.getType().contains("crmbaseentity")) {
													isCrmParameterComboBoxVisible = true;
													break parameterLoop;
												}
											}
										}
									}
									if(!isCrmParameterComboBoxVisible) {
										if(functionIns.getReturnType() != null) {
											if(functionIns.getReturnType().getType().contains("crmbaseentity")) {
												isCrmParameterComboBoxVisible = true;
											}
										}
									}
								}
								if(isCrmParameterComboBoxVisible) {
									crmBaseEntityButton.setVisible(true);
									crmBaseEntityComboboxLabel.setVisible(true);
								} else {
									crmBaseEntityButton.setVisible(false);
									crmBaseEntityComboboxLabel.setVisible(false);
								}
								// Copied into a final local so the anonymous command can read it.
								final boolean isCrmparameter = isCrmParameterComboBoxVisible;
								// The saved bound-entity map is replaced in full by this fetch's
								// map of every bound function, not only the chosen one.
								editingDomain.getCommandStack().execute(
										new RecordingCommand(editingDomain) {

											@Override
											protected void doExecute() {
												entity.getBoundedFunctionEntitiesMap().clear();
												entity.getBoundedFunctionEntitiesMap()
														.putAll(functionsMap);
												entity.setIsCrmbaseEntityFunction(isCrmparameter);
											}
										});
								// Runs after the commands above, so it is handed the model's
								// bound-entity map with the new values.
								PersistFunctionEmf persist = new PersistFunctionEmf();
								persist.afterFunctionSelection(edm, targetPath,
										entity, functionObject,
										entity.getBoundedFunctionEntitiesMap());
							}
						}
					});

				} catch (final Exception e1) {
					// Errors here are printed, the progress dialog is closed and the message is
					// shown to the user.
					e1.printStackTrace();
					Display.getDefault().syncExec(new Runnable() {

						public void run() {
							// An earlier step may already have closed the progress shell, so it is
							// closed only if it is still open.
							if (cRMProgressBar.shell != null
									&& !cRMProgressBar.shell.isDisposed()) {
								cRMProgressBar.shell.close();
							}
							MessageDialog
									.openInformation(
											parent,
											Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
											e1.getMessage());
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Resolves the activity's shared connection into the connection field, validates it and tests
	 * it against the service, moving the progress bar to 20 and then 40 between steps. Returns
	 * true only when the connection test succeeds. On each false return the progress dialog is
	 * closed and a message is shown; an exception from any step ends the same way, showing the
	 * exception's message.
	 */
	protected boolean checkDynacmicCRMConnection(
			final CRMProgressBar cRMProgressBar) {
		boolean isSuccess = false;
		StringBuilder errorMsg = new StringBuilder();
		try {
			AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = ((AbstractDynamicsCRMRestObject) transactionalDomain.getInput());
			dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE
					.getCurrentConnectionFromSharedResource(
							abstractDynamicsCRMRestObject,
							abstractDynamicsCRMRestObject
									.getDynamicscrmRestConnection());

			// With no shared connection configured, the user is told to configure one and the
			// check fails.
			if (dynamicsCRMRestConnection != null) {
				connection = DesignUtil
						.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);

			} else {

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

			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					// As in the fetch, cancelling here only skips the progress update.
					if ("cancel".equals(cRMProgressBar.getStatus())) {
						return;
					}
					cRMProgressBar.progressBar.setSelection(20);
					cRMProgressBar.info
							.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
				}
			});

			DynamicCRMRestConnectionValidator.validate(connection,
					"fetchentitypurpose");

			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					if ("cancel".equals(cRMProgressBar.getStatus())) {
						return;
					}
					cRMProgressBar.progressBar.setSelection(40);
					cRMProgressBar.info
							.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);

				}
			});

			isSuccess = RestServiceFactoryWrap.testConnection1(connection,
					errorMsg);

			// A failed test shows a fixed credentials message and closes the progress dialog.
			if (!isSuccess) {
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						MessageDialog
								.openInformation(
										parent,
										Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
										"Inavalid Credentials." +
										"Please check connection parameters and try again!!!");
						cRMProgressBar.progressBar.setSelection(100);
						cRMProgressBar.shell.close();
					}
				});
				return isSuccess;
			}

		} catch (final Exception e) {

			// The message is copied into a final local for the UI runnable.
			final String errorMessage = e.getMessage();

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
									errorMessage);
				}
			});
			return isSuccess;
		}
		return isSuccess;
	}
}
