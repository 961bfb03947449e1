/*
 * Converts an FTL message of arbitrary fields into an untyped XML tree, recursing into nested
 * messages and message arrays. process writes the schema root, an optional empty Metadata element
 * and a Message element. constructOutputNode then walks each field, descending for nested messages
 * and handing every other field to createElement. Each element's namespace is looked up in the
 * inherited mNamespaceMap by a slash-joined path such as "/Message/order/price", which
 * cacheSchemaElementsNamespaces must have filled beforehand. Inbox fields produce no XML; a copy
 * is stored in the details object that is shared across the whole recursion and returned.
 */
package com.tibco.bw.palette.ftl.runtime.message.processor;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.MessageFieldRef;
import com.tibco.ftl.MessageIterator;
import com.tibco.ftl.TibDateTime;

import java.text.SimpleDateFormat;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.typed.TypedContext;

public class FTLPredefinedMessageProcessor<N, A> extends FTLMessageProcessor<N, A> {

    /**
     * Only the value 1 changes the output, by adding an empty Metadata element before Message.
     */
    private int mFTLActivityType;

    /**
     * Base constructor
     * 
     * @param ftlActivityType the activity type; 1 adds an empty Metadata element to the output
     */
    public FTLPredefinedMessageProcessor(int ftlActivityType) {
        super();

        mFTLActivityType = ftlActivityType;
    }

    /**
     * Builds with a plain fragment builder, so leaf values are written as text strings without
     * schema types.
     */
    @Override
    @SuppressWarnings("unchecked")
	public FTLProcessedMessageDetails<N, A> process(Message cMsg, TypedContext<N, A> tcx) throws FTLException {
        FTLProcessedMessageDetails<N, A> processedMsgDetails = new FTLProcessedMessageDetails<N, A>();
        ProcessingContext<N> pcx = tcx.getProcessingContext();
        Model<N> model = pcx.getModel();
        FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();

        fragBuilder.startDocument(null, null);
        fragBuilder.startElement(MESSAGE_ROOT_NAMESPACE, MESSAGE_ROOT_ELEMENT, NAMESPACE_PREFIX);
        try {

            if (mFTLActivityType == 1) {
                fragBuilder.startElement("", "Metadata", NAMESPACE_PREFIX);
                fragBuilder.endElement();
            }
            fragBuilder.startElement("", "Message", NAMESPACE_PREFIX);
            // The path starts at "/Message" so it matches the keys cacheSchemaElementsNamespaces
            // stores for the root's children. Those keys are built from an empty parent plus "/"
            // plus each local name.
            String parentElement = ELEMENT_SEPARATOR + "Message"; //$NON-NLS-1$
            // start recursion
            constructOutputNode(fragBuilder, cMsg, parentElement, processedMsgDetails);
            fragBuilder.endElement();
        } finally {
            fragBuilder.endElement();
        }
        fragBuilder.endDocument();

        // The document node's first child element is the root, which is returned as the message
        // node.
        processedMsgDetails.setMessageNode(model.getFirstChildElement(fragBuilder.getNode()));

        // Return the processed message details
        return processedMsgDetails;
    }

    /**
     * Recursive walk. parentElement is the path of the element currently being filled.
     * processedMsgDetails is passed down unchanged, so inbox fields at any depth land in the same
     * object.
     */
    private void constructOutputNode(FragmentBuilder<N> fragBuilder, Message msg, String parentElement,
            FTLProcessedMessageDetails<N, A> processedMsgDetails) throws FTLException {
        MessageIterator msgIterator = msg.iterator();
        while (msgIterator.hasNext()) {
            MessageFieldRef fieldRef = msgIterator.next();
            // The numeric field type selects the branch: 7 and 8 recurse here, and every other
            // value goes to createElement, where unlisted values are skipped.
            int fieldType = msg.getFieldType(fieldRef);
            if (fieldType == 7) {
                // Nested message
                String elementName = fieldRef.getFieldName();
                // For a field "order" read while filling "/Message", this yields "/Message/order".
                // That path is the key for the namespace lookup and becomes the parent path for
                // the nested fields.
                String chainedElementName = parentElement + ELEMENT_SEPARATOR + elementName;
                String namespace = mNamespaceMap.get(chainedElementName);
                // Fields absent from the schema map, including those matched only by wildcards,
                // fall back to NAMESPACE_PREFIX.
                if (namespace == null) {
                    namespace = NAMESPACE_PREFIX;
                }

                /*
                 * Get the message from message field.
                 */
                Message nestedMsg = msg.getMessage(fieldRef);

                fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
                // call constructOutputNode to fill in sub-elements
                constructOutputNode(fragBuilder, nestedMsg, chainedElementName, processedMsgDetails);
                fragBuilder.endElement();
            } else if (fieldType == 8) {
                // Nested message array
                String elementName = fieldRef.getFieldName();
                // All array entries share one path with no index, so every entry gets the same
                // namespace and its children resolve against the same keys. An empty array writes
                // no element at all.
                String chainedElementName = parentElement + ELEMENT_SEPARATOR + elementName;
                String namespace = mNamespaceMap.get(chainedElementName);
                if (namespace == null) {
                    namespace = NAMESPACE_PREFIX;
                }

                /*
                 * Get all the entries in the nested message array.
                 */
                Message[] nestedMsgArray = msg.getMessageArray(fieldRef);
                // Loop over all the entries to add them to the XML message
                for (Message nestedMsg : nestedMsgArray) {
                    // Loop over the entries in the nested message array
                    fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
                    // call constructOutputNode to fill in sub-elements
                    constructOutputNode(fragBuilder, nestedMsg, chainedElementName, processedMsgDetails);
                    fragBuilder.endElement();
                }
            } else {
                // Leaf fields receive the parent path, not a chained one; createElement appends
                // the field name itself.
                createElement(fragBuilder, msg, fieldRef, fieldType, parentElement, processedMsgDetails);
            }
        }
    }

