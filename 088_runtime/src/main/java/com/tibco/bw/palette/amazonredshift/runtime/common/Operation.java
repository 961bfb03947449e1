package com.tibco.bw.palette.amazonredshift.runtime.common;

import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginException;
import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;

/**
 * The Class Operation establishes flow of events. This class is an abstract
 * class that is extended by the concrete operations. It reads the activity
 * input into an ActivityInput, builds the output root element and evaluates
 * the query timeout. In case of fault, it throws an AmazonRedshiftPluginException
 * type exception with corresponding fault type
 * 
 */
public abstract class Operation<N> {

	/**
	 * The readUI.
	 */
	protected AbstractReadUI<N> readUI;

	/**
	 * The activity context.
	 */
	protected ActivityContext<N> activityContext;

	protected ActivityInput activityInput;

	protected int queryTimeOut = 0;

	/**
	 * Instantiates a new operation.
	 * 
	 * @param readUI
	 * @param activityContext
	 * 
	 */
	public Operation(AbstractReadUI<N> readUI, ActivityContext<N> activityContext) {

		this.readUI = readUI;
		this.activityContext = activityContext;

	}

	/**
	 * Generating Query based on sqlCommand
	 * 
	 * @param inputData
	 * @param processingContext
	 */
	public abstract void generateQuery(N inputData, ProcessingContext<N> processingContext);

	/**
	 * Executing the query to get the desired result
	 * 
	 * @param inputData
	 * @param processingContext
	 * @return the output element
	 * @throws AmazonRedshiftPluginException
	 *             the plugin exception
	 */
	public abstract N executeOperation(N inputData, ProcessingContext<N> processingContext)
			throws AmazonRedshiftPluginException;

	/**
	 * generate ActivityOutput
	 * 
	 * @param processContext
	 * @return the output element
	 */
	public abstract N generateOutput(ProcessingContext<N> processContext);

	/**
	 * Extracts the input data and assigns it to corresponding
	 * datastructure(activityInput)
	 * 
	 * @param pInputData
	 * @param processContext
	 */
	protected void getInputData(N pInputData, ProcessingContext<N> processContext) {
		// A fresh ActivityInput is made on every call. If the entity element is missing, its
		// values and parameters stay null.
		activityInput = new ActivityInput();

		Model<N> model = processContext.getMutableContext().getModel();
		N entityNode = getInputElement(model, pInputData, readUI.getUiFields().getEntity());
		if (entityNode == null) {
			return;
		}

		List<List<ActivityColumn>> valuesNodeList = new ArrayList<List<ActivityColumn>>();
		// Nothing is added to parameters here, so it is stored empty.
		List<ActivityColumn> parametersNodeList = new ArrayList<ActivityColumn>();

		List<N> valuesXMLNodeList = getXMLNodeList(model, entityNode, "Records");
		for (N valuesNode : valuesXMLNodeList) {
			List<ActivityColumn> valueNode = parseValuesNode(model, valuesNode);
			// Records yielding no columns are skipped, so values can be shorter than the number of
			// Records elements.
			if (valueNode == null || valueNode.size() <= 0) {
				continue;
			} else {
				valuesNodeList.add(valueNode);
			}
		}

		activityInput.setValues(valuesNodeList);
		activityInput.setParameters(parametersNodeList);
	}

	/**
	 * 
	 * @param model
	 * @param xmlNode
	 * @param tagName
	 * @return the first child element with the given name
	 */
	public N getInputElement(Model<N> model, N xmlNode, String tagName) {
		N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
		return childXmlNode;
	}

	/**
	 * 
	 * @param model
	 * @param xmlNode
	 * @param tagName
	 * @return the child elements with the given name
	 */
	public List<N> getXMLNodeList(Model<N> model, N xmlNode, String tagName) {
		// A null node gives null, not an empty list.
		if (xmlNode == null) {
			return null;
		}

		List<N> childXmlNodeList = new ArrayList<N>();
		N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);

