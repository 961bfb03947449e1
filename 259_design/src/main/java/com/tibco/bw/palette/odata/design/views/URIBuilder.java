/*
 * Form dialog whose two overrides only call the FormDialog implementations, so it opens with
 * FormDialog's default contents and form content.
 */
package com.tibco.bw.palette.odata.design.views;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.FormDialog;
import org.eclipse.ui.forms.IManagedForm;

public class URIBuilder extends FormDialog{

	public URIBuilder(Shell shell) {
		super(shell);
	}

	@Override
	protected Control createContents(Composite parent) {

		return super.createContents(parent);
	}
	
	@Override
	protected void createFormContent(IManagedForm mform) {
		super.createFormContent(mform);
	}
	

}
