// Stand-in for the SCA system policy model of the platform (com.tibco.amf.sca.model.systempolicy): only what the project calls.
package com.tibco.amf.sca.model.systempolicy;

import com.tibco.amf.sca.model.extensionpoints.Policy;

/** The policy of the at-least-once intent: a message is delivered again until it is processed, as its configuration says. */
public interface AtLeastOnce extends Policy {

	default MessageRedeliveryConfig getMessageRedeliveryConfig() {
		return (MessageRedeliveryConfig) eGet(eClass().getEStructuralFeature("messageRedeliveryConfig"));
	}

	default void setMessageRedeliveryConfig(MessageRedeliveryConfig config) {
		eSet(eClass().getEStructuralFeature("messageRedeliveryConfig"), config);
	}
}
