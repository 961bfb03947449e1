// Stand-in for GMF's command (GMF's runtime is not on Maven Central): an undoable operation of the platform.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

public interface ICommand extends IUndoableOperation {
}
