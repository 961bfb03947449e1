/*
 * Turns an FTL message carrying only opaque bytes into a typed XML tree. process reads the "_data"
 * field, then writes the schema root, an optional empty Metadata element and a Message element. It
 * puts a base64Binary _data child inside Message only when the read succeeded. It depends on
 * cacheSchemaElementsNamespaces having already set the root element name and namespace.
 */
package com.tibco.bw.palette.ftl.runtime.message.processor;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.List;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.types.NativeType;

public class FTLOpaqueMessageProcessor<N, A> extends FTLMessageProcessor<N, A> {

    /**
     * Only the value 1 changes the output, by adding an empty Metadata element before Message.
     */
    private int mFTLActivityType;

    /**
     * Base constructor
     * 
     * @param ftlActivityType the activity type; 1 adds an empty Metadata element to the output
     */
    public FTLOpaqueMessageProcessor(int ftlActivityType) {
        super();

        mFTLActivityType = ftlActivityType;
    }

    @Override
    public FTLProcessedMessageDetails<N, A> process(Message cMsg, TypedContext<N, A> tcx) throws FTLException {
        byte[] msgData = null;
        FTLProcessedMessageDetails<N, A> processedMsgDetails = new FTLProcessedMessageDetails<N, A>();
        try {
            // An FTLException here means there is no readable _data field; msgData stays null and
            // Message is written with no children.
            msgData = cMsg.getOpaque("_data");
        } catch (FTLException ex) {
            // If no data in output message, just continue...
        }
        
        TypedModel<N, A> model = tcx.getModel();
        SequenceBuilder<N, A> seqBuilder = tcx.newSequenceBuilder();
        
        AtomBridge<A> atomBridge = tcx.getAtomBridge();

        final String namespace = "";

        seqBuilder.startDocument(null, null);
        try {
            // Nested try/finally blocks close Message, the root and the document in reverse order,
            // keeping the builder balanced if any step throws.
            seqBuilder.startElement(MESSAGE_ROOT_NAMESPACE, MESSAGE_ROOT_ELEMENT, namespace, null);
            try {
	            if (mFTLActivityType == 1) {
	                seqBuilder.startElement("", "Metadata", namespace, null);
	                seqBuilder.endElement();
	            }
	            seqBuilder.startElement("", "Message", namespace, null);
	            try {
	                if (msgData != null) {
	                    // Create data node
	                    seqBuilder.startElement("", "_data", namespace, NativeType.BASE64_BINARY.toQName());
	                    // The bytes are passed as an xs:base64Binary atom, matching the type
	                    // declared on the _data element.
	                    List<A> opaqueAtoms = atomBridge.wrapAtom(atomBridge.createBase64Binary(msgData));
	                    seqBuilder.text(opaqueAtoms);
	                    seqBuilder.endElement();
	                }
	            } finally {
	                seqBuilder.endElement();
	            }
            } finally {
                seqBuilder.endElement();
            }
        } finally {
            seqBuilder.endDocument();
        }
        // The result is the root element, found as the first child element of the built document
        // node.
        processedMsgDetails.setMessageNode(model.getFirstChildElement(seqBuilder.getNode()));

        // Return the processed message details
        return processedMsgDetails;
    }
}
