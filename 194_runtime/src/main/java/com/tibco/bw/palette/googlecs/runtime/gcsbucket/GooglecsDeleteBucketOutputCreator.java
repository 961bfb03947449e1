/*
 * Builds the delete activity's output document from a map of bucket name to result flag.
 * getDeleteOutputElement creates an ActivityOutput root in the target namespace of the activity
 * output type. When the map has entries, it appends one Output element holding an item per entry,
 * each with a Bucket element containing name and status text. Elements under the root are created
 * with an empty namespace and prefix.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket;

import com.tibco.bw.runtime.ActivityContext;

import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

/**
 * 
 * This class is use to create output for Delete Bucket
 * 
 *
 * @param <N>
 */
public class GooglecsDeleteBucketOutputCreator<N> {
	private ActivityContext<N> activityContext;
	private ProcessingContext<N> processContext;
	private Model<N> model;

	/**
	 * The model is read from processContext at construction, so a null processContext throws
	 * NullPointerException here.
	 */
	public GooglecsDeleteBucketOutputCreator(ActivityContext<N> activityContext,
			ProcessingContext<N> processContext) {
		this.activityContext = activityContext;
		this.processContext = processContext;
		this.model = this.processContext.getModel();
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public ProcessingContext<N> getProcessContext() {
		return processContext;
	}

	public Model<N> getModel() {
		return model;
	}

	/**
	 * Builds a one-element document with this instance's fragment builder and returns the
	 * ActivityOutput element, which is the document node's first child, not the document itself.
	 */
	private N getOutputRootElement(ProcessingContext<N> processContext) {
		final FragmentBuilder<N> builder = this.processContext.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(getActivityContext().getActivityOutputType().getTargetNamespace(), "ActivityOutput",
					"ns0");
			builder.endElement();
		} finally {
			// endDocument runs in finally so the document is closed even if startElement throws.
			builder.endDocument();
		}
		final N output = builder.getNode();
		return model.getFirstChild(output);
	}

	public N getDeleteOutputElement(Map<String, Boolean> bucketMap) {
		N rootElement = null;
		ElementDefinition outputType = getActivityContext().getActivityOutputType();
		String outputNamespace = outputType.getTargetNamespace();
		rootElement = getOutputRootElement(getProcessContext());
		MutableModel<N> mutableModel = getProcessContext().getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		// An empty map yields a bare ActivityOutput element with no Output child.
		if (!bucketMap.isEmpty()) {
			N outputNode = factory.createElement("", "Output", "");
			mutableModel.appendChild(rootElement, outputNode);

			// Items are written in the map's iteration order.
			for (Map.Entry<String, Boolean> entry : bucketMap.entrySet()) {
				N itemsNode = factory.createElement("", "item", "");
				mutableModel.appendChild(outputNode, itemsNode);
				fillBucketData(entry, outputNamespace, factory, mutableModel, itemsNode);
			}

		}
		return rootElement;
	}

	private void fillBucketData(Map.Entry<String, Boolean> entry, String outputNamespace, NodeFactory<N> factory,
			MutableModel<N> mutableModel, N appendNode) {
		N bucketNode = factory.createElement("", "Bucket", "");
		mutableModel.appendChild(appendNode, bucketNode);

		N nameNode = factory.createElement("", "name", "");
		N nameNodeValue = factory.createText(entry.getKey());
		mutableModel.appendChild(nameNode, nameNodeValue);
		mutableModel.appendChild(bucketNode, nameNode);

		N statusNode = factory.createElement("", "status", "");
		// String.valueOf gives "true" or "false", or "null" when the value is null.
		N statusNodeValue = factory.createText(String.valueOf(entry.getValue()));
		mutableModel.appendChild(statusNode, statusNodeValue);
		mutableModel.appendChild(bucketNode, statusNode);

	}
}
