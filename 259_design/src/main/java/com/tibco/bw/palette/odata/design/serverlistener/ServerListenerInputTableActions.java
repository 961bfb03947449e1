/*
 * Supplies the Add, Move Up, Move Down and Delete actions for the table that edits a
 * ServerListener's list of URL parameters. The caller injects three things: the table viewer, the
 * listener model and a provider of the transactional editing domain. Each action's run() wraps its
 * list change in a RecordingCommand and executes it on the domain's command stack, so every change
 * is undoable. The move and delete actions act on the table's current selection and do nothing
 * when it is empty. The viewer is read when an action is built, while the model and provider are
 * read only when an action runs.
 */
package com.tibco.bw.palette.odata.design.serverlistener;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.odata.model.odata.ODataFactory;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.URLProperties;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class ServerListenerInputTableActions {
    /**
     * Passed to each ViewerAction constructor, so setTableViewer must be called before any
     * get...Action method; the move and delete actions also read its selection at run time.
     */
    private TableViewer tableViewer;
    /**
     * Listener model whose URL parameter list every action edits; read when an action runs, not
     * when the action is built.
     */
    private ServerListener config;
    /**
     * Supplies the editing domain; each run asks for it twice, once to build the command and once
     * to execute it, so both calls are expected to return the same domain.
     */
    private SelectionModelObjectProvider modelObjectProvider;
    
    public void setModelObjectProvider(SelectionModelObjectProvider modelObjectProvider)
    {
        this.modelObjectProvider = modelObjectProvider;
    }
    
    public void setTableViewer(TableViewer tableViewer)
    {
        this.tableViewer = tableViewer;
    }
    
    public void setConfig(ServerListener config)
    {
        this.config = config;
    }
    
    /**
     * Appends one parameter with a generated name and the type "ResourcePath"; unlike the other
     * actions it ignores the selection.
     */
    public ViewerAction getAddAction() {

        ViewerAction addAction = new ViewerAction(this.tableViewer, "Add Parameter",
            PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) {

            public String getToolTipText() {
                return "Add";
            }
            public void run() {
                RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain())
                {
                    @Override
                    protected void doExecute() {
                                URLProperties param = ODataFactory.eINSTANCE.createURLProperties();
                                // NameGenerator gets the prefix "Parameter", the current
                                // parameters and the attribute holding their names, so the new
                                // name is derived against the names already in the list.
                                param.setParameterName(NameGenerator.createName("Parameter", config.getURLParameters(), ODataPackage.Literals.URL_PROPERTIES__PARAMETER_NAME));
                                param.setType("ResourcePath");
                                // The append happens inside doExecute so the command records it,
                                // and undo removes the new parameter again.
                                config.getURLParameters().add(param);
                    }
                };
                // Executing through the command stack runs doExecute in a write transaction; EMF
                // Transaction rejects model changes made outside one.
                TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
                ed.getCommandStack().execute(recordingCommand);
            }
        };
        
        return addAction;
    }
    public ViewerAction getUpAction() {
        ViewerAction upAction = new ViewerAction(this.tableViewer, "Move Parameter Up",
            PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) {
            public String getToolTipText() {
                return "Move Parameter Up";
            }

            public void run() {
                final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
                if (selection.isEmpty()) {
                    return;
                }
                RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain())
                {
                    @Override
                    protected void doExecute() {
                        // Walks the selection in its own order and moves each item one place
                        // toward the start; for [A, B, C] with B and C selected, B goes from 1 to
                        // 0 giving [B, A, C], then C goes from 2 to 1 giving [B, C, A].
                        @SuppressWarnings("unchecked")
                        Iterator<EObject> itor = selection.iterator();
                        while (itor.hasNext()) {
                            EObject param = itor.next();
                            int index = config.getURLParameters().indexOf(param);
                            // Index 0 (already first) and -1 (not in the list) leave the item
                            // where it is.
                            if (index > 0) {
                                config.getURLParameters().move(index - 1, (URLProperties) param);
                            }
                        }
                    }
                };
                TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
                ed.getCommandStack().execute(recordingCommand);
            }
        };
        return upAction;
    }
    
    public ViewerAction getDownAction() {
        ViewerAction downAction = new ViewerAction(this.tableViewer, "Move Parameter Down",
            PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) {
            @Override
            public String getToolTipText() {
                return "Move Parameter Down";
            }

            @Override
            public void run() {
                final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
                if (selection.isEmpty()) {
                    return;
                }
                RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain())
                {
                    @Override
                    protected void doExecute() {
                        // Walks the selection from last to first so a lower item moves before the
                        // one above it; for [A, B, C] with A and B selected, B goes from 1 to 2
                        // giving [A, C, B], then A goes from 0 to 1 giving [C, A, B].
                        @SuppressWarnings("unchecked")
                        ListIterator<EObject> itor = selection.toList().listIterator(selection.size());
                        while (itor.hasPrevious()) {
                            EObject param = itor.previous();
                            int index = config.getURLParameters().indexOf(param);
                            // Skips items not in the list (-1) and the last item, which has no
                            // place below it.
                            if (index >= 0 && index < config.getURLParameters().size() - 1) {
                                config.getURLParameters().move(index + 1, (URLProperties) param);
                            }
                        }
                    }
                };
                TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
                ed.getCommandStack().execute(recordingCommand);
            }
        };

        return downAction;
    }
    
    public ViewerAction getDeleteAction() {

        ViewerAction deleteAction = new ViewerAction(this.tableViewer, "Delete",
            PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {
            @Override
            public String getToolTipText() {
                return "Delete";
            }

            public void run() {
                final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
                if (selection.isEmpty()) {
                    return;
                }
                RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain())
                {
                    @Override
                    protected void doExecute() {
                        @SuppressWarnings("unchecked")
                        Iterator <EObject> itor = selection.iterator();
                        // Each selected object is removed by identity; an object not in the list
                        // leaves the list unchanged.
                        while(itor.hasNext()) {
                            config.getURLParameters().remove(itor.next());
                        }
                    }
                };
                TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
                ed.getCommandStack().execute(recordingCommand);
            }
        };
        return deleteAction;
    }
}
