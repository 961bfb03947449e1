/*
 * Property section for the Send Misc Msg activity that shows a labelled message-name combo, bound
 * through an attribute binding field to the model's message name. The inherited transactional
 * section drives it through the overridden hooks: getModelClass and getServerDetailsAttribute name
 * the model, insertMessageName and removeMessageName edit the combo's entries, and
 * isAllowedMessage filters which message infos qualify.
 */
package com.tibco.bw.palette.bc.design.sendmiscmsg;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bc.design.BcAbstractTransactionalSection;
import com.tibco.bw.palette.bc.design.Messages;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendMiscMsg;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCAEInfo;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

public class SendMiscMsgGeneralSection extends BcAbstractTransactionalSection {

	/** The message name combo viewer. */
	private CustomComboViewer messageNameCombo;

	/** The message name field. */
	private AttributeBindingField messageNameField;

	@Override
	protected void onBind() {
		// The inherited shared-resource refresh runs first, before the message-name field is bound
		// to the input.
		refreshSharedResource();
		getBindingManager().bind(messageNameField, getInput(), BcPackage.Literals.SEND_MISC_MSG__MESSAGE_NAME);
	}

	@Override
	protected void onCreate(Composite parentComp) {
		BWFieldFactory.getInstance().createLabel(parentComp, Messages.SEND_MISC_MESSAGE_NAME, false);
		messageNameCombo = BWFieldFactory.getInstance().createComboViewer(parentComp);
		// The binding field wraps the combo's control, so the same widget that lists message names
		// carries the string binding that onBind attaches.
		messageNameField = BWFieldFactory.getInstance().createAttributeBindingField(parentComp,
				messageNameCombo.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	}

	@Override
	protected Class<?> getModelClass() {
		return SendMiscMsg.class;
	}

	@Override
	protected EAttribute getServerDetailsAttribute() {
		return BcPackage.Literals.SEND_MISC_MSG__SERVER_DETAILS;
	}

	@Override
	protected void insertMessageName(int index, String msgName) {
		// Places the name at the given position in the combo's entries, so the caller controls the
		// ordering.
		messageNameCombo.insert(msgName, index);
	}

	@Override
	protected void removeMessageName(String msgName) {
		messageNameCombo.remove(msgName);
	}

	@Override
	protected boolean isAllowedMessage(BCAEInfo aeInfo) {
		// Accepts only infos that are misc messages and not from BC; for example isFromBC false
		// and isMiscMsg true gives false || false, so the result is true.
		return aeInfo.isFromBC() || !aeInfo.isMiscMsg() ? false : true;
	}

}
