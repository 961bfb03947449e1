package com.tibco.bw.palette.fhir.runtime.composite;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import org.genxdm.Model;

/**
 * A reader of one input element into a DSTU2 composite datatype: readNode fills the composite that
 * getComposite returns. Plain fields are child elements holding text; coded fields carry their code
 * in a "value" attribute, as the activity output writes them.
 */
abstract class BaseComposite<N> {

	protected final N node;
	protected final ProcessContext<N> processContext;
	protected final ActivityLogger activityLogger;

	BaseComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		this.node = node;
		this.processContext = processContext;
		this.activityLogger = activityLogger;
	}

	public abstract void readNode();

	public abstract Object getComposite();

	protected Model<N> getModel() {
		return processContext.getXMLProcessingContext().getModel();
	}

	protected N child(String name) {
		return getModel().getFirstChildElementByName(node, null, name);
	}

	protected Iterable<N> children(String name) {
		return getModel().getChildElementsByName(node, null, name);
	}

	/** The text of the first child element of that name, or null when there is none. */
	protected String text(String name) {
		N child = child(name);
		return child == null ? null : getModel().getStringValue(child);
	}

	/** The "value" attribute of the first child element of that name, or null. */
	protected String code(String name) {
		N child = child(name);
		return child == null ? null : getModel().getAttributeStringValue(child, "", "value");
	}
}
