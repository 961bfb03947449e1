package com.tibco.bw.palette.amqp.runtime;

import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.runtime.EventSourceContext;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class AmqpMessageConstructor<N> implements Constants {
    private EventSourceContext<N> eventSourceContext;
    private String outputRootName;

    public AmqpMessageConstructor(EventSourceContext<N> eventSourceContext, String outputRootName) {
        this.outputRootName = outputRootName;
        this.eventSourceContext = eventSourceContext;
    }

    /**
     * Creates a new output root on each call and appends one unqualified "message" element whose
     * only child is a text node holding the message.
     */
    public N buildStructuredOutput(String message) {
        MutableModel<N> mutableModel = eventSourceContext.getXMLProcessingContext().getMutableContext().getModel();
        N rootElement = getOutputRootElement(eventSourceContext.getXMLProcessingContext());

        // The factory comes from the root's own model, so the new nodes belong to the same tree as
        // the root they are appended to.
        NodeFactory<N> noteFactory = mutableModel.getFactory(rootElement);
        final N bodyElement = noteFactory.createElement("", "message", "");
        final N valueElement = noteFactory.createText(message);
        mutableModel.appendChild(bodyElement, valueElement);

        mutableModel.appendChild(rootElement, bodyElement);

        return rootElement;
    }

    /**
     * Builds a one-element document and returns its first child, the root element, rather than the
     * document node, so callers append straight under it.
     */
    private N getOutputRootElement(ProcessingContext<N> pc) {
        FragmentBuilder<N> builder = pc.newFragmentBuilder();
        Model<N> model = pc.getModel();
        builder.startDocument(null, "xml");
        try {
            // The root takes the event source output namespace with the prefix "ns0".
            builder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), outputRootName, "ns0");
            builder.endElement();
        } finally {
            // endDocument runs in finally so the builder is closed even when startElement throws.
            builder.endDocument();
        }
        N output = builder.getNode();
        N eventOutput = model.getFirstChild(output);
        return eventOutput;
    }


}
