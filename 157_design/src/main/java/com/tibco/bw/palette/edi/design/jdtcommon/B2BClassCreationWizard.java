/*
 * Creates a new Java class through one of two wizard pages chosen by the context string: the B2B
 * page for "InstreamCallback" or "TranslatorCallback", and the standard JDT class page for any
 * other value. addPages, finishPage, performFinish and getCreatedElement each repeat the same
 * context test, so they act on the same page as long as context is not changed between calls. A
 * page handed to the three-argument constructor for the chosen branch is kept, and addPages then
 * does not add it. After a successful finish the new file is selected in the workbench and, when
 * the open-on-finish flag is set, opened in an editor.
 */
package com.tibco.bw.palette.edi.design.jdtcommon;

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

/**
 * Wizard for creating a new class.
 */
public class B2BClassCreationWizard extends NewElementWizard {


	/**
	 * Page used for the two callback contexts; addPages builds it when none was supplied.
	 */
	private B2BJavaClassWizardPage newJavaClassWizardPage;
	
	/**
	 * Standard JDT page used for every other context.
	 */
	private NewClassWizardPage newClassWizardPage;

	private boolean fOpenEditorOnFinish;
	/**
	 * Java element whose project supplies the package fragment root and seeds the B2B page.
	 */
	public IJavaElement currentProjectName;
	/**
	 * Chooses the page; compared with equals in every branching method, so it must be set before
	 * addPages is called.
	 */
	public String context;

	public B2BClassCreationWizard(B2BJavaClassWizardPage aJavaClassWizardPage, NewClassWizardPage aClassWizardPage, boolean openEditorOnFinish){
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWCLASS);
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
		newJavaClassWizardPage = aJavaClassWizardPage;
		newClassWizardPage = aClassWizardPage;
		fOpenEditorOnFinish = openEditorOnFinish;
	}

	public B2BClassCreationWizard(){
		this(null, null, true);
	}
	/**
	 * Leaves both pages null so that addPages builds the one that fits this context from
	 * aProjectName.
	 */
	public B2BClassCreationWizard(IJavaElement aProjectName, String context){
		this(null, null, true);
		currentProjectName = aProjectName;
		this.context = context;
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jdt.internal.ui.wizards.NewElementWizard#addPages()
	 */
	public void addPages() {
		// The superclass pages are added first, ahead of the page chosen below.
		super.addPages();
		if(context.equals("InstreamCallback") || context.equals("TranslatorCallback")){
			if(newJavaClassWizardPage==null){
				newJavaClassWizardPage = new B2BJavaClassWizardPage(currentProjectName);
				newJavaClassWizardPage.init(getSelection());
				if(context.equals("TranslatorCallback")){
					// Only the translator context sets this flag; the instream callback context
					// leaves it at its default.
					newJavaClassWizardPage.isTranslator = true;
				}
				addPage(newJavaClassWizardPage);
			}
		}else{
			if(newClassWizardPage==null){
				newClassWizardPage = new NewClassWizardPage();
				newClassWizardPage.init(getSelection());
				// The second argument of setPackageFragmentRoot is its canBeModified flag, so the
				// preset source root can still be edited on the page.
				newClassWizardPage.setPackageFragmentRoot(this.getPackageFragmentRoot(), true);
				addPage(newClassWizardPage);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jdt.internal.ui.wizards.NewElementWizard#finishPage(org.eclipse.core.runtime.IProgressMonitor)
	 */


	protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		if(context.equals("InstreamCallback") || context.equals("TranslatorCallback")){
			// NewElementWizard calls this from performFinish to write the type, so it must use the
			// same page that addPages created.
			newJavaClassWizardPage.createType(monitor);
		}else{
			newClassWizardPage.createType(monitor);
		}
	}

	public boolean performFinish() {
		if(context.equals("InstreamCallback") || context.equals("TranslatorCallback")){
			warnAboutTypeCommentDeprecation();
			boolean res= super.performFinish();
			// The new resource is revealed only when the superclass finish succeeded.
			if (res) {
				IResource resource= newJavaClassWizardPage.getModifiedResource();
				if (resource != null) {
					selectAndReveal(resource);
					if (fOpenEditorOnFinish) {
						openResource((IFile) resource);
					}
				}
			}
			return res;
		}else{
			warnAboutTypeCommentDeprecation();
			boolean res= super.performFinish();
			if (res) {
				IResource resource= newClassWizardPage.getModifiedResource();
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

	public IJavaElement getCreatedElement() {
		if(context.equals("InstreamCallback") || context.equals("TranslatorCallback")){
			return newJavaClassWizardPage.getCreatedType();
		}else{
			return newClassWizardPage.getCreatedType();
		}
	}

	protected void selectAndReveal(IResource newResource) {
		BasicNewResourceWizard.selectAndReveal(newResource, PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * Picks a root for the standard page: the root holding currentProjectName if it is a source
	 * root, otherwise the project's first source root, otherwise the project folder itself.
	 * Returns null when currentProjectName is null.
	 */
	public IPackageFragmentRoot getPackageFragmentRoot() {
	      IPackageFragmentRoot initRoot = null;
	      if(currentProjectName!=null ){
	         initRoot = JavaModelUtil.getPackageFragmentRoot(currentProjectName);
	         try {
	            if (initRoot == null || initRoot.getKind() != IPackageFragmentRoot.K_SOURCE) {
	               IJavaProject jproject= currentProjectName.getJavaProject();
	               if (jproject != null) {
	                  // Discard the non-source root so the search below starts empty.
	                  initRoot = null;
	                  if (jproject.exists()) {
	                     IPackageFragmentRoot[] roots= jproject.getPackageFragmentRoots();
	                     // Roots are scanned in the order getPackageFragmentRoots returns them and
	                     // the first source root wins; with a library jar listed before src, src
	                     // is chosen.
	                     for (int i= 0; i < roots.length; i++) {
	                        if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
	                           initRoot = roots[i];
	                           break;
	                        }
	                     }
	                  }
	                  // no source folder found: fall back to the project itself
	                  if (initRoot == null) {
	                     initRoot = jproject.getPackageFragmentRoot(jproject.getResource());
	                  }
	               }
	            }
	         } catch (JavaModelException e) {
	            // The error is only logged, and the method returns whatever initRoot held when the
	            // exception was thrown, which may be null or a non-source root.
	            JavaPlugin.log(e);
	         }
	      }

	      return initRoot;
	   }


}
