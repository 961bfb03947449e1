package com.tibco.bw.palette.dynamodb.design.query;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Shared holder for the table viewer and the Query of the section bound last. QueryGeneralSection
 * sets config in initBindings and tableViewer in doCreateControl; each action keeps the viewer
 * current when it is made, and works on the Query that this viewer shows when it runs.
 */
public class AttributesTableActions {

	public TableViewer tableViewer;
	public Query config;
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
		return new ViewerAction(
				tableViewer,
				"Add Attribute",
				PropertiesPlugin.getDefault().getImageRegistry()
						.getDescriptor("images/add.gif")) {
			@Override
			public String getToolTipText() {

				return "Add";
			}

			@Override
			public void run() {
				final Query config = (Query) tableViewer.getInput();
				// The model change is recorded and run through the editing domain's command stack,
				// so it happens inside a write transaction and can be undone as one step.
				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE
								.getEditingDomain()) {

					@Override
					protected void doExecute() {
						AttributeProperties attribute = DynamodbFactory.eINSTANCE
								.createAttributeProperties();

						// The default name is generated with the existing attributes'
						// ATTRIBUTE_NAME values taken into account.
						attribute.setAttributeName(NameGenerator.createName(
								"AttributeName", config.getAttributes(),//$NON-NLS-1$
								DynamodbPackage.Literals.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME));
						// A new row starts with data type "S" and an empty key type.
						attribute.setAttributeType("S");//$NON-NLS-1$
						attribute.setKeyType("");//$NON-NLS-1$
						config.getAttributes().add(attribute);

					}

				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
						.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);

			}

		};
	}

	public ViewerAction getUpAction() {
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(
                tableViewer, "Move Attribute Up",
				PropertiesPlugin.getDefault().getImageRegistry()
						.getDescriptor("images/up.gif")) {
			@Override
			public String getToolTipText() {
				return "Move Attribute Up";
			}

			@Override
			public void run() {
				// The selection is read once, when the action runs. An empty selection returns
				// early, so no command is put on the stack.
				final IStructuredSelection selection = (IStructuredSelection) tableViewer
						.getSelection();
				final Query config = (Query) tableViewer.getInput();

				if (selection.isEmpty()) {
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE
								.getEditingDomain()) {

					@SuppressWarnings("unchecked")
					@Override
					protected void doExecute() {
						// move each selected attribute one position up
						Iterator<EObject> itor = selection.iterator();
						// Items are moved in selection order, and each move uses the item's index
						// after the earlier moves have been applied.
						while (itor.hasNext()) {

							EObject param = itor.next();
							int index = config.getAttributes().indexOf(
									param);
							// The first row stays in place. An item that is not in the list has
							// index -1 and is skipped. An item below a selected item that could
							// not move stays in place as well.
							if (index > 0 && !selection.toList().contains(
									config.getAttributes().get(index - 1)))
								config.getAttributes().move(
										index - 1, (AttributeProperties) param);
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
						.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}

	public ViewerAction getDownAction() {
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(
                tableViewer, "Move Attribute Down",
				PropertiesPlugin.getDefault().getImageRegistry()
						.getDescriptor("images/down.gif")) {
			@Override
			public String getToolTipText() {
				return "Move Attribute Down";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer
						.getSelection();
				final Query config = (Query) tableViewer.getInput();

				if (selection.isEmpty()) {
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE
								.getEditingDomain()) {

					@SuppressWarnings("unchecked")
					@Override
					protected void doExecute() {
						// move each selected attribute one position down, bottom item first
						ListIterator<EObject> itor = selection.toList().listIterator(selection.size());
						while (itor.hasPrevious()) {

							EObject param = itor.previous();
							int index = config.getAttributes().indexOf(
									param);
							// The last row stays in place. An item that is not in the list has
							// index -1 and is skipped. An item above a selected item that could
							// not move stays in place as well.
							if (index >= 0 && index < config.getAttributes().size() - 1
									&& !selection.toList().contains(config.getAttributes().get(index + 1)))
								config.getAttributes().move(
										index + 1, (AttributeProperties) param);
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
						.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}

	public ViewerAction getDeleteAction() {
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(
                tableViewer,
				"Delete",
				PropertiesPlugin.getDefault().getImageRegistry()
						.getDescriptor("images/delete.gif")) {
			@Override
			public String getToolTipText() {
				return "Delete";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer
						.getSelection();
				final Query config = (Query) tableViewer.getInput();

				if (selection.isEmpty()) {
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE
								.getEditingDomain()) {

					@SuppressWarnings("unchecked")
					@Override
					protected void doExecute() {
						// remove all selected objects
						Iterator<EObject> itor = selection.iterator();
						// Removing an object that is not in the list leaves the list unchanged.
						while (itor.hasNext()) {
							config.getAttributes().remove(
									itor.next());
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
						.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}
}
