/*
 * Builds the XML output tree of the AMQP send activity with the genxdm models of the given
 * processing context. getOutputRootElement builds a one-element document in the target namespace
 * of the activity output type and returns that element. buildStructuredOutput then appends a
 * sendResult child holding the text "true". The activity context supplies only the namespace, and
 * the message argument does not feed into the tree.
 */
package com.tibco.bw.palette.amqp.runtime.send;

import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.runtime.ActivityContext;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class AmqpSendMessageOutputConstructor<N> implements Constants
{
	private ActivityContext<N> activityContext;
	private ProcessingContext<N> processingContext;

	public AmqpSendMessageOutputConstructor (ActivityContext<N> activityContext, ProcessingContext<N> processingContext)
	{
		this.activityContext = activityContext;
		this.processingContext = processingContext;
	}

	public N buildStructuredOutput(String message)
	{
			// Create the root element of the output data structure
			N outputType = this.getOutputRootElement(processingContext);
			MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
			boolean result = true;
			
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			N output = noteFactory.createElement("", "sendResult", "");
			N contentValueNode = noteFactory.createText(Boolean.valueOf(result).toString());
			mutableModel.appendChild(output, contentValueNode);
			// The child goes under the root before the root is returned, so the caller receives
			// the whole tree through one node.
			mutableModel.appendChild(outputType, output);
			
			return outputType;
	}
	
	/**
	 * The finally block closes the document even when startElement fails, so the builder is not
	 * left open. getNode returns the document node, and its first child is the
	 * AMQPSendMessageOutput element.
	 */
	private N getOutputRootElement(ProcessingContext<N> pc)
	{
		FragmentBuilder<N> builder = pc.newFragmentBuilder();
		Model<N> model = pc.getModel();
		builder.startDocument(null, "xml");
		try
		{
			builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "AMQPSendMessageOutput", "ns0");
			builder.endElement();
		}
		finally
		{
			builder.endDocument();
		}
		N output = builder.getNode();
		N  activityOutput = model.getFirstChild(output);
		return activityOutput;
	}
}
