/*
 * Builds an empty ActivityOutput element in the namespace of the activity's output type, and
 * exposes the model and node factory so subclasses can append result children to it. Both
 * constructors fetch the XML processing context, its mutable model and a new fragment builder.
 * createXmlOutput must run before getOutput or factory are used, because both stay null until
 * then.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.output;

import com.tibco.bw.runtime.ActivityContext;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ActivityOutputHelper<N> {
	public ProcessingContext<N> processingContext;
	public MutableModel<N> model;
	public FragmentBuilder<N> builder;
	public NodeFactory<N> factory = null;
	public N output;
	public N activityOutput;
	public String namespace;
	public ActivityContext<N> activityContext;
	public String id;
	public boolean status;
	
	/**
	 * Constructor for outputs that report a status; id stays null.
	 */
	public ActivityOutputHelper(ActivityContext<N> activityContext, boolean status) {
		this.status = status;
		this.activityContext = activityContext;
        this.processingContext = activityContext.getXMLProcessingContext();
        this.model = processingContext.getMutableContext().getModel();
        this.builder = processingContext.newFragmentBuilder();
	}

	/**
	 * Constructor for outputs that report an id; status stays false.
	 */
	public ActivityOutputHelper(ActivityContext<N> activityContext, String id) {
		this.id = id;
		this.activityContext = activityContext;
        this.processingContext = activityContext.getXMLProcessingContext();
        this.model = processingContext.getMutableContext().getModel();
        this.builder = processingContext.newFragmentBuilder();
	}

	public void createXmlOutput() {
        namespace = activityContext.getActivityOutputType().getTargetNamespace();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(namespace, "ActivityOutput", "ns0");
            builder.endElement();
        } finally {
        	builder.endDocument();
        }
        output = builder.getNode();
        // The built node is the document, so its first child is the ActivityOutput element that
        // subclasses fill and getOutput returns.
        activityOutput = model.getFirstChild(output);
        factory = model.getFactory(output);
	}
	
    public N getOutput() {
        return activityOutput;
    }
}
