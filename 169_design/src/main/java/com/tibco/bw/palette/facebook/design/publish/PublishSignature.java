/*
 * Builds the XSD input and output types of the Publish activity from its configured connection
 * name. getInputType looks the connection up in PublishModelConstant.paramMap. The first listed
 * name becomes a direct child of the input root, any further names go under a nested "parameters"
 * element, and a required "token" string is appended last. getOutputType picks a boolean or a
 * string "publishResult" from a fixed list of connection names. Both methods compile their schema
 * before resolving the root element by name.
 */
package com.tibco.bw.palette.facebook.design.publish;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.facebook.design.FacebookExceptionSchema;
import com.tibco.bw.palette.facebook.model.facebook.Publish;
import com.tibco.bw.palette.facebook.model.helper.PublishModelConstant;
import com.tibco.bw.palette.facebook.model.helper.StringUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class PublishSignature extends BWActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/publish";
	/**
	 * Holds the "parameters" group from the latest getInputType call that had extra names; because
	 * it is static, every instance shares it.
	 */
	static XSDModelGroup parameters;

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		Publish publish = (Publish) getDefaultEMFConfigObject(config);
		String connectionName = publish.getConnection();
		
		// Passing "Input" here and "Output" in getOutputType gives the two schemas of one
		// configuration different namespace arguments.
		String namespace = createNamespace(new Object[]{TARGET_NS, config, "Input"});
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		
		// The root element takes the connection's display value, and the same string is resolved
		// after compiling, so both uses must match.
		String inputTypeNodeName = PublishModelConstant.INSTANCE.getDisplayValue(connectionName);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema,
				inputTypeNodeName, "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL);
		
		// Precondition: paramMap must hold a non-empty list for this connection, because next() is
		// called without checking hasNext first.
		List <String> set = PublishModelConstant.paramMap.get(connectionName);
		Iterator<String> it = set.iterator();
		
		String objectID = it.next();
		addInputSchemaElement(rootInput, objectID);
		// Example: a list of three names A, B and C puts A directly under the root, and B and C
		// inside a "parameters" element that occurs exactly once (min 1, max 1).
		if(it.hasNext())
		{
			parameters = XSDUtility.addComplexTypeElement(rootInput, "parameters",
					 "ActivityInputType", 1, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			while(it.hasNext())
			{
				String item = it.next();
				addInputSchemaElement(parameters, item);	
			}
			
		}
		
		XSDUtility.addSimpleTypeElement(rootInput, "token", "string", 1, 1);
		
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(inputTypeNodeName);
		
		return inputType;
	}
	
	/**
	 * Empty names are skipped. A name ending in "_**_" becomes a required string element named by
	 * StringUtil.removeSuffix. Other names become optional elements, matched case-insensitively:
	 * integer for "cover" and "offset_y", boolean for "no_feed_story", and string otherwise.
	 */
	private void addInputSchemaElement(XSDModelGroup parentNode, String item)
    {
		if (StringUtil.isEmpty(item)) { return; }
    	if(isRequiredElement(item)){
    		XSDUtility.addSimpleTypeElement(parentNode, StringUtil.removeSuffix(item), "string", 1, 1);
    	}
    	else {
    		if(item.equalsIgnoreCase("cover") || item.equalsIgnoreCase("offset_y"))
        	  XSDUtility.addSimpleTypeElement(parentNode, item, "integer", 0, 1);
    		else if(item.equalsIgnoreCase("cover") || item.equalsIgnoreCase("offset_y"))
    			XSDUtility.addSimpleTypeElement(parentNode, item, "integer", 0, 1);
    		else if(item.equalsIgnoreCase("no_feed_story"))
    			XSDUtility.addSimpleTypeElement(parentNode, item, "boolean", 0, 1);
    		else
    			XSDUtility.addSimpleTypeElement(parentNode, item, "string", 0, 1);  
        }
    }
	
	/**
	 * The marker is matched case-sensitively and only at the end of the name, so "_**_" elsewhere
	 * in a name does not make it required.
	 */
	private boolean isRequiredElement(String item) {
		return item.endsWith("_**_");
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		Publish publish = (Publish) getDefaultEMFConfigObject(config);
		String connectionName = publish.getConnection();
		
		
		String namespace = createNamespace(new Object[]{TARGET_NS, config, "Output"});
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema,
				"Output", "ActivityOutputType", XSDCompositor.SEQUENCE_LITERAL);
		
		// These nine connection names, matched exactly, yield a boolean result. Every other
		// connection, including the default "Feed (of a User)", yields a string.
		if (connectionName.equals("Likes (of an Object)")||connectionName.equals("Attending (of an Event)")
				||connectionName.equals("Properties (of a Page)")||connectionName.equals("Blocked (of a Page)")
				||connectionName.equals("Tabs (of a Page)")||connectionName.equals("Subscribed_apps (of a Page)")
				||connectionName.equals("Declined (of an Event)")||connectionName.equals("Maybe (of an Event)")
				||connectionName.equals("Picture (of a Page)"))
			XSDUtility.addSimpleTypeElement(rootOutPut, "publishResult", "boolean", 1, 1);
		else
			XSDUtility.addSimpleTypeElement(rootOutPut, "publishResult", "string", 1, 1);
		// The schema must be compiled before "Output" can be resolved from the returned schema.
		outPutSchema=compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration("Output");
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {

		// Fault types do not depend on the configuration; every Publish activity gets the same
		// list.
		return FacebookExceptionSchema.INSTANCE.getFaultTypes();
	}
}
