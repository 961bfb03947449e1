/*
 * A modal SWT window with a progress bar, a status line and a Cancel button, which a worker thread
 * drives through synchronous runs on the default display. The window is created only on the first
 * showAnsy call, not in the constructor. Pressing Cancel records the cancel status. After that,
 * showAnsy and close do nothing, while showMessageBox still shows its information dialog. Status
 * reads and writes are synchronized so the worker thread can poll isCanceled while the UI thread
 * changes the status.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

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

	/**
	 * Status starts as OK; within this class it changes only to cancel, set by the Cancel button.
	 */
	public static final String STATUS_OK="OK";
	
	public static final String STATUS_cancel="cancel";
	
	public Shell shell;
	
	public Shell parent;
	
	/**
	 * Used as the progress bar maximum, so the progress values passed to showAnsy are on this
	 * scale.
	 */
	public int max ;
	
	public String status=STATUS_OK;
	
	public Text info;
	
	public ProgressBar progressBar;
	
	/**
	 * Only stores its arguments; no widget exists until open is called.
	 */
	public CRMProgressBar(Shell parent,int max)
	{
		this.parent=parent;
		this.max=max;
	}
	public CRMProgressBar(){}
	
	/**
	 * Must run on the UI thread, because centerInScreen uses Display.getCurrent(), which returns
	 * null on any other thread.
	 */
	public void open()
	{
	
		createContents();
		this.centerInScreen(shell);
		
		shell.open();
		shell.layout();
		
	}
	
	protected void createContents() {
		
		shell = new Shell(parent, SWT.TITLE|SWT.APPLICATION_MODAL);
		shell.setText("Progress Bar");
		shell.setSize(486, 139);
		
		progressBar = new ProgressBar(shell, SWT.SMOOTH);
		progressBar.setMaximum(this.max);
		progressBar.setSelection(0);
		progressBar.setBounds(10, 10, 460, 25);
		
		// Cancel sets the status first, so later showAnsy and close calls from the worker see it
		// and stop touching the window.
		Button cancelButton = new Button(shell, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				setStatus(STATUS_cancel);
				CRMProgressBar.this.info.setText("Canceling...");
				progressBar.setSelection(0);
				shell.close();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		cancelButton.setBounds(396, 81, 75, 25);
		cancelButton.setText("Cancel");
		
		info = new Text(shell, SWT.NONE);
		info.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		info.setBounds(11, 42, 458, 21);

	}
	
	/**
	 * This accessor and setStatus lock on the same monitor, so a status set on the UI thread is
	 * seen by the worker thread.
	 */
	public synchronized String getStatus() {
		return status;
	}
	public synchronized void setStatus(String status) {
		this.status = status;
	}
	
	public synchronized boolean isCanceled()
	{
	
		return STATUS_cancel.equals(this.getStatus());
	}

	
	/**
	 * syncExec blocks the caller until the UI thread has applied the update. The first call that
	 * is not canceled opens the window, and every update is dropped once the user has canceled.
	 */
	public void showAnsy(final int progress,final String text) {
		
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				if (isCanceled())
				{
					return;
				}
				if (CRMProgressBar.this.shell==null)
				{
					CRMProgressBar.this.open();
				}
				// Guards against updating widgets after the shell has been closed.
				if (!progressBar.isDisposed())
				{
					progressBar.setSelection(progress);
					info.setText(text);
				}
				
			}
		});
		
		
	}
	
	/**
	 * If the user has not canceled, this moves the bar to 100 and closes the window; the
	 * information dialog opens in either case, over the currently active shell.
	 */
	public void showMessageBox(final String message) {
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				if (isCanceled()==false )
				{
					if (!progressBar.isDisposed()&&!shell.isDisposed()) {
						progressBar.setSelection(100);
						shell.close();
					}
					
				}
		
				MessageDialog.openInformation(Display.getDefault().getActiveShell(),
					Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, message);
			}
		});
		
	}
	
	/**
	 * Does nothing after a cancel, or when the window was never opened or is already disposed.
	 */
	public void close()
	{
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				if (isCanceled())
				{
					return;
				}
				if (shell!=null&&!shell.isDisposed())
				{
					shell.close();
				}
				else
				{
					return;
				}
				
			}
		});
	}
	
	/**
	 * Set the dialog to be in the center of the screen.
	 */
	protected void centerInScreen(Shell shell) {
		// Example: a client area of 1920 by 1080 and the 486 by 139 shell give x = 960 - 243 = 717
		// and y = 540 - 69 = 471, using integer division.
		int nLocationX, nLocationY;
		nLocationX = Display.getCurrent().getClientArea().width / 2
				- shell.getSize().x / 2;
		nLocationY = Display.getCurrent().getClientArea().height / 2
				- shell.getSize().y / 2;
		shell.setLocation(nLocationX, nLocationY);
	}
	
	
	
}