    private void createElement(FragmentBuilder<N> fragBuilder, Message msg, MessageFieldRef fieldRef, int fieldType,
            String parentElement, FTLProcessedMessageDetails<N, A> processedMsgDetails) throws FTLException {
        String elementName = fieldRef.getFieldName();
        String chainedElementName = parentElement + ELEMENT_SEPARATOR + elementName;
        
        // The namespace is looked up once per field, so every element written below for an array
        // field shares it.
        String namespace = mNamespaceMap.get(chainedElementName);
        if (namespace == null) {
            namespace = NAMESPACE_PREFIX;
        }

        /*
         * Convert the single field values into XML Nodes.
         */
        switch (fieldType) {
        // Get the long value from the field
        case 1:
            long longValue = msg.getLong(fieldRef);
            fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
            fragBuilder.text(String.valueOf(longValue));
            fragBuilder.endElement();
            break;

            /*
             * Get the long array from the payload and loop over the elements and convert it into a string.
             */
        case 2:
            // Each array entry becomes its own sibling element with the same name. Entries 1 and 2
            // give two elements holding "1" and "2", and an empty array writes nothing.
            long[] longArray = msg.getLongArray(fieldRef);
            for (long longArrayValue : longArray) {
                fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
                fragBuilder.text(String.valueOf(longArrayValue));
                fragBuilder.endElement();
            }
            break;

        case 3:
            double doubleValue = msg.getDouble(fieldRef);
            fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
            // String.valueOf on a double uses Java's notation, so 1.5 gives "1.5" but 1e10 gives
            // "1.0E10".
            fragBuilder.text(String.valueOf(doubleValue));
            fragBuilder.endElement();
            break;

            /*
             * Create the XML element using the double array value.
             */
        case 4:
            double[] doubleArray = msg.getDoubleArray(fieldRef);
            for (double doubleArrayValue : doubleArray) {
                // Create the element as per the namespace and tag name computed.
                fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
                fragBuilder.text(String.valueOf(doubleArrayValue));
                fragBuilder.endElement();
            }
            break;

        case 5:
            String stringValue = msg.getString(fieldRef);
            fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
            fragBuilder.text(stringValue);
            fragBuilder.endElement();
            break;

        case 6:
            String[] stringArray = msg.getStringArray(fieldRef);
            for (String stringArrayValue : stringArray) {
                // Create the element as per the namespace and tag name computed.
                fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
                fragBuilder.text(stringArrayValue);
                fragBuilder.endElement();
            }
            break;

        // Opaque data is written as base64 text
        case 0:
            byte[] byteArValue = msg.getOpaque(fieldRef);
            fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
            // Unlike the typed processors, the bytes are encoded to base64 text here, because the
            // fragment builder only takes plain strings.
            String base64Str = Base64Codec.encodeBase64(byteArValue, true);
            fragBuilder.text(base64Str);
            fragBuilder.endElement();
            break;

        // Inbox is kept in the details instead of the XML output
        case 9:
            Inbox inbox = msg.getInbox(fieldRef);
            // A copy is stored and no element is written. When several inbox fields are visited,
            // the last one replaces the earlier ones.
            processedMsgDetails.setInbox(inbox.copy());
            break;
        case 10:
            TibDateTime tibDateTimeValue = msg.getDateTime(fieldRef);
            // The pattern drops fractional seconds and writes the offset as "+01:00", or "Z" at
            // zero offset. With no zone set, the formatter uses the JVM default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            String dateTimeValue = formatter.format(tibDateTimeValue.toDate());
            fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
            fragBuilder.text(dateTimeValue);
            fragBuilder.endElement();
            break;
        case 11:
            TibDateTime[] tibDateTimeArray = msg.getDateTimeArray(fieldRef);
            // One formatter is reused for every entry of the array.
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            for (TibDateTime tibDateTimeArrayValue : tibDateTimeArray) {
                String dateTimeArrayValue = formatter.format(tibDateTimeArrayValue.toDate());
                fragBuilder.startElement(namespace, elementName, NAMESPACE_PREFIX);
                fragBuilder.text(dateTimeArrayValue);
                fragBuilder.endElement();
            }
            break;

        // Any other field type value writes nothing and raises no error.
        default:
            break;
        }
    }
}
