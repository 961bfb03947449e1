/*
 * execute turns the whole input into one vCard string with VCardWriterUtil, then builds a new
 * output document around it and returns its root element.
 */
package com.tibco.bw.palette.vcard.runtime;

import com.tibco.bw.palette.vcard.model.constants.VCardSchemaConstants;
import com.tibco.bw.palette.vcard.model.vcard.VCardWriter;
import com.tibco.bw.palette.vcard.runtime.util.VCardWriterUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * The vCard Writer activity: builds the vCard text of the properties of its input and gives it as
 * vCardFileContent.
 */
public class VCardWriterActivity<N> extends SyncActivity<N> {

	@Property
	public VCardWriter activityConfig;

	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {
		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		String card = VCardWriterUtil.setVCardData(pcx.getModel(), input, activityLogger, activityContext);
		String namespace = activityContext.getActivityOutputType().getTargetNamespace();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		// The root is qualified by the output type's target namespace under the prefix tns.
		builder.startElement(namespace, VCardSchemaConstants.VCARD_WRITER_OUTPUT, "tns");
		// The empty namespace and prefix leave the content element unqualified, so it sits in no
		// namespace under the qualified root.
		builder.startElement("", VCardSchemaConstants.VCARD_INPUT_FILE_CONTENT, "");
		builder.text(card);
		builder.endElement();
		builder.endElement();
		builder.endDocument();
		// The document node's first child is the output root, which is returned without its
		// document.
		return pcx.getModel().getFirstChild(builder.getNode());
	}
}
