/*
 * Builds the editor panel for a lookup-entity call. It has an entity picker limited to entities
 * and an error-on-empty-result checkbox. setCallInfo binds both to the XRefCall through the call
 * section's binding manager. initSRPickViewerEObject hands the picker the section's ER model.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.design.SMSharedResourcePickerViewer;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class WizardLookupEntityPanel extends WizardCallPanel {

	public static final QName ENTITY_QNAME = SmartmapperConstants.ENTITY_QNAME;
	private SMSharedResourcePickerViewer entityPicker;
	private Button emptyResultCheckBox;

	public WizardLookupEntityPanel(Composite parent, int style, WizardCallsSection callSection) {
		super(parent, style, callSection);
		// The controls are built in the constructor so that entityPicker and emptyResultCheckBox
		// exist before setCallInfo binds them.
		createControls();
		
	}

	private void createControls() {
		BWFieldFactory.getInstance().createLabel(this, Messages.WIZARDACTIVITY_ENTITY,false);
		// The picker is placed in a three-column composite built by the field factory.
		entityPicker = SMSharedResourcePickerViewer.create(BWFieldFactory.getInstance().createComposite(this, 3));
		// The ENTITY filter limits the picker to entities.
		entityPicker.setFilterType(WizardSharedResourcePicker.SM_TYPE.ENTITY);
		BWFieldFactory.getInstance().createLabel(this, Messages.WIZARDACTIVITY_ERROR_ON_EMPTY_RESULT,false);
		emptyResultCheckBox =BWFieldFactory.getInstance().createCheckBox(this);

	}

	@Override
	protected void setCallInfo(XRefCall call) {
		super.setCallInfo(call);
		// The checkbox is bound to the entity-specific error-on-empty-result feature, not the one
		// used by the plain lookup panel.
		callSection.getBindingManager().bind(emptyResultCheckBox, call, SmartmapperPackage.Literals.XREF_CALL__ENTITY_ERROR_ON_EMPTY_RESULT_OPTION);
		
		// CallsUpdateValueStrategy handles the text-to-model direction; null passes no custom
		// strategy for the model-to-text direction.
		callSection.getBindingManager().bind(entityPicker.getSharedResourceText(),SmartmapperPackage.Literals.XREF_CALL__ENTITY, call, new CallsUpdateValueStrategy(),null);
	}

	@Override
	protected void initSRPickViewerEObject() {
		// The picker lists choices from the ER model the call section holds.
		this.entityPicker.setERModel(callSection.getERModel());
	}

	@Override
	protected String getType() {
		return Messages.WIZARDACTIVITY_CALL_TYPE_LOOKUP_ENTITY;
	}

}
