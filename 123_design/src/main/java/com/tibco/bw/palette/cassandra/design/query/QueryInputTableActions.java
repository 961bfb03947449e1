/*
 * Builds the add, move up, move down and delete actions for the Query's input parameter table.
 * Each action changes config's input parameter list inside a RecordingCommand, which runs on the
 * command stack of the provider's editing domain, so the change is recorded and can be undone.
 * setTableViewer must be called before the get...Action methods, because each one passes the
 * viewer to its ViewerAction. setConfig and setModelObjectProvider must be called before any
 * action runs.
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
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class QueryInputTableActions {
	private TableViewer tableViewer;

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
		return new ViewerAction(tableViewer, "Add Parameter", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/add.gif")) {
			
			@Override
			public String getToolTipText() {
				return "Add";
			}

			@Override
			public void run() {

				// Adding ignores the selection: the new parameter always goes at the end of the
				// list, with data type TEXT and cardinality OPTIONAL.
				final RecordingCommand recordingCommand = new RecordingCommand(
						modelObjectProvider.getEditingDomain()) {
					@Override
					protected void doExecute() {
						
						ParameterProperties param = CassandraFactory.eINSTANCE
								.createParameterProperties();
						
						// NameGenerator gets the existing parameters and their name feature, so it
						// can derive the new name from "Parameter" against the names already in
						// the list.
						param.setParameterName(NameGenerator.createName("Parameter",
								config.getInputParameters(),
								CassandraPackage.Literals.PARAMETER_PROPERTIES__PARAMETER_NAME));
						param.setDataType("TEXT");
						param.setParameterCardinality("OPTIONAL");
						config.getInputParameters().add(param);
					}
				};
				// The command runs through the command stack, where the RecordingCommand records
				// the list changes made in doExecute.
				TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();

				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}

	public ViewerAction getUpAction() {
		return new ViewerAction(tableViewer, "Move Parameter Up", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/up.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Parameter Up";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = ((IStructuredSelection) tableViewer
						.getSelection());
				// With an empty selection the action returns before building a command, so nothing
				// is put on the command stack.
				if (selection.isEmpty()) {
					return;
				}

				final RecordingCommand recordingCommand = new RecordingCommand(
						modelObjectProvider.getEditingDomain()) {
					@Override
					protected void doExecute() {
						Iterator<EObject> itor = selection.iterator();

						while (itor.hasNext()) {
							EObject param = itor.next();
							int index = config.getInputParameters().indexOf(param);
							// Each selected parameter moves one slot up, in the order the
							// selection iterates. A parameter already at index 0, or one not found
							// (index -1), stays where it is. Example: a parameter at index 3 goes
							// to index 2.
							if (index > 0) {
								config.getInputParameters().move(index - 1,
										(ParameterProperties) param);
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
		return new ViewerAction(tableViewer, "Move Parameter Down", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/down.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Parameter Down";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = ((IStructuredSelection) tableViewer
						.getSelection());
				if (selection.isEmpty()) {
					return;
				}

				final RecordingCommand recordingCommand = new RecordingCommand(
						modelObjectProvider.getEditingDomain()) {
					@Override
					protected void doExecute() {
						// Selected items are handled bottom-up, so adjacent rows keep their
						// relative order.
						List<?> items = selection.toList();
						ListIterator<?> itor = items.listIterator(items.size());

						// A parameter moves only when its index is below bottom - 1. bottom starts
						// past the end and drops to the index of each selected parameter that
						// stays. Example with five parameters and rows 3 and 4 selected: row 4
						// fails 4 < 4 and sets bottom to 4, then row 3 fails 3 < 3, so both stay.
						int bottom = config.getInputParameters().size();
						while (itor.hasPrevious()) {
							EObject param = (EObject) itor.previous();
							int index = config.getInputParameters().indexOf(param);
							// The last parameter cannot move further down, nor can a selected one
							// above a selected one that stayed
							if (index < bottom - 1) {
								config.getInputParameters()
										.move(index + 1, (ParameterProperties) param);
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
		return new ViewerAction(tableViewer, "Delete", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/delete.gif")) {

			@Override
			public String getToolTipText() {
				return "Delete";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = ((IStructuredSelection) tableViewer
						.getSelection());
				if (selection.isEmpty()) {
					return;
				}

				final RecordingCommand recordingCommand = new RecordingCommand(
						modelObjectProvider.getEditingDomain()) {
					@Override
					protected void doExecute() {
						Iterator<EObject> itor = selection.iterator();

						while (itor.hasNext()) {
							// Removes each selected parameter. One that is no longer in the list
							// is skipped, because List.remove just returns false.
							config.getInputParameters().remove(itor.next());
						}
					}
				};

				TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();

				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}

}
