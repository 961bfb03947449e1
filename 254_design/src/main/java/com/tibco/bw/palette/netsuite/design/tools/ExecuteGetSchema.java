/*
 * Eclipse object action that asks for a NetSuite WSDL URL, downloads the WSDL and its schemas into
 * the local WSDL directory, and then refreshes the metadata that depends on the version. run
 * checks the address in an input dialog, looks for an existing folder named after the URL's
 * version segment, asks for confirmation and calls downloadProcess. downloadProcess runs a forked,
 * cancelable progress dialog whose runnable starts a Downloadthread and polls it. The worker
 * writes its result into the static status field, which is read after the dialog returns to choose
 * the message. Every dialog uses the static shell that setActivePart sets, so setActivePart must
 * run before run.
 */
package com.tibco.bw.palette.netsuite.design.tools;

import com.tibco.bw.palette.netsuite.design.helper.ActivityDropDownListParser;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.SearchRecordFieldMappingParser;
import com.tibco.bw.palette.workday.design.wsdl.downloadtools.ShowDialog;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ExecuteGetSchema  implements IObjectActionDelegate {

    /**
     * Static so that the static showMessage can reach it; setActivePart sets it, and it is the
     * parent of every dialog this action opens.
     */
    private static Shell shell;
    private ShowDialog showDialog;
    /**
     * The URL accepted in run; downloadProcess lower-cases it before handing it to the download
     * and to both parsers.
     */
    private String myURL;
    /**
     * Result text written by Downloadthread on its own thread and read by downloadProcess after
     * the progress dialog returns; it is null when the download threw, which leads to the generic
     * failure message.
     */
    public static String status;

    public ExecuteGetSchema() {
    }

    @Override
    public void setActivePart(IAction action, IWorkbenchPart targetPart) 
    {
    	shell = targetPart.getSite().getShell();        
    }
    
    private String getBasePath()
    {
        // isExist appends the version segment straight onto this string and adds no separator.
        return EnvUtils.getWSDLDirectory();
    }

    public boolean isExist(String newText) {
        String basePath =getBasePath();
        // Matches a lower-cased URL that starts with http and holds a segment such as v1234_1_5
        // (four digits, then 1 or 2, then one digit), followed by at least one word, slash or dot
        // character.
        String regex = "^http[\\w/.:]+v\\d{4}_[1-2]{1}_\\d{1}[\\w/.]+$";
        String version = "";
        if (newText.toLowerCase().matches(regex)) {
            String mytest[] = newText.toLowerCase().split("/");
            // There is no break, so when several segments have the version shape the last one is
            // kept, whereas getVersion keeps the first.
            for (int i = 0; i < mytest.length; i++) {
                if (mytest[i].matches("v\\d{4}_[1-2]{1}_\\d{1}"))
                    version = mytest[i];
            }
            // For segment v1234_1_5 and base path P this checks the path P + v1234_1_5; a plain
            // file with that name also counts as existing.
            String iotemp = basePath + version;
            File myFile = new File(iotemp);
            if (myFile.exists()) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    public String getVersion(String newText) {
        String version = "";
        // The text is split as given, without lower-casing, so a segment such as V1234_1_5 does
        // not match and the empty string is returned.
        String mytest[] = newText.split("/");
        for (int i = 0; i < mytest.length; i++) {
            if (mytest[i].matches("v\\d{4}_[1-2]{1}_\\d{1}")) {
                version = mytest[i];
                break;
            }
        }
        return version;
    }

    public boolean volidateAddress(String newText) {
        boolean httpCorrect = false;
        boolean httpsCorrect = false;
        boolean netsuiteCorrect = false;
        httpCorrect = newText.toLowerCase().startsWith(
                "http://");
        httpsCorrect = newText.toLowerCase().startsWith(
                "https://");
        netsuiteCorrect = newText.toLowerCase().contains(
                "netsuite");

        if ((!httpCorrect && !httpsCorrect) || (!netsuiteCorrect))
            return false;
        else
        {
            return true;
        }
    }

    @Override
    public void run(IAction action) {

        // Any non-null return from isValid, even the empty string, marks the input invalid and
        // keeps OK disabled without showing error text; null accepts the input.
        showDialog = new ShowDialog(shell, "Get WSDL and Schema", "WSDL URL:",
                "", new IInputValidator() {
                    @Override
                    public String isValid(String newText) {
                        if (!volidateAddress(newText)) {
                            return "";
                        } else
                            return null;
                    }
                });
        if (showDialog.open() == InputDialog.OK) {
            // Stored before the existence check so that downloadProcess later reads the same
            // value.
            this.myURL = showDialog.getValue();
            if (isExist(showDialog.getValue())) {
                Boolean isExistValue = MessageDialog
                        .openConfirm(
                                shell,
                                "Download Schame...",
                                "The schema of this version already exists, do you want to replace it?");
                if (isExistValue) {
                    // When replacing, the answer to the second confirmation is passed straight to
                    // downloadProcess, which does nothing if it is false.
                    boolean temp = openConfirm();
                    downloadProcess(temp);
                }

            } else {
                boolean temp = openConfirm();
                if (temp) {
                    downloadProcess(temp);
                }

            }
        }
    }

    public boolean openConfirm() {
        String dialogMessage = " " + "It will download the WSDL and schema from " + "the NetSuite system"
                + "," + "the whole process will last about 3 minutes" + ","
                + "do you want to continue?" + " ";
        boolean isConfirmOk = MessageDialog.openConfirm(shell, "DownLoad Schema...",
                dialogMessage);
        return isConfirmOk;
    }

    public void downloadProcess(boolean isConfirmOk) {
        if (isConfirmOk) {
            final ProgressDialog processDialog = new ProgressDialog(shell);

            try {
                // fork=true runs the runnable off the UI thread, and cancelable=true enables the
                // cancel button that makes monitor.isCanceled return true.
                processDialog.run(true, true, new IRunnableWithProgress() {
                    public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    	// UNKNOWN gives an indeterminate bar because no work units are ever
                    	// reported.
                    	monitor.beginTask("Please wait,download in progress...", IProgressMonitor.UNKNOWN);

                    	final Downloadthread downloadthread = new Downloadthread(myURL.toLowerCase(),
                                getBasePath());
                        Thread thread = new Thread(downloadthread);
                        thread.start();
                        
                        // Polls until the worker ends or the user cancels; nothing else ends this
                        // wait.
                        while(true)
                        {
                            if (!thread.isAlive())
                            {
                            	break;
                            }
                        	else if (monitor.isCanceled()) {
                        		// stop sets the cancel flags on DownLoadXSDSchema first; the
                        		// thread is then interrupted and joined, so it has finished before
                        		// the InterruptedException closes the dialog.
                        		downloadthread.stop();
		                        thread.interrupt();
		                        thread.join();
		                        throw new InterruptedException();
	                        }
                        }
                        // Reached only after the worker has ended, so this interrupt has no effect
                        // on it.
                        thread.interrupt();
                        monitor.done();
                    }
                });
                // The constant is on the left, so a null status matches no branch and falls
                // through to the final else instead of throwing.
                if ("SUCCESSFUL".equalsIgnoreCase(ExecuteGetSchema.status))
                {
                    ActivityDropDownListParser activityDropDownListParser = ActivityDropDownListParser.newInstance(null);
                    // Uses the lower-cased URL that the download got, so its version is found.
                    activityDropDownListParser.createElementFromVersion(myURL.toLowerCase());
                    SearchRecordFieldMappingParser.writeVersionSearchRecord(myURL.toLowerCase());
                    showMessage("DownLoad Schema...", "Download successfully!");
                } 
                else if("NETFAILED".equalsIgnoreCase(ExecuteGetSchema.status))
                {
                	showMessage("DownLoad Schema failed",
                        "Download failed! Please check the network!");
                }
                else if("FAILED".equalsIgnoreCase(ExecuteGetSchema.status))
                    {
                    	showMessage("DownLoad Schema failed",
                            "Download failed! Please check the WSDL url or network!");
                    }
                else {
                    showMessage("DownLoad Schema failed",
                            "Download failed , please check the WSDL url or network!");
                }

            } catch (InvocationTargetException e) {

                 // Shows the message of the exception that the progress dialog wrapped when the
                 // runnable failed.
                 MessageDialog.openError(shell, "DownLoad Schema...",
                         "Exception: " + e.getMessage());
            } catch (InterruptedException e) // cancelled by the user
            {
                // Thrown by the cancel branch of the polling loop after the worker has been
                // joined.
                showMessage("DownLoad Schema...", "Download aborted.");
            }
        }
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
    }

    private static void showMessage(final String title, final String msg) {
        // syncExec runs the dialog on the UI thread and blocks until it closes, so this method can
        // be called from any thread.
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                MessageDialog.openInformation(shell, title, msg);
            }
        });
    }

    /**
     * Worker runnable: the constructor builds the DownLoadXSDSchema, and run publishes the outcome
     * string in ExecuteGetSchema.status.
     */
    public static class Downloadthread implements Runnable {
        private String url = null;
        private String basePath = null;
        private DownLoadXSDSchema dxs = null;

        public Downloadthread(String _url, String _basePath) {
            // Rejects a null or empty URL before any downloader is built.
            if ((_url == null) || (_url.length() == 0)) {
                throw new IllegalArgumentException("_url is empty");
            }
            this.basePath = _basePath;
            this.url = _url;
            dxs = new DownLoadXSDSchema(this.url, this.basePath);
        }

        public void run() {
            // Resets the static downloader flags before each run so that a cancel from an earlier
            // download does not carry over.
            DownLoadXSDSchema.status = NetSuiteToolProperties.SUCCESS;
            DownLoadXSDSchema.stop = false;
            try {
                // On an exception a debug line is logged and status is cleared to report a failure.
                ExecuteGetSchema.status = (dxs.downloadXSDSchemas());
            } catch (Exception e) {
                ExecuteGetSchema.status = null;
                Logger.getInstance().debug(
                        "The download failed, please check your url or network!");
            }
        }

      /**
       * Called from the progress thread while run may still be working; it only sets the static
       * flags, and the caller interrupts and joins the thread.
       */
      public void stop() {
    	  DownLoadXSDSchema.status = NetSuiteToolProperties.CANCEL;
          DownLoadXSDSchema.stop = true;

        }
    }

}
