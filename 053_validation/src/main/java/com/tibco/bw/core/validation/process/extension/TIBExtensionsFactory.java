/*
 * Maps qualified element names to validators, considering only names in one extensions namespace.
 * The local part selects an activity-extension, receive-event or internal-activity validator, and
 * any other name yields null.
 */
package com.tibco.bw.core.validation.process.extension;

import com.tibco.bx.bpelExtension.extensions.misc.ModelUtil;

import javax.xml.namespace.QName;

import org.eclipse.bpel.validator.model.IFactory;
import org.eclipse.bpel.validator.model.Validator;

public class TIBExtensionsFactory implements IFactory<Validator> {

	@Override
	public Validator create(QName qname) {
		String nsURI = qname.getNamespaceURI();
		if ("http://www.tibco.com/bpel/2007/extensions".equals(nsURI)) {
			return createValidator(qname.getLocalPart());
		}
		return null;
	}

	/**
	 * A null or unrecognized local name returns null, leaving the caller without a validator.
	 */
	Validator createValidator(String elementName) {
		if (elementName == null) {
			return null;
		}
		if (ModelUtil.ACTIVITY_EXTENSION_LOCALNAME.equals(elementName)) {
			return new ActivityExtensionValidator();
		} else if (ModelUtil.RECEIVE_EVENT_ACTIVITY.equals(elementName)) {
			return new ReceiveEventValidator();
		} else if (ModelUtil.EXT_ACTIVITY.equals(elementName)) {
			return new InternalActivityValidator();
		}
		return null;
	}
}
