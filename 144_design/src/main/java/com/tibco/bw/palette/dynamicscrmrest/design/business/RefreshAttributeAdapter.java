/*
 * Refreshes the attribute list in a delete attribute dialog from a fresh download when a button is
 * selected. A background thread resolves and validates the activity's connection and reads the
 * entity logical name from the saved entity option. It then downloads that entity's attribute
 * metadata, always saving it to targetPath even if a file already exists, and gives the dialog the
 * names of the input-customizable attributes. A progress bar moves forward through syncExec calls,
 * and any failure before the download finishes shows a popup and ends the thread.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntitySchemaUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.Map;
import java.util.Set;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RefreshAttributeAdapter extends SelectionAdapter {

	private String targetPath;
	private Shell parent = null;
	private DeleteAttributeSelectionDialog attributeDialog;
	/**
	 * Filled by the worker thread and read right after by CustomizeAttributesUtil.
	 */
	Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject;

	public RefreshAttributeAdapter(Shell parent, String targetPath,
			DeleteAttributeSelectionDialog attributeDialog, AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject) {
		this.targetPath = targetPath;
		this.parent = parent;
		this.attributeDialog = attributeDialog;
		this.abstractDynamicsCRMRestObject = abstractDynamicsCRMRestObject;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// Network work stays off the UI thread; each syncExec blocks this worker until its UI
		// update has run.
		new Thread(new Runnable() {
			public void run() {
				int max = 100;
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
				try {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(10);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
					DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMRestObject,
							abstractDynamicsCRMRestObject.getDynamicscrmRestConnection());
					// Unlike FetchEntityAdapter, a null connection isn't checked here; any
					// exception from the following steps goes to the catch block.
					DynamicCRMRestConnection connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					});
					DynamicCRMRestConnectionValidator.validate(connection, "buildschemapurpose");
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(60);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_ATTRIBUTE_DOWNLOAD_INFO);
						}
					});
					// The logical name is the text between the last '(' and the last ')', e.g.
					// Account(account) gives account; with no parentheses the end index is -1,
					// substring throws, and the catch reports it.
					String entity = abstractDynamicsCRMRestObject.getDynamicscrmRestEntityOption().substring(abstractDynamicsCRMRestObject.getDynamicscrmRestEntityOption().lastIndexOf("(") + 1, abstractDynamicsCRMRestObject.getDynamicscrmRestEntityOption().lastIndexOf(")"));
					// This check runs on the worker thread, so a cancel here does end the thread
					// before the download.
					if("cancel".equals(cRMProgressBar.getStatus())){
						return;
					}
					cRMEntityAttributesMetadataMap = EntitySchemaUtil
							.downloadAndSave(connection, entity, targetPath);
				} catch (final Exception e) { 
					String message = e.getMessage();
					DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
					return;
				}

				CustomizeAttributesUtil customizeAttributesUtil = new CustomizeAttributesUtil(cRMEntityAttributesMetadataMap, abstractDynamicsCRMRestObject);

				customizeAttributesUtil.customize();

				// The dialog gets only the keys of the input-customizable map, not every
				// downloaded attribute.
				final Set<String> attributes = customizeAttributesUtil.getInputcustomizableCRMEntityAttributesMetadataMap().keySet();
				Display.getDefault().syncExec(
						new Runnable() {
							public void run() {
								// Progress is set to 90 before the cancel check, so a cancelled
								// bar still moves, but the dialog isn't updated and the bar isn't
								// closed here.
								cRMProgressBar.progressBar.setSelection(90);
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_REFRESHENTITY_UPDATINGENTITYLIST_INFO);
								attributeDialog.setInput(attributes);
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
								cRMProgressBar.shell.close();
							}
						});
			}
		}).start();

	}

}
