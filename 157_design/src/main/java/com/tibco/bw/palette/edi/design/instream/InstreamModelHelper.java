/*
 * Creates new Instream model objects with default settings. It also holds three activation flags
 * on one lazily created shared instance, which the property sections read; the response-generator
 * flag is read by activeControl. Because every caller of getInstance gets the same object, a
 * setter call affects every later reader. Small utilities resolve the workspace project and Java
 * project of a model object and build a Java type chooser scoped to that project.
 */
package com.tibco.bw.palette.edi.design.instream;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;
import com.tibco.bw.palette.edi.model.edi.Instream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.swt.widgets.Composite;

public class InstreamModelHelper extends BWAbstractModelHelper{

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static InstreamModelHelper eINSTANCE;

	private Instream activity = null;
	
	/**
	 * All three flags start true, so the matching options stay enabled until a setter turns them
	 * off.
	 */
	private boolean isResponseGeneratorAvtivated = true;
	private boolean isDocumentSplitterAvtivated = true;
	private boolean isDataswapperAvtivated = true;
	
	public void SetResponseGeneratorAvtivated(boolean activated) {
		isResponseGeneratorAvtivated = activated;
	}

	public boolean IsResponseGeneratorAvtivated() {
		return isResponseGeneratorAvtivated;
	}

	public void SetDocumentSplitterAvtivated(boolean activated) {
		isDocumentSplitterAvtivated = activated;
	}

	public boolean IsDocumentSplitterAvtivated() {
		return isDocumentSplitterAvtivated;
	}
	
	public void SetDataswapperAvtivated(boolean activated) {
		isDataswapperAvtivated = activated;
	}

	public boolean IsDataswapperAvtivated() {
		return isDataswapperAvtivated;
	}

	@Override
	public EObject createInstance() {
		Instream activity = EdiFactory.eINSTANCE.createInstream();
		activity = EdiFactory.eINSTANCE.createInstream();
		// Defaults for a new activity. The response parameters string set here is the initial text
		// of the section's response parameters box.
		activity.setInputMode("File");
		activity.setOutputMode("File");
		activity.setOperationType("Instream only");
		activity.setResponseParameters("-ge -y");
		activity.setDSReportType("Both");
		activity.setDSReportFormat("xml");
		activity.setIgnoreNameList(false);
		activity.setTA1ForICError(false);
		return activity;
	}

	public static InstreamModelHelper getInstance() {
		if (eINSTANCE == null) {

			eINSTANCE = new InstreamModelHelper();
		}
		return eINSTANCE;
	}

	/**
	 * Walks from the model object to its resource, then its workspace file, then its project. It
	 * returns null at the first missing link: a null input, an object with no resource, or a
	 * resource with no workspace file.
	 */
	public IProject getProject(EObject input) {
		if (input != null) {
			Resource resource = input.eResource();
			if (resource != null) {
				IFile processFile = BWResourceUtil.getIFile(resource);
				if (processFile != null) {
					return processFile.getProject();
				}
			}
		}
		return null;
	}

	/**
	 * A null project yields null; otherwise returns the Java project for that workspace project
	 * via JavaCore.
	 */
	public IJavaProject getJavaProject(IProject project) {
		IJavaProject javaProject = null;
		if (project != null) {
			javaProject = JavaCore.create(project);
		}
		return javaProject;
	}

	public FilteredTypesSelectionDialog getClassSelectionDialog(
			Composite root, IJavaProject javaproject) {
		// The search scope is limited to the one given Java project. The false argument makes the
		// dialog allow a single selection. The dialog is only built here, and the caller opens it.
		IJavaElement[] elements = new IJavaElement[] { javaproject };
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);
		FilteredTypesSelectionDialog dialog = new FilteredTypesSelectionDialog(
				root.getShell(), false, null, scope, 0);

		return dialog;
	}
}
