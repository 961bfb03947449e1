/*
 * Each toolbar action changes the attribute list of the Update shown in its table inside a
 * RecordingCommand, run on the command stack of the editing domain held by
 * SelectionModelObjectProvider, so one click is one undoable step. Add appends a new attribute
 * with a generated name and Delete removes the selected rows. Up and Down shift selected rows one
 * place while keeping blocks of adjacent selected rows together. The viewer field must be set
 * before an action getter is called, because each getter copies it at that moment.
 */
package com.tibco.bw.palette.dynamodb.design.update;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Shared singleton behind the attribute table's toolbar buttons. UpdateGeneralSection assigns
 * tableViewer and config. Each action keeps the viewer current when it is made, and works on the
 * Update that this viewer shows when it runs.
 */
public class AttributesTableActions {

	public TableViewer tableViewer;
	public Update config;
	/**
	 * Created lazily on the first getInstance call; every later call returns that same object, so
	 * field values set by one section are seen by all callers.
	 */
	public static AttributesTableActions instance = null;

	private AttributesTableActions() {
	}

	public static AttributesTableActions getInstance() {
		if (instance == null) {
			instance = new AttributesTableActions();
		}
		return instance;
	}

	public ViewerAction getAddAction() {
		final TableViewer tableViewer = this.tableViewer;
		ViewerAction addAction = new ViewerAction(this.tableViewer,
				"Add Attribute", PropertiesPlugin.getDefault()
						.getImageRegistry()
						.getDescriptor("images/add.gif")) {

			@Override
			public String getToolTipText() {
				return "Add";
			}

			@Override
			public void run() {
				final Update config = (Update) tableViewer.getInput();
				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE
								.getEditingDomain()) {
					@Override
					protected void doExecute() {
						AttributeProperties attribute = DynamodbFactory.eINSTANCE
								.createAttributeProperties();

						// NameGenerator derives the name from the base text "AttributeName" and
						// the attribute-name values already in the list.
						attribute
								.setAttributeName(NameGenerator.createName(
										"AttributeName",
										config.getAttributes(),
										DynamodbPackage.Literals.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME));
						// New rows start as type "S" with an empty key type, and the table shows
						// these values in its type and key columns.
						attribute.setAttributeType("S");
						attribute.setKeyType("");
						// config is read when the action runs, from the viewer that the action
						// was created with.
						config.getAttributes().add(attribute);
					}

				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
						.getEditingDomain();
				// Running the command through the command stack, rather than calling doExecute
				// directly, is what records the change for undo.
				ed.getCommandStack().execute(recordingCommand);

			}
		};
		return addAction;
	}
	
	public ViewerAction getUpAction() {
		final TableViewer tableViewer = this.tableViewer;
		ViewerAction addAction = new ViewerAction(this.tableViewer,
				"Move Attribute Up", PropertiesPlugin.getDefault().getImageRegistry()
		.getDescriptor("images/up.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Attribute Up";
			}

			@Override
			public void run() {

				final IStructuredSelection selection = (IStructuredSelection) tableViewer
						.getSelection();
				final Update config = (Update) tableViewer.getInput();
				// An empty selection returns before any command is built, so no empty step lands
				// on the undo stack.
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE
								.getEditingDomain()) {
					@Override
					protected void doExecute() {

						
						// Example with rows A, B, C and B, C selected in that order: B sits at 1
						// under unselected A and moves to 0, giving B, A, C; C then sits at 2
						// under unselected A and moves to 1, giving B, C, A.
						Iterator<EObject> itor = selection.iterator();

						while (itor.hasNext()) {
							EObject param = itor.next();
							int index = config.getAttributes().indexOf(param);
							// A row already at index 0, or below a selected row that could not
							// move, stays where it is. A row not found in the list (index -1) is
							// also skipped.
							if(index>0 && !selection.toList().contains(config.getAttributes().get(index - 1))) {
								// EList.move repositions the same object within the list.
								config.getAttributes().move(index - 1, (AttributeProperties)param);
							}
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
						.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);

			}
		};
		return addAction;
	}
	
	public ViewerAction getDownAction() {
		final TableViewer tableViewer = this.tableViewer;
		ViewerAction addAction = new ViewerAction(this.tableViewer,
				"Move Attribute Down", PropertiesPlugin.getDefault().getImageRegistry()
		.getDescriptor("images/down.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Attribute Down";
			}

			@Override
			public void run() {

				final IStructuredSelection selection = (IStructuredSelection) tableViewer
						.getSelection();
				final Update config = (Update) tableViewer.getInput();
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE
								.getEditingDomain()) {
					@Override
					protected void doExecute() {

						
						List<?> selected = selection.toList();

						// A row already at the last index, or above a selected row that could
						// not move, stays where it is. Rows are handled from the bottom of the
						// list up, each moving one step.
						for (int index = config.getAttributes().size() - 2; index >= 0; index--) {
							// Example with rows A, B, C and A, B selected: index 1 holds B over
							// unselected C, so B moves to 2, giving A, C, B; index 0 holds A over
							// unselected C, so A moves to 1, giving C, A, B. A moved row is never
							// revisited because the loop index only falls.
							AttributeProperties param = config.getAttributes().get(index);
							if (selected.contains(param) && !selected.contains(config.getAttributes().get(index + 1))) {
								config.getAttributes().move(index + 1, param);
							}
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
						.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);

			}
		};
		return addAction;
	}

	public ViewerAction getDeleteAction() {
		final TableViewer tableViewer = this.tableViewer;
		ViewerAction delete = new ViewerAction(this.tableViewer, "Delete",
				PropertiesPlugin.getDefault().getImageRegistry()
						.getDescriptor("images/delete.gif")) {

			@Override
			public String getToolTipText() {
				return "Delete";
			}

			@SuppressWarnings("unchecked")
			@Override
			public void run() {

				final IStructuredSelection selection = (IStructuredSelection) tableViewer
						.getSelection();
				final Update config = (Update) tableViewer.getInput();
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE
								.getEditingDomain()) {
					@Override
					protected void doExecute() {

						Iterator<EObject> itor = selection.iterator();

						while (itor.hasNext()) {
							// An object that is not in the list is left alone by remove, so the
							// list stays as it was for that object.
							config.getAttributes().remove(itor.next());
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
						.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);

			}
		};
		return delete;
	}
}
