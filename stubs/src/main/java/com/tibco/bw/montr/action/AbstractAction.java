// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.action;

import com.tibco.bw.montr.command.ICompositeCommand;
import com.tibco.bw.montr.extension.AbstractExtensionObject;

public abstract class AbstractAction extends AbstractExtensionObject implements IAction {

    protected AbstractAction(String id) {
        super(id);
    }

    /** The pass's composite command, when the context is one. */
    protected ICompositeCommand getCompositeCommand(Object context) {
        return context instanceof ICompositeCommand ? (ICompositeCommand) context : null;
    }
}
