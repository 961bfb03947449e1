package com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.input.ChildNode;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.input.InputData;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.input.InputField;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.input.InputNode;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.input.ItemNode;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.SchemaAttributeDataTypes;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.SchemaAttributes;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.WriteSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.EndOfLine;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.ParseType;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.UIFields;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.util.DataFormatter;

/**
 * Writes InputData as text lines following a WriteSchema tree. Each root node and item node gets
 * one line, written before the lines of its children. Field, line and subtree sizes are stored
 * back into the input nodes as it goes.
 */
public class InputDataProcessor {
	
	private UIFields						uiFields;
	private WriteSchema						rootWriteSchema;
	private InputData						inputData;
	private String							eol;
	private StringBuffer					processedInputData;
	
	public InputDataProcessor (UIFields uiFields, WriteSchema rootWriteSchema, InputData inputData)
	{
		this.uiFields 				= uiFields;
		this.rootWriteSchema 		= rootWriteSchema;
		this.inputData 				= inputData;
		this.processedInputData 	= new StringBuffer();
		buildEndOfLine();
	}
	
	public String processInputData() throws FileSerializerException {
		try	{
			//Process Input data by looping through all the root nodes
			for (InputNode inputNode : inputData.getRootNodeList()) {
									
				//For maintaining total record size
				int recordSize = 0;

				//Process the input data for current root node
				processedInputData.append(getLine(rootWriteSchema, inputNode));
				// getLine sets the record size, so it must run before this read. The size is the
				// sum of raw value lengths and excludes delimiters and end of line. For the fields
				// "abc" and "hello" this adds 8.
				recordSize += inputNode.getRecordSize();
				
				//Process input data for the children of the current root node
				if (uiFields.isToggleChildRecordsOrdering())	//Process children in reverse schema order
				{ 
					// Reverse order applies only to the root's direct children. processChildNode
					// always walks deeper levels in schema order.
					for (int i=rootWriteSchema.getChildList().size()-1; i >= 0; i--) {
						WriteSchema childSchema = rootWriteSchema.getChildList().get(i);
						ChildNode childNode = getChildNode(childSchema.getName(), inputNode);
						if (childNode != null) {
							processedInputData.append(processChildNode(childSchema, childNode));
							// processChildNode stores the subtree total on the child node, so this
							// read must follow that call. With a root line of 8 and item nodes of
							// 5 and 7, the root total becomes 20.
							recordSize += childNode.getTotalItemNodeSize();
						}
					}				
				}
				else	//Process children in schema order
				{
					for (WriteSchema childSchema : rootWriteSchema.getChildList()) {
						ChildNode childNode = getChildNode(childSchema.getName(), inputNode);
						if (childNode != null) {
							processedInputData.append(processChildNode(childSchema, childNode));
							recordSize += childNode.getTotalItemNodeSize();
						}
					}
				}
				inputNode.setTotalChildNodeSize(recordSize);
			}
		} catch (FileSerializerException fse) {
			// Rebuilt with the original code and message, so a serializer error raised below keeps
			// its own code instead of the generic one.
			throw new FileSerializerException (Integer.parseInt(fse.getErrorCode()), fse.getMessage());
		} catch (Exception e) {
			final Object[] args = new Object[] {"Error occurred while processing input data"};
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG, args);
			throw new FileSerializerException(
					FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.getErrorCode(),
					FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG
							.format(args));
		}
		FilePluginLoggingHelper.activityLogger.trace(
				FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
				new Object[] { "Input data processed successfully" });
		return processedInputData.toString();
	}
	
	/* This function will process the InputData Child Node at any level */
	public StringBuffer processChildNode(WriteSchema currentWriteSchema, ChildNode currentChildNode) throws FileSerializerException {
		//Maintain total record size
		int totalSize = 0;

		StringBuffer	childNodeData = new StringBuffer();

		//Get all the item nodes from current node, which are needed to be processed
		for (ItemNode itemNode : currentChildNode.getItemNodeList()) {
			
			//Maintain item node size
			int recordSize = 0;
			
				//Process current item node data and get the record size for the item node
				childNodeData.append(getLine(currentWriteSchema, itemNode));
				// getLine stores the size on the item node, so it must be read only after that
				// call.
				recordSize += itemNode.getRecordSize();
				
			//Get the child nodes of the current item node
			for (WriteSchema childWriteSchema : currentWriteSchema.getChildList()) {

				ChildNode childNode = getChildNode(childWriteSchema.getName(), itemNode);
		
				//Process current child node if it exists
				if (childNode != null) {
					// Recursion follows the schema nesting. Each child subtree is written directly
					// after its parent's line.
					childNodeData.append(processChildNode(childWriteSchema, childNode));
					recordSize += childNode.getTotalItemNodeSize();
				}
			}
			
			//Set the item node size
			itemNode.setTotalChildNodeSize(recordSize);
			
			//Adding current item  node size to total size
			totalSize += recordSize;
		}
		
		//Target item nodes are processed
		//Set the total item node size
		currentChildNode.setTotalItemNodeSize(totalSize);
		
		return childNodeData;
	}
	
	/* This function will process current InputNode data as per existing WriteSchema */
	public StringBuffer getLine(WriteSchema currentWriteSchema, InputNode inputNode) throws FileSerializerException {
		//Maintain record size
		int recordSize 				= 0;

		StringBuffer line 			= new StringBuffer();

		//To maintain no. of attributes processed
		int i = 0;
		
		//Get all the fields from current node
		for (SchemaAttributes schemaAttributes : currentWriteSchema.getAttributeList()) {
			// Output follows schema attribute order, not input order. Input fields the schema does
			// not name are never written.
			InputField inputField = getInputField(schemaAttributes.getName(), inputNode);

			//Process current field data
			if (inputField != null) {

				//Append data of current attribute to line
				line.append(getAttributeData(schemaAttributes, inputField));
				
				//Adding current attribute size to record size
				recordSize += inputField.getAttributeSize();
			}
			
			// if the attribute is not the last attribute append the delimiter
			if(ParseType.DELIMITED.getDescription().equals(currentWriteSchema.getParseType()) && i < currentWriteSchema.getAttributeList().size() - 1)
			{
				// The delimiter follows every attribute except the last, even when the field is
				// missing, so columns keep their positions. Three attributes with "," and no
				// second field give "a,,c". Lines that are not delimited get no delimiter.
				line.append(currentWriteSchema.getDelimiter());
			}
			
			i++;
		}
		
		//Adding end of line character
		line.append(eol);
		
		// Setting the record size
		inputNode.setRecordSize(recordSize);
		
		return line;
	}
	
	/* This function will process current ItemNode data as per existing WriteSchema*/
	public StringBuffer getLine(WriteSchema currentWriteSchema, ItemNode itemNode) throws FileSerializerException {
		// Maintain record size
		int recordSize 				= 0;

		StringBuffer line 			= new StringBuffer();

		// To maintain no. of attributes processed
		int i = 0;
		// Get all the fields from current node
		for (SchemaAttributes schemaAttributes : currentWriteSchema.getAttributeList()) {
			
			InputField inputField  = getInputField(schemaAttributes.getName(), itemNode);
			//Process current field data
			if (inputField != null) {
				//Process current attribute data
				
				//Append data of current attribute to line
				line.append(getAttributeData(schemaAttributes, inputField));				
				//Adding current attribute size to record size
				recordSize += inputField.getAttributeSize();
			}
				
			// if the attribute is not the last attribute append the delimiter
			if(ParseType.DELIMITED.getDescription().equals(currentWriteSchema.getParseType()) && i < currentWriteSchema.getAttributeList().size() - 1)
			{
				line.append(currentWriteSchema.getDelimiter());
			}
			
			i++;
		}
		
		//Adding end of line character
		line.append(eol);
		
		// Setting the record size
		itemNode.setRecordSize(recordSize);
		
		return line;
	}
	
	/* This function will process current attribute data as per existing schema configuration */
	public String getAttributeData(SchemaAttributes schemaAttributes, InputField inputField) throws FileSerializerException {
		// Returned unchanged if the field name differs from the attribute name. The callers here
		// only pass fields found by that name.
		String attributeValue 		= "";

		if(schemaAttributes.getName().equals(inputField.getFieldName()))
		{
			//Getting the value of the attribute from the input data
			attributeValue = inputField.getValue();
			
			//Setting the default value, if current field value is not specified in input data
			if(attributeValue == null)
			{
				if(schemaAttributes.getDefaultValue() != null)
				{
					// Only a null value takes the default. An empty string is kept as it is.
					attributeValue = schemaAttributes.getDefaultValue();
				}
				else
				{
					attributeValue = "";
				}
			}
			//Storing the attribute size
			inputField.setAttributeSize(attributeValue.length());
			
			//Getting SchemaAttributeDataTypes value from the data type 
			SchemaAttributeDataTypes dataType = SchemaAttributeDataTypes.getDataType(schemaAttributes.getDataType());
			
			// The attribute size was stored before formatting, so padding or number and date
			// formatting does not change the record size.
			DataFormatter dataFormatter = new DataFormatter(schemaAttributes);
			
			//Formatting current attribute data as per the schema attribute configuration
			switch (dataType)
			{
				case STRING:
					attributeValue = dataFormatter.formatStringData(attributeValue);
					break;
	
				case I1:
				case I2:
				case I4:
				case I8:
				case UI1:
				case UI2:
				case UI4:
				case UI8:
					attributeValue = dataFormatter.formatIntegerData(attributeValue);
					break;
	
				case R4:
				case R8:
					attributeValue = dataFormatter.formatRealData(attributeValue);
					break;
					
				case DATE:
					attributeValue = dataFormatter.formatDateTimeData(attributeValue);
					break;
					
				// An unknown type does not fail. It is traced and formatted as a string.
				default: 
					FilePluginLoggingHelper.activityLogger.trace(
							FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
							new Object[] { "Unknown data type for \""+ schemaAttributes.getName() + "\". So defaulting it to String data type." });
					attributeValue = dataFormatter.formatStringData(attributeValue);
					break;
			}
		}
		
		return attributeValue;	
	}
	
	/* This function will return the matching input field existing in the current input node */
	private InputField getInputField(String fieldName, InputNode inputNode) {
		InputField inputField = null;
		
		if(fieldName != null && inputNode != null)
		{
			//Look for the field with the specified field name
			for(InputField targetField:inputNode.getInputFieldList())
			{
				//If the targetField is same as specified fieldName, then assign it to the inputField and stop further searching
				if(fieldName.equals(targetField.getFieldName())) 
				{
					// The first field with a matching name wins, and later duplicates are ignored.
					// The match is case-sensitive.
					inputField = targetField;
					break;
				}
			}
		}
		
		return inputField;
	}
	
	/* This function will return the matching input field existing in the current item node */
	private InputField getInputField(String fieldName, ItemNode itemNode) {
		InputField inputField = null;
		
		if(fieldName != null && itemNode != null)
		{
			//Look for the field with the specified field name
			for(InputField targetField:itemNode.getInputFieldList())
			{
				//If the targetField is same as specified fieldName, then assign it to the inputField and stop further searching
				if(fieldName.equals(targetField.getFieldName())) 
				{
					inputField = targetField;
					break;
				}
			}
		}
		
		return inputField;
	}
	
	/* This function will return the matching child node existing in the current input node */
	private ChildNode getChildNode(String nodeName, InputNode inputNode) {
		ChildNode childNode = null;
		
		if(nodeName != null && inputNode != null)
		{
			//Look for the child node with the specified nodeName
			for(ChildNode targetNode:inputNode.getChildNodeList())
			{
				//If targetNode name is same as specified nodeName, then assign it to the childNode and stop further searching
				if(nodeName.equals(targetNode.getNodeName())) 
				{
					// The first child node with a matching name wins. When no child matches, null
					// makes the caller skip that schema child, so it produces no lines.
					childNode = targetNode;
					break;
				}
			}
		}
		
		return childNode;
	}
	
	/* This function will return the matching child node existing in the current item node */
	private ChildNode getChildNode(String nodeName, ItemNode itemNode) {
		ChildNode childNode = null;
		
		if(nodeName != null && itemNode != null)
		{
			//Look for the child node with the specified nodeName
			for(ChildNode targetNode:itemNode.getChildNodeList())
			{
				//If targetNode name is same as specified nodeName, then assign it to the childNode and stop further searching
				if(nodeName.equals(targetNode.getNodeName())) 
				{
					childNode = targetNode;
					break;
				}
			}
		}
		
		return childNode;
	}
	
	/* This will set the end of line character as per the configuration */
	private void buildEndOfLine() {
		
		// Compared case-insensitively with the enum descriptions. This runs once in the
		// constructor, so later changes to uiFields do not affect this instance.
		if(EndOfLine.SYSTEM.getDescription().equalsIgnoreCase(uiFields.getEndOfLine()))
		{
			eol = System.getProperty("line.separator");
		}
		else if(EndOfLine.DOS.getDescription().equalsIgnoreCase(uiFields.getEndOfLine()))
		{
			eol = "\r\n";
		}
		else if(EndOfLine.UNIX.getDescription().equalsIgnoreCase(uiFields.getEndOfLine()))
		{
			eol = "\n";
		}
		else if(EndOfLine.UNICODE.getDescription().equalsIgnoreCase(uiFields.getEndOfLine()))
		{
			byte utf8EOL = 0x1A;
			eol = String.valueOf((char)utf8EOL);
		}
		else if(EndOfLine.USER_DEFINED.getDescription().equalsIgnoreCase(uiFields.getEndOfLine()))
		{
			eol = uiFields.getUserDefinedEol();
		}
	}
}
