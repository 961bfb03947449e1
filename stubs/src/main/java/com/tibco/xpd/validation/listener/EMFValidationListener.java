// Stand-in for the designer's validation framework (com.tibco.xpd.validation): a listener of the EMF validation
// service (its plug-in's validationListeners extension), told of each validation that ran; the problems found on
// objects of the model package of its prefix (the package's namespace prefix) become problem markers on the files
// that hold the objects, located at the object (its URI fragment), as the designer's Problems view shows them.
package com.tibco.xpd.validation.listener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.model.IConstraintStatus;
import org.eclipse.emf.validation.service.IValidationListener;
import org.eclipse.emf.validation.service.ValidationEvent;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class EMFValidationListener implements IValidationListener {

	private String prefix;

	/** The namespace prefix of the model package whose objects' problems this listener marks. */
	protected void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public void validationOccurred(ValidationEvent event) {
		for (Object result : event.getValidationResults()) {
			IConstraintStatus status = (IConstraintStatus) result;
			EObject target = status.getTarget();
			if (status.isOK() || target.eResource() == null || !prefix.equals(target.eClass().getEPackage().getNsPrefix())) {
				continue;
			}
			IFile file = WorkspaceSynchronizer.getFile(target.eResource());
			if (file == null) {
				continue;
			}
			try {
				IMarker marker = file.createMarker(IMarker.PROBLEM);
				marker.setAttribute(IMarker.MESSAGE, status.getMessage());
				marker.setAttribute(IMarker.SEVERITY, status.matches(IStatus.ERROR) ? IMarker.SEVERITY_ERROR
						: status.matches(IStatus.WARNING) ? IMarker.SEVERITY_WARNING : IMarker.SEVERITY_INFO);
				marker.setAttribute(IMarker.LOCATION, target.eResource().getURIFragment(target));
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
