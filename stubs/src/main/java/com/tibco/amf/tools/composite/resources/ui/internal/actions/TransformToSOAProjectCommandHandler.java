// Stand-in for the designer's command that turns a project into an SOA project: it gives the
// project that getProject names the designer's resource nature.
package com.tibco.amf.tools.composite.resources.ui.internal.actions;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class TransformToSOAProjectCommandHandler extends AbstractHandler {

	public static final String XPD_NATURE = "com.tibco.xpd.resources.xpdNature";

	/** The project to transform: none unless a subclass names it. */
	protected IProject getProject(ExecutionEvent event) {
		return null;
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IProject project = getProject(event);
		if (project == null) {
			return null;
		}
		try {
			IProjectDescription description = project.getDescription();
			String[] natures = description.getNatureIds();
			String[] added = java.util.Arrays.copyOf(natures, natures.length + 1);
			added[natures.length] = XPD_NATURE;
			description.setNatureIds(added);
			project.setDescription(description, null);
		} catch (CoreException e) {
			throw new ExecutionException("cannot transform " + project.getName(), e);
		}
		return null;
	}
}
