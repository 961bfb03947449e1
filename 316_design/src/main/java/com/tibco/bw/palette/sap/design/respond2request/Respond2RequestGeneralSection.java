/*
 * Builds the General property section of the reply activity: one reference field, bound to the
 * model's replyFor feature, that lists only request-response server activities. Picking a server
 * copies its settings into the reply activity inside a recording command. The input and error XSD
 * element names are copied first, then the schema path and minOccurs when the server has an
 * operation (the schema path is cleared otherwise), then the BLastForInput flag is set. Each copy
 * helper does nothing unless the chosen server has an operation, and each falls back to the plugin
 * editing domain when the model has none.
 */
package com.tibco.bw.palette.sap.design.respond2request;

import com.tibco.bw.design.field.ActivityReferenceField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.Respond2Request;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;

public class Respond2RequestGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * Set by doCreateSAPControl; initBindings binds it, so the controls must exist before the
	 * bindings are made.
	 */
	private ActivityReferenceField 		replyForField;

	@Override
	protected Class<?> getModelClass() {
		return Respond2Request.class;
	}	
	
	@Override
	protected void initBindings() {
		// Field selections are written to REPLY_FOR through the factory's activity-to-model
		// strategy; no model-to-field strategy is given.
		getBindingManager().bind(replyForField, SapPackage.Literals.RESPOND2_REQUEST__REPLY_FOR, 
				getInput(), BWFieldFactory.getInstance().getActivityTargetToModelUpdateValueStrategy(), null);
	}
	
	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two columns: the label on the left and the reference field on the right.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		doCreateSAPControl(composite);
		return composite;
	}

	protected Composite doCreateSAPControl(Composite parent) {  
		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPOND2REQUEST_REPLYFOR, true);
		replyForField = BWFieldFactory.getInstance().
			createActivityReferenceField(parent, new IFilter(){
				
				public boolean select(Object toTest) {   

					// Only request-response server activities are offered as reply targets.
					if (toTest instanceof RequestResponseServer) {
						return true;
					}
					return false;
				}				
			});
		
		replyForField.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				
				StructuredSelection selection = (StructuredSelection) event.getSelection();
				final Object firstElement = selection.getFirstElement();
				if (firstElement != null && firstElement instanceof Activity){
					// Resolves the picked process activity to its SAP activity model, so that its
					// configuration can be copied into this reply activity.
					final SAPActivity	selected = SAPEMFUtil.getSAPActivity((Activity) firstElement);
					final SAPActivity		input = (SAPActivity) getInput();
					TransactionalEditingDomain	editingDomain =
							(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(input);
					// Falls back to the plugin's global editing domain when the reply activity has
					// no working-copy domain.
					if (editingDomain ==  null)
						editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					SAPEMFUtil.execute(false, editingDomain,
							new RecordingCommand()
							{								
								@Override
								protected void doExecute()
								{
									// Element names are copied first; the schema path and
									// minOccurs follow only when the server has an operation, and
									// otherwise the reply's schema path is cleared so it stops
									// pointing at the server's schema.
									copyXsdElements(input,selected);
									String schemaPath = selected.getSchemaPath();
									if(((RequestResponseServer)selected).getOperation()!= null){
										input.setSchemaPath(schemaPath);
										copyMinOccurs(input,selected);
									}
									else{
										input.setSchemaPath(null);
									}
									// Sets BLastForInput to true on the reply's config; this is
									// skipped when the server has no operation.
									setBLastForInput(input,selected);
									
								}

								
							});
					 
				}
			}
		});		
		
		
		return parent;
		
	}
	
	/**
	 * Copies the input and error element names from the source's internal config to the target's.
	 * When the source input element is null, only the input element is cleared and the target's
	 * existing error element is kept.
	 */
	private void copyXsdElements(SAPActivity target,final SAPActivity source){
		final InternalConfiguration  config = target.getInternalConfig();
		if(((RequestResponseServer)source).getOperation() != null){
			if(config!= null && source.getInternalConfig() != null){
				TransactionalEditingDomain	editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(config);
				if (editingDomain ==  null)
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
				SAPEMFUtil.execute(false, editingDomain,
						new RecordingCommand() {
	
							@Override
							protected void doExecute() {
								EAttribute InternalConfiguration_ErrorXsdElement = InternalizationPackage.eINSTANCE.getInternalConfiguration_ErrorXsdElement();
								EAttribute InternalConfiguration_InputXsdElement = InternalizationPackage.eINSTANCE.getInternalConfiguration_InputXsdElement();
								String inputXsdElement = source.getInternalConfig().getInputXsdElement();
								String errorXsdElement = source.getInternalConfig().getErrorXsdElement();
								if(inputXsdElement!= null){
									config.eSet(InternalConfiguration_InputXsdElement, inputXsdElement);
									config.eSet(InternalConfiguration_ErrorXsdElement, errorXsdElement);
								}
								else
									config.eSet(InternalConfiguration_InputXsdElement, null);
							}
						});
			}
		}
	}
	
	private void setBLastForInput(SAPActivity target,SAPActivity source){
		final InternalConfiguration  config;
		if(((RequestResponseServer)source).getOperation() != null){
			config = target.getInternalConfig();
			// Nothing is set when the reply activity has no internal config yet.
			if(config!= null){
				TransactionalEditingDomain	editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(config);
				if (editingDomain ==  null)
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
				SAPEMFUtil.execute(false, editingDomain,
						new RecordingCommand() {
	
							@Override
							protected void doExecute() {
							EAttribute     RFCListener_BLastForInput = InternalizationPackage.eINSTANCE.getRFCListener_BLastForInput();
							config.eSet(RFCListener_BLastForInput, true);
							}
						});
			}
		}
	}

	private void copyMinOccurs(SAPActivity target,SAPActivity source){
		if(((RequestResponseServer)source).getOperation() != null){
			final InternalConfiguration  targetConfig = target.getInternalConfig();
			final InternalConfiguration  sourceConfig = source.getInternalConfig();
			final boolean minOccurs; 
			if(targetConfig != null && sourceConfig != null){
				// The value is read before the command is built, so the command writes the
				// source's minOccurs as it stood at selection time.
				minOccurs = sourceConfig.isMinOccurs();
				TransactionalEditingDomain	editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(targetConfig);
				if (editingDomain ==  null)
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
				SAPEMFUtil.execute(false, editingDomain,
						new RecordingCommand() {

					@Override
					protected void doExecute() {
						EAttribute InternalConfiguration_MinOccurs= InternalizationPackage.eINSTANCE.getInternalConfiguration_MinOccurs();
						targetConfig.eSet(InternalConfiguration_MinOccurs,minOccurs);
					}
				});
			}
		}
	}
}
