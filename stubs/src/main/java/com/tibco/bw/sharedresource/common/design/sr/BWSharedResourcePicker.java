// Stand-in for the designer's shared resource picker of a property type: the picker of the
// project's resources of that type.
package com.tibco.bw.sharedresource.common.design.sr;

import com.tibco.bw.sharedresource.common.design.internal.picker.SharedResourcePicker;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Shell;

public class BWSharedResourcePicker extends SharedResourcePicker {

	public BWSharedResourcePicker(Shell shell, IProject project, String type, QName propertyType) {
		super(shell, project, type);
	}

	public BWSharedResourcePicker(Shell shell, IProject project, String type) {
		super(shell, project, type);
	}

	/** Whether a resource file's root (its named resource) is left out of the list; a subclass narrows the type. */
	public boolean isRequireToFilter(EObject rootElement) {
		return false;
	}
}
