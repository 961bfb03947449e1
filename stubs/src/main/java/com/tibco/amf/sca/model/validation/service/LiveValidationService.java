// Stand-in for the SCA model's live validation service: only what the project calls.
package com.tibco.amf.sca.model.validation.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Gives the problem markers that validation left on model objects: the markers of the objects'
 * workspace files whose URI attribute names the object.
 */
public class LiveValidationService {

	private static final LiveValidationService INSTANCE = new LiveValidationService();

	public static LiveValidationService getInstance() {
		return INSTANCE;
	}

	public Collection<Problem> getValidationProblems(Collection<? extends EObject> objects) {
		List<Problem> problems = new ArrayList<Problem>();
		for (EObject object : objects) {
			URI uri = EcoreUtil.getURI(object);
			if (!uri.isPlatformResource()) {
				continue;
			}
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
			if (!file.exists()) {
				continue;
			}
			try {
				for (IMarker marker : file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO)) {
					if (uri.toString().equals(marker.getAttribute(EValidator.URI_ATTRIBUTE, null))) {
						problems.add(new Problem(marker));
					}
				}
			} catch (CoreException e) {
				// a file without markers has no problems
			}
		}
		return problems;
	}

	public static class Problem {
		private final IMarker marker;

		Problem(IMarker marker) {
			this.marker = marker;
		}

		public IMarker getMarker() {
			return marker;
		}
	}
}
