package com.tibco.bw.palette.http.runtime.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;

public class HTTPCommonUtils {

	
	/**
	 * The method would inspect the element definition node and populate the list of headers which can occur
	 * multiple times in the response.
	 * The corresponding header values would then be retrieved from the http/https response
	 * and sent as multiple values.
	 * 
	 * Note: The element definition passed should be headers node
	 * 
	 * @param headersNode
	 * @param repeatingHeaders
	 * @param nonRepeatingHeaders
	 */
	public static void populateRepeatingHeadersList(ElementDefinition headersNode, ArrayList<String> repeatingHeaders, ArrayList<String> nonRepeatingHeaders){
		// A missing headers element is not an error; both lists are left as they were.
		if(headersNode == null){
			/**
			 * headers element is not present for this element definition, leave the lists untouched and return.
			 */
			return;
		}
		// The headers element must have a complex type whose content model is a model group, or
		// one of these casts or calls fails.
		ComplexType complexType = (ComplexType)headersNode.getType();
		ContentType contentType = complexType.getContentType();
		ModelGroup modelGroup = contentType.getContentModel().getTerm();
		List<SchemaParticle> modelParticles = modelGroup.getParticles();
		Iterator<SchemaParticle> iterator = modelParticles.iterator();
		while(iterator.hasNext()){
			SchemaParticle modelParticle = iterator.next();
			ParticleTerm modelTerm = modelParticle.getTerm();
			// Only element particles are sorted; nested groups and wildcards land in neither list.
			if(modelTerm instanceof ElementDefinition){
				ElementDefinition elementDefParticle = (ElementDefinition) modelTerm;
				// Only an unbounded maxOccurs counts as repeating; a finite maxOccurs above one
				// still goes to nonRepeatingHeaders.
				if(modelParticle.isMaxOccursUnbounded()){
					repeatingHeaders.add(elementDefParticle.getLocalName());
				}else{
					nonRepeatingHeaders.add(elementDefParticle.getLocalName());
				}
			}
		}
	}
}
