// Stand-in for the designer's manager of an editor's saveables: one saveable, the editor's working
// copy, saved and dirty as the working copy is.
package com.tibco.amf.tools.composite.resources.util;

import com.tibco.xpd.resources.WorkingCopy;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.Saveable;

public class ResourceSaveableManager {

	private Saveable[] saveables = new Saveable[0];

	public void init(final WorkingCopy workingCopy) {
		saveables = new Saveable[] { new Saveable() {
			@Override
			public String getName() {
				return String.valueOf(workingCopy.getRootElement());
			}

			@Override
			public String getToolTipText() {
				return getName();
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return null;
			}

			@Override
			public void doSave(IProgressMonitor monitor) throws CoreException {
				try {
					workingCopy.save();
				} catch (IOException e) {
					throw new CoreException(new Status(IStatus.ERROR, "com.tibco.amf.tools.composite.resources", e.getMessage(), e));
				}
			}

			@Override
			public boolean isDirty() {
				return workingCopy.isWorkingCopyDirty();
			}

			@Override
			public boolean equals(Object object) {
				// Equal only to itself, where Saveable asks that saveables of the same model be
				// equal, so a second init over one working copy gives an unequal saveable.
				return object == this;
			}

			@Override
			public int hashCode() {
				return System.identityHashCode(this);
			}
		} };
	}

	public Saveable[] getSaveables() {
		return saveables;
	}

	public void dispose() {
		saveables = new Saveable[0];
	}
}
