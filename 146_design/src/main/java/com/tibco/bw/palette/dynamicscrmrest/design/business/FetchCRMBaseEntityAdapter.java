/*
 * Loads the service's entity types on a background thread when the widget is selected, drops any
 * type named "crmbaseentity" (case-insensitive), and shows a modal selection dialog on the display
 * thread. The chosen name is written into the builder's option text and appended to the
 * modified-params list kept under the builder's current param. If the builder's node params map
 * has an entry for that param, the name is also added to that entry's entity types. The add
 * button's visibility depends on that lookup, and fetch failures are reported in an error message
 * box posted asynchronously.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FetchCRMBaseEntityAdapter extends SelectionAdapter {

	/**
	 * Supplies the parent shell, the option text, the current param and both maps this adapter
	 * updates; it is touched only inside runnables run on the display thread.
	 */
	private CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	private Button addButton;
	private DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidatorIns;
	private String targetPath;
	private Button saveEditButton;
	private Text dynamicscrmrestActionOption;

	public FetchCRMBaseEntityAdapter(CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns,
			DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator, String targetPath, Button addButton,
			Button saveEditButton) {
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
		this.addButton = addButton;
		this.dynamicscrmConnectionValidatorIns = dynamicscrmConnectionValidator;
		this.targetPath = targetPath;
		this.saveEditButton = saveEditButton;
		this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
	}

	public void widgetSelected(SelectionEvent event) {

		// Entity types are fetched off the UI thread; the dialog is then shown on the display thread
		new Thread(new Runnable() {

			public void run() {

				try {

					final List<CsdlEntityType> csdlEntityTypesList = OlingoODataClientAPIUtility
							.getEntityTypesList();
					final List<String> entityTypesList = new ArrayList<String>();

					for (CsdlEntityType csdlEntityTypeObj : csdlEntityTypesList) {

						// For example, types named CRMBaseEntity and account give a dialog list
						// holding only account.
						if (!"crmbaseentity".equalsIgnoreCase(csdlEntityTypeObj.getName()))
							entityTypesList.add(csdlEntityTypeObj.getName());
					}

					// syncExec blocks this worker thread until the dialog closes and the selection
					// has been applied, so the worker ends only after the builder state is
					// updated.
					Display.getDefault().syncExec(new Runnable() {

						public void run() {

							Shell dialogShell = new Shell(crmBaseEntityUIBuilderIns.getParent().getShell(),
									SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
							EntitySelectionDialog entityTypesFilterDialog = new EntitySelectionDialog(
									dialogShell,
									true, "Entity Selection Dialog",
									dynamicscrmConnectionValidatorIns.getConnection(), targetPath);
							entityTypesFilterDialog.setEntityTypesInput(entityTypesList);
							entityTypesFilterDialog.open();
							String entityTypeName = (String) entityTypesFilterDialog.getFirstResult();
							// The temporary shell is disposed whatever the result, so each click
							// creates and frees exactly one dialog shell.
							dialogShell.dispose();
							// A null result leaves the option text, both maps and the buttons
							// unchanged.
							if (entityTypeName == null) {
								return;
							}

							crmBaseEntityUIBuilderIns.getCrmBaseEntityOption().setText(entityTypeName); 

							Map<String, List<String>> modifiedParamsMap = crmBaseEntityUIBuilderIns
									.getModifiedParamsEntityListMap();

							if (modifiedParamsMap.containsKey(crmBaseEntityUIBuilderIns.getParam())) {
								List<String> entityTypes = modifiedParamsMap
										.get(crmBaseEntityUIBuilderIns.getParam());
								// No duplicate check is made, so choosing account twice for the
								// same param gives [account, account].
								entityTypes.add(entityTypeName);
								modifiedParamsMap.put(crmBaseEntityUIBuilderIns.getParam(), entityTypes);
							} else {
								List<String> entityTypes = new ArrayList<String>();
								entityTypes.add(entityTypeName);
								modifiedParamsMap.put(crmBaseEntityUIBuilderIns.getParam(), entityTypes);
							}

							if (!crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().isEmpty()) {

								if (crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap()
										.get(crmBaseEntityUIBuilderIns.getParam()) != null) {

									// A non-collection parameter holds a single entity type, so replace the existing one
									if (crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap()
											.get(crmBaseEntityUIBuilderIns.getParam()).isCollection() == false) {

										// Removing index 0 of a single-element list leaves it
										// empty, so the add below makes the new name the only one,
										// while a collection param grows instead, e.g. [account]
										// becomes [account, contact].
										if (crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap()
												.get(crmBaseEntityUIBuilderIns.getParam()).getEntityTypes()
												.isEmpty() == false)
											crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap()
													.get(crmBaseEntityUIBuilderIns.getParam()).getEntityTypes()
													.remove(0);
									}

									crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap()
											.get(crmBaseEntityUIBuilderIns.getParam()).getEntityTypes()
											.add(entityTypeName);

									// The add button is shown only while the save-edit button is
									// hidden; otherwise its visibility is left as it was.
									if (saveEditButton.isVisible() == false)
										addButton.setVisible(true);
								} else {

									// A param with no node entry, like an empty node map below,
									// hides the add button.
									addButton.setVisible(false);
								}

							} else {

								addButton.setVisible(false);
							}

						}
					});

				} catch (final Exception e) {
					// asyncExec lets the worker thread finish without waiting for the error box to
					// be dismissed.
					Display.getDefault().asyncExec(new Runnable() {

						public void run() {
							MessageBox messageBox = new MessageBox(
									crmBaseEntityUIBuilderIns.getParent().getShell(), SWT.ICON_ERROR | SWT.OK);
							messageBox.setText("Entity Selection Dialog");
							messageBox.setMessage("Unable to fetch entity types: " + e.getMessage());
							messageBox.open();
						}
					});

				}

			}
		}).start();

	}

}
