package com.tibco.bw.palette.googlecs.runtime.gcsobject;

import com.tibco.bw.runtime.ActivityContext;

import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class creates the output values for Delete Object Operation
 *
 * @param <N>
 */
public class GooglecsDeleteObjectOutputCreator<N> {

	/**
	 * The contexts and model are fixed at construction; every output tree built by this instance
	 * uses them.
	 */
	private ActivityContext<N> activityContext;
	private ProcessingContext<N> processContext;
	private Model<N> model;

	/**
	 * Constructor
	 *
	 * @param activityContext
	 * @param processContext
	 */
	public GooglecsDeleteObjectOutputCreator(final ActivityContext<N> activityContext, final ProcessingContext<N> processContext) {
		this.activityContext = activityContext;
		this.processContext = processContext;
		this.model = this.processContext.getModel();
	}

	/**
	 * Returns the activityContext
	 *
	 * @return the activityContext
	 */
	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	/**
	 * Returns the processContext
	 *
	 * @return the processContext
	 */
	public ProcessingContext<N> getProcessContext() {
		return processContext;
	}

	/**
	 * Returns the model
	 *
	 * @return the model
	 */
	public Model<N> getModel() {
		return model;
	}

	/**
	 * Getting the root Node of activity output
	 *
	 * @param processContext
	 *            : activity context
	 * @return N : root node
	 */
	private N getOutputRootElement(final ProcessingContext<N> processContext) {
		// Builds a new document that holds one empty ActivityOutput element in the namespace of
		// the activity's output type.
		final FragmentBuilder<N> builder = this.processContext.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(getActivityContext().getActivityOutputType().getTargetNamespace(), "ActivityOutput", "ns0");
			builder.endElement();
		} finally {
			// endDocument runs in finally so the builder is always closed, even when startElement
			// throws.
			builder.endDocument();
		}
		final N output = builder.getNode();
		// Returns the ActivityOutput element rather than the document node, so callers append
		// their results directly under it.
		return model.getFirstChild(output);
	}

	/**
	 * This function creates the output values for batch delete Object operation for the provided bucket
	 * 
	 * @param bucketName
	 * @param objectNameList
	 * @param deleted
	 * @return rootElement
	 */
	public N getDeleteOutputElementForBatch(final String bucketName, final List<String> objectNameList, final List<Boolean> deleted) {

		N rootElement = null;
		rootElement = getOutputRootElement(getProcessContext());

		final MutableModel<N> mutableModel = getProcessContext().getMutableContext().getModel();
		final NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		// An empty name list yields a bare ActivityOutput with no bucketName element.
		if (!objectNameList.isEmpty()) {
			final N bucketNameNode = factory.createElement("", "bucketName", "");
			final N bucketNameValue = factory.createText(bucketName);
			mutableModel.appendChild(bucketNameNode, bucketNameValue);
			mutableModel.appendChild(rootElement, bucketNameNode);
			// deleted is read by the same index, so it must hold at least as many entries as
			// objectNameList. For names [a, b] and flags [true, false] the output is one
			// bucketName followed by two item elements whose status texts are "true" and "false".
			for (int i = 0; i < objectNameList.size(); i++) {
				fillBucketDataForBatch(objectNameList.get(i), deleted.get(i), factory, mutableModel, rootElement);
			}
		}
		return rootElement;
	}

	/**
	 * Creates the output for Objects for batch delete
	 * 
	 * @param objectName
	 * @param status
	 * @param factory
	 * @param mutableModel
	 * @param appendNode
	 */
	private void fillBucketDataForBatch(final String objectName, boolean status, final NodeFactory<N> factory, final MutableModel<N> mutableModel,
			final N appendNode) {

		// Each item is attached to the root before it is filled. Inside an item the order is
		// objectName, then status.
		final N itemNode = factory.createElement("", "item", "");
		mutableModel.appendChild(appendNode, itemNode);

		final N objectNameNode = factory.createElement("", "objectName", "");
		final N objectNameValue = factory.createText(objectName);
		mutableModel.appendChild(objectNameNode, objectNameValue);
		mutableModel.appendChild(itemNode, objectNameNode);

		final N statusNode = factory.createElement("", "status", "");
		final N statusNodeValue = factory.createText(String.valueOf(status));
		mutableModel.appendChild(statusNode, statusNodeValue);
		mutableModel.appendChild(itemNode, statusNode);
	}

	/**
	 * This Function creates the output values for non-batch delete Object operation
	 * 
	 * @param bucketMap
	 * @return rootElement
	 */
	public N getDeleteOutputElementForNonBatch(final Map<String, Boolean> bucketMap) {
		N rootElement = null;
		rootElement = getOutputRootElement(getProcessContext());

		final MutableModel<N> mutableModel = getProcessContext().getMutableContext().getModel();
		final NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		if (!bucketMap.isEmpty()) {

			// Items are written in the map's own iteration order.
			for (Map.Entry<String, Boolean> entry : bucketMap.entrySet()) {
				String key = entry.getKey();
				// Each key joins bucket and object with this marker, so "bkt_SEP_RATOR_obj" gives
				// bucket "bkt" and object "obj". A key without the marker makes arr[1] throw
				// ArrayIndexOutOfBoundsException. Text after a second marker is dropped.
				String[] arr = key.split("_SEP_RATOR_");
				String bucketName = arr[0];
				String objectName = arr[1];
				// A null value becomes the text "null".
				String status = String.valueOf(entry.getValue());
				fillBucketDataForNonBatch(bucketName, objectName, status, factory, mutableModel, rootElement);
			}
		}
		return rootElement;
	}

	/**
	 * Creates the output for Objects for non-batch delete
	 * 
	 * @param bucketName
	 * @param objectName
	 * @param status
	 * @param factory
	 * @param mutableModel
	 * @param appendNode
	 */
	private void fillBucketDataForNonBatch(final String bucketName, final String objectName, final String status, final NodeFactory<N> factory,
			final MutableModel<N> mutableModel, final N appendNode) {

		// Unlike the batch form, every item carries its own bucketName, so entries from different
		// buckets stay distinguishable.
		final N itemNode = factory.createElement("", "item", "");
		mutableModel.appendChild(appendNode, itemNode);

		final N bucketNameNode = factory.createElement("", "bucketName", "");
		final N bucketNameValue = factory.createText(bucketName);
		mutableModel.appendChild(bucketNameNode, bucketNameValue);
		mutableModel.appendChild(itemNode, bucketNameNode);

		final N objectNameNode = factory.createElement("", "objectName", "");
		final N objectNameValue = factory.createText(objectName);
		mutableModel.appendChild(objectNameNode, objectNameValue);
		mutableModel.appendChild(itemNode, objectNameNode);

		final N statusNode = factory.createElement("", "status", "");
		final N statusNodeValue = factory.createText(status);
		mutableModel.appendChild(statusNode, statusNodeValue);
		mutableModel.appendChild(itemNode, statusNode);
	}
}
