// Stand-in for the SCA system policy model of the platform (com.tibco.amf.sca.model.systempolicy): only what the project calls.
package com.tibco.amf.sca.model.systempolicy;

import com.tibco.amf.sca.model.systempolicy.impl.SystemPolicyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SystemPolicyFactory extends EFactory {

	SystemPolicyFactory eINSTANCE = SystemPolicyFactoryImpl.init();

	AtLeastOnce createAtLeastOnce();

	MessageRedeliveryConfig createMessageRedeliveryConfig();
}
