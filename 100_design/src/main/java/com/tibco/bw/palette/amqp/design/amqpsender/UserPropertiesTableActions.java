package com.tibco.bw.palette.amqp.design.amqpsender;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.amqp.design.common.SelectionModelObjectProvider;
import com.tibco.bw.palette.amqp.model.amqp.AmqpFactory;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * This class is responsible providing 
 * actions for adding/removing amqp properties
 */
public class  UserPropertiesTableActions {

	/**
	 * tableViewer is taken when an action is created, so it must be set before that; the action then
	 * edits the sender that its own viewer shows when it runs.
	 */
	public TableViewer tableViewer;
	public AmqpSender config;

    /**
     * There is one shared instance, so every caller sees the same tableViewer and config; the
     * actions keep their own viewer.
     */
    public static UserPropertiesTableActions instance=null;
	
	private UserPropertiesTableActions() {
	}
		
	public static UserPropertiesTableActions getInstance(){
		if (instance == null) {
			instance = new UserPropertiesTableActions();
		}
		return instance;
	}
	
	/**
	 * Creates and returns the add action for amqp properties table.
	 * 
	 * @return
	 */
	public ViewerAction getAddAction() {
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer, "Add Parameter", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) { //$NON-NLS-1$
			@Override
			public String getToolTipText() {
				return "Add"; //$NON-NLS-1$
			}
			
			@Override
			public void run() {
				final AmqpSender config = (AmqpSender) tableViewer.getInput();
				// Edits go through a RecordingCommand on the domain's command stack, so they run
				// inside a write transaction and can be undone.
				RecordingCommand recordingCommand = new RecordingCommand(SelectionModelObjectProvider.INSTANCE
						.getEditingDomain()) {
					@Override
					protected void doExecute() {
						OtherProperties param = AmqpFactory.eINSTANCE.createOtherProperties();
						// The new name is built from "propertyName" and differs from every
						// existing property name, so repeated adds never collide.
						String uniqueParamName = NameGenerator.createName("propertyName",
								config.getProperty(),
								AmqpPackage.Literals.OTHER_PROPERTIES__NAME, false);

						param.setName(uniqueParamName);
						param.setType("String");
						param.setValue("defaultValue");
						config.getProperty().add(param);
					}
				};
				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
			}
		};
	}

	/**
	 * Creates and returns the delete action for amqp table.
	 * 
	 * @return
	 */
	public ViewerAction getDeleteAction() {
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer, "Delete", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) { //$NON-NLS-1$

			@Override
			public String getToolTipText() {
				return "Delete"; //$NON-NLS-1$
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				final AmqpSender config = (AmqpSender) tableViewer.getInput();
				// With an empty selection no command is executed, so the undo history gets no
				// empty entry.
				if (selection.isEmpty()) {
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(SelectionModelObjectProvider.INSTANCE
						.getEditingDomain()) {
					@Override
					protected void doExecute() {
						// The selection is captured before the command runs. Items no longer in
						// the list are skipped by remove, which returns false.
						Iterator<EObject> itor = selection.iterator();
						while (itor.hasNext()) {
							config.getProperty().remove(itor.next());
						}
					}
				};

				TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);

			}
		};
	}
	
}