		if (childXmlNode != null) {
			childXmlNodeList.add(childXmlNode);

			N siblingXmlNode;
			N currentXmlNode = childXmlNode;
			// The loop stops at the first point where no later sibling carries the tag name.
			while (model.hasNextSibling(currentXmlNode)) {
				siblingXmlNode = model.getNextSiblingElementByName(currentXmlNode, null, tagName);
				if (siblingXmlNode == null) {
					return childXmlNodeList;
				} else {
					childXmlNodeList.add(siblingXmlNode);
					currentXmlNode = siblingXmlNode;
				}
			}
			return childXmlNodeList;
		} else {
			return childXmlNodeList;
		}

	}

	/**
	 * Generate output root element.
	 * 
	 * @param processContext
	 * @return the ActivityOutput root element
	 */
	protected N getOutputRootElement(ProcessingContext<N> processContext) {
		N output = null;
		Model<N> model = processContext.getModel();

		// Builds a document with a single empty ActivityOutput element, in the output type's
		// namespace with prefix ns0. endDocument runs even when startElement throws.
		try (FragmentBuilder<N> builder = processContext.newFragmentBuilder();) {
			builder.startDocument(null, "xml"); //$NON-NLS-1$
			try {

				builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput", //$NON-NLS-1$
						"ns0"); //$NON-NLS-1$
				builder.endElement();

			} finally {
				builder.endDocument();
			}
			output = builder.getNode();
		} catch (IOException ioe) {
			// The IOException is logged and not rethrown.
			String errorMessage = ioe.getMessage() == null ? "" //$NON-NLS-1$
					: new StringBuilder("\nError Message: ").append(ioe.getMessage()).toString(); //$NON-NLS-1$
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
		}
		// The ActivityOutput element is the first child of the built document node.
		return model.getFirstChild(output);
	}

	/**
	 * Parses the values node.
	 * 
	 * @param model
	 * @param pValuesNode
	 * @return List {@link ActivityColumn} object
	 */
	public List<ActivityColumn> parseValuesNode(Model<N> model, N pValuesNode) {
		List<ActivityColumn> inputColumnList = new ArrayList<>();

		// Only columns flagged as values are read. Each element is looked up by column name in no
		// namespace.
		for (Column column : readUI.getUiFields().getColumnList()) {
			if (column.isValues()) {
				N columnXmlNode = getInputElement(model, pValuesNode, column.getName());
				String attributeValue = null;
				if (columnXmlNode != null) {

					// An xsi:nil element yields a null value. An empty string becomes null only
					// when emptyAsNull is set.
					if (!isNilAttribute(model, columnXmlNode)) {
						attributeValue = model.getStringValue(columnXmlNode);
						if ("".equals(attributeValue) && readUI.getUiFields().getEmptyAsNullVal()) { //$NON-NLS-1$
							attributeValue = null;
						}

						// Every "T" is replaced by a space, e.g. "yyyy-MM-ddThh:mm:ss" becomes
						// "yyyy-MM-dd hh:mm:ss".
						if (column.getDatatype().toUpperCase().startsWith("TIMESTAMP") && !Utils.isEmptyString(attributeValue)) { //$NON-NLS-1$
							attributeValue = attributeValue.replace("T", " "); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					ActivityColumn inputColumn = new ActivityColumn(column.getName(), column.getDatatype(),
							column.getDatatypeIntValue(), attributeValue);
					inputColumnList.add(inputColumn);
				} else {
					// A missing element falls back to the column default. Defaults containing
					// "identity" or "'now'::text" are left out of the record, as are columns with
					// no default.
					if (!(Utils.isEmptyString(column.getDefaultValue()))) {
						attributeValue = column.getDefaultValue();
						if (!(attributeValue.contains("identity")) && !(attributeValue.contains("'now'::text"))) { //$NON-NLS-1$ //$NON-NLS-2$
							ActivityColumn inputColumn = new ActivityColumn(column.getName(), column.getDatatype(),
									column.getDatatypeIntValue(), attributeValue);
							inputColumnList.add(inputColumn);
						}
					}
				}
			}
		}
		return inputColumnList;
	}

	/**
	 * Checks if is nil attribute.
	 * 
	 * @param model
	 * @param columnXmlNode
	 * @return true, if is nil attribute
	 */
	public boolean isNilAttribute(Model<N> model, N columnXmlNode) {
		// Only xsi:nil="true" or xsi:nil="1" counts as nil.
		N childAttrXmlNode = model.getAttribute(columnXmlNode, "http://www.w3.org/2001/XMLSchema-instance", "nil"); //$NON-NLS-1$ //$NON-NLS-2$
		if (childAttrXmlNode == null) {
			return false;
		}
		String nilValue = model.getStringValue(childAttrXmlNode);
		return nilValue != null && ("true".equals(nilValue.trim()) || "1".equals(nilValue.trim())); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void evalQueryTimeout(N input, ProcessingContext<N> processingContext) {
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		int activityTimeOut = 0;
		// The timeout element is looked up in the empty namespace. A non-numeric value gives 0,
		// and with no element the palette timeout is used.
		N activityTOut = mutableModel.getFirstChildElementByName(input, "", "timeout"); //$NON-NLS-1$//$NON-NLS-2$
		if (activityTOut != null) {
			try {
				activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));
			} catch (NumberFormatException e) {
				activityTimeOut = 0;
			}
		} else {
			activityTimeOut = readUI.getUiFields().getActivityTimeout();
		}
		// Negative values become 0, e.g. -5 gives 0 while 30 stays 30.
		queryTimeOut = activityTimeOut > 0 ? activityTimeOut : 0;
	}

}
