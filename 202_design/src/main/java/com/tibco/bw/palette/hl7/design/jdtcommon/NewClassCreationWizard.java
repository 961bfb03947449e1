/*
 * Runs an Eclipse new-class wizard that picks its page by the context string. "InstreamCallback"
 * and "TranslatorCallback" use NewJavaClassWizardPage, which is flagged as a translator for the
 * latter. Any other context uses the standard JDT NewClassWizardPage, rooted at a source folder of
 * the given element's project. addPages, finishPage, performFinish and getCreatedElement all
 * branch on the same test, so context must be non-null before the wizard opens, and only the
 * two-argument constructor sets it.
 */
package com.tibco.bw.palette.hl7.design.jdtcommon;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewElementWizard;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class NewClassCreationWizard extends NewElementWizard {
	private NewJavaClassWizardPage newJavaClassWizardPage;
	private NewClassWizardPage newClassWizardPage;
	private boolean fOpenEditorOnFinish;
	public IJavaElement currentProjectName;
	public String context;

	/**
	 * addPages creates and adds a page only when the matching field is still null, so a page
	 * passed here stops that creation.
	 */
	public NewClassCreationWizard(NewJavaClassWizardPage javaClassPage,
			NewClassWizardPage classPage, boolean openEditorOnFinish) {
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWCLASS);
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
		newJavaClassWizardPage = javaClassPage;
		newClassWizardPage = classPage;
		fOpenEditorOnFinish = openEditorOnFinish;
	}

	public NewClassCreationWizard() {
		this(null, null, true);
	}

	/**
	 * The element is used to find the project for the new class; context selects which page the
	 * wizard shows.
	 */
	public NewClassCreationWizard(IJavaElement element, String context) {
		this(null, null, true);
		this.currentProjectName = element;
		this.context = context;
	}

	@Override
	public void addPages() {
		super.addPages();

		if (context.equals("InstreamCallback")
				|| context.equals("TranslatorCallback")) {
			if (newJavaClassWizardPage == null) {
				newJavaClassWizardPage = new NewJavaClassWizardPage(
						currentProjectName);
				// The page is initialized from the current workbench selection before it is added,
				// so its fields start from what the user had selected.
				newJavaClassWizardPage.init(getSelection());
				if (context.equals("TranslatorCallback"))
					newJavaClassWizardPage.isTranslator = true;
				addPage(newJavaClassWizardPage);
			}
		} else {
			if (newClassWizardPage == null) {
				newClassWizardPage = new NewClassWizardPage();
				newClassWizardPage.init(getSelection());
				// The true argument leaves the source folder field editable, so the user can
				// replace the folder that getPackageFragmentRoot chose.
				newClassWizardPage.setPackageFragmentRoot(
						getPackageFragmentRoot(), true);
				addPage(newClassWizardPage);
			}
		}
	}

	/**
	 * NewElementWizard calls this during super.performFinish to create the type on the page that
	 * matches context.
	 */
	@Override
	protected void finishPage(IProgressMonitor monitor)
			throws InterruptedException, CoreException {

		if (context.equals("InstreamCallback")
				|| context.equals("TranslatorCallback")) {
			newJavaClassWizardPage.createType(monitor);
		} else {
			newClassWizardPage.createType(monitor);
		}
	}

	@Override
	public boolean performFinish() {

		if (context.equals("InstreamCallback")
				|| context.equals("TranslatorCallback")) {
			// This runs before super.performFinish, which triggers finishPage and so creates the
			// type.
			warnAboutTypeCommentDeprecation();
			boolean res = super.performFinish();
			if (res) {
				IResource resource = newJavaClassWizardPage
						.getModifiedResource();
				if (resource != null) {
					selectAndReveal(resource);
					if (fOpenEditorOnFinish) {
						// The cast requires the resource that the page modified to be a file.
						openResource((IFile) resource);
					}
				}
			}
			return res;
		} else {
			warnAboutTypeCommentDeprecation();
			boolean res = super.performFinish();
			if (res) {
				IResource resource = newClassWizardPage.getModifiedResource();
				if (resource != null) {
					selectAndReveal(resource);
					if (fOpenEditorOnFinish) {
						openResource((IFile) resource);
					}
				}
			}
			return res;
		}
	}

	@Override
	public IJavaElement getCreatedElement() {

		if (context.equals("InstreamCallback")
				|| context.equals("TranslatorCallback")) {
			return newJavaClassWizardPage.getCreatedType();
		} else {
			return newClassWizardPage.getCreatedType();
		}

	}

	/**
	 * Selects the new resource in the views of the active workbench window and scrolls them to
	 * show it.
	 */
	protected void selectAndReveal(IResource newResource) {
		BasicNewResourceWizard.selectAndReveal(newResource, PlatformUI
				.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * Returns the element's own package fragment root when that root is a source folder. Otherwise
	 * it returns the project's first source root in project order, or, if none exists, a root on
	 * the project folder itself. It returns null when no element was given, and after a
	 * JavaModelException it logs the error and returns whatever root was found so far.
	 */
	public IPackageFragmentRoot getPackageFragmentRoot() {
		IPackageFragmentRoot initRoot = null;
		if (currentProjectName != null) {
			initRoot = JavaModelUtil.getPackageFragmentRoot(currentProjectName);
			try {
				if (initRoot == null
						|| initRoot.getKind() != IPackageFragmentRoot.K_SOURCE) {
					IJavaProject jproject = currentProjectName
							.getJavaProject();
					if (jproject != null) {
						// Clears the non-source root so that only a source folder or the
						// project-folder fallback can be returned.
						initRoot = null;
						if (jproject.exists()) {
							IPackageFragmentRoot[] roots = jproject
									.getPackageFragmentRoots();
							for (int i = 0; i < roots.length; i++) {
								if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
									initRoot = roots[i];
									break;
								}
							}
						}
						if (initRoot == null) {
							// No source folder was found, so the project's own folder serves as
							// the root.
							initRoot = jproject.getPackageFragmentRoot(jproject
									.getResource());
						}
					}
				}
			} catch (JavaModelException e) {
				JavaPlugin.log(e);
			}
		}
		return initRoot;
	}

}
