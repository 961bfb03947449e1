/*
 * Turns an FTL message carrying a string key and opaque bytes into a typed XML tree built with a
 * GenXDM sequence builder. process reads the "_key" and "_data" fields, treating either one as
 * absent when reading it throws. It then writes the schema root element, an optional empty
 * Metadata element, and a Message element. Message holds whichever of the typed _key and _data
 * children were found. The root name and namespace come from the inherited fields that
 * cacheSchemaElementsNamespaces fills, so that call must come before process.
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

public class FTLKeyedOpaqueMessageProcessor<N, A> extends FTLMessageProcessor<N, A> {

    /**
     * Set at construction; only the value 1 changes the output, by adding an empty Metadata
     * element before Message.
     */
    private int mFTLActivityType;

    /**
     * Base constructor
     * 
     * @param ftlActivityType the activity type; 1 adds an empty Metadata element to the output
     */
    public FTLKeyedOpaqueMessageProcessor(int ftlActivityType) {
        super();

        mFTLActivityType = ftlActivityType;
    }

    @Override
    public FTLProcessedMessageDetails<N, A> process(Message cMsg, TypedContext<N, A> tcx) throws FTLException {
        String msgKey = null;
        byte[] msgData = null;
        FTLProcessedMessageDetails<N, A> processedMsgDetails = new FTLProcessedMessageDetails<N, A>();
        // A missing field surfaces as FTLException; swallowing it leaves msgKey null, so the _key
        // element is simply omitted rather than failing the whole conversion.
        try {
            msgKey = cMsg.getString("_key");
        } catch (FTLException ex) {
            // If no key in output message, just continue...
        }
        try {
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
            // Each start is paired with an end in a finally block, so the builder's nesting stays
            // balanced even if writing a child throws.
            seqBuilder.startElement(MESSAGE_ROOT_NAMESPACE, MESSAGE_ROOT_ELEMENT, namespace, null);
            try
            {
	            if (mFTLActivityType == 1) {
	                seqBuilder.startElement("", "Metadata", namespace, null);
	                seqBuilder.endElement();
	            }
	            seqBuilder.startElement("", "Message", namespace, null);
	            try {
	                if (msgKey != null) {
	                    // Create key node
	                    seqBuilder.startElement("", "_key", namespace, NativeType.STRING.toQName());
	                    // The key is wrapped as an xs:string atom so the text node carries a typed
	                    // value that matches the element's declared type.
	                    List<A> strAtoms = atomBridge.wrapAtom(atomBridge.createString(msgKey));
	                    seqBuilder.text(strAtoms);
	                    seqBuilder.endElement();
	                }
	                if (msgData != null) {
	                    // Create data node
	                    seqBuilder.startElement("", "_data", namespace, NativeType.BASE64_BINARY.toQName());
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
        // getNode returns the document node; its first child element is the root element, which is
        // what callers receive as the message node.
        processedMsgDetails.setMessageNode(model.getFirstChildElement(seqBuilder.getNode()));

        // Return the processed message details
        return processedMsgDetails;
    }
}
