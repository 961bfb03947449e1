/*
 * Creates Translator model objects with default settings. It also provides the lookups
 * TranslatorGeneralSection uses for its callback class buttons: from a model object to its
 * workspace project, from that to a Java project, and a type selection dialog limited to that Java
 * project. A lazily created shared instance is reached through getInstance.
 */
package com.tibco.bw.palette.edi.design.translator;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;
import com.tibco.bw.palette.edi.model.edi.Translator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.swt.widgets.Composite;

public class TranslatorModelHelper extends BWAbstractModelHelper{

	private static TranslatorModelHelper eINSTANCE;

	@Override
	public EObject createInstance() {
		final Translator activity = EdiFactory.eINSTANCE.createTranslator();
		// These defaults match choices the general section's combos offer.
		activity.setOperationType("EDIToXML");
		activity.setInputMode("File");
		activity.setOutputMode("File");
		return activity;
	}

	public static TranslatorModelHelper getInstance() {
		if (eINSTANCE == null) {
			eINSTANCE = new TranslatorModelHelper();
		}
		return eINSTANCE;
	}

	/**
	 * Walks from the input to its resource, then to the workspace file, then to the file's
	 * project. It returns null as soon as any step yields null, including a null input or an
	 * object held in no resource.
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
	 * Returns null only for a null project; otherwise the result is whatever JavaCore.create gives
	 * for that project.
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
		// The search scope contains only this one Java project, so the dialog lists only types
		// visible from it. The false argument makes the dialog single-selection.
		IJavaElement[] elements = { javaproject };
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);
		FilteredTypesSelectionDialog dialog = new FilteredTypesSelectionDialog(
				root.getShell(), false, null, scope, IJavaSearchConstants.TYPE);
		dialog.setTitle("");
		return dialog;
	}

}
