// Stand-in for the designer's refactoring helper: the editing domain that a refactoring changes a
// model in (the designer's one shared domain).
package com.tibco.bw.core.design.resource.refactoring.base;

import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class RefactoringHelper {

	public static final RefactoringHelper INSTANCE = new RefactoringHelper();

	public TransactionalEditingDomain getEditingDomain(EObject eObject) {
		return XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	/** The working copy of the resource that holds the model object. */
	public com.tibco.xpd.resources.WorkingCopy getWorkingCopy(EObject eObject) {
		return eObject.eResource() == null ? null : new com.tibco.xpd.resources.WorkingCopy(eObject.eResource());
	}

	/** The object itself, or the one that its proxy stands for (read in the editing domain's resource set). */
	public EObject resolveProxy(EObject eObject) {
		if (eObject == null || !eObject.eIsProxy()) {
			return eObject;
		}
		return org.eclipse.emf.ecore.util.EcoreUtil.resolve(eObject, XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet());
	}

	/** The object as its working copy holds it now. */
	public EObject getCurrentEObject(EObject eObject) {
		return resolveProxy(eObject);
	}

	/** Whether the two objects stand for the same one: of one class, at one URI. */
	public boolean equivalent(EObject first, EObject second) {
		if (first == second) {
			return true;
		}
		if (first == null || second == null || first.eClass() != second.eClass()) {
			return false;
		}
		return org.eclipse.emf.ecore.util.EcoreUtil.getURI(first).equals(org.eclipse.emf.ecore.util.EcoreUtil.getURI(second));
	}

	public org.eclipse.wst.wsdl.PortType findPortType(org.eclipse.wst.wsdl.PortType portType) {
		return (org.eclipse.wst.wsdl.PortType) resolveProxy(portType);
	}

	/** The port type of the same name in the WSDL file's working copy, or null. */
	public org.eclipse.wst.wsdl.PortType getCurrentPortType(org.eclipse.wst.wsdl.PortType portType, org.eclipse.core.resources.IFile wsdlFile) {
		com.tibco.xpd.resources.WorkingCopy workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy(wsdlFile);
		if (portType == null || workingCopy == null || !(workingCopy.getRootElement() instanceof org.eclipse.wst.wsdl.Definition)) {
			return null;
		}
		return ((org.eclipse.wst.wsdl.Definition) workingCopy.getRootElement()).getPortType(portType.getQName());
	}

	/** The workspace file at the location, relative to the resource's; null when it is not in the workspace. */
	public org.eclipse.core.resources.IFile getImportedFile(org.eclipse.emf.ecore.resource.Resource resource, String location) {
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(location);
		return com.tibco.bw.design.util.BWResourceUtil.getIFile(uri.isRelative() ? uri.resolve(resource.getURI()) : uri);
	}

	/** Puts the files in the order of their paths in the workspace. */
	public void sortIResources(java.util.List<? extends org.eclipse.core.resources.IResource> resources) {
		resources.sort(java.util.Comparator.comparing(r -> r.getFullPath().toString()));
	}

	/** The editors that the refactoring closed, by page, to open again once it is done. */
	private final java.util.Map<org.eclipse.ui.IWorkbenchPage, java.util.List<org.eclipse.ui.IEditorInput>> pendingEditors = new java.util.LinkedHashMap<>();

	public void addPendingEditors(java.util.Map<org.eclipse.ui.IWorkbenchPage, java.util.List<org.eclipse.ui.IEditorInput>> pagesMap) {
		pagesMap.forEach((page, inputs) -> pendingEditors.computeIfAbsent(page, p -> new java.util.ArrayList<>()).addAll(inputs));
	}

	/** Opens the pending editors again after the delay, in the display's thread. */
	public void scheduleOpenPendingEditors(int delay) {
		if (pendingEditors.isEmpty()) {
			return;
		}
		java.util.Map<org.eclipse.ui.IWorkbenchPage, java.util.List<org.eclipse.ui.IEditorInput>> editors = new java.util.LinkedHashMap<>(pendingEditors);
		pendingEditors.clear();
		org.eclipse.gmf.runtime.common.ui.util.DisplayUtils.getDisplay().timerExec(delay, () -> editors.forEach((page, inputs) -> {
			for (org.eclipse.ui.IEditorInput input : inputs) {
				try {
					page.openEditor(input, "com.tibco.bw.core.design.process.editor.diagram.part.BWDiagramEditorID");
				} catch (org.eclipse.ui.PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		}));
	}
}
