/*
 * execute has VCardReaderUtil read the input into a VCardModel, builds an empty output root in the
 * output type's target namespace with the prefix tns, then has OutputNodesGenerator fill that root
 * in place through the mutable model and returns it.
 */
package com.tibco.bw.palette.vcard.runtime;

import com.tibco.bw.palette.vcard.model.constants.VCardSchemaConstants;
import com.tibco.bw.palette.vcard.model.vcard.VCardReader;
import com.tibco.bw.palette.vcard.runtime.util.OutputNodesGenerator;
import com.tibco.bw.palette.vcard.runtime.util.VCardReaderUtil;
import com.tibco.bw.palette.vcard.utils.VCardModel;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;

/**
 * The vCard Reader activity: parses the vCard text of its input (vCardFileContent) and gives the
 * card's properties as structured XML.
 */
public class VCardReaderActivity<N> extends SyncActivity<N> {

	@Property
	public VCardReader activityConfig;

	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {
		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		// activityLogger and activityContext are inherited from SyncActivity and passed to the
		// parse as they are.
		VCardModel card = VCardReaderUtil.getVCardData(pcx.getModel(), input, new VCardModel(), activityLogger, activityContext);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), VCardSchemaConstants.VCARD_READER_OUTPUT, "tns");
		builder.endElement();
		builder.endDocument();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		// builder.getNode() is the document node, so its first child is the root; the mutable
		// model is taken because the next step adds children to that node.
		N output = model.getFirstChild(builder.getNode());
		new OutputNodesGenerator().buildStructuredOutput(output, card, pcx, model.getFactory(output), model);
		return output;
	}
}
