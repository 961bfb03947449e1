// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.command;

/** A command made of named child commands. */
public interface ICompositeCommand extends ICommand {
    ICommand getChild(String name);

    void add(ICommand command);
}
