package com.tibco.bw.palette.dynamodb.design.createtable;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Singleton shared by every section. Both public fields are set by CreateTableGeneralSection:
 * tableViewer in doCreateControl and config in initBindings. Each action keeps the viewer current
 * when it is made, and works on the CreateTable that this viewer shows when it runs.
 */
public class AttributesTableActions {
	public TableViewer tableViewer;
	public CreateTable config;
	public static AttributesTableActions instance = null;

	private AttributesTableActions(){
	}
	
	/**
	 * Created on the first call. Every later call returns the same object, so all sections share
	 * one tableViewer and one config field.
	 */
	public static AttributesTableActions getInstance(){
		if(instance == null){
			instance = new AttributesTableActions();
		}
		return instance;
	}
	
	
	public ViewerAction getAddAction() {
		final TableViewer tableViewer = this.tableViewer;
		ViewerAction addAction = new ViewerAction(tableViewer, "Add Attribute", //$NON-NLS-1$
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) { //$NON-NLS-1$

			public String getToolTipText() {
				return "Add"; //$NON-NLS-1$
			}

			@Override
			public void run() {
				final CreateTable config = (CreateTable) tableViewer.getInput();
				// The change runs as a RecordingCommand on the editing domain's command stack.
				// That way it executes inside a write transaction and can be undone as a single
				// step.
				RecordingCommand recordingCommand = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {

					@Override
					protected void doExecute() {
						AttributeProperties attribute = DynamodbFactory.eINSTANCE.createAttributeProperties();
						// The name is built from the "AttributeName" base, checked against the
						// ATTRIBUTE_NAME values of the current attributes.
						attribute.setAttributeName(NameGenerator.createName("AttributeName", //$NON-NLS-1$
								config.getAttributes(), DynamodbPackage.Literals.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME));
						attribute.setAttributeType("S"); //S=string
						// The key type starts as an empty string rather than null, so the Key Type
						// cell shows blank.
						attribute.setKeyType("");
						config.getAttributes().add(attribute);
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
		return addAction;
	}

	public ViewerAction getUpAction() {
		final TableViewer tableViewer = this.tableViewer;
		ViewerAction upAction = new ViewerAction(tableViewer, "Move Attribute Up", //$NON-NLS-1$
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) { //$NON-NLS-1$
			@Override
			public String getToolTipText() {
				return "Move Attribute Up"; //$NON-NLS-1$
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				final CreateTable config = (CreateTable) tableViewer.getInput();
				// With an empty selection the method returns before any command is built, so
				// nothing is added to the undo stack.
				if (selection.isEmpty())
					return;
				RecordingCommand recordingCommand = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
					@Override
					protected void doExecute() {
						Iterator<EObject> itor = selection.iterator();
						while (itor.hasNext()) {
							EObject param = itor.next();
							// indexOf gives -1 for an object not in the list. The index > 0 test
							// skips that case and also leaves the top item in place, and so an
							// item below a selected item that could not move.
							int index = config.getAttributes().indexOf(param);
							if (index > 0 && !selection.toList().contains(config.getAttributes().get(index - 1))) {
								config.getAttributes().move(index - 1, (AttributeProperties) param);
							}
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
		return upAction;
	}

	public ViewerAction getDownAction() {
		final TableViewer tableViewer = this.tableViewer;
		ViewerAction downAction = new ViewerAction(tableViewer, "Move Attribute Down", //$NON-NLS-1$
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) { //$NON-NLS-1$
			@Override
			public String getToolTipText() {
				return "Move Attribute Down"; //$NON-NLS-1$
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				final CreateTable config = (CreateTable) tableViewer.getInput();
				if (selection.isEmpty())
					return;
				RecordingCommand recordingCommand = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
					@Override
					protected void doExecute() {
						Object[] items = selection.toArray();
						for (int i = items.length - 1; i >= 0; i--) {
							EObject param = (EObject) items[i];
							int index = config.getAttributes().indexOf(param);
							// The last item (index size-1), objects not in the list (-1) and an
							// item above a selected item that could not move stay where they are.
							// With 3 attributes, only indices 0 and 1 can move down.
							if (index >= 0 && index < config.getAttributes().size() - 1
									&& !selection.toList().contains(config.getAttributes().get(index + 1))) {
								config.getAttributes().move(index + 1, (AttributeProperties) param);
							}
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
		return downAction;
	}

	public ViewerAction getDeleteAction() {
		final TableViewer tableViewer = this.tableViewer;
		ViewerAction deleteAction = new ViewerAction(tableViewer, "Delete", //$NON-NLS-1$
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) { //$NON-NLS-1$
			@Override
			public String getToolTipText() {
				return "Delete"; //$NON-NLS-1$
			}

			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				final CreateTable config = (CreateTable) tableViewer.getInput();
				if (selection.isEmpty())
					return;
				RecordingCommand recordingCommand = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
					@Override
					protected void doExecute() {
						// Selected objects are removed one by one. Removing an object that is not
						// in the list leaves the list unchanged.
						for (Iterator<EObject> iterator = selection.iterator(); iterator.hasNext();) {
							config.getAttributes().remove(iterator.next());
						}
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
		return deleteAction;
	}
}
