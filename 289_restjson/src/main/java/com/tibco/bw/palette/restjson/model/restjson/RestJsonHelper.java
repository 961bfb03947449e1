/*
 * Collects into one flat set the schema components directly reachable from a complex type. These
 * are its attribute uses, its attribute wildcard, its simple content or particle terms, and the
 * type and content themselves. Nested model groups are flattened by the two private methods, which
 * call each other recursively. The class keeps no state, and every call builds new sets.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class RestJsonHelper {

	public static RestJsonHelper INSTANCE = new RestJsonHelper();

	public Set<Object> getComplexTypeDefinitionChildren(XSDComplexTypeDefinition complexType) {
		XSDComplexTypeContent content = complexType.getContent();
		Set<Object> children = new HashSet<Object>();
		// When a type has no content of its own, a simple base type is added as a child. For a
		// complex base, that base's content is used in place of the missing content.
		if (content == null) {
			XSDTypeDefinition baseTypeDefinition = complexType.getBaseTypeDefinition();
			if(baseTypeDefinition instanceof XSDSimpleTypeDefinition){
				children.add(baseTypeDefinition);
			}else{
				content = ((XSDComplexTypeDefinition)baseTypeDefinition).getContent();
			}
		}
		if(complexType.getAttributeContents()!=null){
			children.addAll(complexType.getAttributeContents());
		}
		if(complexType.getAttributeWildcardContent()!=null){
			children.add(complexType.getAttributeWildcardContent());
		}
		if(content instanceof XSDSimpleTypeDefinition){
			children.add(content);
		}else if(content instanceof XSDParticle){
			// A model group term is expanded through the recursive helpers. Any other term is
			// added as is, without the type-definition lookup that addParticleChildren applies to
			// elements.
			if(((XSDParticle)content).getTerm() instanceof XSDModelGroup){
				children.addAll(getModelGroupChildren((XSDModelGroup)((XSDParticle)content).getTerm()));
			}else{
				children.add(((XSDParticle)content).getTerm());
			}
		}
		children.add(complexType);
		children.add(content);
		return children;
	}
	/**
	 * An element whose type definition is null contributes nothing, so neither the element nor a
	 * type is added. Wildcards are added directly.
	 */
	private void addParticleChildren(XSDParticle xsdParticle, Set<Object> children) {
		XSDTerm term = xsdParticle.getTerm();
		if (term instanceof XSDElementDeclaration) {
			XSDTypeDefinition typeDefinition = ((XSDElementDeclaration) term).getTypeDefinition();
			if (typeDefinition == null) {
				return;
			}
			children.add(typeDefinition);
			children.add(term);
		} else if (term instanceof XSDModelGroup) {
			children.addAll(getModelGroupChildren((XSDModelGroup) term));
		} else if(term instanceof XSDWildcard){
			children.add(term);
		}
	}
	/**
	 * Groups nested straight inside the contents are recursed into as well as particles. Each
	 * group adds itself after its members, so every level of nesting appears in the result.
	 */
	private Set<Object> getModelGroupChildren(XSDModelGroup xsdModelGroup) {
		EList<?> contents = xsdModelGroup.getContents();
		Set<Object> children = new HashSet<Object>();
		for (Object xsdObject : contents) {
			if (xsdObject instanceof XSDParticle) {
				addParticleChildren((XSDParticle) xsdObject, children);
			} else if (xsdObject instanceof XSDModelGroup) {
				children.addAll(getModelGroupChildren((XSDModelGroup) xsdObject));
			}
		}
		if(!children.contains(xsdModelGroup)){
			children.add(xsdModelGroup);
		}
		return children;
	}

}
