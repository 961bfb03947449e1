// Stand-in for the designer's change that points a process property at a renamed shared resource: only what the
// project calls.
package com.tibco.bw.core.design.resource.refactoring.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.BaseEMFChange;

import org.eclipse.bpel.model.Variable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Sets the property's value to the new name when it holds the old one (an empty name stands for no value); the
 * change that undoes it sets it back.
 */
public class RenameSharedResourceUpdateProcessVariableChange extends BaseEMFChange {

	private final Variable variable;
	private final String oldName;
	private final String newName;

	public RenameSharedResourceUpdateProcessVariableChange(Variable variable, String oldName, String newName) {
		super(variable);
		this.variable = variable;
		this.oldName = oldName;
		this.newName = newName;
	}

	@Override
	public String getName() {
		return "Update " + variable.getName() + ": " + oldName + " to " + newName;
	}

	@Override
	protected Change performChange(IProgressMonitor pm) {
		Object value = BWProcessHelper.INSTANCE.getProcessPropertyValue(null, variable);
		if (!oldName.equals(value == null ? "" : value)) {
			return null;
		}
		BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, newName);
		return new RenameSharedResourceUpdateProcessVariableChange(variable, newName, oldName);
	}
}
