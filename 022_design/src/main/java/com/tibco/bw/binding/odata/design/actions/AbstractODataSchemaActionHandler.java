/*
 * Shared base for command handlers that act on a single selected OData file. Subclasses resolve
 * the selection in setEnabled through getSelectedODataFile and cache the result in odataFile and
 * enabled. execute then reads the cached file back. Helper methods also read an XSD file's target
 * namespace and find a parent shell.
 */
package com.tibco.bw.binding.odata.design.actions;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDSchema;

public abstract class AbstractODataSchemaActionHandler  extends AbstractHandler {

	/**
	 * Subclasses write these in setEnabled; execute relies on odataFile still holding the file
	 * resolved there.
	 */
	protected boolean enabled;
	protected IFile odataFile;

	public boolean isEnabled() {
		return enabled;
	}

	public IFile getODataFile() {
		return odataFile;
	}

	protected IFile getSelectedODataFile(Object context) {
		IFile file = null;
		// The default variable may be a file, or a one-element selection, array or list; several
		// elements, or a single element that is not an IFile, leave file null.
		if (context instanceof IEvaluationContext) {
			IEvaluationContext evaluationContext = (IEvaluationContext) context;
			Object object = evaluationContext.getDefaultVariable();
			if (object instanceof IFile) {
				file = (IFile) object;
			} else if (object instanceof IStructuredSelection && ((IStructuredSelection) object).size() == 1) {
				Object element = ((IStructuredSelection) object).getFirstElement();
				if (element instanceof IFile) {
					file = (IFile) element;
				}
			} else if (object instanceof Object[] && ((Object[]) object).length == 1) {
				Object element = ((Object[]) object)[0];
				if (element instanceof IFile) {
					file = (IFile) element;
				}
			} else if (object instanceof List && ((List<?>) object).size() == 1) {
				Object element = ((List<?>) object).get(0);
				if (element instanceof IFile) {
					file = (IFile) element;
				}
			}
		}

		WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
		// A file counts as OData only when the root element of its working copy is an Edmx model;
		// any other file yields null.
		if (wc != null) {
			EObject rootElement = wc.getRootElement();
			if (rootElement instanceof Edmx) {
				return file;
			}
		}

		return null;
	}

	public String getTargetNamespace(IFile xsdSchemaFile) {
		// Returns null for a null file, a file without a working copy, or a file whose root is not
		// an XSDSchema.
		String targetNamespace = null;
		if (xsdSchemaFile != null) {
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(xsdSchemaFile);
			if (wc != null) {
				EObject rootElement = wc.getRootElement();
				if (rootElement instanceof XSDSchema) {
					targetNamespace = ((XSDSchema) rootElement).getTargetNamespace();
				}
			}
		}
		return targetNamespace;
	}

	protected Shell getShell() {
		Shell shell = DisplayUtils.getDefaultShell();
		// When there is no default shell, falls back to the shell of the active workbench window.
		if (shell == null) {
			IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			shell = workbenchWindow.getShell();
		}
		return shell;
	}
}
