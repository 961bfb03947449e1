/*
 * Mutable bean form of ContextBinding: after the no-argument constructor the three properties are
 * null, null and false until their setters fill them in.
 */
package com.tibco.bw.service.config.common.context.impl;

import com.tibco.bw.service.config.common.context.ContextBinding;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiSerializer;

public class DefaultContextBinding
		implements
			ContextBinding {

	protected String contextResourceName;

	protected XiNode bindingNode;

	/**
	 * Stays false unless setExposeSecurityContextEnabled(true) is called.
	 */
	protected boolean exposeSecurityContextEnabled;

	public DefaultContextBinding() {
	}

	public String getContextResourceName() {
		return contextResourceName;
	}

	public void setContextResourceName(String contextResourceName) {
		this.contextResourceName = contextResourceName;
	}

	public XiNode getBindingNode() {
		return bindingNode;
	}

	public void setBindingNode(XiNode bindingNode) {
		this.bindingNode = bindingNode;
	}

	public boolean isExposeSecurityContextEnabled() {
		return exposeSecurityContextEnabled;
	}

	public void setExposeSecurityContextEnabled(
			boolean exposeSecurityContextEnabled) {
		this.exposeSecurityContextEnabled = exposeSecurityContextEnabled;
	}

	/**
	 * The binding node is serialised to text only when present, and afresh on every call; an
	 * absent node prints as the word null.
	 */
	public String toString() {
		return "DefaultContextBinding [contextResourceName="
				+ contextResourceName + ", exposeSecurityContextEnabled="
				+ exposeSecurityContextEnabled + ", bindingNode="
				+ (bindingNode == null ? null : XiSerializer
						.serialize(bindingNode)) + "]";
	}

}
