/*
 * Provides the add, delete, move-up and move-down toolbar actions for a table that edits the
 * additional key/value properties of a Pulsar producer or consumer model object. Any model object
 * that is not a PulsarProducer is cast to PulsarConsumer. Each change runs as a RecordingCommand
 * on the editing domain's command stack, so the change goes through a transaction and lands on
 * that stack. The inner classes read modelObject when they run, so setModelObject redirects
 * actions that were created earlier.
 */
package com.tibco.bw.palette.pulsar.design.table.action;

import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarFactory;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;

public class BasePropertiesViewerAction {

	private TableField tableField;

	private TransactionalEditingDomain editingDomain;
	
	private EObject modelObject;

	private BWBindingManager bindingManager;
	
	String newPropertyName = null;
	

	public BasePropertiesViewerAction(TableField tableField ,TransactionalEditingDomain editingDomain, EObject modelObject,BWBindingManager bindingManager) {
		this.editingDomain = editingDomain;
		this.tableField = tableField;	
		this.modelObject = modelObject;
		this.bindingManager = bindingManager;
	}

	public ViewerAction getAddAction() {
		// The icon comes from the properties plugin's image registry, and the action label is
		// empty.
		return new ViewerAction(tableField.getViewer(), "", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) { //$NON-NLS-1$//$NON-NLS-2$
			@Override
			public void run() {
				// After the property has been added, the table is rebound to the list feature so
				// the new row appears, and the selection is cleared.
				if(onAddVariable() !=null)
				{
					if(modelObject instanceof PulsarProducer)
					{		
						if(((PulsarProducer) modelObject).getAdditonalProperties() != null)
						{
							bindingManager.bindListViewerControl(tableField,(PulsarProducer)modelObject,PulsarPackage.Literals.PULSAR_PRODUCER__ADDITONAL_PROPERTIES);
							tableField.getViewer().setSelection(null);
						}
					}
					else{
							if(((PulsarConsumer)modelObject).getAdditonalProperties() != null)
						{
							bindingManager.bindListViewerControl(tableField,(PulsarConsumer)modelObject,PulsarPackage.Literals.PULSAR_CONSUMER__ADDITONAL_PROPERTIES);
							tableField.getViewer().setSelection(null);							
						}
					}
				}
			}
		};
	}
	
