/*
 * Shows a modal SWT window with a progress bar, a status text and a Cancel button, driven by a
 * background job. The job calls showAnsy, showMessageBox and close, and each of these runs its
 * work on the UI thread through syncExec. The shell is created lazily on the first showAnsy call.
 * Cancelling stores a status shared with worker threads through synchronized accessors. Once
 * cancelled, later progress updates and close calls do nothing. The no-argument constructor leaves
 * parent null and max 0.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.business;

import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CRMProgressBar {

    public static final String STATUS_OK = "OK";

    /**
     * Status value set by the Cancel button. Workers detect it through isCanceled.
     */
    public static final String STATUS_cancel = "cancel";

    public Shell shell;

    public Shell parent;

    /**
     * Copied into the progress bar maximum only when the contents are created. Changing it
     * afterwards has no effect on an open window.
     */
    public int max;

    /**
     * Starts as OK and is read and written from both the UI thread and worker threads through the
     * synchronized accessors.
     */
    public String status = STATUS_OK;

    public org.eclipse.swt.widgets.Text info;

    public ProgressBar progressBar;


    public CRMProgressBar(final Shell parent, final int max) {
        this.parent = parent;
        this.max = max;
    }

    public CRMProgressBar() {
        super();

    }


    /**
     * Open the window.
     */
    public void open() {

        // Must run on the UI thread. The contents are built first because centering reads the
        // shell's size.
        createContents();
        centerInScreen(shell);
        shell.open();
        shell.layout();

    }

    /**
     * Create contents of the window.
     */
    protected void createContents() {

        // The window is application-modal, and its style has no SWT.CLOSE, so the Cancel button is
        // the user's way to dismiss it.
        shell = new Shell(parent, SWT.TITLE | SWT.APPLICATION_MODAL);

        shell.setText("Progress Bar");
        shell.setSize(486, 139);

        progressBar = new ProgressBar(shell, SWT.SMOOTH);
        progressBar.setMaximum(max);
        progressBar.setSelection(0);


        progressBar.setBounds(10, 10, 460, 25);

        Button cancelButton = new Button(shell, SWT.NONE);
        cancelButton.addSelectionListener(new SelectionListener() {

            public void widgetSelected(final SelectionEvent e) {
                // The status is set before the shell closes, so a worker polling isCanceled stops
                // and later showAnsy and close calls return early.
                setStatus(STATUS_cancel);
                info.setText("Canceling...");
                progressBar.setSelection(0);
                shell.close();
            }

            public void widgetDefaultSelected(final SelectionEvent e) {
            	
            }
        });
        cancelButton.setBounds(396, 81, 75, 25);
        cancelButton.setText("Cancel");

        info = new Text(shell, SWT.NONE);
        info.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
        info.setBounds(11, 42, 458, 21);

    }

    /**
     * @return the status
     */
    public synchronized String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public synchronized void setStatus(final String status) {
        this.status = status;
    }

    public synchronized boolean isCanceled() {
        return STATUS_cancel.equals(getStatus());
    }

    public void showAnsy(final int progress, final String text) {
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                // After a cancel the shell is closed, so updates stop here and no new window is
                // opened.
                if (isCanceled()) {
                    return;
                }
                // The first progress update opens the window.
                if (shell == null) {
                    open();
                }
                // Guards against the bar having been disposed by an earlier close.
                if (!progressBar.isDisposed()) {
                    progressBar.setSelection(progress);
                    info.setText(text);
                }
            }
        });

    }

    public void showMessageBox(final String message) {
        Display.getDefault().syncExec(new Runnable() {

            @Override
            public void run() {

                // Sets the selection to the fixed value 100, not to max. It only touches the
                // window when it was opened, is not cancelled and is still alive.
                if (!isCanceled() && shell != null && !progressBar.isDisposed() && !shell.isDisposed()) {
                    progressBar.setSelection(100);
                    shell.close();
                }
                // The information dialog appears in every case, even after a cancel or when the
                // window never opened. It is parented to whatever shell is active.
                MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.DYNAMICSCRM_SHAREDCONNECTION_DIALOGTITLE_INFO, message);

            }
        });
    }

    public void close() {
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                // Closing is skipped when the user already cancelled, when the window never
                // opened, or when it is already disposed.
                if (isCanceled() || shell == null || shell.isDisposed()) {
                    return;
                }
                shell.close();
            }
        });

    }

    /**
     * Centers the shell on the current display.
     * 
     * @param shell
     */
    protected void centerInScreen(final Shell shell) {
        // Centers the shell in the display's client area. For a width of 1920 and a shell width of
        // 486, x = 960 - 243 = 717. Display.getCurrent() only works on the UI thread.
        int nLocationX = Display.getCurrent().getClientArea().width / 2 - shell.getSize().x / 2;
        int nLocationY = Display.getCurrent().getClientArea().height / 2 - shell.getSize().y / 2;
        shell.setLocation(nLocationX, nLocationY);
    }
}
