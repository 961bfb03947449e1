/*
 * Turns the activity's input XML into TableInputNode rows. readInputData first calls verifyInput,
 * which also loads the model. It then finds the body child, collects every child element named
 * after the entity configuration, and builds one TableInputNode per element. Each row holds the
 * columns flagged useKey plus an OPCODE field. The model field is set only in verifyInput, so the
 * public helper methods throw NullPointerException if they run before it.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator.input;

import com.tibco.bw.palette.bigquery.runtime.BigQueryLoggingHelper;
import com.tibco.bw.palette.bigquery.runtime.BigQueryMessageBundle;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginException;
import com.tibco.bw.sharedresource.bigquery.runtime.Entity;
import com.tibco.bw.sharedresource.bigquery.runtime.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.runtime.EntityConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class ReadInputData<N> 
{
	private N inputXml;
	private ProcessingContext<N> processingContext;
	/**
	 * Assigned by verifyInput and used by every XML lookup below.
	 */
	private Model<N> model;
	
	public static final String BODY_TAG = "body";
    public static final String ITEM_TAG = "item";
    public static final String OPCODE = "OPCODE";
    
    public ReadInputData(N inputXml, ProcessingContext<N> processingContext) 
    {
		this.inputXml = inputXml;
		this.processingContext = processingContext;
	}
    
    public List<TableInputNode> readInputData(final Entity tableConfiguration) throws BigQueryPluginException {
    	List<TableInputNode> tableInputNodes = new ArrayList<>();
        // This check runs outside the try block, so its specific message reaches the caller
        // unchanged.
        if (!verifyInput()) 
        {
        	throw new BigQueryPluginException(String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_INPUT_ERROR.getErrorCode()),
        			BigQueryMessageBundle.BQ_DATA_UPDATER_INPUT_ERROR.format("Error occurred while reading values from input tab as input XML received from BW is null"));
        }
        try 
        {
            List<N> rootXmlNodeList = extractRootNodes(tableConfiguration.getEntityConfiguration());
            // getChildXmlNodeList never returns null, so this case means there is no body element
            // or no element matching the table name.
            if (rootXmlNodeList == null || rootXmlNodeList.size() == 0) 
            {
            	// This exception is thrown inside the try block and caught below, so the caller
            	// gets the generic message; the specific text only appears in the error log.
            	throw new BigQueryPluginException(String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_INPUT_ERROR.getErrorCode()),
            			BigQueryMessageBundle.BQ_DATA_UPDATER_INPUT_ERROR.format("Error occurred while reading values from input tab as root element of input XML is null"));
            } 
            else 
            {
            	for (N rootXmlNode : rootXmlNodeList) 
                {
            		tableInputNodes.add(processRootNode(rootXmlNode, tableConfiguration.getEntityConfiguration()));
                }
                return tableInputNodes;
            }
        }
        catch (Exception e) {
        	// The original exception's message is logged when error logging is on, and a new
        	// exception is thrown without the original as its cause.
        	Object[] parameter = new Object[1];
            parameter[0]= e.getMessage();
            if (BigQueryLoggingHelper.activityLogger.isErrorEnabled()) {
            	BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INPUT_ERROR, parameter);
            }
            throw new BigQueryPluginException(String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_INPUT_ERROR.getErrorCode()),
            		BigQueryMessageBundle.BQ_DATA_UPDATER_INPUT_ERROR.format("Error occurred while reading values from input tab"));
        }
        
    }
    
    public boolean verifyInput() 
    {
        if (inputXml == null) 
        {
            return false;
        }
        if (processingContext == null) 
        {
            return false;
        }
        this.model = processingContext.getMutableContext().getModel();
        if(this.model == null) 
        {
            return false;
        }
        return true;
    }

    private List<N> extractRootNodes(EntityConfiguration tableConfiguration) 
    {
        // A missing body gives null here, and getChildXmlNodeList turns that into an empty list.
        N bodyXmlNode = model.getFirstChildElementByName(this.inputXml, null, BODY_TAG);
        return getChildXmlNodeList(bodyXmlNode, tableConfiguration.getName());
    }
    
    private TableInputNode processRootNode(N rootXmlNode, final EntityConfiguration tableConfiguration) 
    {
    	// The row is named after the configured table, and its child table list is left empty.
    	TableInputNode tableInputData = new TableInputNode(tableConfiguration.getName());
    	tableInputData.getInputFieldList().addAll(processInputFields(rootXmlNode, tableConfiguration));
    	return tableInputData;
    }
    
    private List<ColumnInputField> processInputFields(N node, final EntityConfiguration tableConfiguration) 
    {
    	List<ColumnInputField> inputFieldList = new ArrayList<>();
    	List<EntityColumn> rowsList = tableConfiguration.getColumnList();
    	for(EntityColumn row : rowsList) 
    	{
            // Columns not flagged useKey never reach the row.
            if(!row.isUseKey()) 
			{
				continue;
			}
			// A nil element is kept with a null value; a missing element is skipped
			String attributeValue = null;
			if(!isNilAttribute( node, row.getName())) 
			{
				attributeValue = getInputValueByName(node, row.getName());	
				if(attributeValue == null) 
				{
					continue;
				}
			}
			// Both the database type and the XSD type receive the column's type, and isPrimaryKey
			// stays false.
			ColumnInputField inputField = new ColumnInputField(row.getName(), attributeValue, row.getType(), row.getType(), row.isUseKey(), row.isUserKey(), row.getMode());
			inputFieldList.add(inputField);
    	}
        
      //Add OPCODE to input field list
        String opcode = getInputValueByName(node, OPCODE);
        ColumnInputField opcodeInputField = new ColumnInputField(OPCODE, opcode, null, null, false, false, null);
        inputFieldList.add(opcodeInputField);
        return inputFieldList;
    }
    
    @SuppressWarnings("unchecked")
	public String getInputValueByName(N xmlNode, String tagName) 
    {
        if(xmlNode == null || tagName == null) 
        {
            return null;
        }
        else 
        {
            // Only the first child with that name is read, and its string value is returned.
            N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
            if(childXmlNode != null)
            {
                return model.getStringValue(childXmlNode);
            }
            else 
            {
                return null;
            }
        }
    }
    
    @SuppressWarnings("unchecked")
	public boolean isNilAttribute(N xmlNode, String tagName) 
    {
        if(xmlNode == null || tagName == null) 
        {
            return false;
        }
        else 
        {
            N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
            if(childXmlNode != null)
            {
                // Only the presence of xsi:nil is checked, not its value, so xsi:nil="false" also
                // counts as nil.
                N childAttrXmlNode = model.getAttribute(childXmlNode,"http://www.w3.org/2001/XMLSchema-instance", "nil");
                if(childAttrXmlNode != null)
                {
                    return true;
                }
                else 
                {
                    return false;
                }
            }
            else 
            {
                return false;
            }
        }
    }
    
    @SuppressWarnings("unchecked")
	public List<N> getChildXmlNodeList(N xmlNode, String tagName) 
    {
        // Matches are returned in document order. The list is empty when either argument is null
        // or no child matches.
        List<N> childXmlNodeList = new ArrayList<N>();
        if(xmlNode == null || tagName == null) 
        {
            return childXmlNodeList;
        }
        else 
        {
            N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
            if(childXmlNode != null)
            {
                childXmlNodeList.add(childXmlNode);
                N currentXmlNode = childXmlNode;
                while(model.hasNextSibling(currentXmlNode)) 
                {
                    N siblingXmlNode = model.getNextSiblingElementByName(currentXmlNode, null, tagName);
                    // Stops when no further element sibling of that name exists, for example when
                    // only text or other elements remain.
                    if(siblingXmlNode == null) 
                    {
                        return childXmlNodeList;
                    }
                    else 
                    {
                        childXmlNodeList.add(siblingXmlNode);
                        currentXmlNode = siblingXmlNode;
                    }
                    
                }
                return childXmlNodeList;
            }
            else 
            {
                return childXmlNodeList;
            }
        }
    }
}
