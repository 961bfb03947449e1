package com.tibco.bw.palette.dynamodb.design.delete;

import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Delete;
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
 * One shared instance holds the viewer and the Delete config of the section assigned last; each
 * action keeps the viewer current when it is made, and acts on the Delete that this viewer shows
 * when it runs.
 */
public class AttributesTableActions {
	public TableViewer tableViewer;
	public Delete config;
	public static AttributesTableActions instance =null;
	
	//private constructor to avoid client applications to use constructor
    private AttributesTableActions()
    {    }
    
    /**
     * Created on first call; every later call returns that same instance.
     */
    public static AttributesTableActions getInstance()
    {
        if (instance == null)
        {
            instance = new AttributesTableActions();
        }
        return instance;
    }
    
	public ViewerAction getAddAction() 
	{
		// The constructor receives tableViewer as it is at this moment, so tableViewer must be
		// assigned before the action is created.
		final TableViewer tableViewer = this.tableViewer;
		return 	new ViewerAction(tableViewer,"Add Attribute", 
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) {
			@Override
			public String getToolTipText() {
				return "Add";
			}
			
			@Override
			public void run() {				
				final Delete config = (Delete) tableViewer.getInput();
				// The change runs as a RecordingCommand on the editing domain's command stack, so
				// it happens inside a write transaction and can be undone.
				RecordingCommand recordingCommand = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {		
					@SuppressWarnings("unchecked")
					@Override
					protected void doExecute() {
						AttributeProperties attribute = DynamodbFactory.eINSTANCE.createAttributeProperties();
						// The new row starts from the base "AttributeName", made distinct from the
						// names already in config's attributes.
						attribute.setAttributeName(NameGenerator.createName("AttributeName", config.getAttributes(), DynamodbPackage.Literals.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME));
						// New rows default to data type "S" with an empty key type.
						attribute.setAttributeType("S");
						attribute.setKeyType("");
						config.getAttributes().add(attribute);
					}
				};
				TransactionalEditingDomain ed	= SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(recordingCommand);
				
			}
		};
			
	}

	public ViewerAction getUpAction() {
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer,"Move Attribute Up", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) {
			@Override
			public String getToolTipText() {
				return "Move Attribute Up";
			}
			
			@SuppressWarnings("unchecked")
			@Override
				public void run() {
					final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
					final Delete config = (Delete) tableViewer.getInput();
					// With nothing selected, no command is executed and nothing is added to the
					// undo stack.
					if (selection.isEmpty()) {
						return;
					}	
					RecordingCommand c = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {		
						
						@SuppressWarnings("unchecked")
						@Override
						protected void doExecute() {
								// Each selected row moves up one place on its own, in selection
								// order. The first row (index 0), and a row below a selected row
								// that could not move, stay put. With [A,B,C] and B then C
								// selected, B moves to 0 to give [B,A,C], then C moves from 2 to 1
								// to give [B,C,A].
								Iterator<EObject> itor = selection.iterator();
								while (itor.hasNext()) {
									final EObject param = itor.next();
									final int index = config.getAttributes().indexOf(param);
									if (index > 0 && !selection.toList().contains(config.getAttributes().get(index - 1))) {
										config.getAttributes().move(index - 1,
												(AttributeProperties) param);
									}
							}
						}
					};
					TransactionalEditingDomain ed	= SelectionModelObjectProvider.INSTANCE.getEditingDomain();
					ed.getCommandStack().execute(c);
			}
		};
	}
	
	public ViewerAction getDownAction() 
	{
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer,"Move Attribute Down", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) {
			@Override
			public String getToolTipText() {
				return "Move Attribute Down";
			}
		
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				final Delete config = (Delete) tableViewer.getInput();
				if (selection.isEmpty()) {
					return;
				}
				RecordingCommand c = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {		
					@SuppressWarnings("unchecked")
					@Override
					protected void doExecute() {
							Object[] items = selection.toArray();
							for (int i = items.length - 1; i >= 0; i--) {
								final EObject param = (EObject) items[i];
								final int index = config.getAttributes().indexOf(param);								
								// The last row (index size-1), and a row above a selected row that
								// could not move, stay put. Every other selected row moves down one
								// place, lowest selected row first.
								if (index < config.getAttributes().size() - 1
										&& !selection.toList().contains(config.getAttributes().get(index + 1))) {
									config.getAttributes().move(index + 1,
											(AttributeProperties) param);
								}
						}
					}
				};
				TransactionalEditingDomain ed	= SelectionModelObjectProvider.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(c);
			}
		};
	}
	
	public ViewerAction getDeleteAction() 
	{
		final TableViewer tableViewer = this.tableViewer;
		return new ViewerAction(tableViewer,"Delete", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {
			@Override
			public String getToolTipText() {
				return "Delete";
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				//Get The selected element
				final IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
				final Delete config = (Delete) tableViewer.getInput();
				
				if (selection.isEmpty()) {
					return;
				}	
				RecordingCommand c = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {		
					@Override
					protected void doExecute() {
							Iterator<EObject> itor = selection.iterator();
							while (itor.hasNext()) {
								
								// Selected objects that are not in the attribute list leave the
								// list unchanged.
								config.getAttributes().remove(itor.next());
								
								
						}	
				}
			};
			TransactionalEditingDomain ed		= SelectionModelObjectProvider.INSTANCE.getEditingDomain();
			ed.getCommandStack().execute(c);	
			
			}
		};
	}
}
