/*
 * Runs an exception-table job through whichever DBMS strategy it was built with, in the fixed
 * order connect, create, disconnect, and then tells the user the outcome in a dialog.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable;

import com.tibco.bw.palette.adbplugin.design.util.ADBDesignConstants;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ExceptionTableContext {

	private ExceptionTableStrategy strategy;

	public ExceptionTableContext(ExceptionTableStrategy strategy) {
		this.strategy = strategy;
	}

	/**
	 * Generate ExceptionTable for the respective DBMS
	 */
	public void generateExceptionTable() {
		try {
			strategy.connect();
			boolean tableCreated = strategy.createExceptionTable();
			// Disconnect is reached only when connect and create do not throw; an exception skips
			// it and goes straight to the error dialog.
			strategy.disconnect();
			// Display.getCurrent() is non-null only on a UI thread, so a successful run on any
			// other thread shows no dialog.
			if (tableCreated && Display.getCurrent() != null ) {
				// The generate case reports where the script was written; the apply case shows a
				// fixed message.
				if ( strategy.isGenerate()) {
					String msg = MessageFormat.format(ADBDesignConstants.GENERATE_EXCEPTION_TABLE_COMPLETE_MSG, strategy.getExceptionTableLocation());
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.GENERATE_EXCEPTION_TABLE_COMPLETE_TITLE, msg);
				} else {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.APPLY_EXCEPTION_TABLE_COMPLETE_TITLE, ADBDesignConstants.APPLY_EXCEPTION_TABLE_COMPLETE_MSG);
				}
			}
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error", e.getMessage());
		}
	}
}
