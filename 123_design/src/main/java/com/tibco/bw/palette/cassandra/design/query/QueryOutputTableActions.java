/*
 * Builds the add, move-up, move-down and delete actions for the output-parameter table of a Query.
 * Each action wraps its change to the output parameter list in a RecordingCommand and runs it on
 * the command stack of the editing domain from modelObjectProvider, so every edit is made inside a
 * transaction and can be undone. setTableViewer must be called before any getter, because the
 * viewer is passed to each ViewerAction when it is created. config and modelObjectProvider are
 * read only when an action runs.
 */
package com.tibco.bw.palette.cassandra.design.query;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.cassandra.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class QueryOutputTableActions {

	private TableViewer tableViewer;
	/**
	 * Query whose output parameter list every action edits; it is read at run time, so replacing
	 * it redirects actions that already exist.
	 */
	private Query config;
	private SelectionModelObjectProvider modelObjectProvider;

	public void setModelObjectProvider(SelectionModelObjectProvider modelObjectProvider) {
		this.modelObjectProvider = modelObjectProvider;
	}

	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	public void setConfig(Query config) {
		this.config = config;
	}

	public ViewerAction getAddAction() {
		return new ViewerAction(tableViewer, "Add Parameter", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) {
			
			@Override
			public String getToolTipText() {
				return "Add";
			}
			
			@Override
			public void run() {
				RecordingCommand recordingCommand = new RecordingCommand(
						QueryOutputTableActions.this.modelObjectProvider.getEditingDomain()) {
					
					@Override
					protected void doExecute() {
						// A new parameter starts as an OPTIONAL TEXT entry, named from the base
						// "Parameter" and the names in the current output list, and is appended at
						// the end.
						ParameterProperties param = CassandraFactory.eINSTANCE.createParameterProperties();
						param.setParameterName(NameGenerator.createName("Parameter", config.getOutputParameters(), CassandraPackage.Literals.PARAMETER_PROPERTIES__PARAMETER_NAME));
						param.setDataType("TEXT");
						param.setParameterCardinality("OPTIONAL");
						config.getOutputParameters().add(param);	
					}
				};

				TransactionalEditingDomain ed = QueryOutputTableActions.this.modelObjectProvider.getEditingDomain();
				// Executing through the command stack, rather than calling doExecute directly,
				// opens the write transaction the model needs and records the change for undo.
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}
	
	public ViewerAction getUpAction() {
		return new ViewerAction(tableViewer, "Move Parameter Up", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Parameter Up";
			}

			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				// An empty selection returns before any command is built, so nothing is put on the
				// command stack.
				if (selection.isEmpty())
					return;

				RecordingCommand recordingCommand = new RecordingCommand(QueryOutputTableActions.this.modelObjectProvider.getEditingDomain()) {

					@Override
					protected void doExecute() {
						// Selected items are moved in selection order, each by one slot. Example
						// with [A,B,C] and B then C selected: B moves from 1 to 0 giving [B,A,C],
						// then C moves from 2 to 1 giving [B,C,A].
						Iterator<EObject> itor = selection.iterator();
						while(itor.hasNext()) {
							EObject param = itor.next();
							int index = config.getOutputParameters().indexOf(param);
							// Index 0 is already at the top, and a selection entry missing from
							// the list gives -1; neither is moved.
							if(index > 0) {
								config.getOutputParameters().move(index-1, (ParameterProperties)param);
							}
						}
					}
				};

				TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}
	
	public ViewerAction getDownAction() {
		return new ViewerAction(tableViewer, "Move Parameter Down", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Parameter Down";
			}

			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				if (selection.isEmpty())
					return;

				RecordingCommand recordingCommand = new RecordingCommand(QueryOutputTableActions.this.modelObjectProvider.getEditingDomain()) {

					@Override
					protected void doExecute() {
						// Selected items are handled from the last to the first, so adjacent
						// items do not swap back past each other.
						ListIterator<?> itor = selection.toList().listIterator(selection.size());
						// bottom marks the first slot a selected item may not move into. Example
						// with [A,B,C]: selecting B and C moves nothing, because C at 2 sets
						// bottom to 2 and then B at 1 sets bottom to 1. Selecting A and B moves B
						// to 2 and then A to 1, giving [C,A,B].
						int bottom = config.getOutputParameters().size();
						while(itor.hasPrevious()) {
							EObject param = (EObject) itor.previous();
							int index = config.getOutputParameters().indexOf(param);
							// the last parameter cannot move further down, nor can a selected one
							// above a selected one that stayed
							if(index < bottom - 1) {
								config.getOutputParameters().move(index+1, (ParameterProperties)param);
							} else {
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

	public ViewerAction getDeleteAction() {
		return new ViewerAction(tableViewer, "Delete", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {

			@Override
			public String getToolTipText() {
				return "Delete";
			}

			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				if (selection.isEmpty())
					return;

				RecordingCommand recordingCommand = new RecordingCommand(QueryOutputTableActions.this.modelObjectProvider.getEditingDomain()) {

					@Override
					protected void doExecute() {
						Iterator<EObject> itor = selection.iterator();
						// Each selected object is removed from the output list. Removing an object
						// that is not in the list leaves the list unchanged.
						while(itor.hasNext())
							config.getOutputParameters().remove(itor.next());
					}
				};

				TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}
}
