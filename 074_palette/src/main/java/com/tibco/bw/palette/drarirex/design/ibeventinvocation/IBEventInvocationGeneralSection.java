/*
 * Extends the common DrariRex general section with a label and checkbox for publishing the current
 * record. The checkbox is bound to the model's publish-current-record attribute. Both
 * doCreateControl and initBindings call the parent first, so the common fields and bindings exist
 * before this class appends its own. getModelHelper hands the IBEventInvocation helper to the
 * common section.
 */
package com.tibco.bw.palette.drarirex.design.ibeventinvocation;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexGeneralSection;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.peoplesoft.design.common.DrarirexPaletteConstants;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Adds the Publish Current Record option below the common DrariRex fields.
 */
public class IBEventInvocationGeneralSection extends CommonDrarirexGeneralSection
		implements DrarirexPaletteConstants {

	
	private Label publishCurrentRecordLabel;
	private Button publishCurrentRecordCheckbox;

	@Override
	protected CommonDrarirexModelHelper getModelHelper() {
		return IBEventInvocationModelHelper.INSTANCE;
	}

	@Override
	protected Class<?> getModelClass() {
		return IBEventInvocation.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
		getBindingManager().bind(publishCurrentRecordCheckbox, getInput(),DrarirexPackage.Literals.IB_OUTBOUND_FIELDS__PUBLISH_CURRENT_RECORD);
		
	}
	
	@Override
	protected Composite doCreateControl(Composite parent) {
		// The checkbox goes into the composite the parent returns, so it is laid out after the
		// common fields.
		parent = super.doCreateControl(parent);
		
		publishCurrentRecordLabel = BWFieldFactory.getInstance().createLabel(parent,	"Publish Current Record", false);
		publishCurrentRecordCheckbox = BWFieldFactory.getInstance().createCheckBox(parent);
		
		return parent;
	}
}
