/*
 * Adapts an abstract doExecute into an EMF Command by binding an EMF transaction RecordingCommand
 * to an editing domain. Every Command method forwards to that delegate, so the changes made in
 * doExecute are recorded and can be undone and redone.
 */
package com.tibco.bw.palette.sap.design.util;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public abstract class RecordingCommand implements Command {

    /**
     * Must be called before any other method, since the delegate is null until then; calling it
     * again replaces the delegate.
     */
    public void instantiateCommand(TransactionalEditingDomain editingDomain) {
        this.delegate = (new org.eclipse.emf.transaction.RecordingCommand(editingDomain) {

            @Override
            protected void doExecute() {
                // Runs the subclass's changes inside the transaction the delegate opens.
                RecordingCommand.this.doExecute();

            }
        });

    }

    protected abstract void doExecute();

    public boolean canExecute() {
        return (this.delegate.canExecute());
    }

    public boolean canUndo() {
        return (this.delegate.canUndo());
    }

    public Command chain(Command command) {
        return (this.delegate.chain(command));
    }

    public void dispose() {
        this.delegate.dispose();

    }

    public void execute() {
        this.delegate.execute();

    }

    public Collection<?> getAffectedObjects() {
        return (this.delegate.getAffectedObjects());
    }

    public String getDescription() {
        return (this.delegate.getDescription());
    }

    public String getLabel() {
        return (this.delegate.getLabel());
    }

    public Collection<?> getResult() {
        return (this.delegate.getResult());
    }

    public void redo() {
        this.delegate.redo();

    }

    public void undo() {
        this.delegate.undo();

    }

    private org.eclipse.emf.transaction.RecordingCommand delegate;

}
