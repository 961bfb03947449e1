/*
 * Wizard for a new AMQP connection shared resource. It supplies the base wizard with the file name
 * and extension, the resource type QName, page and wizard titles, an icon path and the plugin id.
 * It also provides the initial AmqpConnection model that the new resource starts from.
 */
package com.tibco.bw.sharedresource.amqp.design.wizard.amqpconnection;

import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpFactory;
import com.tibco.bw.sharedresource.amqp.model.helper.AmqpConstants;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 *Creates a wizard for the new AMQP Connection
 */

public class AmqpConnectionWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		// The default file name and the file extension are the same string.
		return "AmqpConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "AmqpConnectionResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Creates the model through the EMF factory and fills in the initial value of every field
		// the editor shows.
		AmqpConnection amqpconnection = AmqpFactory.eINSTANCE.createAmqpConnection();
		amqpconnection.setBrokerType("Qpid-1-0");
		// The query part of this URL carries sync-publish=false and max-sessions=0, the same
		// values set by setSyncPublish and setMaxSessions below.
		amqpconnection.setConnectionUrl("amqp://<host>:<port>/?sync-publish=false&max-sessions=0");
		amqpconnection.setHost("<host>:<port>");
		amqpconnection.setHostQpid("<host>:<port>");
		amqpconnection.setMaxSessions(0);
		amqpconnection.setSyncPublish(false);
		// Both connection timeout fields get 3000, and the retry interval gets 3000 too. The
		// network recovery interval is 6000, with 3 reconnection tries.
		amqpconnection.setConnectionTimeout(3000);
		amqpconnection.setConnectionTimeoutQpid(3000);
		amqpconnection.setNetworkRecoveryInterval(6000);
		amqpconnection.setRetryIntervalTime(3000);
		amqpconnection.setReconnectionTryTimes(3);
		amqpconnection.setRequestedChannelMax(0);
		// Automatic acknowledgement is on, and the acknowledgement mode string is "Auto" to match.
		amqpconnection.setAutoAck(true);
		amqpconnection.setAckMode("Auto");
		amqpconnection.setQueueDurable(true);
		return amqpconnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "AMQP Connection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/amqp_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.amqp.design";
	}

	@Override
	protected QName getType() {
		return AmqpConstants.AMQPCONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "AMQP Connection";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new AMQP Connection";
	}

}
