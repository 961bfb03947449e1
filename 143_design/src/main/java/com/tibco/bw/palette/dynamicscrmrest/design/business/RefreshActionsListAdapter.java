/*
 * Selection handler that re-downloads the service metadata and rebuilds the action list shown in
 * an ActionSelectionDialog. widgetSelected starts a worker thread that checks, resolves and
 * validates the connection, downloads and loads the metadata, and groups the actions. Every
 * progress bar update, and the final hand-off of the actions map to the dialog, runs through
 * Display.syncExec, which blocks the worker until the UI thread has run it. Actions are grouped by
 * name: each distinct name becomes one Action whose bound-entity list gets one entry per CSDL
 * declaration of that name.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Adapter for handling refresh action list from metadata
 */
public class RefreshActionsListAdapter extends SelectionAdapter {

    /**
     * Resolved connection, set by the worker thread. The constructor's connection is only checked
     * for null and passed to the resolver.
     */
    private DynamicCRMRestConnection connection;

    private DynamicCRMRestConnection dynamicsCRMRestConnection;

    private String targetPath;

    private Shell parent;

    private ActionSelectionDialog actionSelectionDialog;

    /**
     * Adapter for handling refresh action list from metadata
     *
     * @param shell
     * @param dynamicsCRMRestConnection
     * @param targetPath
     * @param actionSelectionDialog
     */
    public RefreshActionsListAdapter(Shell shell,
            DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath,
            ActionSelectionDialog actionSelectionDialog) {
        parent = shell;
        this.targetPath = targetPath;
        this.actionSelectionDialog = actionSelectionDialog;
        this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        new Thread(new Runnable() {
            public void run() {
                // Filled on the worker thread and read by the last syncExec. Because syncExec
                // waits for the UI thread, the map is complete before the dialog sees it.
                final Map<String, Action> actionsMap = new HashMap<String, Action>();

                // Progress runs on a 0 to 100 scale, with steps at 10, 20, 60, 90 and 100.
                int max = 100;
                final CRMProgressBar cRMProgressBar = new CRMProgressBar(
                        parent, max);

                try {
                    // Open the progress bar
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            cRMProgressBar.open();
                            // A cancel status only returns from this UI runnable; the worker
                            // thread still goes on to the next step.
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
                        // With no configured connection, the progress shell is closed and a
                        // message is shown. The worker then returns before the final block, so the
                        // dialog's action list stays as it was.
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
                        // The configured reference is resolved into the connection actually used
                        // for validation and download.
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

                    // Reached only when validate returned without throwing; any exception jumps to
                    // the catch below.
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
                    // Order matters: the file at targetPath is written first, then the metadata
                    // held for that path is released and initialized again, so getActionsList
                    // reads what was just downloaded.
                    OlingoODataClientAPIUtility.releaseMetadata(targetPath);
                    OlingoODataClientAPIUtility.initializeMetadata(targetPath);
                    final List<CsdlAction> actionsList = OlingoODataClientAPIUtility
                            .getActionsList();

                    // Declarations that share a name merge into one Action, and its bound flag
                    // comes from the first declaration only. Example: "Merge" bound once to
                    // account and once to contact gives one Action with the list [account,
                    // contact]. An unbound declaration adds an empty string to the list.
                    for (CsdlAction csdlActionObj : actionsList) {

                        if (actionsMap.containsKey(csdlActionObj.getName())) {
                            Action action = actionsMap.get(csdlActionObj
                                    .getName());
                            String boundedEntity = "";
                            if (csdlActionObj.isBound()) {
                                // For a bound action, the first parameter's type short name is
                                // recorded; a bound action without parameters records an empty
                                // string.
                                boundedEntity = (csdlActionObj.getParameters() != null && csdlActionObj
                                        .getParameters().size() > 0) ? csdlActionObj
                                        .getParameters().get(0).getTypeFQN()
                                        .getName() : "";
                            }

                            action.getBoundedEntityList().add(boundedEntity);

                            continue;

                        } else {
                            Action action = new Action();
                            action.setName(csdlActionObj.getName());
                            action.setBound(csdlActionObj.isBound());

                            String boundedEntity = "";
                            if (csdlActionObj.isBound()) {
                                boundedEntity = (csdlActionObj.getParameters() != null && csdlActionObj
                                        .getParameters().size() > 0) ? csdlActionObj
                                        .getParameters().get(0).getTypeFQN()
                                        .getName() : "";
                            }

                            action.getBoundedEntityList().add(boundedEntity);
                            actionsMap.put(csdlActionObj.getName(), action);
                        }
                    }
                } catch (Exception localException) {
                    // After the popup, execution falls through to the final block, which still
                    // hands the dialog whatever actions were gathered before the failure, possibly
                    // none.
                    String message = localException.getMessage();
                    DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
                }

                Display.getDefault().syncExec(new Runnable() {

                    public void run() {
                        // The bar is set to 90 before the cancel check. On cancel, the dialog is
                        // not updated and the progress shell is not closed here.
                        cRMProgressBar.progressBar.setSelection(90);

                        if ("cancel".equals(cRMProgressBar
                                .getStatus())) {
                            return;
                        }

                        cRMProgressBar.info
                                .setText(Messages.DYNAMICSCRM_REST_REFRESHACTION_UPDATINGACTIONLIST_INFO);

                        // The map is handed over on the UI thread, so the dialog updates its
                        // widgets there.
                        actionSelectionDialog.setActionsMap(actionsMap);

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
