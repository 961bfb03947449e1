/*
 * Runs either a text operation on a viewer or, for code 110, a check of the viewer's whole text as
 * an OData URI against the metadata of the connection given to setConnection. update follows the
 * same split: code 110 is always enabled, and other codes follow the viewer's canDoOperation. Any
 * failure in the check, including a missing connection or empty text, ends in an error dialog that
 * shows the exception's message.
 */
package com.tibco.bw.palette.odata.design.editor;

import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.common.uri.URIValidation;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.commons.lang3.StringUtils;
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
	 * Stays null until setConnection is called; running code 110 before that reports the missing
	 * connection instead of validating.
	 */
	private ODataConnection connection;

	public ODataEditorAction(TextViewer viewer, String text, int operationCode) {
		super(text);
		this.operationCode = operationCode;
		this.viewer = viewer;
	}
	
	public void setConnection(ODataConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		// 110 is the URI validation operation; all other codes go to the viewer
		if (operationCode == 110) {
			try {
				if (connection == null) {
					throw new Exception("OData Connection is empty, please verify!");
				}

				if (StringUtils.isEmpty(viewer.getDocument().get())) {
					throw new Exception("URI is empty!");
				}
				URIValidation validate = new URIValidation();

				// Builds the entity data model from the connection's metadata XML and version,
				// then checks the full document text against it; anything it throws is shown by
				// the error dialog below.
				validate.validate(
						ODataURIUtils.getEdmFromXML(connection.getMetaData(), connection.getVersion()),
						viewer.getDocument().get());
				Display.getDefault().syncExec(new Runnable() {

					@Override
					public void run() {
						MessageDialog.openInformation(viewer.getControl().getShell(),
								"Successfully", "Validate Successfully");
					}
				});

			} catch (Exception e) {
				ErrorDialog.openError(viewer.getControl().getShell(),
						"Error Ocurred", null, new Status(
								IStatus.ERROR,
								"com.tibco.bw.palette.odata.design", e.getLocalizedMessage(), e));
			}
		} else {
			viewer.doOperation(operationCode);
		}
	}

	public String exceptioString(Throwable exception) {
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		exception.printStackTrace(printWriter);
		return writer.toString();
	}

	public void update() {
		if (operationCode == 110) {
			setEnabled(true);
		} else {
			setEnabled(viewer.canDoOperation(operationCode));
		}

	}

}
