/*
 * Builds the design-time XSD signatures for the FQL query activity. The input is an "Input"
 * element with an optional whereClause and a required token. The output is an "ActivityOutputType"
 * holding any number of row elements named after the configured table, and each row's children are
 * the configured columns. A column's definition is copied from the table's schema in
 * FacebookReadSchema when found, and otherwise it becomes an optional string. The fault types come
 * from FacebookExceptionSchema.
 */
package com.tibco.bw.palette.facebook.design.fqlquery;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.facebook.design.FacebookExceptionSchema;
import com.tibco.bw.palette.facebook.design.FacebookReadSchema;
import com.tibco.bw.palette.facebook.design.XsdSchUtil;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class FQLQuerySignature extends BWActivitySignature {
	/**
	 * Base namespace that createNamespace combines with the configuration and an "Input" or
	 * "Output" suffix.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/fqlquery";
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.design.api.BWActivitySignature#getInputType(com.tibco.bw
	 * .model.activityconfig.Configuration)
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		// Namespace of declared element types
		String namespace = createNamespace(TARGET_NS, config, "Input");
		// Design-time schema for input types
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// create type for input
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema,
				"Input", "Input",
				XSDCompositor.SEQUENCE_LITERAL);
		
		// whereClause may be left out (0..1), while token must appear exactly once (1..1).
		XSDUtility.addSimpleTypeElement(rootInput, "whereClause", "string", 0, 1);
		
		XSDUtility.addSimpleTypeElement(rootInput, "token",
				"string", 1, 1);
        // The schema is compiled first, then the "Input" element added above is looked up by name
        // from the compiled schema.
        inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration("Input");
		return inputType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.design.api.BWActivitySignature#getOutputType(com.tibco.bw
	 * .model.activityconfig.Configuration)
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		
		 FQLQuery fqlQuery = (FQLQuery) getDefaultEMFConfigObject(config);
	      XsdSchUtil xsdUtil = new XsdSchUtil();
	      String table = fqlQuery.getTables(); 
		
	      String columns = fqlQuery.getColumns(); 
	      String typeName = null;
	 
		// Namespace of declared element types
		String namespace = createNamespace(TARGET_NS, config, "Output");

		// Design-time schema for output types
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDElementDeclaration outputTypeElement = null;
		
		// Picks the row element name with a case-insensitive match: "stream" becomes "stream_post"
		// and "friend" becomes "friend_info", while any other table, such as "page", keeps its own
		// name.
		if("stream".equalsIgnoreCase(table)){
			typeName = "stream_post";
		}
		else if("friend".equalsIgnoreCase(table)){
			typeName = "friend_info";
		}
		else{
			typeName = table;
		}
		
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema,
				"ActivityOutputType", "ActivityOutputType",
				XSDCompositor.SEQUENCE_LITERAL);
       
		XSDElementDeclaration tabElement = xsdFactory.createXSDElementDeclaration();
        XSDParticle itemParticle = xsdFactory.createXSDParticle();
        itemParticle.setContent(tabElement);
        tabElement.setName(typeName);
        // With minOccurs 0 and maxOccurs unbounded, the output can carry any number of rows,
        // including none.
        itemParticle.setMinOccurs(0);
        itemParticle.setMaxOccurs(XSDParticle.UNBOUNDED);
        rootOutPut.getContents().add(itemParticle);
        
        // Each row gets an anonymous complex type whose sequence receives the column elements
        // below.
        final XSDComplexTypeDefinition  tableAnonType =xsdFactory.createXSDComplexTypeDefinition();
        tabElement.setAnonymousTypeDefinition(tableAnonType);
        XSDParticle tableAnonTypeSequenceParticle = xsdFactory.createXSDParticle();
        XSDModelGroup tableAnonTypeSeqeuence = xsdFactory.createXSDModelGroup();
        tableAnonTypeSeqeuence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        tableAnonTypeSequenceParticle.setContent(tableAnonTypeSeqeuence);
        tableAnonType.setContent(tableAnonTypeSequenceParticle);
        
		// With null or empty columns the row's sequence stays empty.
		if(columns!=null&&columns.length()>0){
			// Splits on commas with no trimming, so "name,uid" gives the two lookups "name" and
			// "uid".
			String[] colum = columns.split(",");
			
			// The lookup uses the configured table name, not the renamed element name, so "stream"
			// is still looked up as "stream".
			XSDElementDeclaration tableElement = FacebookReadSchema.getFQLOutputElement(table);
			for(int i=0;i<colum.length;i++){
				XSDElementDeclaration colElement = XSDUtility.getChildElement(tableElement, colum[i]);
				// A column found in the table schema is copied with its own definition. An unknown
				// name such as "foo" still appears, as an optional string element.
				if(colElement!=null){
					xsdUtil.addElement(tableAnonTypeSeqeuence, xsdFactory, colElement);
				}
				else{
					XSDUtility.addSimpleTypeElement(tableAnonTypeSeqeuence, colum[i],"string", 0, 1);
				}
			}
		
		}
		  // Compiles the output schema and resolves the root element created above by its name.
		  XSDSchema compiledSchema = compileSchema(outPutSchema);
		  outputTypeElement = compiledSchema.resolveElementDeclaration("ActivityOutputType");
			
		return outputTypeElement;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.design.api.BWActivitySignature#getFaultTypes(com.tibco.bw
	 * .model.activityconfig.Configuration)
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		/**
		 * Providing default fault types schema
		 */
		return FacebookExceptionSchema.INSTANCE.getFaultTypes();
	}
}
