// Stand-in for the designer's project utilities: adds a builder to a project's build spec, once.
package com.tibco.xpd.resources.util;

import java.util.Arrays;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class ProjectUtil {

	public static boolean addBuilderToProject(IProject project, String builderId) throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		for (ICommand command : commands) {
			if (builderId.equals(command.getBuilderName())) {
				return false;
			}
		}
		ICommand command = description.newCommand();
		command.setBuilderName(builderId);
		ICommand[] more = Arrays.copyOf(commands, commands.length + 1);
		more[commands.length] = command;
		description.setBuildSpec(more);
		project.setDescription(description, null);
		return true;
	}
}
