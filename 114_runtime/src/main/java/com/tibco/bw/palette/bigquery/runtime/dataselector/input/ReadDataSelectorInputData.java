/*
 * Reads the activity's input XML into one SqlRequestInputField that holds a flat list of
 * statements. readInputData first calls verifyInput, which loads the genxdm model that every other
 * lookup reads through. It then takes each request element under the body element and finds that
 * request's statements element. Each item there becomes a StatementFields through the inherited
 * processStatementNode. Statements from all requests are joined in document order, so the request
 * each statement came from is not kept.
 */
package com.tibco.bw.palette.bigquery.runtime.dataselector.input;

import com.tibco.bw.palette.bigquery.runtime.BigQueryMessageBundle;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginException;
import com.tibco.bw.palette.bigquery.runtime.util.BigQueryUtil;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.ProcessingContext;

public class ReadDataSelectorInputData<N> extends ReadDataSelector<N> {

	/**
	 * These constants hide the same-named ones in ReadDataSelector; inherited methods such as
	 * processStatementNode still use the parent's BINDS_TAG and ITEM_TAG.
	 */
	public static final String BODY_TAG = "body";
	public static final String ITEM_TAG = "item";
	public static final String STATEMENT_TAG = "STATEMENTS";
	public static final String BINDS_TAG = "BINDS";
	
	public ReadDataSelectorInputData(N inputXml, ProcessingContext<N> processingContext) {
		super (inputXml, processingContext);
	}

    /**
     * This method reads the input data from the input tab
     *
     * @return SqlRequestInputField
     * @throws BigQueryPluginException
     */
    public SqlRequestInputField readInput() throws BigQueryPluginException {
        SqlRequestInputField sqlRequestInputFields = new SqlRequestInputField();
        sqlRequestInputFields = readInputData();
        return sqlRequestInputFields;
    }

    /**
     * This method reads the input data from the input tab of read Activity
     *
     * @return SqlRequestInputField
     * @throws BigQueryPluginException
     *
     */
    public SqlRequestInputField readInputData() throws BigQueryPluginException {
        SqlRequestInputField sqlRequestInputNodes = new SqlRequestInputField();
        List<StatementFields> statementFieldsList = new ArrayList<StatementFields>();
        List<N> rootXmlNodeList = null;
        List<StatementFields> connbacks;

        // verifyInput must run first because it assigns model, and every lookup below would fail
        // on a null model otherwise.
        if (!verifyInput()) {
            throw new BigQueryPluginException(
                    String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_INPUT_ERROR.getErrorCode()),
                    BigQueryMessageBundle.BQ_DATA_SELECTOR_INPUT_ERROR.format(
                            "Error occurred while reading values from input tab as input XML received from BW is " + "null"));
        }

        try {
            rootXmlNodeList = extractRootNodes();
            // getChildXmlNodeList returns an empty list rather than null, so this fires when the
            // body element is missing or has no request elements under it.
            if (rootXmlNodeList == null || rootXmlNodeList.size() == 0) {
                throw new BigQueryPluginException(
                        String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_INPUT_ERROR.getErrorCode()),
                        BigQueryMessageBundle.BQ_DATA_SELECTOR_INPUT_ERROR.format(
                                "Error occurred while reading values from input tab as root element of input XML is " + "null"));
            }
            for (N rootXmlNode : rootXmlNodeList) {
                // Example: two requests whose statements elements hold two items and one item give
                // a list of three StatementFields, in that order.
                connbacks = (processRootNode(rootXmlNode)).getStatementfieldsList();
                statementFieldsList.addAll(connbacks);

            }
            sqlRequestInputNodes.setStatementfieldsList(statementFieldsList);
            return sqlRequestInputNodes;
        } catch (BigQueryPluginException e) {
            throw e;
        } catch (Exception e) {
            throw new BigQueryPluginException(
                    String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_INPUT_ERROR.getErrorCode()),
                    BigQueryMessageBundle.BQ_DATA_SELECTOR_INPUT_ERROR.format(
                            "Error occurred while reading values from input tab: " + e));
        }
    }

    /**
     * Method to extract all nodes under BODY tag
     */
    private List<N> extractRootNodes() {
        N bodyXmlNode = model.getFirstChildElementByName(inputXml, null, BODY_TAG);
        return getChildXmlNodeList(bodyXmlNode, BigQueryUtil.repeatUnderScore("SQL_REQUEST"));
    }

    /**
     * Method to process root node focused by SQL_REQUEST
     */
    private SqlRequestInputField processRootNode(N rootXmlNode) {
        SqlRequestInputField sqlRequestInputData = new SqlRequestInputField();
        sqlRequestInputData.getStatementfieldsList().addAll(processChildNodesForRootNode(rootXmlNode));
        return sqlRequestInputData;
    }

    /**
     * Reads every item under the STATEMENTS node of the given root node
     *
     * @param rootXmlNode
     * @return the statements found, empty if the root node is null
     */
    private List<StatementFields> processChildNodesForRootNode(N rootXmlNode) {
        List<StatementFields> statementInputNodes = new ArrayList<StatementFields>();
        List<N> childXmlNodeList = null;
        N itemXmlNode;

        if (rootXmlNode == null) {
            return statementInputNodes;
        }
        // If the statements element is absent, itemXmlNode is null and extractItemNodes returns an
        // empty list, so this request adds no statements rather than failing.
        itemXmlNode = model.getFirstChildElementByName(rootXmlNode, null,
        		 BigQueryUtil.repeatUnderScore(STATEMENT_TAG));
        childXmlNodeList = extractItemNodes(itemXmlNode);
        for (N childXmlNode : childXmlNodeList) {
            statementInputNodes.add(processStatementNode(childXmlNode));
        }

        return statementInputNodes;

    }
}
