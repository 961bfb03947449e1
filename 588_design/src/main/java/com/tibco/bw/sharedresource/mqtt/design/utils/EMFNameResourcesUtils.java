package com.tibco.bw.sharedresource.mqtt.design.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Reads what an MQTT connection's references to other shared resources name.
 */
public class EMFNameResourcesUtils {

	/**
	 * Puts the user name and password of the user identity resource that the reference names into
	 * the MQTT connection, through the editing domain; false when the reference names no user identity.
	 */
	public static boolean setAuthenticationInfo(NamedResource namedResource, NamedResourceReference reference,
			EditingDomain ed, MQTTSharedResource mqttSharedResource) {
		if (!SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME.equals(reference.getType())
				|| reference.getValue() == null || reference.getValue().isEmpty()) {
			return false;
		}
		EObject identity = ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, reference.getValue());
		if (!(identity instanceof SubjectConfiguration)) {
			return false;
		}
		SubjectConfiguration user = (SubjectConfiguration) identity;
		CompoundCommand command = new CompoundCommand();
		command.append(SetCommand.create(ed, mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__USERNAME,
				user.getUsername()));
		command.append(SetCommand.create(ed, mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__PASSWORD,
				user.getUserpassword()));
		ed.getCommandStack().execute(command);
		return true;
	}
}
