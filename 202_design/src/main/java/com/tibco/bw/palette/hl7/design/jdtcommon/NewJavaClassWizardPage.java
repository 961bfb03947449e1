package com.tibco.bw.palette.hl7.design.jdtcommon;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The page of NewClassCreationWizard for a callback class (in-stream or translator): a class page
 * that starts in the Java project the wizard was opened on.
 */
public class NewJavaClassWizardPage extends NewClassWizardPage {

	/** Set by the wizard for a translator callback, before the page is shown. */
	public boolean isTranslator;

	private final IJavaElement project;

	public NewJavaClassWizardPage(IJavaElement project) {
		this.project = project;
	}

	/** Starts the page in the given Java project when there is one, else in the selection. */
	@Override
	public void init(IStructuredSelection selection) {
		if (project == null) {
			super.init(selection);
			return;
		}
		initContainerPage(project);
		initTypePage(project);
		doStatusUpdate();
	}

	@Override
	public void setVisible(boolean visible) {
		setTitle(isTranslator ? "Translator callback class" : "In-stream callback class");
		super.setVisible(visible);
	}
}
