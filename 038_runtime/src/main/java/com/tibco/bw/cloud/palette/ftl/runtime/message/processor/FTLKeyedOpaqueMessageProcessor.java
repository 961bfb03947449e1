/*
 * Converts an FTL message with an optional "_key" string and an optional "_data" opaque field into
 * a typed XML tree. The tree sits under the root element whose name and namespace the base class
 * caches, so cacheSchemaElementsNamespaces must run before process. A missing field is skipped
 * silently rather than failing, and variant 1 adds an empty Metadata element before Message. The
 * root element is returned inside an FTLProcessedMessageDetails.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.processor;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.types.NativeType;

public class FTLKeyedOpaqueMessageProcessor<N, A>
	extends FTLMessageProcessor<N, A> {

	/**
	 * Only the value 1 changes the output, by adding the Metadata element.
	 */
	private int mVariant;

	public FTLKeyedOpaqueMessageProcessor(int variant) {
		mVariant = variant;
	}

	@Override
	public FTLProcessedMessageDetails<N, A> process(Message ftlMessage, TypedContext<N, A> typedContext)
		throws FTLException {

		String keyString = null;
		byte[] dataBytes = null;
		FTLProcessedMessageDetails<N, A> processedMessage = new FTLProcessedMessageDetails<N, A>();

		// Exception may be expected here if field not present
		try {
			keyString = ftlMessage.getString("_key");
		} catch (FTLException ex) {
		}

		// Exception may be expected here if field not present
		try {
			dataBytes = ftlMessage.getOpaque("_data");
		} catch (FTLException ex) {
		}

		TypedModel<N, A> model = typedContext.getModel();
		SequenceBuilder<N, A> builder = typedContext.newSequenceBuilder();
		AtomBridge<A> ab = typedContext.getAtomBridge();

		builder.startDocument(null, null);

		final String prefix = FTLMessageProcessor.NAMESPACE_PREFIX;

		// The nested finally blocks close Message, the root element and the document in reverse
		// order even if writing a child throws, keeping the builder's nesting balanced.
		try {
			builder.startElement(MESSAGE_ROOT_NAMESPACE, MESSAGE_ROOT_ELEMENT, prefix, null);

			try {
				// Variant 1 carries an empty Metadata section
				if (mVariant == 1) {
					builder.startElement("", "Metadata", prefix, null);

					builder.endElement();
				}

				builder.startElement("", "Message", prefix, null);

				try {
					if (keyString != null) {
						builder.startElement("", "_key", prefix,
							NativeType.STRING.toQName());

						builder.text(ab.wrapAtom(ab.createString(keyString)));

						builder.endElement();
					}

					if (dataBytes != null) {
						builder.startElement("", "_data", prefix,
							NativeType.BASE64_BINARY.toQName());

						builder.text(ab.wrapAtom(ab.createBase64Binary(dataBytes)));

						builder.endElement();
					}
				} finally {
					builder.endElement();
				}
			} finally {
				builder.endElement();
			}
		} finally {
			builder.endDocument();
		}

		// getNode returns the document node, so its first child element is the root element
		// itself.
		processedMessage.setMessageNode(model.getFirstChildElement(builder.getNode()));

		return processedMessage;
	}

}
