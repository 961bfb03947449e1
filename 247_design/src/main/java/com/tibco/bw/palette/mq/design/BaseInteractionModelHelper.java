/*
 * Supplies the design-time model behaviour shared by the MQ interaction activities. It binds each
 * new InteractionConfig to an MQ connection process property, keeps that binding in step when the
 * property is renamed, and offers subclasses a set of default field values. postCreate runs on a
 * freshly created model object and reuses the first process property of the MQ connection type, or
 * creates one. notifyPropertyChanged later rewrites the stored property name on rename.
 * setDefaultModelValues is protected, so subclasses decide when the defaults apply.
 */
package com.tibco.bw.palette.mq.design;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.mq.mqmodel.AccessMode;
import com.tibco.bw.palette.mq.mqmodel.CloseOptions;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.ReportType;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class BaseInteractionModelHelper extends BWAbstractModelHelper {

	public BaseInteractionModelHelper() {
		super();
	}

	@Override
	public void notifyPropertyChanged(Object context, String oldname, String newName) {
		// The context must be an InteractionConfig; any other type fails with a ClassCastException
		// at this cast.
		InteractionConfig config = (InteractionConfig) context;
		// Only a connection that names the renamed property is rewritten, and a null connection is
		// skipped. For example, a connection "MqConnection" renamed to "MqConn1" becomes
		// "MqConn1", while a connection "Other" stays as it is.
		if (config.getConnection() != null && config.getConnection().equals(oldname)) {
			config.setConnection(newName);
		}
	}
	

	@Override
	public void postCreate(EObject modelObject, Object eContext) {
		if ( modelObject == null ) {
			return;
		}
		if ( eContext == null ) {
			return;
		}
		if ( !(modelObject instanceof InteractionConfig) ) {
			return;
		}
		// Reuses the first process property typed as an MQ connection, so activities in one
		// process share that property instead of each creating its own; later matches are ignored
		// by the break.
		boolean isfind = false;
		List<ProcessProperty> props = ModelHelper.INSTANCE.getProperties(eContext);
		for ( ProcessProperty prop : props ) {
			if ( ModelHelper.INSTANCE.isEqual(prop.getType(),MqConstants.MQ_CONNECTION_QNAME) ) {
				((InteractionConfig)modelObject).setConnection(prop.getName());
				isfind = true;
				break;
			}
		}
		if ( !isfind ) {
			// No suitable property exists, so one named "MqConnection" with an empty default value
			// is created. If creation returns null, the connection stays unset.
			ProcessProperty prop = ModelHelper.INSTANCE.createProperty(eContext, "MqConnection", MqConstants.MQ_CONNECTION_QNAME, "");
			if ( prop != null ) {
				((InteractionConfig)modelObject).setConnection(prop.getName());
			}
			
		}
	}

	@Override
	public boolean notifyReferenceUpdate(Object context, String id) {
		// Answers true for every reference update, whatever the id.
		return true;
	}

	@Override
	public boolean notifyOnModification(EStructuralFeature feature) {
		// Answers true for every feature, so any modification is reported.
		return true;
	}

	protected void setDefaultModelValues(EObject htpConfig) {
		// Objects of any other type are ignored. Each call overwrites every listed field,
		// including values the user may have set. Batch size and instances start at 1, expiration
		// and wait timeout at 0, and all three multi-message support options at NONE.
		if (htpConfig instanceof InteractionConfig) {
			((InteractionConfig) htpConfig).setAccessMode(AccessMode.QDEFAULT);
			((InteractionConfig) htpConfig).setBatchMode(false);
			((InteractionConfig) htpConfig).setBatchSize(1);
			((InteractionConfig) htpConfig).setCloseOption(CloseOptions.NONE);
			((InteractionConfig) htpConfig).setDynamic(false);
			((InteractionConfig) htpConfig).setExpiration(0);
			((InteractionConfig) htpConfig).setGenCorrId(false);
			((InteractionConfig) htpConfig).setMessageType(MessageType.DATAGRAM);
			((InteractionConfig) htpConfig).setPersistence(Persistence.AS_QUEUE_DEF);
			((InteractionConfig) htpConfig).setPriority(-1);			
			((InteractionConfig) htpConfig).setWaitForever(false);
			((InteractionConfig) htpConfig).setWaitTimeout(0);
			((InteractionConfig) htpConfig).setFailIfQuiescing(true);
			((InteractionConfig) htpConfig).setConfirmOnArrival(ReportType.NONE);
			((InteractionConfig) htpConfig).setConfirmOnDelivery(ReportType.NONE);
			((InteractionConfig) htpConfig).setException(ReportType.NONE);
			((InteractionConfig) htpConfig).setExpiry(ReportType.NONE);
			((InteractionConfig) htpConfig).setEnablePolling(false);
			((InteractionConfig) htpConfig).setInstances(1);
			((InteractionConfig) htpConfig).setNewPubsOnly(false);

			((InteractionConfig) htpConfig).setPmoContext(PmoContext.DEFAULT);
			((InteractionConfig) htpConfig).setMultiMessageSupport(MultiMessageSupport.NONE);
			((InteractionConfig) htpConfig).setGetMultiMessageSupport(GetMultiMessageSupport.NONE);
			((InteractionConfig) htpConfig).setListenMultiMessageSupport(ListenMultiMessageSupport.NONE);
			((InteractionConfig) htpConfig).setGroupComplete(true);
			
		}
	}

}
