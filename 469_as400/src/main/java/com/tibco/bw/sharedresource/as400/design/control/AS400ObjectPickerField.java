/*
 * Each click signs in to the server afresh with the edited connection's values, reads the library
 * names, and disconnects before the dialog appears, so the dialog works on a list fixed at that
 * moment. The chosen names come back as one string, or null on a failure, a cancel or an empty
 * choice.
 */
package com.tibco.bw.sharedresource.as400.design.control;

import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.tools.AS400ConnectionUtil;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.ibm.as400.access.AS400;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * The connection's work library ("workLibrary": one library) or library list ("libraryList":
 * libraries separated by blanks), picked among the libraries of the IBM i system that the
 * connection being edited signs in to.
 */
public class AS400ObjectPickerField extends FilePickerField {

	private final AbstractBWSharedResourceSection section;
	/**
	 * Only 'libraryList' gives the multi-library result; any other value, null included, gives one
	 * library.
	 */
	private final String objType;

	public AS400ObjectPickerField(Composite parent, String[] items, String text, AbstractBWSharedResourceSection section,
			String objType) {
		super(parent, items, text);
		this.section = section;
		this.objType = objType;
	}

	@Override
	protected String callDialog(Composite parent, String[] items, String text) {
		AS400Connect connection = (AS400Connect) section.getInput();
		AS400ConnectionUtil util = new AS400ConnectionUtil();
		AS400 system = null;
		List<String> libraries;
		try {
			// Server, user, password, CA file and its password, and the SSL flag all come from the
			// model as currently edited.
			system = util.createConnection(connection.getServerName(), connection.getUser(), connection.getPassword(),
					connection.getCaFilename(), connection.getPasswordForCA(), connection.isUseSSL());
			libraries = util.getLibraries(system, null);
		} catch (Exception e) {
			MessageDialog.openError(parent.getShell(), "IBM i", "Can't read the libraries of " + connection.getServerName()
					+ ": " + e.getLocalizedMessage());
			return null;
		} finally {
			// Runs whether reading succeeded or failed; system stays null only when
			// createConnection itself threw.
			if (system != null) {
				system.disconnectAllServices();
			}
		}
		ListSelectionDialog dialog = new ListSelectionDialog(parent.getShell(), libraries, ArrayContentProvider.getInstance(),
				new LabelProvider(), "libraryList".equals(objType) ? "Select the libraries" : "Select the work library");
		if (dialog.open() != Window.OK || dialog.getResult().length == 0) {
			return null;
		}
		if (!"libraryList".equals(objType)) {
			// Several ticked items still give only the first.
			return (String) dialog.getResult()[0];
		}
		StringBuilder list = new StringBuilder();
		for (Object library : dialog.getResult()) {
			// The blank goes only before the second and later names: ticks A, B, C give "A B C".
			list.append(list.length() == 0 ? "" : " ").append(library);
		}
		return list.toString();
	}
}
