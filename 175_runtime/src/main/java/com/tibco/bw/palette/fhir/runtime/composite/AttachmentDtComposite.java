/*
 * Fills a DSTU2 attachment from the text of one input element's children, in a fixed order from
 * content type to creation time. A missing child leaves that field unset, and no value attributes
 * are read here.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.primitive.DateTimeDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 AttachmentDt.
 */
public class AttachmentDtComposite<N> extends BaseComposite<N> {

	private final AttachmentDt composite = new AttachmentDt();

	public AttachmentDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public AttachmentDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		String value = text("contentType");
		if (value != null) {
			composite.setContentType(value);
		}
		value = text("language");
		if (value != null) {
			composite.setLanguage(value);
		}
		value = text("data");
		if (value != null) {
			// data, size and hash go through their typed elements' setValueAsString, so the
			// element's own datatype parses the text instead of storing the string as it is.
			composite.getDataElement().setValueAsString(value);
		}
		value = text("url");
		if (value != null) {
			composite.setUrl(value);
		}
		value = text("size");
		if (value != null) {
			composite.getSizeElement().setValueAsString(value);
		}
		value = text("hash");
		if (value != null) {
			composite.getHashElement().setValueAsString(value);
		}
		value = text("title");
		if (value != null) {
			composite.setTitle(value);
		}
		value = text("creation");
		if (value != null) {
			// The creation text is parsed by the DateTimeDt string constructor.
			composite.setCreation(new DateTimeDt(value));
		}
	}
}
