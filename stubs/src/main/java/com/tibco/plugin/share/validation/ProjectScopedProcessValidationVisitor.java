// Stand-in for the older plug-ins' project-wide process check: the designer hands it the project's processes whose activities or starters pass its filters.
package com.tibco.plugin.share.validation;

import com.tibco.ae.designerapi.DesignerError;
import com.tibco.ae.tools.palettes.processpalette.ProcessDefinition;

import java.util.Set;

public interface ProjectScopedProcessValidationVisitor {

	/** The activity types whose processes are visited; null for none. */
	Set getActivityFilter();

	/** The starter types whose processes are visited; null for none. */
	Set getStarterFilter();

	/** The errors found in the processes; null for none. */
	DesignerError[] visitProcessDefinitions(ProcessDefinition[] processDefinitions);
}
