/*
 * Model object of the ReqReplyConfig class: it keeps the features of InteractionConfigImpl
 * unchanged and only reports its own EClass from the package literals.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class ReqReplyConfigImpl extends InteractionConfigImpl implements ReqReplyConfig {

	protected ReqReplyConfigImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.REQ_REPLY_CONFIG;
	}
}
