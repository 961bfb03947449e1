/*
 * Builds the General property tab for the IB event receiver by extending the shared
 * DrarirexGeneral section with one Publish Current Record checkbox. The IBEventReceiverModelHelper
 * singleton and the IBEventReceiver model class tie the shared layout to this activity.
 */
package com.tibco.bw.palette.drarirex.design.ibeventreceiver;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexGeneralSection;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.peoplesoft.design.common.DrarirexPaletteConstants;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * General tab: the common DrariRex fields from the superclass plus a Publish Current Record
 * checkbox.
 */
public class IBEventReceiverGeneralSection extends CommonDrarirexGeneralSection implements DrarirexPaletteConstants {
	private Label publishCurrentRecordLabel;
	private Button publishCurrentRecordCheckbox;

	@Override
	protected CommonDrarirexModelHelper getModelHelper() {
		return IBEventReceiverModelHelper.INSTANCE;
	}

	@Override
	protected Class<?> getModelClass() {
		return IBEventReceiver.class;
	}

	@Override
	protected void initBindings() {
		// The superclass bindings are set up first, and then the checkbox is bound to the model's
		// publish-current-record attribute.
		super.initBindings();
		getBindingManager().bind(publishCurrentRecordCheckbox, getInput(),
				DrarirexPackage.Literals.IB_OUTBOUND_FIELDS__PUBLISH_CURRENT_RECORD);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// The superclass creates the common fields and returns their parent, so the label and
		// checkbox are added after them in the same layout.
		Composite parent = super.doCreateControl(root);
		
		publishCurrentRecordLabel = BWFieldFactory.getInstance().createLabel(parent, "Publish Current Record", false);
		publishCurrentRecordCheckbox = BWFieldFactory.getInstance().createCheckBox(parent);

		return parent;
	}
}
