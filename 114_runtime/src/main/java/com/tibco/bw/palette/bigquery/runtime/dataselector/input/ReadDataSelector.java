package com.tibco.bw.palette.bigquery.runtime.dataselector.input;

import com.tibco.bw.palette.bigquery.runtime.util.BigQueryUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Reads values from a genxdm input document. The model field is null until verifyInput succeeds,
 * and every helper below dereferences it, so verifyInput must run first.
 */
public class ReadDataSelector<N> {
    protected N inputXml;
    protected ProcessingContext<N> processingContext;
    protected Model<N> model;
    
    public static final String ITEM_TAG = "item";
    public static final String BINDS_TAG = "BINDS";
    
    public ReadDataSelector(N inputXml, ProcessingContext<N> processingContext) {
        this.inputXml = inputXml;
        this.processingContext = processingContext;
    }

    /**
     * Method to return list of child XmlNodes of XmlNode specified for given tag
     *
     * @param xmlNode
     * @param tagName tag name whose child XmlNodes are required
     */
    public List<N> getChildXmlNodeList(N xmlNode, String tagName) {
        List<N> childXmlNodeList = new ArrayList<N>();
        N currentXmlNode, childXmlNode, siblingXmlNode;
        if (xmlNode == null || tagName == null)
            return childXmlNodeList;
        // Only the first child with this name is looked up. The siblings that follow are added
        // without checking their name, so the list holds that child plus every later element
        // sibling.
        childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
        if (childXmlNode != null) {
            childXmlNodeList.add(childXmlNode);
        } else {
            return childXmlNodeList;
        }
        currentXmlNode = childXmlNode;
        // The loop ends when getNextSiblingElement finds no further element, even if
        // hasNextSibling still reports a sibling.
        while (model.hasNextSibling(currentXmlNode)) {
            siblingXmlNode = model.getNextSiblingElement(currentXmlNode);
            if (siblingXmlNode != null) {
                childXmlNodeList.add(siblingXmlNode);
                currentXmlNode = siblingXmlNode;
            } else {
                return childXmlNodeList;
            }
        }
        return childXmlNodeList;
    }

    /**
     * Method to return the value of child xml node for given tag name; returns an empty string if not found
     * and null if the node is nil
     *
     * @param xmlNode
     * @param tagName name whose value is required
     */
    public String getInputValueByName(N xmlNode, String tagName) {
        N childXmlNode, childAttrXmlNode;
        if (xmlNode == null || tagName == null)
            return null;
        childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
        if (childXmlNode != null) {
            childAttrXmlNode = model.getAttribute(childXmlNode, "http://www.w3.org/2001/XMLSchema-instance", "nil");
            // A child carrying xsi:nil yields null whatever its content. A missing child yields
            // "", so callers can tell absent from nil.
            return childAttrXmlNode != null ? null : model.getStringValue(childXmlNode);
        } else
            return "";
    }

    /**
     * Method to return the whether the xmlNode is null or not.
     *
     * @param xmlNode
     * @param tagName
     */
    public boolean isNilAttribute(N xmlNode, String tagName) {
        N childXmlNode, childAttrXmlNode;
        if (xmlNode == null || tagName == null)
            return false;
        childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
        if (childXmlNode != null) {
            childAttrXmlNode = model.getAttribute(childXmlNode, "http://www.w3.org/2001/XMLSchema-instance", "nil");
            return childAttrXmlNode != null;
        } else
            return false;
    }

    /**
     * Verify the required input.
     */
    public boolean verifyInput() {
        if (inputXml == null) {
            return false;
        }

        if (processingContext == null) {
            return false;
        }

        // The model is cached here for every later lookup. If verifyInput is skipped, the helpers
        // fail on a null model.
        model = processingContext.getMutableContext().getModel();

        if (model == null) {
            return false;
        }
        return true;
    }

    /**
     * Method to extract all item nodes under the given node
     *
     * @param childXmlNode
     */
    public List<N> extractItemNodes(N childXmlNode) {
        return getChildXmlNodeList(childXmlNode, ITEM_TAG);
    }

    /**
    * This method is used to read the data of a STATEMENTS node
    * @param node
    * @return STATEMENTS information
    */
	public StatementFields processStatementNode(N node) {
		StatementFields statementField = new StatementFields();
		N itemXmlNode;
		
		// if node is nil, then return empty data
		if ( isNilAttribute(node, BigQueryUtil.repeatUnderScore("ITEM")) ) {
			return statementField;
		}
		
		// if (we are here) then node is not nil, process now
		statementField.setSqlString(
				getInputValueByName(node, BigQueryUtil.repeatUnderScore("SQL_STRING")));
		
		// If there is no BINDS child, this is null and extractItemNodes returns an empty list, so
		// the statement gets no binds.
		itemXmlNode = model.getFirstChildElementByName(node, null, BigQueryUtil.repeatUnderScore(BINDS_TAG));
		
		List<N> bindXmlNodeList = extractItemNodes(itemXmlNode);
		
		List<BindFields> bindList = new ArrayList<BindFields>(); // create list of BindFields
		for (N bindXmlNode : bindXmlNodeList) {
			
			bindList.add(processBindNode(bindXmlNode)); // process each BIND node and store as a BindFields object.
		}
		statementField.setBindFields(bindList);
		return statementField;
		
	}

/**
 * This method is used to read a BIND node and return its values
 * @param node : current BIND node to be processed and returned as BindFields object
 * @return BindFields : the object containing bind node details..
 */
	public BindFields processBindNode(N node) {
		
		BindFields bindFields = new BindFields();
		
		bindFields.setData(getInputValueByName(node,BigQueryUtil.repeatUnderScore("DATA")));
		bindFields.setName(getInputValueByName(node,BigQueryUtil.repeatUnderScore("NAME")));
		bindFields.setParamtype(getInputValueByName(node,BigQueryUtil.repeatUnderScore("PARAMTYPE")));
		// A nil POSITION gives null and a missing one gives "". Both map to 0.
		Object value = getInputValueByName(node, BigQueryUtil.repeatUnderScore("POSITION"));
		// POSITION defaults to 0 when it is missing or empty
		if(value == null || StringUtils.isEmpty(value.toString())){
			bindFields.setPosition(0);
		}
		else {
			// Integer.parseInt rejects anything but a plain integer, for example " 2" with a
			// space, and throws NumberFormatException. Inside readInputData this is rewrapped as a
			// BigQueryPluginException.
			bindFields.setPosition(Integer.parseInt(value.toString()));
		}
		
		return bindFields;
	}
	
}
