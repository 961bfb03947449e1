package com.tibco.bw.palette.dynamodb.design.put;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Put;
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
 * Builds the Add, Delete, Up and Down actions of the Put attributes table. One shared instance
 * holds the viewer and the Put of the section bound last; each action keeps the viewer current
 * when it is made, so the section must set it before any action is created, and works on the Put
 * that this viewer shows when it runs.
 */
public class AttributesTableActions {
	/**
	 * Created lazily on first use, without synchronization.
	 */
	public static AttributesTableActions instance = null;
	public TableViewer tableViewer;

	public Put config;

	private AttributesTableActions() {

	}

	public static AttributesTableActions getInstance() {
		if (instance == null) {
			instance = new AttributesTableActions();
		}
		return instance;
	}

	public ViewerAction getAddAction()
	{
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer, "Add Attribute", PropertiesPlugin
				.getDefault().getImageRegistry()
				.getDescriptor("images/add.gif")) {
			@Override
			public String getToolTipText() {
				return "Add";
			}
			@Override
			public void run() {
				final Put config = (Put) tableViewer.getInput();
				// The change runs as a RecordingCommand on the editing domain's stack. It is made
				// inside a transaction and can be undone.
				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {

					@Override
					protected void doExecute() {
						AttributeProperties attribute = DynamodbFactory.eINSTANCE
								.createAttributeProperties();

						// The name is derived from "AttributeName" and checked against the names
						// already in the list.
						attribute.setAttributeName ((NameGenerator.createName("AttributeName", config.getAttributes(), DynamodbPackage.Literals.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME)));
						// New rows default to type "S" and an empty key type.
						attribute.setAttributeType("S");
						attribute.setKeyType("");
						config.getAttributes().add(attribute);
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);

			}
		};
	}
	public ViewerAction getUpAction()
	{
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer, "Move Attribute Up", PropertiesPlugin
				.getDefault().getImageRegistry()
				.getDescriptor("images/up.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Attribute Up";
			}

			@Override
			public void run() {
				// The selection is read before the command is built and is captured for use inside
				// it.
				final IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
				final Put config = (Put) tableViewer.getInput();
				// With nothing selected, no command is put on the stack.
				if(selection.isEmpty()){
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
					@Override
					protected void doExecute() {
						// Each selected row moves one step up, in selection order. Example: rows
						// A,B,C with B then C selected become B,A,C and then B,C,A.
						Iterator<EObject> itor = selection.iterator();
						while(itor.hasNext()){
							EObject param = itor.next();
							int index = config.getAttributes().indexOf(param);
							// The first row cannot move up, nor can a row below a selected row
							// that could not move. An object that is not in the list gives -1
							// and is skipped.
							if(index > 0 && !selection.toList().contains(config.getAttributes().get(index - 1))){
								config.getAttributes().move(index - 1,(AttributeProperties)param);
							}
						}

					}
				};

				TransactionalEditingDomain ed =  SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);

			}
		};
	}

	public ViewerAction getDownAction()
	{
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer, "Move Attribute Down", PropertiesPlugin
				.getDefault().getImageRegistry()
				.getDescriptor("images/down.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Attribute Down";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
				final Put config = (Put) tableViewer.getInput();
				if(selection.isEmpty()){
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
					@Override
					protected void doExecute() {
						// Rows are moved bottom-first so that a selected block moves down together.
						List<?> selected = selection.toList();
						for(int i = selected.size() - 1; i >= 0; i--){
							EObject param = (EObject)selected.get(i);
							// indexOf gives -1 for an object that is not in the list, and the
							// check below skips it.
							int index = config.getAttributes().indexOf(param);
							// the last row has nowhere further down to go, nor has a row above a
							// selected row that could not move
							if(index >= 0 && index < config.getAttributes().size() - 1
									&& !selected.contains(config.getAttributes().get(index + 1))){
								config.getAttributes().move(index + 1,(AttributeProperties)param);
							}
						}
					}
				};

				TransactionalEditingDomain ed =  SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}

	public ViewerAction getDeleteAction()
	{
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer, "Delete", PropertiesPlugin
				.getDefault().getImageRegistry()
				.getDescriptor("images/delete.gif")) {

			@Override
			public String getToolTipText() {
				return "Delete";
			}

			@Override
			public void run() {

				final IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
				final Put config = (Put) tableViewer.getInput();
				if(selection.isEmpty()){
					return;
				}


				RecordingCommand recordingCommand = new RecordingCommand(
						SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {

					@Override
					protected void doExecute() {
						// Every selected row is removed within one command, so a single undo
						// restores them all. An object that is not in the list is left alone by
						// remove.
						Iterator<EObject> itor = selection.iterator();
						while(itor.hasNext()){
							config.getAttributes().remove(itor.next());
						}
					}
				};

				TransactionalEditingDomain ed =  SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);


			}
		};
	}
}