	/**
	 * Adds a property with a placeholder key and the value "nrml_" to the end of the list. The
	 * one-element array lets the anonymous command hand back the new property, because a local
	 * variable it captures cannot be reassigned.
	 */
	public KeyValueProperty onAddVariable() {
		if(modelObject instanceof PulsarProducer){
			final KeyValueProperty[] variable = new KeyValueProperty[1];
			RecordingCommand command = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					PulsarProducer pulsarProducer = (PulsarProducer)modelObject;
					KeyValueProperty property = PulsarFactory.eINSTANCE.createKeyValueProperty();
					property.setKey("<pulsar.connection.property.name>");
					property.setValue("nrml_");
					pulsarProducer.getAdditonalProperties().add(property);																		
					variable[0] = property;
				}
			};
			// The command stack runs doExecute before execute returns, so variable[0] is already
			// set when it is read.
			editingDomain.getCommandStack().execute(command);		
			return variable[0];
		}
		else{
			final KeyValueProperty[] variable = new KeyValueProperty[1];
			RecordingCommand command = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					PulsarConsumer pulsarConsumer = (PulsarConsumer)modelObject;
					KeyValueProperty property = PulsarFactory.eINSTANCE.createKeyValueProperty();
					property.setKey("<pulsar.connection.property.name>");
					property.setValue("nrml_");
					pulsarConsumer.getAdditonalProperties().add(property);																		
					variable[0] = property;
				}
			};
			editingDomain.getCommandStack().execute(command);		
			return variable[0];
		}
		
	}

	public ViewerAction getDeleteAction() {
		return new ViewerAction(tableField.getViewer(), "", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) { //$NON-NLS-1$//$NON-NLS-2$
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				
				// When nothing is selected, no command is put on the stack.
				final IStructuredSelection selection = (IStructuredSelection) tableField.getViewer().getSelection();
				
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand command = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						// Each selected row is removed from the list by identity; a selected
						// object that is not in the list leaves the list unchanged.
						for (Iterator deleteSelection = selection.iterator(); deleteSelection.hasNext();) {
							if(modelObject instanceof PulsarProducer)
								((PulsarProducer) modelObject).getAdditonalProperties().remove(deleteSelection.next());
							else
								((PulsarConsumer) modelObject).getAdditonalProperties().remove(deleteSelection.next());
						}
					}
				};
				
				editingDomain.getCommandStack().execute(command);
				
			}
		};
	}

	public ViewerAction getUpAction() {
		return new ViewerAction(tableField.getViewer(), 
				"Move Parameter Up",
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) { //$NON-NLS-1$//$NON-NLS-2$
			
			@Override
			public String getToolTipText () {
				return "Move Parameter Up";
			}

			@SuppressWarnings("deprecation")
			public void run() {
				
				final IStructuredSelection selection = (IStructuredSelection) tableField
						.getViewer().getSelection();
				
				if (selection.isEmpty()) {
					return;
				}
				
				RecordingCommand command = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						// Rows are handled in selection order, and a row already at index 0 stays
						// where it is. Example: list [A,B,C] with selection [B,C]: B moves to
						// index 0, giving [B,A,C], then C moves to index 1, giving [B,C,A].
						for (Iterator selectedRows = selection.iterator(); selectedRows
								.hasNext();) {
							KeyValueProperty property = (KeyValueProperty) selectedRows
									.next();
							if(modelObject instanceof PulsarProducer){
								int listIndex = ((PulsarProducer) modelObject).getAdditonalProperties().indexOf(property);
								if(listIndex > 0)
									((PulsarProducer)modelObject).getAdditonalProperties().move(listIndex-1, property);
							}
							else{
								int listIndex = ((PulsarConsumer) modelObject).getAdditonalProperties().indexOf(property);
								if(listIndex > 0)
									((PulsarConsumer)modelObject).getAdditonalProperties().move(listIndex-1, property);
							}
						}
					}
				};
				
				editingDomain.getCommandStack().execute(command);
				
			}

		};
	}
	
	public ViewerAction getDownAction() {
		return new ViewerAction(tableField.getViewer(), 
				"Move Parameter Down",
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) { //$NON-NLS-1$//$NON-NLS-2$
			
			@Override
			public String getToolTipText () {
				return "Move Parameter Down";
			}

			@SuppressWarnings("deprecation")
			public void run() {
				
				final IStructuredSelection selection = (IStructuredSelection) tableField
						.getViewer().getSelection();
				
				if (selection.isEmpty()) {
					return;
				}
				
				RecordingCommand command = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						// Rows are handled from the last selected row backwards, so lower rows
						// move first and do not block the rows above them. Example: list [A,B,C]
						// with selection [A,B]: B moves to index 2, giving [A,C,B], then A moves
						// to index 1, giving [C,A,B]. A row at the last index stays where it is.
						for (ListIterator selectedRows = selection.toList().listIterator(selection.size()); selectedRows
								.hasPrevious();) {
							KeyValueProperty property = (KeyValueProperty) selectedRows
									.previous();
							if(modelObject instanceof PulsarProducer){
							int listIndex = ((PulsarProducer) modelObject).getAdditonalProperties().indexOf(property);
							if(listIndex < ((PulsarProducer) modelObject).getAdditonalProperties().size() - 1)
								((PulsarProducer)modelObject).getAdditonalProperties().move(listIndex+1, property);
							}
							else{
								int listIndex = ((PulsarConsumer) modelObject).getAdditonalProperties().indexOf(property);
								if(listIndex < ((PulsarConsumer) modelObject).getAdditonalProperties().size() - 1)
									((PulsarConsumer)modelObject).getAdditonalProperties().move(listIndex+1, property);
								}
						}
					}
				};
				
				editingDomain.getCommandStack().execute(command);
				
			}

		};
	}
	
	/**
	 * Actions created earlier also act on the new object, because they read this field when they
	 * run.
	 */
	public void setModelObject(EObject eObject){
		this.modelObject = eObject;
	}
}
