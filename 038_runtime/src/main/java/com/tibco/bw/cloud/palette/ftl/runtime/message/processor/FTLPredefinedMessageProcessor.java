/*
 * Renders an FTL message with arbitrary fields into an untyped XML tree under the cached root
 * element. process opens the root element, an empty Metadata element for variant 1, and a Message
 * element, then calls writeFields. writeFields walks the fields recursively and turns nested
 * messages and message arrays into nested elements. writeField turns scalar and array fields into
 * text elements, and stores an Inbox field in the returned details instead of the tree. Namespaces
 * are looked up in mNamespaceMap by slash-separated path such as "/Message/order/id" and fall back
 * to no namespace, so cacheSchemaElementsNamespaces must run first.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.processor;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.MessageFieldRef;
import com.tibco.ftl.MessageIterator;
import com.tibco.ftl.TibDateTime;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.typed.TypedContext;

public class FTLPredefinedMessageProcessor<N, A>
	extends FTLMessageProcessor<N, A> {

	/**
	 * Only the value 1 changes the output, by adding the Metadata element.
	 */
	private int mVariant;

	public FTLPredefinedMessageProcessor(int variant) {
		mVariant = variant;
	}

	@Override
	public FTLProcessedMessageDetails<N, A> process(Message ftlMessage, TypedContext<N, A> typedContext)
		throws FTLException {

		FTLProcessedMessageDetails<N, A> processedMessage = new FTLProcessedMessageDetails<N, A>();

		ProcessingContext<N> context = typedContext.getProcessingContext();
		Model<N> model = context.getModel();
		FragmentBuilder<N> builder = context.newFragmentBuilder();

		builder.startDocument(null, null);

		final String prefix = FTLMessageProcessor.NAMESPACE_PREFIX;

		// The root startElement sits before the try, so if writeFields throws, the finally still
		// closes the root element and the exception propagates without endDocument being reached.
		builder.startElement(MESSAGE_ROOT_NAMESPACE, MESSAGE_ROOT_ELEMENT, prefix);

		try {
			// Variant 1 carries an empty Metadata section
			if (mVariant == 1) {
				builder.startElement("", "Metadata", prefix);

				builder.endElement();
			}

			// The starting path "/Message" matches the keys cached for the root type's Message
			// child, so a top-level field "id" looks up "/Message/id".
			builder.startElement("", "Message", prefix);

			// Recursively write the Message fields to the Message element
			writeFields(builder, ftlMessage, "/Message", processedMessage); //$NON-NLS-1$

			builder.endElement();
		} finally {
			builder.endElement();
		}

		builder.endDocument();

		// getNode returns the document node, so its first child element is the root element.
		processedMessage.setMessageNode(model.getFirstChildElement(builder.getNode()));

		return processedMessage;
	}

	/**
	 * Visits fields in the order the message iterator yields them. Type codes 7 and 8, labelled
	 * Message and MessageArray, recurse with the extended path. Every other code goes to
	 * writeField with the unchanged parent path, and writeField appends the field name itself.
	 */
	private void writeFields(FragmentBuilder<N> builder, Message message, String parentKey,
		FTLProcessedMessageDetails<N, A> processedMessage)
		throws FTLException {

		MessageIterator iterator = message.iterator();

		while (iterator.hasNext()) {
			MessageFieldRef ref = iterator.next();
			final int fieldType = message.getFieldType(ref);

			if (fieldType == 7) { // Message
				String fieldName = ref.getFieldName();

				// Create a key for the Map e.g. parentKey/fieldName
				StringBuilder keyStringBuilder = new StringBuilder(parentKey);
				keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

				String key = keyStringBuilder.toString();
				// A path with no cached namespace, such as a field that the schema does not
				// declare, is written in the empty namespace.
				String namespace = mNamespaceMap.get(key);

				if (namespace == null) {
					namespace = ""; //$NON-NLS-1$
				}

				// The child's fields are written inside this element, with key as the new parent
				// path, so the children of "/Message/order" look up "/Message/order/<name>".
				Message childMessage = message.getMessage(ref);
				builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
				writeFields(builder, childMessage, key, processedMessage);
				builder.endElement();
			} else if (fieldType == 8) { // MessageArray
				String fieldName = ref.getFieldName();

				// Create a key for the Map e.g. parentKey/fieldName
				StringBuilder keyStringBuilder = new StringBuilder(parentKey);
				keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

				String key = keyStringBuilder.toString();
				String namespace = mNamespaceMap.get(key);

				if (namespace == null) {
					namespace = ""; //$NON-NLS-1$
				}

				// Each array entry becomes a repeated sibling element with the same name and
				// namespace, and an empty array writes nothing.
				Message[] childMessageArray = message.getMessageArray(ref);

				for (Message childMessage : childMessageArray) {
					builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
					writeFields(builder, childMessage, key, processedMessage);
					builder.endElement();
				}
			} else {
				// Scalars, scalar arrays and the inbox are handled by writeField, and type codes
				// it does not list reach its default case and are dropped.
				writeField(builder, message, ref, fieldType, parentKey, processedMessage);
			}
		}
	}

	/**
	 * Switches on the field type code. Every case except Inbox builds the path parentKey/fieldName
	 * and resolves the namespace the same way writeFields does. Each case then writes one element
	 * per value, with the value's text form as its content, and the array cases repeat the element
	 * once per entry.
	 */
	private void writeField(FragmentBuilder<N> builder, Message message, MessageFieldRef ref, int fieldType,
		String parentKey, FTLProcessedMessageDetails<N, A> processedMessage)
		throws FTLException {

		switch (fieldType) {
		case 9: // Inbox
		{
			// An Inbox field produces no XML. The inbox's copy is stored in the details, and a
			// later inbox field anywhere in the same message tree replaces an earlier one.
			Inbox inbox = message.getInbox(ref);
			processedMessage.setInbox(inbox.copy());
			break;
		}
		case 5: // String
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			String fieldValue = message.getString(ref);

			builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
			builder.text(fieldValue);
			builder.endElement();

			break;
		}
		case 6: // StringArray
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			String[] fieldValueArray = message.getStringArray(ref);

			for (String fieldValue : fieldValueArray) {
				builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
				builder.text(fieldValue);
				builder.endElement();
			}

			break;
		}
		case 0: // Opaque
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			byte[] fieldBytes = message.getOpaque(ref);

			// The element's text is the base64 encoding of the bytes, produced by Base64Codec.
			builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);

			final boolean max = true;
			final String base64String = Base64Codec.encodeBase64(fieldBytes, max);

			builder.text(base64String);
			builder.endElement();

			break;
		}
		case 1: // Long
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			long fieldValue = message.getLong(ref);

			// Long values use String.valueOf, so -42 becomes "-42".
			builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
			builder.text(String.valueOf(fieldValue));
			builder.endElement();

			break;
		}
		case 2: // LongArray
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			long[] fieldValueArray = message.getLongArray(ref);

			for (long fieldValue : fieldValueArray) {
				builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
				builder.text(String.valueOf(fieldValue));
				builder.endElement();
			}

			break;
		}
		case 3: // Double
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			double fieldValue = message.getDouble(ref);

			// String.valueOf gives Java's double form, so 1 becomes "1.0" and 1e10 becomes
			// "1.0E10".
			builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
			builder.text(String.valueOf(fieldValue));
			builder.endElement();

			break;
		}
		case 4: // DoubleArray
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			double[] fieldValueArray = message.getDoubleArray(ref);

			for (double fieldValue : fieldValueArray) {
				builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
				builder.text(String.valueOf(fieldValue));
				builder.endElement();
			}

			break;
		}
		case 10: // DateTime
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			TibDateTime fieldValue = message.getDateTime(ref);

			// This pattern drops fractional seconds, and XXX prints a zero offset as "Z". No time
			// zone is set on the formatter, so the offset is that of the JVM default zone.
			final String format = "yyyy-MM-dd'T'HH:mm:ssXXX"; //$NON-NLS-1$
			SimpleDateFormat fmt = new SimpleDateFormat(format);
			Date value = fieldValue.toDate();
			String fieldValueString = fmt.format(value);

			builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
			builder.text(fieldValueString);
			builder.endElement();

			break;
		}
		case 11: // DateTimeArray
		{
			String fieldName = ref.getFieldName();

			// Create a key for the Map e.g. parentKey/fieldName
			StringBuilder keyStringBuilder = new StringBuilder(parentKey);
			keyStringBuilder.append(ELEMENT_SEPARATOR).append(fieldName);

			String key = keyStringBuilder.toString();
			String namespace = mNamespaceMap.get(key);

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}

			TibDateTime[] fieldValueArray = message.getDateTimeArray(ref);

			final String format = "yyyy-MM-dd'T'HH:mm:ssXXX"; //$NON-NLS-1$
			// One formatter is built per field and reused for every entry of the array.
			SimpleDateFormat fmt = new SimpleDateFormat(format);

			for (TibDateTime fieldValue : fieldValueArray) {
				Date value = fieldValue.toDate();
				String fieldValueString = fmt.format(value);

				builder.startElement(namespace, fieldName, NAMESPACE_PREFIX);
				builder.text(fieldValueString);
				builder.endElement();
			}

			break;
		}
		// Type codes not listed here write nothing.
		default:
			break;
		}
	}

}
