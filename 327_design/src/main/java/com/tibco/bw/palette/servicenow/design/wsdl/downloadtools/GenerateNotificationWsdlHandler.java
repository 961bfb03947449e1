/*
 * Runs a workbench command that asks for a module, a WSDL URL and credentials, works out target
 * paths from the current selection, and generates a notification WSDL in the background. execute
 * reads the selection, opens GenerateNotificationWsdlDialog, copies its results into fields,
 * builds wsdlFilePath and moduleWsdlPath, asks for confirmation and calls downloadProcess.
 * downloadProcess runs RenderTask on its own thread under a cancelable ProgressDialog. RenderTask
 * reads the same fields to download the module WSDL, render the notification WSDL and refresh the
 * project. Messages from worker threads go through showInformation, which switches to the UI
 * thread.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

import com.tibco.bw.palette.servicenow.design.validate.ServicenowUrlValidator;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class GenerateNotificationWsdlHandler extends AbstractHandler {

    private Shell shell;

    /**
     * First element of the workbench selection at the last execute. It decides the project and the
     * target folder.
     */
    private Object selectedElement = null;

    /**
     * Project of the selected resource, which RenderTask refreshes after rendering.
     */
    private IProject project;

    /**
     * The fields from wsdlUrl down to moduleWsdlPath are written by execute and read later by
     * RenderTask on another thread. execute must therefore set all of them before downloadProcess
     * starts.
     */
    private String wsdlUrl;

    private String username;

    private String password;

    private boolean flag;

    private String wsdlFilePath;

    private String moduleWsdlPath;

    /**
     * Assigned inside the progress runnable, then read after the progress dialog returns to decide
     * whether to report success.
     */
    private RenderNotificationWsdl renderer;

    public IProject getProcessProject() {
        return project;
    }

    public void setProcessProject(IProject project) {
        this.project = project;
    }

    /**
     * Delegates to ServicenowUrlValidator and backs the validator handed to the dialog.
     */
    private boolean isValidUrl(String url) {
        ServicenowUrlValidator uv = new ServicenowUrlValidator();
        return uv.isValid(url);
    }

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        //Get dest path
        ISelection selection = HandlerUtil.getActiveWorkbenchWindowChecked(event).getSelectionService().getSelection();
        if (selection instanceof IStructuredSelection)
            selectedElement = ((IStructuredSelection) selection).getFirstElement();
        
        GenerateNotificationWsdlDialog dialog =
                new GenerateNotificationWsdlDialog(shell, DownLoadWSDLToolProperties.DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL, "",
                        new IInputValidator() {

                            // Follows the IInputValidator contract: null means the URL is
                            // accepted, and any non-null string marks it invalid.
                            @Override
                            public String isValid(String urlStr) {
                                String msg = null;
                                if ( ! isValidUrl(urlStr)) {
                                    msg = "";

                                }
                                return msg;
                            }
                        });

        dialog.setBlockOnOpen(true);
        
        // Blocks until the dialog closes. Only OK goes on to build paths; any other result falls
        // through to return null.
        int res = dialog.open();// process all the actions 
        if (res == Window.OK) {
            String moduleNameChoosed = dialog.getModuleNameChosen();
            this.wsdlUrl = dialog.getWsdlUrl();
            // For example, module "Abc" gives "AbcNotification", the base name of the generated
            // file.
            String notificationModuleName = moduleNameChoosed.concat("Notification");
            this.username = dialog.getUsername();
            this.password = dialog.getPassword();
            // Cleared on each run, so a selection that is not an IResource leaves wsdlFilePath
            // null and the check after the try stops the command.
            this.wsdlFilePath = null;
            this.moduleWsdlPath = null;
            try {
                // The "unknown" check compares the selected object itself with that string.
                if (selectedElement == null || "unknown".equals(selectedElement)) {
                    MessageDialog.openInformation(shell,
                                                  DownLoadWSDLToolProperties.DIALOG_TITLE_NO_RESOURCE_SELECTED,
                                                  DownLoadWSDLToolProperties.MSG_TIP_NO_RESOUCE_SELECTED);
                    return null;
                }
                // When the selection is not an IResource, no paths are built and the user is
                // asked to choose a module.
                if (selectedElement instanceof IResource) {// select the BW project

                    this.project = ((IResource) selectedElement).getProject();
                    // Uses the selected resource's own location, so selecting a folder rather than
                    // the project puts the target folder under that folder. A resource with no
                    // local location stops the command here.
                    String projectPath = ((IResource) selectedElement).getLocation() == null ? null : ((IResource) selectedElement).getLocation().toOSString();
                    if (projectPath == null) { // If the process project is null, tell the user choose BW
                                                // application module.
                        showInformation(DownLoadWSDLToolProperties.DIALOG_TITLE_FAIL_GENERATE_WSDL,
                                        DownLoadWSDLToolProperties.MSG_TIP_CHOOSE_BWMODULE);
                        return null;
                    }
                    // For example, a location /ws/App with module "Abc" gives /ws/App, then
                    // BWPRO_WSDL_FOLDER_NAME, then AbcNotification.wsdl, joined by the platform
                    // separator.
                    this.wsdlFilePath =
                            new StringBuilder().append(projectPath).append(File.separator)
                                    .append(DownLoadWSDLToolProperties.BWPRO_WSDL_FOLDER_NAME).append(File.separator).append(notificationModuleName)
                                    .append(".wsdl").toString();// 下载的WSDL的位置
                    String dest = System.getProperty("user.home");
                    /** the module WSDL is downloaded into the user's home folder **/
                    this.moduleWsdlPath =
                            new StringBuilder().append(dest).append(File.separator).append(File.separator)
                                    .append(moduleNameChoosed).append(DownLoadWSDLToolProperties.EXT_WSDL).toString();
                }
            } catch (Throwable e) {
                // Any failure while building the paths is shown to the user and ends the command.
                MessageDialog.openError(shell,
                                        DownLoadWSDLToolProperties.DIALOG_TITLE_FAIL_GENERATE_WSDL,
                                        "Exception: " + e.getLocalizedMessage());
                return null;
            }// end of getting the path
            if (wsdlFilePath == null) {
                showInformation(DownLoadWSDLToolProperties.DIALOG_TITLE_FAIL_GENERATE_WSDL,
                                DownLoadWSDLToolProperties.MSG_TIP_CHOOSE_BWMODULE);
                return null;
            }
            // Overwriting an existing file needs two confirmations: the existing-file prompt and
            // then the general continue prompt.
            if (new File(wsdlFilePath).exists()) {
                if ( ! MessageDialog.openConfirm(shell,
                                                 DownLoadWSDLToolProperties.DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL,
                                                 DownLoadWSDLToolProperties.MSG_TIP_WSDL_EXISTES)) {
                    return null;
                }
                if ( ! openConfirm())
                    return null;
                downloadProcess(moduleNameChoosed);
                return null;
            } else {
                if ( ! openConfirm())
                    return null;
                downloadProcess(moduleNameChoosed);
                return null;
            }
        }
        return null;
    }

    /**
     * With fork and cancelable both true, ProgressMonitorDialog runs the runnable off the UI
     * thread and returns only when it finishes. The runnable starts RenderTask on a further thread
     * and polls it. A cancel becomes InterruptedException and is shown as an abort message, while
     * an InvocationTargetException is shown as an error.
     */
    public void downloadProcess(final String moduleNameChoosed) {
        final ProgressDialog progressDialog =
                new ProgressDialog(shell, DownLoadWSDLToolProperties.MSG_TIP_WSDL_GENERATING);
        try {
            progressDialog.run(true, true, new IRunnableWithProgress() {

                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    monitor.beginTask(DownLoadWSDLToolProperties.MSG_TIP_WAIT_GENERATE, IProgressMonitor.UNKNOWN);

                    renderer =
                            new RenderNotificationWsdl(moduleNameChoosed,
                                                       wsdlUrl,
                                                       wsdlFilePath,
                                                       moduleWsdlPath,
                                                       username,
                                                       password);
                    RenderTask task = new RenderTask(renderer);
                    Thread thread = new Thread(task);
                    thread.start();
                    // Loops without sleeping. It exits normally once the task thread ends; on
                    // cancel it interrupts that thread and throws, which ends run.
                    while (true) {
                        if ( ! thread.isAlive()) {
                            thread.interrupt();
                            monitor.done();
                            break;
                        } else {
                            if (monitor.isCanceled()) {
                                thread.interrupt();
                                throw new InterruptedException();
                            }
                        }
                    }
                }
            });
            // Success is reported only when the renderer says its latest run succeeded. Download
            // failures and exceptions are reported by RenderTask itself.
            if (renderer != null && renderer.getLatestStatus()) {
                showInformation(DownLoadWSDLToolProperties.DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL,
                                DownLoadWSDLToolProperties.MSG_TIP_GENERATE_SUCCESS);
            }
        } catch (InvocationTargetException e) {
            MessageDialog.openError(shell,
                                    DownLoadWSDLToolProperties.DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL,
                                    "Exception: " + e.getMessage());
        } catch (InterruptedException e) {
            showInformation(DownLoadWSDLToolProperties.DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL,
                            DownLoadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_ABORT);// cancel by the user
        }
    }

    /**
     * Downloads the module WSDL to moduleWsdlPath. Only when the error code is NONE does it render
     * the notification WSDL and refresh the project, so the new file shows in the workspace.
     * Exceptions end the task and are shown to the user.
     */
    private class RenderTask implements Runnable {
        RenderNotificationWsdl renderer = null;

        public RenderTask(RenderNotificationWsdl renderer) {
            this.renderer = renderer;
        }

        @Override
        public void run() {
            String message = null;
            try {
                DownLoadWSDL wsdlTool = new DownLoadWSDL();
                // Reads the handler's fields, which execute set before downloadProcess started.
                wsdlTool.downLoadWSDLFile(wsdlUrl, moduleWsdlPath, flag, username, password);
                if (wsdlTool.getErrorCode() == DownLoadWSDL.DownloadErrors.NONE) {
                    renderer.generateNotificationWSDL();
                    project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
                } else if (wsdlTool.getErrorCode() == DownLoadWSDL.DownloadErrors.OTHER) {
                    message = DownLoadWSDLToolProperties.MSG_FAIL_GENERATE_WSDL_NETWORK;
                    showInformation(DownLoadWSDLToolProperties.DIALOG_TITLE_FAIL_GENERATE_WSDL, message);
                } else if (wsdlTool.getErrorCode() == DownLoadWSDL.DownloadErrors.USERNAMEORPASSWORD) {
                    message = DownLoadWSDLToolProperties.MSG_FAIL_GENERATE_WSDL_USERNAMEORPASSWORD;
                    showInformation(DownLoadWSDLToolProperties.DIALOG_TITLE_FAIL_GENERATE_WSDL, message);
                } else {
                    message = DownLoadWSDLToolProperties.MSG_FAIL_GENERATE_WSDL_NETWORK;
                    showInformation(DownLoadWSDLToolProperties.DIALOG_TITLE_FAIL_GENERATE_WSDL, message);
                }

            } catch (Exception e) {
                showInformation(DownLoadWSDLToolProperties.DIALOG_TITLE_FAIL_GENERATE_WSDL,
                                "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * syncExec runs the dialog on the UI thread and blocks the caller until the user closes it.
     * This lets RenderTask report from its worker thread, and the progress loop keeps waiting in
     * the meantime.
     */
    private void showInformation(final String title, final String message) {
        Display.getDefault().syncExec(new Runnable() {

            @Override
            public void run() {
                MessageDialog.openInformation(shell, title, message);
            }
        });
    }

    /**
     * Refreshes the whole project tree. It does nothing when no project was found, and a
     * CoreException is ignored.
     */
    public void refreshProject() {
        try {
            if (project != null) {
                project.refreshLocal(IResource.DEPTH_INFINITE, null);
            }
        } catch (CoreException e) {
            //nothing to do
        }
    }

    /**
     * Returns true only when the user presses OK in the continue prompt.
     */
    public boolean openConfirm() {
        return MessageDialog.openConfirm(shell,
                                         DownLoadWSDLToolProperties.DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL,
                                         DownLoadWSDLToolProperties.MSG_GENERATE_CONFIRM_IF_CONTINUE);
    }

}
