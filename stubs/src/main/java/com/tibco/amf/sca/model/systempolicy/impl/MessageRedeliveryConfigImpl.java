// Stand-in for the SCA system policy model of the platform (com.tibco.amf.sca.model.systempolicy): only what the project calls.
package com.tibco.amf.sca.model.systempolicy.impl;

import com.tibco.amf.sca.model.systempolicy.MessageRedeliveryConfig;
import com.tibco.amf.sca.model.systempolicy.SystemPolicyFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Its features are kept by EMF. */
public class MessageRedeliveryConfigImpl extends EObjectImpl implements MessageRedeliveryConfig {

	protected MessageRedeliveryConfigImpl() {
		super();
		eSetClass((EClass) SystemPolicyFactory.eINSTANCE.getEPackage().getEClassifier("MessageRedeliveryConfig"));
	}
}
