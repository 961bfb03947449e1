/*
 * Refreshes the entity list of an open EntitySelectionDialog when its refresh button is pressed.
 * On a new thread it validates the connection given at construction and downloads a fresh list to
 * the dialog's cache path, without checking for an existing file. Then, on the UI thread, it hands
 * the new list to the dialog through setInput. Widget work runs inside Display.syncExec blocks,
 * which make the worker wait for the UI thread, and progress climbs through 10, 20, 60, 90 and
 * 100.
 */
package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.business.EntityListMetadataUtil;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrm.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RefreshEntityAdapter extends SelectionAdapter {

	/**
	 * The resolved form of dynamicsCRMConnection, set on the worker thread before validation and
	 * download.
	 */
	DynamicsCRMConnection connection;

	private DynamicsCRMConnection dynamicsCRMConnection;

	/**
	 * The same cache file path the dialog was opened with, so the refreshed list is saved where
	 * the fetch step looks for its cache.
	 */
	private String targetPath;

	private Shell parent;

	private EntitySelectionDialog entityListFilterDialog;

	/**
	 * The list from the last download, written on the worker thread and read in the final UI
	 * block.
	 */
	List<CRMEntity> cRMEntites;

	public RefreshEntityAdapter(Shell parent,
			DynamicsCRMConnection dynamicsCRMConnection, String targetPath,
			EntitySelectionDialog entityListFilterDialog) {
		this.dynamicsCRMConnection = dynamicsCRMConnection;
		this.targetPath = targetPath;
		this.parent = parent;
		this.entityListFilterDialog = entityListFilterDialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		new Thread(new Runnable() {
			public void run() {
				int max = 100;
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(
						parent, max);
				try {
					// 1. get current selected DynamicsCRM Connection
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							cRMProgressBar.open();
							// A cancel status only ends this UI block; the worker still moves on.
							if ("cancel"
									.equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(10);
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_GETTINGCONFIGURATION_INFO);
						}
					});
					// Without a connection, the bar is filled and closed and a hint is shown, and
					// the dialog keeps its current list.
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
							if ("cancel"
									.equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_VALIDATION_INFO);
						}
					});
					DynamicsCRMConnectionValidator.validate(connection,
							"fetchentitypurpose");
					// 3. download the latest entity list xml file from dynamicsCRM
					// server and store it to local storage
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if ("cancel"
									.equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(60);
							cRMProgressBar.info
									.setText(Messages.DYNAMICSCRM_DOWNLOAD_INFO);
						}
					});
					cRMEntites = EntityListMetadataUtil
							.downloadAndSaveToFile(connection, targetPath);
				} catch (Exception e) {
					// A failure stops the refresh here, so step 4 below does not run and
					// the dialog keeps its current list.
					String message = e.getMessage();
					DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
					return;
				}
				// 4. update data in dialog
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						cRMProgressBar.progressBar.setSelection(90);
						if ("cancel".equals(cRMProgressBar
								.getStatus())) {
							return;
						}
						cRMProgressBar.info
								.setText(Messages.DYNAMICSCRM_REFRESHENTITY_UPDATINGENTITYLIST_INFO);
						// Replaces the list that the dialog's fillContentProvider walks the next
						// time it fills its entries.
						entityListFilterDialog.setInput(cRMEntites);
						cRMProgressBar.progressBar.setSelection(100);
						cRMProgressBar.info
								.setText(Messages.DYNAMICSCRM_DONE_INFO);
						cRMProgressBar.shell.close();
					}
				});
			};
		}).start();
	}
}
