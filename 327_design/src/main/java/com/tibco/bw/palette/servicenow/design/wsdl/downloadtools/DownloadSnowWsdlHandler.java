/*
 * A workbench command handler downloads a ServiceNow WSDL into the selected resource's WSDL
 * folder. execute reads the selection, opens DownloadSnowWsdlDialog for the URL and optional
 * credentials, and requires the selection to be an IResource, from which it derives the project,
 * target folder and a temp file under the user home. After a second confirmation, downloadProcess
 * runs a progress runnable that starts a DownloadTask thread and polls until that thread ends or
 * the user cancels. On success the temp file is moved over the path returned by the check step and
 * the project is refreshed. The outcome is then reported from the downloader's status and error
 * code. The downloader, checkResult and path fields are shared between the UI thread and the
 * download thread.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

import com.tibco.bw.palette.servicenow.design.validate.ServicenowUrlValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

@SuppressWarnings("all")
public class DownloadSnowWsdlHandler extends AbstractHandler
{

    /**
     * First element of the structured selection when the command runs, and it must be an IResource
     * for a download to start.
     */
    private Object selectedElement = null;

    private static Shell shell;

    private String wsdlUrl;

    private String username;

    private String password;

    /**
     * Static and read by the download thread; it is set on each execute from the selected
     * resource's location.
     */
    private static String wsdlFolder;

    private boolean checkBox;

    private IProject project;

    /**
     * The download thread writes the WSDL here, the progress loop moves it, and the finally block
     * in downloadProcess deletes any leftover.
     */
    private String tempFilePath;

    /**
     * Shared by the UI, progress and download threads for its status, error code, replace-cancel
     * and interrupted flags.
     */
    private DownLoadWSDL downLoader;

    private DownloadSnowWsdlDialog wsdlDialog;

    private Class<? extends IAdaptable> resourceClass = null;

    private Thread downloadThread = null;

    /**
     * Written by the download thread and read only after isAlive returns false, which under the
     * Java memory model makes that write visible to the reader.
     */
    CheckDownloadResult checkResult;

    public IProject getProcessProject()
    {
        return this.project;
    }

    public Object execute(ExecutionEvent event) throws ExecutionException
    {
        IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindowChecked(event);
        ISelection selection = window.getSelectionService().getSelection();

        if (selection instanceof IStructuredSelection)
        {
            selectedElement = ((IStructuredSelection) selection).getFirstElement();
        }

        // Returning "" for a bad URL is a blank error that disables OK without showing any text,
        // while null accepts the URL.
        wsdlDialog = new DownloadSnowWsdlDialog(shell, DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.LABEL_WSDL_URL, "", new IInputValidator()
        {
            public String isValid(String newText)
            {
                if (!validateWsdlUrl(newText))
                    return "";

                return null;
            }
        });

        wsdlDialog.setBlockOnOpen(true);
        // With blocking on, open returns only after the dialog closes, so the getters below return
        // what was captured at OK.
        if (wsdlDialog.open() == Window.OK)
        {
            downLoader = new DownLoadWSDL();
            wsdlUrl = wsdlDialog.getValue();
            username = wsdlDialog.getUsername();
            password = wsdlDialog.getPassword();
            checkBox = wsdlDialog.getCheckBox();
            try
            {
                // A selection that is empty or not an IResource shows the no-resource tip and
                // ends here.
                if (selectedElement == null || "unknown".equals(selectedElement) || !(selectedElement instanceof IResource))
                {
                    // The name of resourceClass is appended to the tip only when it is set.
                    MessageDialog.openInformation(shell, DownLoadWSDLToolProperties.DIALOG_TITLE_NO_RESOURCE_SELECTED, DownLoadWSDLToolProperties.MSG_TIP_NO_RESOUCE_SELECTED + (resourceClass == null ? "" : resourceClass.getName()));
                    return null;
                }
                else if (selectedElement instanceof IResource)
                {
                    project = ((IResource) selectedElement).getProject();
                    // For example a resource at /ws/proj/res gives /ws/proj/res followed by the
                    // separator and the WSDL folder name.
                    wsdlFolder = ((IResource) selectedElement).getLocation().toOSString().concat(File.separator + DownLoadWSDLToolProperties.BWPRO_WSDL_FOLDER_NAME);
                    String userHome = System.getProperty("user.home");
                    // With home /home/u on Unix this is /home/u//temp plus the WSDL extension, and
                    // the doubled separator still names the same directory.
                    tempFilePath = userHome + File.separator + File.separator + "temp" + DownLoadWSDLToolProperties.EXT_WSDL;
                }

            }
            catch (Throwable t)
            {
                // Failures here are printed, and the download is not started.
                System.out.println(t.getLocalizedMessage());
                return null;
            }

            // Declining this confirmation ends the command without downloading anything.
            boolean isContinue = openConfirm();

            if (isContinue)
            {
                downloadProcess(isContinue);
            }

        }

        return null;
    }

    protected boolean validateWsdlUrl(String url)
    {
        ServicenowUrlValidator validator = new ServicenowUrlValidator();
        return validator.isValid(url);
    }

    public void setProcessProject(IProject bwProcessProject)
    {
        this.project = bwProcessProject;
    }

    public boolean validateAddress(String url)
    {
        ServicenowUrlValidator addressValidator = new ServicenowUrlValidator();
        return addressValidator.isValid(url);
    }

    public void run(IAction action)
    {
    }

    public boolean openConfirm()
    {
        return MessageDialog.openConfirm(shell, DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.MSG_DOWNLOAD_CONFIRM_IF_CONTINUE);
    }

    public void downloadProcess(boolean isContinue)
    {
        if (isContinue)
        {
            // The download runs inside a progress dialog, and its outcome is reported after run
            // returns.
            ProgressDialog progressDialog = new ProgressDialog(shell, DownLoadWSDLToolProperties.MSG_TIP_WSDL_DOWANLOADING);

            try
            {

                progressDialog.run(true, true, new IRunnableWithProgress()
                {

                    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
                    {
                        monitor.beginTask(DownLoadWSDLToolProperties.MSG_TIP_WAIT_DOWNLOAD, IProgressMonitor.UNKNOWN);
                        DownloadTask downloadTask = new DownloadTask(wsdlUrl, wsdlFolder, project);
                        // The download gets its own thread so this runnable stays free to poll the
                        // monitor for cancellation.
                        downloadThread = new Thread(downloadTask);
                        downloadThread.start();

                        // The loop repeats until the download thread has ended or the monitor
                        // reports a cancel.
                        do
                        {
                            if (!downloadThread.isAlive())
                            {
                                downloadThread.interrupt();
                                // The file is moved and the project refreshed only when the
                                // downloader reports success status.
                                if (downLoader.isStatus())
                                {
                                    // The temp file replaces whatever is at checkResult's path.
                                    // Files.move replaces an existing target and also works
                                    // across drives.
                                    if (!downLoader.isReplaceCancel())
                                    {
                                        File tempWsdlFile = new File(tempFilePath);
                                        File existWsdlFile = new File(checkResult.getFilePath());
                                        try
                                        {
                                            Files.move(tempWsdlFile.toPath(), existWsdlFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                        }
                                        catch (IOException e)
                                        {
                                            throw new InvocationTargetException(e, e.getMessage());
                                        }
                                    }
                                    try
                                    {
                                        // A full-depth refresh lets the workspace see the new or
                                        // replaced file on disk, and a refresh failure is only
                                        // printed.
                                        project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
                                    }
                                    catch (CoreException e)
                                    {
                                        e.printStackTrace();
                                    }

                                }
                                monitor.done();
                                break;
                            }
                            else
                            {
                                if (monitor.isCanceled())
                                {
                                    // Clearing the status keeps a late-finishing download from
                                    // counting as a success, and the InterruptedException thrown
                                    // below reaches the abort handler.
                                    downloadTask.clearStatus();
                                    downloadThread.interrupt();
                                    throw new InterruptedException();
                                }
                            }
                            continue;
                        }
                        while (true);
                        return;

                    }
                });
                // Status true without replace-cancel shows success, and status true with
                // replace-cancel shows nothing because the user declined the overwrite. A false
                // status picks its message by error code, with any other code getting the generic
                // failure.
                if (downLoader.isStatus())
                {
                    if (!downLoader.isReplaceCancel())
                        showMessage(DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.MSG_TIP_DOWNLOAD_SUCCESS);
                }
                else
                {
                    if (downLoader.getErrorCode().equals(DownLoadWSDL.DownloadErrors.MODULENAME))
                    {
                        showMessage(DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_MODULENAME);
                    }
                    else if (downLoader.getErrorCode().equals(DownLoadWSDL.DownloadErrors.USERNAMEORPASSWORD))
                    {
                        showMessage(DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_USERNAMEORPASSWORD);
                    }
                    else if (downLoader.getErrorCode().equals(DownLoadWSDL.DownloadErrors.AUTHENTICATION))
                    {
                        showMessage(DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_AUTHENTICATION);
                    }
                    else
                    {
                        showMessage(DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL);
                    }
                }

            }
            catch (InvocationTargetException e1)
            {
                // An IOException from the move reaches here wrapped by the progress runnable.
                MessageDialog.openError(shell, DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, "Exception: " + e1.getMessage());
                return;
            }
            catch (InterruptedException e)
            {
                if (downloadThread != null)
                {
                    downloadThread.interrupt();
                }
                // DownloadTask.run checks isInterrupted after its check step, so a thread still
                // checking skips the download.
                downLoader.setInterrupted(true);
                showMessage(DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_ABORT);
                return;
            }
            finally
            {
                // Runs for every outcome. After a successful move the temp file no longer exists,
                // so only leftovers from failed or aborted runs are deleted.
                File tempWsdl = new File(tempFilePath);
                if (tempWsdl.exists())
                {
                    tempWsdl.delete();
                }
            }
        }

    }

    /**
     * syncExec runs the dialog on the UI thread and waits for it, so this method can be called
     * from any thread.
     */
    private void showMessage(final String title, final String msg)
    {
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
                MessageDialog.openInformation(DownloadSnowWsdlHandler.shell, title, msg);
            }
        });
    }

    /**
     * Runs on the download thread and reads the outer checkBox, username, password, wsdlFolder and
     * tempFilePath fields.
     */
    private class DownloadTask implements Runnable
    {

        private String url;

        public DownloadTask(String url, String installFolder, IProject project)
        {
            // A null or blank URL throws IllegalArgumentException on the thread that builds the
            // task, which is the progress runnable.
            if (url == null || url.toString().trim().isEmpty())
            {
                throw new IllegalArgumentException(DownLoadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL);
            }
            this.url = url;
        }

        public void run()
        {
            // The check step runs first, and its result is stored in the outer field for the later
            // move.
            checkResult = downLoader.checkLoadCommonWSDLFile(this.url, wsdlFolder, checkBox, username, password);
            if (checkResult.isResult() && !downLoader.isInterrupted())
            {
                if (checkResult.isRepeated())
                {
                    // syncExec blocks this thread until the user answers on the UI thread.
                    // Declining sets replace-cancel and returns before the download, so no move
                    // happens.
                    ConfirmDialogRunnable runnable = new ConfirmDialogRunnable();
                    Display.getDefault().syncExec(runnable);
                    if (!runnable.isConfirm())
                    {
                        downLoader.setReplaceCancel(true);
                        return;
                    }
                    downLoader.downLoadWSDLFile(this.url, tempFilePath, checkBox, username, password);
                }
                else
                {
                    // Both branches download to the temp file, and the existing file is replaced
                    // only later by the progress loop once this thread ends.
                    downLoader.downLoadWSDLFile(this.url, tempFilePath, checkBox, username, password);
                }
            }

        }

        /**
         * Setting status to false makes downloadProcess treat the run as not successful.
         */
        public void clearStatus()
        {
            downLoader.setStatus(false);
        }

    }

    /**
     * Holds the answer to the already-exists prompt so the download thread can read it after
     * syncExec returns.
     */
    static class ConfirmDialogRunnable implements Runnable
    {

        private boolean confirm;

        public boolean isConfirm()
        {
            return confirm;
        }

        public void setConfirm(boolean confirm)
        {
            this.confirm = confirm;
        }

        public void run()
        {
            // Runs on the UI thread through syncExec and records true only when the user confirms
            // the overwrite.
            confirm = MessageDialog.openConfirm(shell, DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL, DownLoadWSDLToolProperties.MSG_TIP_WSDL_EXISTES);

        }

    }

}
