package com.tibco.bw.cache.runtime.xsd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.components.SchemaWildcard;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class ComponentDumper {

	/**
	 * Each level of nesting adds this three-space string, so a particle two levels below a type
	 * prints six spaces further in.
	 */
	static public final String INDENT = "   ";
	static final private boolean DEBUG = false;
	
	static public boolean types(SchemaComponentCache components, String nsComment) {

		boolean found = false;
		
		try {
			// Complex types are listed before simple types. Any exception stops the walk and only
			// its message is printed, so found may be true for a partial listing.
			Iterable<ComplexType> cti = components.getComponents().getComplexTypes();
			for (ComplexType type : cti){
				String type_ns = type.getTargetNamespace();
				if (!(type_ns != null && type_ns.startsWith("http://www.w3.org"))) {
					found = true;
					// type.getName() returns a QName
					String type_qname = type.getName().toString();
					Type baseType = type.getBaseType();
					// A type without a base type prints the marker "#none#" instead of failing on
					// a null name.
					String baseType_qname = baseType == null ? "#none#" : baseType.getName().toString();
					System.out.println(nsComment + ": " + type_qname + ": base type is " + baseType_qname);
				}
			}
			Iterable<SimpleType> sti = components.getComponents().getSimpleTypes();
			for (SimpleType type : sti) {
				String type_ns = type.getTargetNamespace();
				if (!(type_ns != null && type_ns.startsWith("http://www.w3.org"))) {
					found = true;
					String type_qname = type.getName().toString();
					Type baseType = type.getBaseType();
					String baseType_qname = baseType == null ? "#none#" : baseType.getName().toString();
					System.out.println(nsComment + ": " + type_qname + ": base type is " + baseType_qname);
				}
			}
			
		} catch ( Exception e ) {
            System.out.println(e.getMessage()); 
        }
					
		return ( found );
	}

	
	static public boolean type(String name, SchemaComponentCache components, String nsComment) {
		boolean found = false;
		
		try {
			// The same local name is looked up in every namespace the cache knows. A name defined
			// in two namespaces is therefore dumped twice, once per match.
			Iterable<String> namespaces = components.getNamespaces();
			for (String rawns : namespaces) {
				QName typeName = new QName(rawns, name); 
				Type type = components.getComponentProvider().getTypeDefinition(typeName); 
				if (type != null) {
					found = true;
					processType(type, INDENT, nsComment);
				}
			}
			
		} catch ( Exception e ) {
            System.out.println(e.getMessage()); 
        }

		return ( found );
	}

	static public boolean elements(SchemaComponentCache components, String nsComment) {
	
		boolean found = false;
		
		ArrayList<QName> elements = new ArrayList<QName>();
		
		// This method has no catch block, unlike types, so an exception raised while iterating
		// reaches the caller.
		Iterable<ElementDefinition> ei = components.getComponents().getElements();
		Iterator<ElementDefinition> irator = ei.iterator();
		while (irator.hasNext()) {
			ElementDefinition element = irator.next();
			
			String element_ns = element.getTargetNamespace();
			if (!(element_ns != null && element_ns.startsWith("http://www.w3.org"))) {
				found = true;
				QName qname = element.getName();
				System.out.println(nsComment + ": " + qname);
				elements.add(qname);
			}
		}
		return ( found );			
	}
	
	static public boolean element(String name, SchemaComponentCache components, String nsComment) {
	
		boolean found = false;
		
		try {
			// A null name switches to listing every non-W3C element with its type name, and the
			// method returns before any lookup by name.
			if (name == null) {
				// dump all elements
				Iterable<ElementDefinition> ei = components.getComponents().getElements();
				Iterator<ElementDefinition> irator = ei.iterator();
				while (irator.hasNext()) {
					ElementDefinition element = irator.next();
					
					String element_ns = element.getTargetNamespace();
					if (!(element_ns != null && element_ns.startsWith("http://www.w3.org"))) {
						found = true;
						QName qname = element.getName();
						System.out.println(nsComment + ": " + qname + " of type " + element.getType().getName());
					}
				}
				return ( found );
			}
			Iterable<String> namespaces = components.getNamespaces();
			for (String rawns : namespaces) {
				QName elementName = new QName(rawns, name); 
				ElementDefinition component = components.getComponentProvider().getElementDeclaration(elementName); 
				if (component != null) {
					found = true;
					// The identity hash code is printed so that two declarations with equal names
					// can still be told apart in the output.
					System.out.println(nsComment + ": " + component.getName() + "@" + component.hashCode() + " of type " + component.getType().getName());
					
					if (component.getSubstitutionGroup() != null)
						System.out.println(nsComment + "     : substutionGroup = " + component.getSubstitutionGroup());
					Iterable<ElementDefinition> substitutes = component.getSubstitutionGroupMembers();
					// The members iterable is asked for an iterator only to check that it is
					// non-empty, so the heading line is printed only when at least one substitute
					// exists.
					if (substitutes.iterator().hasNext()) {
						System.out.println(nsComment + "     : substutionGroup members ...");
						Iterator<ElementDefinition> irator = substitutes.iterator();
						while (irator.hasNext()) {
							ElementDefinition substitute = irator.next();
							System.out.println(nsComment + "                             " + substitute.getName());
						}
					}
				}
			}
			
		} catch ( Exception e ) {
            System.out.println(e.getMessage()); 
        }

		return ( found );			
	}

	static public boolean attributes(SchemaComponentCache components, String nsComment) {

		boolean found = false;
		
		Iterable<AttributeDefinition> ai = components.getComponents().getAttributes();
		Iterator<AttributeDefinition> irator = ai.iterator();
		while (irator.hasNext()) {
			AttributeDefinition attribute = irator.next();
			
			String attribute_ns = attribute.getTargetNamespace();
			if (!(attribute_ns != null && attribute_ns.startsWith("http://www.w3.org"))) {
				found = true;
				QName qname = attribute.getName();
				System.out.println(nsComment + ": " + qname);
			}
		}
			
		return ( found );
	}

	static public boolean attribute(String name, SchemaComponentCache components, String nsComment) {
	
		boolean found = false;
		
		try {
			if (name == null) {
				Iterable<AttributeDefinition> ai = components.getComponents().getAttributes();
				Iterator<AttributeDefinition> irator = ai.iterator();
				while (irator.hasNext()) {
					AttributeDefinition attribute = irator.next();
					
					String attribute_ns = attribute.getTargetNamespace();
					if (!(attribute_ns != null && attribute_ns.startsWith("http://www.w3.org"))) {
						found = true;
						QName qname = attribute.getName();
						System.out.println(nsComment + ": " + qname);
					}
				}
				// Unlike element, this null-name branch also reports when nothing was found.
				if (! found)
					System.out.println(nsComment + ": " + "no attribute declarations.");
				return ( found );
			}
			Iterable<String> namespaces = components.getNamespaces();
			for (String rawns : namespaces) {
				QName attributeName = new QName(rawns, name); 
				AttributeDefinition component = components.getComponentProvider().getAttributeDeclaration(attributeName); 
				if (component != null) {
					found = true;
					System.out.println(nsComment + ": " + component.getName());				
				}
			}
			// This message is printed only after every namespace has been tried without a match.
			if (! found)
				System.out.println(nsComment + ": " + "no attribute declaration for " + name);
			
		} catch ( Exception e ) {
            System.out.println(e.getMessage()); 
        }

		return ( found );			
	}

	static public boolean modelGroups(SchemaComponentCache components, String nsComment) {

		boolean found = false;
		
		Iterable<ModelGroup> mi = components.getComponents().getModelGroups();
		Iterator<ModelGroup> irator = mi.iterator();
		while (irator.hasNext()) {
			ModelGroup model = irator.next();
			
			String model_ns = model.getTargetNamespace();
			// Because && binds tighter than ||, a group is skipped when it is in a W3C namespace
			// or has no local name. Anonymous groups nested inside types are therefore left out of
			// the listing.
			if (!(model_ns != null && model_ns.startsWith("http://www.w3.org") || model.getLocalName() == null)) {
				found = true;
				QName qname = model.getName();
				System.out.println(nsComment + ": " + qname);
			}
		}
			
		return ( found );
			

	}

	static public boolean modelGroup(String name, SchemaComponentCache components, String typeComment, String nsComment) {

		boolean found = false;
		
		try {
			if (name == null) {
				Iterable<ModelGroup> mi = components.getComponents().getModelGroups();
				Iterator<ModelGroup> irator = mi.iterator();
				while (irator.hasNext()) {
					ModelGroup model = irator.next();
					
					String model_ns = model.getTargetNamespace();
					// Uses the same filter as modelGroups: W3C and unnamed groups are left out.
					if (!(model_ns != null && model_ns.startsWith("http://www.w3.org") || model.getLocalName() == null)) {
						found = true;
						QName qname = model.getName();
						System.out.println(nsComment + ": " + qname);
					}
				}
				return ( found );
			}
			Iterable<String> namespaces = components.getNamespaces();
			for (String rawns : namespaces) {
				QName modelGroupName = new QName(rawns, name); 
				ModelGroup group = components.getComponentProvider().getModelGroup(modelGroupName); 
				if (group != null) {
					found = true;
					// Output starts with an empty indent, and each lookup gets its own cycle set,
					// so a group found in two namespaces is dumped in full both times.
					dumpModelGroup(group, "", nsComment, new HashSet<SchemaComponent>());
				}
			}
			
		} catch ( Exception e ) {
            System.out.println(e.getMessage()); 
        }

		return ( found );			
	}

	
	static public void processAttribute(AttributeDefinition attribute, String indent, String nsComment) {
	
		// Each process* entry point starts a new highwater set, so repeat suppression applies
		// within one call and never across calls.
		dumpAttribute(attribute, indent, nsComment, new HashSet<SchemaComponent>());
	}
	
	static private void dumpAttribute(AttributeDefinition attribute, String indent, String nsComment, HashSet<SchemaComponent> highwater) {
		QName name = attribute.getName();
		System.out.println(indent + nsComment + ": " + name);		
		// The attribute's type is printed one indent deeper, through the same type dumper that
		// elements use.
		dumpType(attribute.getType(), indent + INDENT, nsComment, highwater);

	}

	static public void processElement(ElementDefinition element, String indent, String nsComment) {
		
		dumpElement(element, indent, nsComment, new HashSet<SchemaComponent>());
	}
	static public void processType(Type type, String indent, String nsComment) {
		
		dumpType(type, indent, nsComment, new HashSet<SchemaComponent>());
	}
	
	
	static public void processModelGroupUse(ModelGroup modelGroup, String indent, String nsComment) {

		dumpModelGroup(modelGroup, indent, nsComment, new HashSet<SchemaComponent>());
	}
	
	static private void dumpElement(ElementDefinition element, String indent, String nsComment, HashSet<SchemaComponent> highwater) {
		QName name = element.getName();
		System.out.println(indent + nsComment + ": " + name);		
		// dumping an element means dump its type
		Type type = element.getType();
		// The element and its type share the caller's highwater set. This keeps a recursive
		// content model from being expanded again beneath itself.
		dumpType(type, indent + INDENT, nsComment, highwater);
	}
	
	static private void dumpType(Type type, String indent, String nsComment, HashSet<SchemaComponent> highwater) {
	
		String ns = type.getName().getNamespaceURI();
		Type baseType = type.getBaseType();
		String baseType_qname = baseType == null ? "#none#" : baseType.getName().toString();

		// The order of these tests matters: the ur-type checks run before the ComplexType test, so
		// the complex ur type prints as a single line and its content model is not expanded.
		if (type.isAtomicType())
			System.out.println(indent + nsComment + ": atomic type: " + ": {" + ns + "}" + type.getLocalName() + ": base type is " + baseType_qname);
		else if (type.isAtomicUrType())
			System.out.println(indent + nsComment + ": atomic ur type: " + ": {" + ns + "}" + type.getLocalName());
		else if (type.isComplexUrType())
			System.out.println(indent + nsComment + ": complex ur type: " + ": {" + ns + "}" + type.getLocalName());
		else if (type instanceof ComplexType) {
			System.out.println(indent + nsComment + ": complex type: " + ": {" + ns + "}" + type.getLocalName() + ": base type is " + baseType_qname + ": hash = " + type.hashCode());
			ContentType contentType = ((ComplexType) type).getContentType();
			// Only mixed and element-only content are expanded. Simple content gets no further
			// output after the type line.
			if (contentType.isEmpty())
				System.out.println(indent + INDENT + "empty content");
			else if (contentType.isMixed() || contentType.isElementOnly()) {
				// A complex type whose content model is null prints only its header line.
				ModelGroupUse modelGroup = contentType.getContentModel();
				if (modelGroup != null)
					dumpModelGroup(modelGroup.getTerm(), indent + INDENT, nsComment, highwater);
			}
		}
		else
			System.out.println(indent + nsComment + ": {" + ns + "}" + type.getLocalName());
	}
	
	static private void dumpModelGroup(ModelGroup modelGroup, String indent, String nsComment, HashSet<SchemaComponent> highwater) {
		
		// skip groups already dumped (cyclic references)
		if (modelGroup == null || highwater.contains(modelGroup))
			return;
		// The group is recorded before its particles are visited. A cycle such as group G, element
		// e, type T with content G prints G, e and T, then stops when G is reached again. Because
		// the set is never cleared, a group that appears in two separate branches is printed only
		// at its first occurrence.
		highwater.add(modelGroup);

		System.out.println(indent +  nsComment + ": Model Group: " + modelGroup.getName());
		Iterable<SchemaParticle> particles = modelGroup.getParticles();
		for (SchemaParticle particle : particles) {
			// particle
			ParticleTerm term = particle.getTerm();
			// Particle terms are told apart by their runtime interface. Elements recurse into
			// their types and nested groups recurse directly.
			if (term instanceof ElementDefinition) 
				dumpElement((ElementDefinition) term, indent + INDENT, nsComment, highwater);
			else if (term instanceof ModelGroup)
				dumpModelGroup((ModelGroup) term, indent + INDENT, nsComment, highwater);
			else if (term instanceof SchemaWildcard) {
				// Wildcards are noted without listing their namespace constraints.
				System.out.println(indent + INDENT + "wildcard");
			}
			else 
				 System.out.println(indent + INDENT + "unknown type of term: " + term.getClass().getName());
		}

		
	}

}
