/*
 * Collects field ids from a schema element by walking its complex content model depth first,
 * appending the id from each simple-typed leaf element's name, in particle order, to a
 * caller-supplied list. Nested complex elements recurse, carrying the name of the first top-level
 * complex element not called item.
 */
package com.tibco.bw.palette.tux.runtime.requestresponse.util;

import java.util.List;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class XsdHelper {
	
	private XsdHelper() {
		
	}
	
	public static XsdHelper INSTANCE = new XsdHelper();
	
	/**
	 * Root elements of simple type add nothing; the list is appended to, not cleared.
	 */
	public void getFieldNames(ElementDefinition rootElement,List<String> fieldIdList){
		Type type = rootElement.getType();
		if(type instanceof ComplexType){
			ComplexType complexType = (ComplexType) type;
			traverse(complexType,null,fieldIdList);
		}
	}

	private void traverse(ComplexType complexType, String seqName,List<String> fieldIdList) {
		ContentType contentType = complexType.getContentType();
		// Empty or simple content has no particles to walk.
		if(!contentType.isElementOnly() && !contentType.isMixed()){
			return;
		}
		
		ModelGroup modelGroup = contentType.getContentModel().getTerm();
		List<SchemaParticle> particles = modelGroup.getParticles();
		
		for (SchemaParticle particle : particles) {
			ParticleTerm term = particle.getTerm();
			// Non-element terms such as wildcards or nested groups are skipped.
			if(term instanceof ElementDefinition){
				ElementDefinition element = (ElementDefinition)term;
				Type elementType = element.getType();
				if(elementType instanceof SimpleType){
					String elemName = element.getName().getLocalPart();
					if(!elemName.equals("ServiceName")){
						// the field id is the part of the element name after the last underscore
						int index = elemName.lastIndexOf("_");
						// For REQ_42 this gives 42; with no underscore, index is -1 and the whole
						// name is kept.
						String fieldId = elemName.substring(index+1);
						fieldIdList.add(fieldId);
					}
				
				}else if(elementType instanceof ComplexType){
					String elemName = element.getName().getLocalPart();
					if(seqName != null){
						traverse((ComplexType)elementType,seqName,fieldIdList);
					}else {
						if(!elemName.equals("item")){
							traverse((ComplexType)elementType,elemName,fieldIdList);
						}else{
							traverse((ComplexType)elementType,null,fieldIdList);
						}
						
					}
				}
			}
		}
		
	}
}
