/*
 * Supplies the "Main" form page of the SFTP connection editor. It carries a fixed header and one
 * configuration section.
 */
package com.tibco.bw.sharedresource.sftpconnection.design;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SFTPConnectionPage extends AbstractBWSharedResourceFormPage {

	/**
	 * Constructor of <code>SFTPConnectionPage</code>.
	 * 
	 * @param editor
	 *            The editor that this page belongs to.
	 */
	public SFTPConnectionPage(FormEditor editor) {
		// The id and tab label go to the base form page, where the id identifies this page within
		// its editor.
		super(editor, "sftpconnection.main", "Main");
	}

	@Override
	protected void addSections(Composite body) {
		addSectionControl(body, new SFTPConnectionConfiguratonSection());
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "SFTP Connection";
	}

}
