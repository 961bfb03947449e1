/*
 * Describes the data that the real-time monitor event source produces. getOutputType builds a new
 * schema whose Activity_Output root holds a required boolean status and an optional Results
 * element. generateSchema fills Results recursively from the activity's configured schema list,
 * using getPluginType to choose each leaf type. The schema is then compiled and its root
 * declaration returned. Fault types come from the CRUD/query list in JDEExceptionsSchema.
 */
package com.tibco.bw.palette.jde.design.monitorrealtime;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jde.design.exception.JDEExceptionsSchema;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class MonitorRealTimeSignature extends BWEventSourceSignature{
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/monitorrealtime"; //$NON-NLS-1$	
	
	protected static final String ACTIVITY_OUTPUT_NAME = "Activity_Output";
	protected static final String ACTIVITY_OUTPUT_TYPE = "Activity_Output_Type";
	
	public boolean hasOutput() {
		return true;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
    	XSDElementDeclaration outType=null;
    	String namespace = createNamespace(new Object[] { TARGET_NS, config,"output" });
		XSDSchema outputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutput=XSDUtility.addComplexTypeElement(outputSchema, ACTIVITY_OUTPUT_NAME, ACTIVITY_OUTPUT_TYPE, XSDCompositor.SEQUENCE_LITERAL);			
		XSDUtility.addSimpleTypeElement(rootOutput, "status", "boolean", 1, 1);	
		// Results may occur zero or one time, and its children come from the model's schema list
		// below.
		XSDModelGroup resultsOutPut = XSDUtility.addComplexTypeElement(rootOutput, "Results", "ResultsType", 0,1,XSDCompositor.SEQUENCE_LITERAL);		
		// The configuration object is cast to AbstractObject, so the model placed here must extend
		// it to supply getSchemaList.
		AbstractObject model = (AbstractObject)this.getDefaultEMFConfigObject(config);
		generateSchema(model.getSchemaList(),resultsOutPut);
		outputSchema = compileSchema(outputSchema);
		// The root is resolved from the compiled schema rather than the draft built above, so the
		// returned element belongs to the compiled result.
		outType=outputSchema.resolveElementDeclaration(ACTIVITY_OUTPUT_NAME);
		return outType;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        return JDEExceptionsSchema.getCRUDQueryActivitiesFaultTypes();
    }
    
    
    /**
     * Walks the metadata tree depth first. A node becomes an optional complex element named after
     * its attribute, with its children generated inside it. A leaf becomes an optional simple
     * element only when it is marked in use. A null entry fails the instanceof test and ends the
     * whole walk, so later siblings are skipped.
     */
    protected void generateSchema(List<SchemaObjectMetadata> dataList, XSDModelGroup groupInput){
		for(SchemaObjectMetadata data :dataList){
			if (!(data instanceof SchemaObjectMetadata)) {
				return;
			}		
			if(data instanceof SchemaObjectNode){
				SchemaObjectNode node=(SchemaObjectNode)data;
				int sequence=1;
				// A looping node gets max occurrences -1, which the XSD model reads as unbounded,
				// so its element can repeat; every other node appears at most once.
				if( node.isLoop())sequence=-1;	
				String attributeName = node.getAttributeName();
				XSDModelGroup results = XSDUtility.addComplexTypeElement(groupInput, attributeName, attributeName, 0, sequence, XSDCompositor.SEQUENCE_LITERAL);
				this.generateSchema(node.getChild(), results);
			}else{
				if (data.isUse()) {
					String plugintype = getPluginType(data.getAttributeType());					
					XSDUtility.addSimpleTypeElement(groupInput,data.getAttributeName(), plugintype, 0, 1);
				}
			}
		}
    }

	/**
	 * Maps a JDE attribute type to an XSD simple type name. The connector class names must match
	 * exactly, but the short names match in any case: JDEMathNumeric or DOUBLE gives double, Date
	 * gives date, and anything else, such as int, gives string.
	 */
	private String getPluginType(String jdeType) {
		String plugintype;
		System.out.println(jdeType);
		if (jdeType.equals("com.jdedwards.system.connector.JDEMathNumeric") || jdeType.toLowerCase().equals("double")) { //$NON-NLS-1$  //$NON-NLS-2$
			plugintype = "double";
		} else if (jdeType.equals("com.jdedwards.system.connector.JDEDate") || jdeType.toLowerCase().equals("date")) { //$NON-NLS-1$ //$NON-NLS-2$
			plugintype = "date";
		} else {
			plugintype = "string";
		}
		return plugintype;
	}
}
