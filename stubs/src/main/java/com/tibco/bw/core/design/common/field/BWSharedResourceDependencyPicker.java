// Stand-in for the designer's picker of a shared resource that a binding depends on: the picker of
// the project's resources of that type.
package com.tibco.bw.core.design.common.field;

import com.tibco.bw.sharedresource.common.design.sr.BWSharedResourcePicker;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class BWSharedResourceDependencyPicker extends BWSharedResourcePicker {

	public BWSharedResourceDependencyPicker(Shell shell, IProject project, String type, QName propertyType) {
		super(shell, project, type, propertyType);
	}
}
