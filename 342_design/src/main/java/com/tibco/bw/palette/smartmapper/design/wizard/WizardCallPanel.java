/*
 * Base composite for panels that edit one cross-reference call of a wizard, with a static factory
 * method for each of its four panel kinds. A subclass builds its two participant pickers with
 * initPartsComponments; setCallInfo then stores the call and gives both pickers the section's ER
 * model, so it must run after the pickers exist. Edits are committed through
 * CallsUpdateValueStrategy, which calls notifyInput after each value set to write a fresh GUID to
 * the owning wizard inside an EMF recording command.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUtil;
import com.tibco.bw.palette.smartmapper.design.SMSharedResourcePickerViewer;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.widgets.Composite;

public abstract class WizardCallPanel extends Composite {

	/** The parent */
	protected Composite parent;
	
	/** The call section. */
	protected WizardCallsSection callSection;

	/**
	 * The call being edited; notifyInput() expects its container to be a Wizard.
	 */
	protected XRefCall callInfo;
	
	// part components
	protected SMSharedResourcePickerViewer srpViewer1;
	
	protected SMSharedResourcePickerViewer srpViewer2;
	// end of part components
	
	/**
	 * @param parent
	 */
	public WizardCallPanel(Composite parent, int style, WizardCallsSection callSection) {
		super(parent, style);
		this.parent = parent;
		this.callSection = callSection;
		// The background is copied from the parent so the panel matches it.
		this.setBackground(this.parent.getBackground());
	}

	/**
	 * Sets the call info.
	 * 
	 * @param callInfo
	 *            the callInfo to set
	 */
	protected void setCallInfo(XRefCall callInfo) {
		this.callInfo = callInfo;
		initSRPickViewerEObject();
	}
	
	protected abstract String getType();
	
	/**
	 * Each factory returns a new panel of one concrete kind, created as a child of the given
	 * composite.
	 */
	protected static WizardCallPanel createLookupCallPanel(Composite composite, int style, WizardCallsSection callSection){
		return new WizardLookupPanel(composite, style, callSection);
	}
	protected static WizardCallPanel createLookupEntityCallPanel(Composite composite, int style, WizardCallsSection callSection){
		return new WizardLookupEntityPanel(composite, style, callSection);
	}
	
	protected static WizardCallPanel createMaintianMappingCallPanel(Composite composite, int style, WizardCallsSection callSection){
		return new WizardMaintainMappingPanel(composite, style, callSection);	
	}
	
	protected static WizardCallPanel createMaintianMappingOneToManyCallPanel(Composite composite, int style, WizardCallsSection callSection){
		return new WizardMaintainMappingOneToManyPanel(composite, style, callSection);
	}
	
	/**
	 * Each part gets a label, then a nested composite holding a picker filtered to participant
	 * resources.
	 */
	protected void initPartsComponments(Composite composite,String partName1, String partName2){		
		BWFieldFactory.getInstance().createLabel(composite, partName1, false);
		Composite part1Composite = BWFieldFactory.getInstance().createComposite(composite, 3);
		srpViewer1 = SMSharedResourcePickerViewer.create(part1Composite);
		srpViewer1.setFilterType(WizardSharedResourcePicker.SM_TYPE.PARTICIPANT);
		
		BWFieldFactory.getInstance().createLabel(composite, partName2, false);
		Composite part2Composite = BWFieldFactory.getInstance().createComposite(composite, 3);
		srpViewer2 = SMSharedResourcePickerViewer.create(part2Composite);
		srpViewer2.setFilterType(WizardSharedResourcePicker.SM_TYPE.PARTICIPANT);
	}
	
	/**
	 * Both pickers share the ER model held by the calls section.
	 */
	protected void initSRPickViewerEObject(){
		srpViewer1.setERModel(callSection.getERModel());
		srpViewer2.setERModel(callSection.getERModel());
	}
	
	protected void notifyInput(){
		// Precondition: callInfo must be contained in a Wizard.
		notifyInput((Wizard)callInfo.eContainer());
	}
	
	protected void notifyInput(Wizard wizard){
		// The change runs as a recording command on the wizard's transactional editing domain, so
		// it is made inside a write transaction and recorded on the command stack for undo.
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(wizard);
		RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				// set a fresh GUID as message so the wizard is marked as changed
				wizard.setMessage(XRefUtil.s_GUIDGenerator.newGUID().toString());
			}					
		};
		editingDomain.getCommandStack().execute(command);	
	}
	
	protected class CallsUpdateValueStrategy extends UpdateValueStrategy {
		/**
		 * Sets the value first, then marks the wizard as changed, and returns the set status
		 * unchanged whether or not the set succeeded.
		 */
		protected IStatus doSet(IObservableValue observableValue, Object value) {
			IStatus status = super.doSet(observableValue, value);
			notifyInput();
			return status;
		}
	}

}
