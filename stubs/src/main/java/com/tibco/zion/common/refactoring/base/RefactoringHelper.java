// Stand-in for the designer's common refactoring helper: the file and folder names that a refactoring's changes are
// labelled with, and the workspace resources of models.
package com.tibco.zion.common.refactoring.base;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import com.tibco.bw.design.util.BWResourceUtil;

public class RefactoringHelper {

	public static final RefactoringHelper INSTANCE = new RefactoringHelper();

	/** The workspace file of a model's resource, or null. */
	public IResource getIResourceFromEResource(Resource resource) {
		return BWResourceUtil.getIFile(resource);
	}

	/** The name of the file that holds the model object, or of the resource itself. */
	public String getFileName(Object object) {
		IResource resource = resource(object);
		return resource == null ? "" : resource.getName();
	}

	/** The workspace path of the folder that holds the model object's file, or the resource. */
	public String getPathName(Object object) {
		IResource resource = resource(object);
		return resource == null || resource.getParent() == null ? "" : resource.getParent().getFullPath().toString();
	}

	public EObject getCurrentEObject(EObject eObject) {
		return com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper.INSTANCE.getCurrentEObject(eObject);
	}

	private IResource resource(Object object) {
		if (object instanceof IResource) {
			return (IResource) object;
		}
		return object instanceof EObject ? getIResourceFromEResource(((EObject) object).eResource()) : null;
	}

	public com.tibco.xpd.resources.WorkingCopy getWorkingCopy(EObject eObject) {
		return com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper.INSTANCE.getWorkingCopy(eObject);
	}

	public boolean equivalent(EObject first, EObject second) {
		return com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper.INSTANCE.equivalent(first, second);
	}

	/** The object that a proxy stands for, read through its own resource set; the object itself when it is no proxy. */
	public EObject resolveProxy(EObject object) {
		return object.eIsProxy() ? org.eclipse.emf.ecore.util.EcoreUtil.resolve(object,
				object.eResource() == null ? new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl() : object.eResource().getResourceSet()) : object;
	}
}
