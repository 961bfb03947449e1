/*
 * Builds the four actions of the input-parameter table: add, move up, move down and delete. Each
 * action's run method wraps its change to the Update's input-parameter list in a RecordingCommand
 * and executes it on the editing domain's command stack. The edit therefore happens inside a write
 * transaction and can be undone as one step. The setters supply shared state. The table viewer is
 * read when an action is built and when it reads the selection, while the model-object provider
 * and the Update config are read only when an action runs.
 */
package com.tibco.bw.palette.cassandra.design.update;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.cassandra.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class UdateInputTableActions {
	private TableViewer tableViewer;
	private SelectionModelObjectProvider modelObjectProvider;
	private Update config;

	public void setModelObjectProvider(SelectionModelObjectProvider modelObjectProvider) {
		this.modelObjectProvider = modelObjectProvider;
	}

	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	public void setConfig(Update config) {
		this.config = config;
	}

	/** 
	 * Add Button implementation
	 */
	public ViewerAction getAddAction() {
		// The viewer must be set before this is called, because it is handed to the action as the
		// action is built; the icon comes from the properties plugin's image registry.
		return new ViewerAction(tableViewer, "Add Parameter", PropertiesPlugin
				.getDefault().getImageRegistry()
				.getDescriptor("images/add.gif")) {
			@Override
			public String getToolTipText() {
				return "Add";
			}

			public void run() {
				RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()) {
					protected void doExecute() {
						// The parameter is created inside the command so that its creation and
						// insertion are recorded together. Its name comes from NameGenerator,
						// given the prefix "Parameter", the current input parameters and the name
						// attribute. It defaults to TEXT and OPTIONAL and is appended at the end
						// of the list.
						ParameterProperties param=CassandraFactory.eINSTANCE.createParameterProperties();
						param.setParameterName(NameGenerator.createName("Parameter", config.getInputParameters(),
								CassandraPackage.Literals.PARAMETER_PROPERTIES__PARAMETER_NAME));
						param.setDataType("TEXT");
						param.setParameterCardinality("OPTIONAL");
						config.getInputParameters().add(param);
					}
				};
				TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}
	/**
	 *Move up Button implementation 
	 */
	public ViewerAction getUpAction() {
		return new ViewerAction(tableViewer, "Move Parameter Up", PropertiesPlugin
				.getDefault().getImageRegistry()
				.getDescriptor("images/up.gif")) {
			@Override
			public String getToolTipText() {
				return "Move Parameter Up";
			}

			public void run() {
				// The selection is read once, before the command is built, and kept final so the
				// inner command can use it; an empty selection returns without touching the
				// command stack.
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
					if (selection.isEmpty()) {
						return;
					}
				RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()) {
					@SuppressWarnings("unchecked")
					protected void doExecute() {
						Iterator<EObject> itor=selection.iterator();
						while(itor.hasNext()){
							EObject param=itor.next();
							// Each selected parameter moves one place toward the start. One
							// already at index 0, or not in the list (index -1), stays where it
							// is. For [A, B, C] with C selected, C at index 2 moves to 1, giving
							// [A, C, B].
							int index=config.getInputParameters().indexOf(param);
							if (index > 0) {
								config.getInputParameters().move(index-1, (ParameterProperties)param);
							}	
						}
						
					}
				};
				TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}
	
	/** 
	 * Move Down
	 */
	public ViewerAction getDownAction() {
		return new ViewerAction(tableViewer, "Move Parameter Down", PropertiesPlugin
				.getDefault().getImageRegistry()
				.getDescriptor("images/down.gif")) {
			@Override
			public String getToolTipText() {
				return "Move Parameter Down";
			}

			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
					if (selection.isEmpty()) {
						return;
					}
				RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()) {
					@SuppressWarnings("unchecked")
					protected void doExecute() {
						List<EObject> selected=selection.toList();
						// Walks the selection from its last element back to its first. The
						// variable bottom marks the first index that a parameter may not move
						// into; it starts at the list size, so at first only the last row is
						// blocked.
						ListIterator<EObject> itor=selected.listIterator(selected.size());
						int bottom=config.getInputParameters().size();
						while(itor.hasPrevious()){
							EObject param=itor.previous();
							int index=config.getInputParameters().indexOf(param);
							// the last parameter cannot move further down, nor can a selected one
							// above a selected one that stayed
							if (index >= 0 && index < bottom - 1) {
								config.getInputParameters().move(index+1, (ParameterProperties)param);
							} else if (index >= 0) {
								bottom = index;
							}
						}
						
					}
				};
				TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}

	/**
	 * Delete
	 */
	public ViewerAction getDeleteAction() {
		return new ViewerAction(tableViewer, "Delete",PropertiesPlugin
					.getDefault().getImageRegistry()
					.getDescriptor("images/delete.gif")) {
				@Override
				public String getToolTipText() {
					return "Delete";
				}

				public void run() {
					final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
						if (selection.isEmpty()) {
							return;
						}
					RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()) {
						@SuppressWarnings("unchecked")
						protected void doExecute() {
							Iterator<EObject> itor=selection.iterator();
							while(itor.hasNext()){
								EObject param=itor.next();
								// Removing an object that is not in the list leaves the list
								// unchanged, so a stale entry in the selection has no effect.
								config.getInputParameters().remove(param);
							}
							
						}
					};
					TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
					ed.getCommandStack().execute(recordingCommand);
				}
			};
	}

}
