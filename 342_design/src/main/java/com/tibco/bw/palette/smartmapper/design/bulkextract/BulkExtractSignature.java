/*
 * Produces the XML Schema for the bulk-extract activity's input, output and fault from its
 * configured output format and subset flag. Each get*Type method reads the BulkExtract
 * configuration and builds a schema with a root sequence. It then fills that sequence through
 * buildInputGroup or buildOutputGroup, and the latter calls buildRelationshipGroup for
 * relationship formats. Entity Format selects entity-shaped elements, One Participant Relationship
 * Format a single participant list, and any other value two participant lists. Configuration
 * values are copied into instance fields before building, and buildOutputGroup reads the subset
 * flag from there.
 */
package com.tibco.bw.palette.smartmapper.design.bulkextract;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class BulkExtractSignature extends BWActivitySignature {

	private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/bulkextractactivity";
	/**
	 * Overwritten from the configuration at the start of each getInputType and getOutputType call.
	 * buildOutputGroup reads isSubSets from here rather than from a parameter, so the assignment
	 * must come before that call.
	 */
	String outputFormat = null;
	boolean isSubSets = false ;
	boolean isTimestamp = false ;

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
		
		String rootElement = "root";
        BulkExtract bulkExtract = (BulkExtract) getDefaultEMFConfigObject(config);
        
        Object[] namespaceParams = new Object[] { NAMESPACE, config,
                "Input" };
        XSDSchema schema = XSDUtility.createSchema(createNamespace(namespaceParams));
        // root is a sequence element. With a null output format it is compiled with no children.
        XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(schema, rootElement, rootElement, XSDCompositor.SEQUENCE_LITERAL);
        
        outputFormat = bulkExtract.getOutputFormat();
        isSubSets = bulkExtract.isProcessInSubsets();
        isTimestamp = bulkExtract.isShowTimestamp();
        
        // Example: Two Participant Relationship Format with subsets on yields a root containing
        // relationshipName (1..1), extractionFilter (0..unbounded: participantFieldName, where,
        // orWhere) and subsetSize (1..1).
        if(outputFormat != null){
	        if(outputFormat.equals("Entity Format")){
	        	buildInputGroup(rootGroup, "entityName", isSubSets);
	        }else{
	        	buildInputGroup(rootGroup, "relationshipName", isSubSets);
	        }
        }
        // The compiled schema is looked up by the same name the root element was created with.
        return compileSchema(schema).resolveElementDeclaration(rootElement);
	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		
		String rootElement = "root";
        BulkExtract bulkExtract = (BulkExtract) getDefaultEMFConfigObject(config);
        Object[] namespaceParams = new Object[] { NAMESPACE, config,
                "Output" };
        
        XSDSchema schema = XSDUtility.createSchema(createNamespace(namespaceParams));
        XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(schema, rootElement, rootElement, XSDCompositor.SEQUENCE_LITERAL);
        
        
        // These assignments must stay before buildOutputGroup, which reads isSubSets from the
        // field.
        outputFormat = bulkExtract.getOutputFormat();
        isSubSets = bulkExtract.isProcessInSubsets();
        isTimestamp = bulkExtract.isShowTimestamp();

        if(outputFormat != null){
	        // Example: One Participant Relationship Format with subsets on gives a root of
	        // relationship entries. Each entry holds relationshipInstance entries with a single
	        // participant list, and a required lastSubset boolean follows them.
	        buildOutputGroup(rootGroup, outputFormat);
        }
        return compileSchema(schema).resolveElementDeclaration(rootElement);
	}
	
	/**
	 * Returns exactly one fault element. Its ExceptionData mirrors the input shape (entityName or
	 * relationshipName plus the extraction filter) but omits subsetSize, and adds optional
	 * errorCode and msg strings.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        XSDElementDeclaration faultElement = null;
        BulkExtract bulkExtract = (BulkExtract) getDefaultEMFConfigObject(config);
        
        Object[] namespaceParams = new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/"+ModelHelper
                .INSTANCE.getActivityName(bulkExtract), "Fault" };
        
        XSDSchema schema = XSDUtility.createSchema(createNamespace(namespaceParams));
        XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(schema, "SmartMapperException", "SmartMapperException", XSDCompositor.SEQUENCE_LITERAL);
        
        String outputFormat = bulkExtract.getOutputFormat();
        
        // With no output format, SmartMapperException is compiled with an empty sequence.
        if(outputFormat != null){
            
            XSDModelGroup faultGroup = XSDUtility.addComplexTypeElement(rootGroup, "ExceptionData", "ExceptionData", 0,
                    Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
            XSDUtility.addSimpleTypeElement(faultGroup, "errorCode", "string", 0, 1);
            XSDUtility.addSimpleTypeElement(faultGroup, "msg", "string", 0, 1);
            // Optional (0..1) echo of the request that failed.
            XSDModelGroup exceptionInputGroup = XSDUtility.addComplexTypeElement(faultGroup, "input", "input", 0,
                    1, XSDCompositor.SEQUENCE_LITERAL);
            
            if(outputFormat.equals("Entity Format")){
                XSDUtility.addSimpleTypeElement(exceptionInputGroup, "entityName", "string", 1, 1);
            }else{
                XSDUtility.addSimpleTypeElement(exceptionInputGroup, "relationshipName", "string", 1, 1);
            }
            XSDModelGroup filterGroup = XSDUtility.addComplexTypeElement(exceptionInputGroup, "extractionFilter", "extractionFilter", 0,
                    Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
            if(outputFormat.equals("Entity Format")){
                XSDUtility.addSimpleTypeElement(filterGroup, "entityFieldName", "string", 0, 1);
            }else{
                XSDUtility.addSimpleTypeElement(filterGroup, "participantFieldName", "string", 0, 1);
            }
            
            XSDUtility.addSimpleTypeElement(filterGroup, "where", "string", 0, 1);
            XSDUtility.addSimpleTypeElement(filterGroup, "orWhere", "string", 0, 1);
            
        }
        
        faultElement = compileSchema(schema).resolveElementDeclaration("SmartMapperException");

        List<XSDElementDeclaration> elements = new ArrayList<XSDElementDeclaration>();
        elements.add(faultElement);
        return elements;
    }
	
	
	/**
	 * Adds the required name element given by type, then an unbounded list of extraction filters.
	 * Each filter has a field-name element chosen by type plus optional where and orWhere strings.
	 * Callers pass entityName only for Entity Format, so the filter gets entityFieldName there and
	 * participantFieldName otherwise.
	 */
	private void buildInputGroup(XSDModelGroup grou, String type ,boolean isSubSets){
		XSDUtility.addSimpleTypeElement(grou, type, "string", 1, 1);
		XSDModelGroup extractionFilter = XSDUtility.addComplexTypeElement(grou, "extractionFilter", "extractionFilter", 0,
                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		if(type == "entityName"){
			XSDUtility.addSimpleTypeElement(extractionFilter, "entityFieldName", "string", 0, 1);
		}else{
			XSDUtility.addSimpleTypeElement(extractionFilter, "participantFieldName", "string", 0, 1);
		}
		XSDUtility.addSimpleTypeElement(extractionFilter, "where", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(extractionFilter, "orWhere", "string", 0, 1);
		// subsetSize becomes required (1..1) whenever processing in subsets is on.
		if(isSubSets){
			XSDUtility.addSimpleTypeElement(grou, "subsetSize", "integer", 1, 1);
		}
	}
	
	/**
	 * Entity Format emits an unbounded entity list. Every other format is built as a relationship:
	 * the one-participant string is matched exactly, and anything else falls to the
	 * two-participant shape.
	 */
	private void buildOutputGroup(XSDModelGroup grou, String type){
		XSDModelGroup returnsEntity = null;  
		if(type.equals("Entity Format")){
			
			returnsEntity = XSDUtility.addComplexTypeElement(grou, "entity", "entity", 0,
                    Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(returnsEntity, "name", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(returnsEntity, "createTimestamp", "dateTime", 0, 1);
			XSDUtility.addSimpleTypeElement(returnsEntity, "updateTimestamp", "dateTime", 0, 1);
			
			// Each field row has a required index and value and an optional name.
			XSDModelGroup field = XSDUtility.addComplexTypeElement(returnsEntity, "field", "field", 0,
                    Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(field, "index", "integer", 1, 1);
			XSDUtility.addSimpleTypeElement(field, "name", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(field, "value", "string", 1, 1);
			
		}else{
			if(type.equals("One Participant Relationship Format")){
				buildRelationshipGroup(grou, true);
			}else{
				buildRelationshipGroup(grou, false);
			}
		}
		// Uses the instance field, not a parameter, so the result reflects the configuration read
		// in the current getOutputType call.
		if(isSubSets){
			XSDUtility.addSimpleTypeElement(grou, "lastSubset", "boolean", 1, 1);
		}
		
	}
	
	/**
	 * Builds an unbounded relationship list, each entry with a required name and an unbounded
	 * relationshipInstance list carrying optional create and update timestamps. One-participant
	 * mode adds a single participant list. Otherwise participant1 and participant2 lists are
	 * added, each holding a name, optional timestamps and unbounded field rows.
	 */
	private void buildRelationshipGroup(XSDModelGroup grou,boolean isonepaticipent){
		XSDModelGroup returnsRelation = XSDUtility.addComplexTypeElement(grou, "relationship", "relationship", 0,
                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(returnsRelation, "name", "string", 1, 1);
		XSDModelGroup relationshipInstance = XSDUtility.addComplexTypeElement(returnsRelation, "relationshipInstance", "relationshipInstance", 0,
                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(relationshipInstance, "createTimestamp", "dateTime", 0, 1);
		XSDUtility.addSimpleTypeElement(relationshipInstance, "updateTimestamp", "dateTime", 0, 1);
		if(isonepaticipent){
			XSDModelGroup participant = XSDUtility.addComplexTypeElement(relationshipInstance, "participant", "participant", 0,
	                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(participant, "name", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(participant, "createTimestamp", "dateTime", 0, 1);
			XSDUtility.addSimpleTypeElement(participant, "updateTimestamp", "dateTime", 0, 1);
			XSDModelGroup field = XSDUtility.addComplexTypeElement(participant, "field", "field", 0,
	                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(field, "index", "integer", 1, 1);
			XSDUtility.addSimpleTypeElement(field, "name", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(field, "value", "string", 1, 1);
		}else{
			XSDModelGroup participant1 = XSDUtility.addComplexTypeElement(relationshipInstance, "participant1", "participant1", 0,
	                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(participant1, "name", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(participant1, "createTimestamp", "dateTime", 0, 1);
			XSDUtility.addSimpleTypeElement(participant1, "updateTimestamp", "dateTime", 0, 1);
			
			XSDModelGroup field1 = XSDUtility.addComplexTypeElement(participant1, "field", "field", 0,
	                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(field1, "index", "integer", 1, 1);
			XSDUtility.addSimpleTypeElement(field1, "name", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(field1, "value", "string", 1, 1);
			
			// participant2 repeats participant1's layout element for element, so the two sides of
			// a relationship instance share one shape.
			XSDModelGroup participant2 = XSDUtility.addComplexTypeElement(relationshipInstance, "participant2", "participant2", 0,
	                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(participant2, "name", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(participant2, "createTimestamp", "dateTime", 0, 1);
			XSDUtility.addSimpleTypeElement(participant2, "updateTimestamp", "dateTime", 0, 1);
			
			XSDModelGroup field2 = XSDUtility.addComplexTypeElement(participant2, "field", "field", 0,
	                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(field2, "index", "integer", 1, 1);
			XSDUtility.addSimpleTypeElement(field2, "name", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(field2, "value", "string", 1, 1);
		}
	}

}
