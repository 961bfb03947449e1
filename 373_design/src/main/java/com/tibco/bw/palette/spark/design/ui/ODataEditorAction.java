/*
 * JFace action that forwards an operation code to a TextViewer's doOperation, except code 110,
 * which instead shows an information dialog. update enables code 110 always, and other codes only
 * while the viewer reports it can perform them.
 */
package com.tibco.bw.palette.spark.design.ui;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.widgets.Display;

public class ODataEditorAction extends Action {
    private int operationCode = -1;
    private TextViewer viewer = null;
    /**
     * Creates a text operation action.
     *
     * @param viewer the text operation target to query for the operations
     * @param label the action text
     * @param operationCode the operation code for this action
     */
    public ODataEditorAction(TextViewer viewer, String label, int operationCode) {
        super(label);
        this.operationCode = operationCode;
        this.viewer = viewer;
    }
	/*
	 * @see IAction#run()
	 */
	public void run() {
		if (operationCode == 110) {//validate
			try{
				// syncExec runs the dialog on the UI thread and blocks until it closes; an
				// exception raised while running it is caught below and shown in an error dialog.
				Display.getDefault().syncExec(new Runnable() {
					
					@Override
					public void run() {
						MessageDialog.openInformation(viewer.getControl().getShell(), "Successfully", "Validate Successfully");
					}
				});
			}catch(Exception e){
				ErrorDialog.openError(viewer.getControl().getShell(), "Error Ocurred", null, new Status(IStatus.ERROR,"com.tibco.bw.palette.spark.design", e.getLocalizedMessage(), e));
			}
		}else{
			viewer.doOperation(operationCode);
		}
	}
	
	/**
	 * Returns the full printed stack trace of the throwable as a string.
	 */
	public String exceptioString(Throwable e){
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		return writer.toString();
	}

	public void update() {
        if (operationCode == 110) {//validate
        	this.setEnabled(true);
        }else{
        	// Call this after the viewer's state changes so the enabled flag follows
        	// canDoOperation.
        	this.setEnabled(this.viewer.canDoOperation(this.operationCode));
        }
	}
}
