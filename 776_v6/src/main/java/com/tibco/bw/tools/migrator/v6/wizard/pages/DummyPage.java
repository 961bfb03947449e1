package com.tibco.bw.tools.migrator.v6.wizard.pages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The page after the completion page. It is never shown (the wizard dialog ignores a request to
 * show it); being there keeps the completion page's Next button enabled, so pressing it starts the
 * migration.
 */
public class DummyPage extends WizardPage {

	public DummyPage() {
		super("DummyPage");
	}

	@Override
	public void createControl(Composite parent) {
		setControl(new Composite(parent, SWT.NONE));
	}
}
