/*
 * Selection handler that re-downloads the service metadata, parses it into an Edm, and refreshes
 * both the function list in an EntitySelectionDialog and the bound-entity map stored on a
 * FunctionEntity. The worker thread follows the same progress-bar pattern as the action refresh,
 * using syncExec for each UI step. Each distinct function name is kept once, by its first
 * occurrence. Bound functions also collect the binding entity type name of each declaration under
 * that name. Both collections are fields cleared on every refresh, and the map is written to the
 * model through an EMF RecordingCommand before the list is handed to the dialog.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.OlingoClient;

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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Adapter for handling refresh function list from metadata
 */
public class RefreshFunctionActivityAdapter extends SelectionAdapter {

	/**
	 * Function name mapped to binding entity type names, only for names whose first occurrence is
	 * bound. Keys keep metadata order.
	 */
	final Map<String, EList<String>> functionsMap = new LinkedHashMap<String, EList<String>>();

	/**
	 * One EdmFunction per distinct name, the first occurrence; this list is handed to the dialog.
	 */
	public List<EdmFunction> functionsNameList = new ArrayList<EdmFunction>();
	DynamicCRMRestConnection connection;

	private DynamicCRMRestConnection dynamicsCRMRestConnection;

	private String targetPath;

	private Shell parent;
	private EntitySelectionDialog functionSelectionDialog;

	/**
	 * The model object being edited; the worker casts it to FunctionEntity.
	 */
	AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt;

	public RefreshFunctionActivityAdapter(Shell shell,
			DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath,
			AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt,
			EntitySelectionDialog entitySelectionDialog) {
		parent = shell;
		this.targetPath = targetPath;
		functionSelectionDialog = entitySelectionDialog;
		this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
		this.abstractDynamicsCRMRestObjectt = abstractDynamicsCRMRestObjectt;

	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		new Thread(new Runnable() {
			public void run() {
				int max = 100;
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(
						parent, max);
				try {
					// Open the progress bar
					Display.getDefault().syncExec(new Runnable() {

						public void run() {
							cRMProgressBar.open();
							if ("cancel".equals(cRMProgressBar
									.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(10);
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});

					// Get connection
					if (dynamicsCRMRestConnection == null) {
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
						return;
					} else {
						connection = DesignUtil
								.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
					}

					Display.getDefault().syncExec(new Runnable() {

						public void run() {
							if ("cancel".equals(cRMProgressBar
									.getStatus())) {
								return;
							}

							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					});
					// validate the connection
					DynamicCRMRestConnectionValidator.validate(connection,
							"fetchentitypurpose");

					Display.getDefault().syncExec(new Runnable() {

						public void run() {
							if ("cancel".equals(cRMProgressBar
									.getStatus())) {
								return;
							}

							cRMProgressBar.progressBar.setSelection(60);
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_REST_ACTIONS_DOWNLOAD_INFO);
						}
					});

					// Recycle old metadata and get new metadata
					CSDLMetadataUtils.downloadAndSaveToFile(connection,
							targetPath);

					// Parses the schema from the file just saved at targetPath.
					Edm edm = OlingoClient.getSchema(targetPath);
					List<EdmFunction> duplicateFunctionsNameList = OlingoClient
							.getFunctionList(edm);
					// Names already kept, used to detect repeated declarations.
					List<String> tempList = new ArrayList<String>();
					functionsNameList.clear();
					functionsMap.clear();
					for (EdmFunction fun : duplicateFunctionsNameList) {
						// Checks whether the name has already been seen. A repeated name that has
						// parameters adds its first parameter's type to that name's list. Repeats of a
						// name whose first occurrence was unbound have no map entry and add nothing.
						if (Collections.frequency(tempList, fun.getName()) >= 1) {
							if (functionsMap.get(fun.getName()) != null
									&& !fun.getParameterNames().isEmpty()) {
								String paramter = fun.getParameterNames().get(0);
								String entityName = fun.getParameter(paramter)
										.getType().getName();
								functionsMap.get(fun.getName()).add(entityName);
							}
						} else {
							// On a first occurrence, a bound function starts a new list seeded
							// with its first parameter's type, and an unbound one is only
							// recorded. Example: "F" bound to account and then to contact gives F
							// mapped to [account, contact], while the list holds only the first
							// "F".
							if (fun.isBound()) {
								EList<String> mapListOfBoundedEntities = new BasicEList<String>();
								// A bound function with no parameters makes get(0) throw, which
								// the catch below turns into a popup.
								String paramter = fun.getParameterNames().get(0);
								String entityName = fun.getParameter(paramter)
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

					}

				} catch (Exception e) {
					// After the popup, the entity update and the final UI block still run, writing
					// whatever was collected before the failure, possibly nothing after the clears
					// above.
					String message = e.getMessage();
					DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
				}

				// The constructor's object must be a FunctionEntity; otherwise the cast throws on
				// the worker thread outside the try block.
				final FunctionEntity entity = (FunctionEntity) abstractDynamicsCRMRestObjectt;

				TransactionalEditingDomain domain = TransactionUtil
						.getEditingDomain(entity);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					@Override
					protected void doExecute() {

						// The entity's map is replaced wholesale. When no connection is
						// configured, the worker returned earlier and the entity is left
						// untouched.
						entity.getBoundedFunctionEntitiesMap().clear();
						entity.getBoundedFunctionEntitiesMap().putAll(
								functionsMap);
					}
				});
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						// The bar is set to 90 before the cancel check. On cancel, the dialog
						// keeps its old input and the progress shell stays open.
						cRMProgressBar.progressBar.setSelection(90);
						if ("cancel".equals(cRMProgressBar
								.getStatus())) {
							return;
						}

						cRMProgressBar.info
								.setText(Messages.DYNAMICSCRM_REST_REFRESHACTION_UPDATINGACTIONLIST_INFO);

						// The dialog receives the field list itself, not a copy, so a later
						// refresh clears and refills the same list.
						functionSelectionDialog
								.setfunctionInput(functionsNameList);

						cRMProgressBar.progressBar.setSelection(100);
						cRMProgressBar.info
								.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
						cRMProgressBar.shell.close();
					}
				});
			}
		}).start();
	}
}
