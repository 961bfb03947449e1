/*
 * Builds the design-time XSD signatures for the Graph query activity. The input element depends on
 * the configuration: a connection query with no collection gets an empty element named "Error". A
 * connection query with a collection gets the paging element named after that collection, with
 * recordOffset included. A plain object query gets the same element, minus recordOffset, named
 * after the object. The output schema is delegated to FacebookReadSchema, and the fault types come
 * from FacebookExceptionSchema.
 */
package com.tibco.bw.palette.facebook.design.graphquery;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.facebook.design.FacebookExceptionSchema;
import com.tibco.bw.palette.facebook.design.FacebookReadSchema;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class GraphQuerySignature extends BWActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/graphquery";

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
		GraphQuery graphQuery = (GraphQuery) getDefaultEMFConfigObject(config);

		XSDSchema inputSchema = null;
		String inputName = null;
		String objectName = graphQuery.getObject();
		String collectionName = graphQuery.getCollectionName();
		
		// For example, a connection query with collection "Likes" yields an input element named
		// "likes" with recordOffset, while collection "feed" keeps the name "feed".
		if(graphQuery.isQueryConnection()){
			if(collectionName == null || collectionName.equals("")){
				inputName = "Error";
				inputSchema=getDefaultSchema(inputName, config);
			}
			else{
				if(collectionName.equals("Likes"))
					inputName = "likes";
				else
					inputName = collectionName;
				inputSchema=getInputScheam(inputName, config, collectionName);
			}
		}
		else{
			inputName = objectName;
			// Setting the collection to an empty string makes getInputScheam leave out
			// recordOffset for plain object queries.
			collectionName ="";
			inputSchema = getInputScheam(inputName, config, collectionName);
		}
		
		
		// inputName matches the element name each helper created, so this lookup resolves the
		// element just built.
		inputType = inputSchema.resolveElementDeclaration(inputName);
		return inputType;
	}

	/**
	 * Builds a compiled schema holding one element of the given name with an empty sequence type.
	 */
	private XSDSchema getDefaultSchema(String inputName, Configuration config) {
		String namespace = createNamespace(TARGET_NS, config, "Input");
		// Design-time schema for input types
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDUtility.addComplexTypeElement(inputSchema, inputName, inputName, XSDCompositor.SEQUENCE_LITERAL);
		inputSchema = compileSchema(inputSchema);
		return inputSchema;
		
		
	}

	/**
	 * Names the element and its complex type after inputName. graphObjectID and token are required
	 * (1..1), and every other field is optional (0..1).
	 */
	public XSDSchema getInputScheam(String inputName, Configuration config, String collectionName){
		String namespace = createNamespace(TARGET_NS, config, "Input");
		// Design-time schema for input types
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// create type for input
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema,
				inputName, inputName,
				XSDCompositor.SEQUENCE_LITERAL);
		
		XSDUtility.addSimpleTypeElement(rootInput, "graphObjectID", "string", 1, 1);
		
		// The page-count and page-size limits are optional integers.
		XSDUtility.addSimpleTypeElement(rootInput, "maxNumOfPages", "integer", 0, 1);
		
		XSDUtility.addSimpleTypeElement(rootInput, "pageSize", "integer", 0, 1);
		
		// recordOffset only applies when querying a connection collection
		if(collectionName!=null&&!collectionName.equals(""))
			XSDUtility.addSimpleTypeElement(rootInput, "recordOffset", "long", 0, 1);
		
		XSDUtility.addSimpleTypeElement(rootInput, "since", "string", 0, 1);
		
		XSDUtility.addSimpleTypeElement(rootInput, "until", "string", 0, 1);
		
		// BuildInDelay is an optional integer, and additionalParams is an optional free-form
		// string.
		XSDUtility.addSimpleTypeElement(rootInput, "BuildInDelay", "integer", 0, 1);
		
		XSDUtility.addSimpleTypeElement(rootInput, "additionalParams", "string", 0, 1);
		
		XSDUtility.addSimpleTypeElement(rootInput,
				"token", "string", 1, 1);
        inputSchema = compileSchema(inputSchema);
        
		return inputSchema;
	}
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		String namespace = createNamespace(TARGET_NS, config,
				"Output");
		GraphQuery graphQuery = (GraphQuery) getDefaultEMFConfigObject(config);

		String objectName = graphQuery.getObject();
		boolean isQueryConnection = graphQuery.isQueryConnection();
		String collectionName = graphQuery.getCollectionName();

		// The output element is built entirely by FacebookReadSchema from the query mode, object
		// name, collection name and output namespace.
		XSDElementDeclaration outPutType = FacebookReadSchema.getGraphOutputSchema(isQueryConnection, objectName, collectionName, namespace);

		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return FacebookExceptionSchema.INSTANCE.getFaultTypes();
	}

}
