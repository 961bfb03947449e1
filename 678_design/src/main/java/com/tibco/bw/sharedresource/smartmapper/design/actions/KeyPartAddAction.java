/*
 * Adds a new key part to an entity from a tree view, inside an EMF recording command on the
 * working copy's transactional editing domain, so the change goes onto its command stack. The
 * constructor builds a name generator over the entity's key parts with the prefix "id". run()
 * executes the command, which creates, names and attaches the key part and stores it in lastAdded.
 * After the command finishes, run() reads lastAdded to refresh the tree and select the new node.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.design.utils.SequenceNameGenerator;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.KeyPartImpl;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class KeyPartAddAction extends Action
{

    private WorkingCopy workingCopy;

    private Entity entity;

    private SequenceNameGenerator nameGenerator;

    private TreeViewer treeViewer;

    /**
     * Written inside the command and read by run() after the command stack returns; while it is
     * null, no selection is made.
     */
    private Object lastAdded;

    public KeyPartAddAction(final WorkingCopy workingCopy, final Entity entity, final TreeViewer viewer)
    {
        setText("Add");
        setToolTipText("Add");
        setImageDescriptor(SmartmapperUIPlugin.ICON.IMG_ENTITY_ADD.getImageDescriptor());

        this.workingCopy = workingCopy;
        this.entity = entity;
        this.treeViewer = viewer;

        // With a null entity no generator is built; run() returns early in that case, so the
        // generator is never used while null.
        if (this.entity != null)
        {

            // The generator reads the entity's live key-part list, so each call sees parts added
            // by earlier runs.
            nameGenerator = new SequenceNameGenerator() {
                @Override
                public List<? extends Object> getExistingObjects()
                {
                    return KeyPartAddAction.this.entity.getKeyParts();
                }

                @Override
                public String getObjectName(Object keyPart)
                {
                    return ((KeyPart)keyPart).getName();
                }

                @Override
                public String getPrefixName()
                {
                    return "id";
                }
            };
        }
    }

    @Override
    public void run()
    {

        if (entity == null)
        {
            return;
        }
        TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)workingCopy.getEditingDomain();
        RecordingCommand command = new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute()
            {
                // Only the type of the selection matters below; its contents are not used.
                ISelection newSelection = treeViewer.getSelection();

                KeyPart keyPart = KeyPartImpl.generateDefaultKeyPart();
                keyPart.setName(nameGenerator.generateNewName());

                // With a non-structured selection, the named key part is created but never
                // attached, and lastAdded keeps its old value.
                if (newSelection instanceof IStructuredSelection)
                {
                    entity.getKeyParts().add(keyPart);
                    treeViewer.refresh();
                    treeViewer.expandToLevel(keyPart, 1);
                    lastAdded = keyPart;
                }
            }
        };
        // Running the command through the command stack, rather than calling the model directly,
        // records the change under the editing domain's transaction.
        editingDomain.getCommandStack().execute(command);

        // Selecting the node happens after execute returns, outside the recording command.
        if (lastAdded != null)
        {
            treeViewer.refresh();
            treeViewer.setSelection(new StructuredSelection(lastAdded));
        }

    }

    public TreeViewer getTreeViewer()
    {
        return treeViewer;
    }
}
