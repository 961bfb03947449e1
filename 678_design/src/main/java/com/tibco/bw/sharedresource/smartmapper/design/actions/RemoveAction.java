/*
 * Removes the tree viewer's selected model elements from their containing lists inside one
 * undoable EMF transaction, then moves the selection to a sibling or a parent. The folder type
 * given at construction picks which element kinds are handled. One group is application folders,
 * applications and entities. Another is relationship folders, relationships and participants. Any
 * other type handles JDBC, XML file and adapter services under a Storages container. For each
 * selected element, the neighbour's index is worked out from the list as it is before removal, the
 * neighbour is selected, and only then is the element removed.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class RemoveAction extends Action {
    /**
     * Supplies both the transactional editing domain and the root NamedResource whose
     * configuration is the ERModel; run does nothing while it is null.
     */
    private WorkingCopy workingCopy;
    private TreeViewer viewer;
    /**
     * Decides in doExecute which branch runs; in the application and relationship branches,
     * selected elements of any other kind are left untouched.
     */
    private AddFolderAction.FOLDER_TYPE folderType;

    public RemoveAction(WorkingCopy workingCopy, TreeViewer viewer, AddFolderAction.FOLDER_TYPE type) {
        super();
        setText("Remove");
        setToolTipText("Remove");
        this.workingCopy = workingCopy;
        this.viewer = viewer;
        this.folderType = type;
    }

    @Override
    public void run() {
        // Guards only against nulls; an empty selection passes and just yields an iterator with no
        // elements.
        if (workingCopy == null || viewer == null || viewer.getSelection() == null){
            return;
        }

        // The cast assumes a transactional domain, which RecordingCommand needs so the removals
        // run in a write transaction and can be undone from the command stack.
        TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
        RecordingCommand command = new RecordingCommand(domain) {

            protected void doExecute() {
                // The root is expected to be a NamedResource holding the ERModel; erModel is used
                // only when an ApplicationFolder sits directly under Applications.
                NamedResource commonConfiguration = (NamedResource) workingCopy.getRootElement();
                ERModel erModel = (ERModel) commonConfiguration.getConfiguration();
                // Read once; setSelection calls inside the loop replace the viewer's selection, so
                // the last non-null newSelection is what stays selected.
                ISelection selection = viewer.getSelection();
                if (selection instanceof IStructuredSelection) {
                    Iterator iterator = ((IStructuredSelection) selection).iterator();
                    while (iterator.hasNext()) {
                        // Every selected item is cast to EObject, so the tree must show model
                        // objects.
                        EObject selectedElement = (EObject) iterator.next();
                        // Stays null when no target is found, in which case the viewer selection
                        // is not changed for this element.
                        StructuredSelection newSelection = null;
                        if (AddFolderAction.isApp(folderType)) {
                            if (selectedElement instanceof ApplicationFolder) {
                                List<ApplicationFolder> folders = null;
                                // The list is chosen by the container's type: nested folders are
                                // removed from the parent folder's list, top-level ones from the
                                // ERModel's Applications list; any other container leaves folders
                                // null and nothing is removed.
                                EObject folder = selectedElement.eContainer();
                                if (folder instanceof ApplicationFolder) {
                                    folders = ((ApplicationFolder) folder).getApplicationFolder();
                                } else if (folder instanceof Applications) {
                                    folders = erModel.getApplications().getApplicationFolder();
                                }
                                if (folders != null) {
                                    // Computed before remove, so the index refers to the current
                                    // list: with [A,B,C], removing B gives 2 (C), removing C gives
                                    // 1 (B), and a one-element list gives -1, meaning no
                                    // neighbour.
                                    int index = getNeighbourIndex(folders.indexOf(selectedElement), folders.size());
                                    // Folders have no parent fallback, so removing the only folder
                                    // in a list leaves the selection unchanged.
                                    if (index != -1) {
                                        Object neighbour = folders.get(index);
                                        newSelection = new StructuredSelection(neighbour);
                                    }
                                    // Removing from the containment list detaches the folder
                                    // together with everything it contains.
                                    folders.remove(selectedElement);
                                }
                            } else if (selectedElement instanceof Application) {
                                Application application = (Application) selectedElement;
                                // Applications may sit in a folder or directly under Applications;
                                // with any other container, nothing is removed and the selection
                                // is not changed.
                                EObject folder = application.eContainer();
                                List<Application> applications = null;
                                if (folder instanceof ApplicationFolder) {
                                    applications = ((ApplicationFolder) folder).getApplication();
                                } else if (folder instanceof Applications) {
                                    applications = ((Applications) folder).getApplication();
                                }
                                if (applications != null) {
                                    int index = getNeighbourIndex(applications.indexOf(application), applications.size());
                                    if (index != -1) {
                                        Object neighbour = applications.get(index);
                                        newSelection = new StructuredSelection(neighbour);
                                    }
                                    applications.remove(application);
                                }

                            } else if (selectedElement instanceof Entity) {
                                Entity entity = (Entity) selectedElement;
                                // Entities are assumed to be contained directly in an Application;
                                // the cast fails otherwise.
                                Application application = (Application) entity.eContainer();
                                List<Entity> entities = application.getEntity();
                                int index = getNeighbourIndex(entities.indexOf(entity), entities.size());
                                if (index != -1) {
                                    Object neighbour = entities.get(index);
                                    newSelection = new StructuredSelection(neighbour);
                                } else {
                                    // Unlike folders and applications, removing the only entity
                                    // selects its parent application.
                                    newSelection = new StructuredSelection(application);
                                }
                                application.getEntity().remove(entity);
                            }
                        } else if (AddFolderAction.isRel(folderType)) {
                            if (selectedElement instanceof RelationshipFolder) {
                                List<RelationshipFolder> folders = null;
                                EObject folder = selectedElement.eContainer();
                                if (folder instanceof RelationshipFolder) {
                                    folders = ((RelationshipFolder) folder).getRelationshipFolder();
                                } else if (folder instanceof Relationships) {
                                    folders = ((Relationships) folder).getRelationshipFolder();
                                }
                                if (folders != null) {
                                    int index = getNeighbourIndex(folders.indexOf(selectedElement), folders.size());
                                    if (index != -1) {
                                        Object neighbour = folders.get(index);
                                        newSelection = new StructuredSelection(neighbour);
                                    }
                                    folders.remove(selectedElement);
                                }
                           } else if (selectedElement instanceof Relationship) {
                                Relationship relationship = (Relationship) selectedElement;
                                // Same folder-or-root lookup as for applications, but here a
                                // missing neighbour falls back to the container.
                                EObject folder = relationship.eContainer();
                                List<Relationship> relationships = null;
                                if (folder instanceof RelationshipFolder) {
                                    relationships = ((RelationshipFolder) folder).getRelationship();
                                } else if (folder instanceof Relationships) {
                                    relationships = ((Relationships) folder).getRelationship();
                                }
                                if (relationships != null) {
                                    int index = getNeighbourIndex(relationships.indexOf(relationship), relationships.size());
                                    if (index != -1) {
                                        Object neighbour = relationships.get(index);
                                        newSelection = new StructuredSelection(neighbour);
                                    } else {
                                        // Removing the only relationship selects its container,
                                        // which is the RelationshipFolder or the Relationships
                                        // node.
                                        newSelection = new StructuredSelection(folder);
                                    }
                                    relationships.remove(relationship);
                                }

                            } else if (selectedElement instanceof Participant) {
                                Participant participant = (Participant) selectedElement;
                                // Participants are assumed to be contained directly in a
                                // Relationship, whose node becomes the selection when the last
                                // participant is removed.
                                Relationship relationship = (Relationship) participant.eContainer();
                                List<Participant> participants = relationship.getParticipant();
                                int index = getNeighbourIndex(participants.indexOf(participant), participants.size());
                                if (index != -1) {
                                    Object neighbour = participants.get(index);
                                    newSelection = new StructuredSelection(neighbour);
                                } else {
                                    newSelection = new StructuredSelection(relationship);
                                }
                                relationship.getParticipant().remove(participant);
                            }
                        } else {
                            // The container is cast to Storages before any type check, so every
                            // element selected in this branch must sit directly under Storages;
                            // the raw List takes whichever typed service list matches.
                            Storages storages = (Storages) selectedElement.eContainer();
                            List services = null;
                            if (selectedElement instanceof JdbcService) {
                                services = storages.getJdbcService();
                            } else if (selectedElement instanceof XmlFileService) {
                                services = storages.getXmlFileService();
                            } else if (selectedElement instanceof AdapterService) {
                                services = storages.getAdapterService();
                            }
                            // Elements that are none of the three service types leave services
                            // null and are not removed.
                            if (services != null) {
                                int index = getNeighbourIndex(services.indexOf(selectedElement), services.size());
                                if (index != -1) {
                                    Object neighbour = services.get(index);
                                    newSelection = new StructuredSelection(neighbour);
                                }
                                services.remove(selectedElement);
                            }
                        }
                        if (newSelection != null) {
                            // Selecting and refreshing inside the loop updates the tree after each
                            // element; with several elements selected, the last one that yields a
                            // target decides the final selection.
                            viewer.setSelection(newSelection);
                            viewer.refresh();
                        }
                    }
                }
            }
        };
        // Running through the command stack executes doExecute in a write transaction and records
        // all removals as one undoable command.
        domain.getCommandStack().execute(command);
        // Refreshes again so the tree reflects the removals even when no element produced a new
        // selection.
        viewer.refresh();
    }

    /**
     * Returns the viewer passed to the constructor.
     */
    public TreeViewer getTreeViewer() {
        return viewer;
    }

    // Index of the sibling to select after removal: the next one, or the previous one if the last was removed.
    private int getNeighbourIndex(int removedElementIndex, int size) {
        // removedElementIndex is a position in the list before removal, and callers read the
        // neighbour before removing: size 4 with index 3 returns 2, index 1 returns 2, and size 1
        // with index 0 returns -1, which callers treat as no neighbour.
        if (removedElementIndex == size - 1){
            return removedElementIndex - 1;
        }
        return removedElementIndex + 1;
    }
}
