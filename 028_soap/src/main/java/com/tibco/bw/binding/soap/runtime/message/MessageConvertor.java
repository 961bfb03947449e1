package com.tibco.bw.binding.soap.runtime.message;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.runtime.context.ContextContext;

import java.util.ArrayList;

import org.genxdm.io.FragmentBuilder;
import org.genxdm.processor.convert.StaticConverter;
import org.genxdm.processor.w3c.xs.validation.ValidatorFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.ValidationHandler;
import org.genxdm.xs.SchemaComponentCache;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts nodes between node types:
 * 1. Convert from Axiom node to preferred node type (Ex: Om, DOM ..etc)
 * 2. Convert a list of nodes.
 * 3. Convert node and validate with the schema in one step.
 * 
 * 
 */
public class MessageConvertor {

	/**
	 * Uses a fixed logger name shared across the SOAP binding, not this class's name.
	 */
	private static final Logger logger = LoggerFactory
			.getLogger("com.tibco.bw.binding.soap");


    /**
     * Converts a node (Axiom Node) into a preferred type node.
     * @param inNode
     * @param inContext
     * @param outContext
     * @return the converted node, or null if conversion failed
     */
    public static <Na, Nb> Nb convertNode(Na inNode,
    		ContextContext<?,?> inContext, ContextContext<Nb,?> outContext) {
    	Nb outNode = null;
    	
    	// Any Throwable, Errors included, is caught. The caller sees only null, and the log line
    	// carries the exception.
    	try {
    		FragmentBuilder<Nb> builder = outContext.getProcessingContext().newFragmentBuilder(); 
    		outNode = StaticConverter.convert(((org.genxdm.ProcessingContext<Na>) inContext.getProcessingContext()).newCursor(inNode), builder);
    	} catch (Throwable e) {
    		// null is returned on failure.
    		logger.error("$$$$$ ERROR occurred while converting between Axiom and BW preferred node type", e);
    	}
   		return outNode;
    }
    

    /**
     * Converts an array of nodes (Axiom nodes) into a preferred type node array.
     * @param inArray
     * @param inContext
     * @param outContext
     * @return the converted nodes, or null if conversion failed
     */
    public static <Na, Nb> Nb[] convertArrayOfNodes(Na[] inArray,
    		ContextContext<?,?> inContext, ContextContext<Nb,?> outContext) {
    	Nb[] outArray = null;

    	try {
    		
    		ArrayList<Nb> outList = new ArrayList<Nb>();
    		// One builder serves every node in the array.
    		FragmentBuilder<Nb> builder = outContext.getProcessingContext().newFragmentBuilder();
    		
    		// A null inArray throws inside the try, so it also ends in a null result.
    		for (Na inNode : inArray) {
				outList.add(
						StaticConverter.convert(
								((org.genxdm.ProcessingContext<Na>) inContext.getProcessingContext()).newCursor(inNode), builder));
				
			}
    		// At runtime this is an Object[], so assigning it to a concretely typed array fails
    		// with ClassCastException.
    		outArray = (Nb[]) outList.toArray();
    		return outArray;
    		
    	} catch (Throwable e) {
    		// null is returned on failure.
    		logger.error("$$$$$ ERROR occurred while converting between Axiom and BW preferred node type", e);
    	}
   		// Reached only after a failure, so it is always null here.
   		return outArray;
    }
    
    /**
     * Converts a node (Axiom Node) into a preferred type node. Also performs schema
     * validation 
     * @param message
     * @param schemaNamespace
     * @param bindingContext
     * @param inContext
     * @param outContext
     * @return the validated node, or null if conversion failed
     */
    public static <Na, Nb, A> Nb convertNodeWithValidation(Na message, String schemaNamespace,
			BindingContext bindingContext, ContextContext<?,?> inContext, ContextContext<Nb,A> outContext) {
    	Nb out = null;
    	
    	try {
    		// The schema is looked up by namespace alone. A failed lookup, typing step or
    		// validation all give the same null result.
    		SchemaComponentCache schemaCache = bindingContext.getBwModuleSchemaWsdlResolver().resolveSchema(schemaNamespace, null, null);
    		TypedContext<Nb, A> tc = outContext.getTypedContext(schemaCache);
    		ValidationHandler<A> validator = new ValidatorFactory(tc).newXdmContentValidator();
    		out = tc.validate(((org.genxdm.ProcessingContext<Na>) inContext.getProcessingContext()).newCursor(message), validator, null);
    	} catch (Throwable e) {
    		// null is returned on failure.
    		logger.error("$$$$$ ERROR occurred while converting between Axiom and BW preferred node type, with validation", e);
    	}
   		return  out;
    }
 

}
