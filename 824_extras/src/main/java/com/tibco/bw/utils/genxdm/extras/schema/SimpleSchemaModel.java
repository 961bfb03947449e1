/*
 * Builds a lazily loaded tree view of a schema element or complex type, exposing its attributes,
 * child elements and simple text type by local name. The constructors only store their inputs. The
 * first call to a loading getter runs load, which fills the attribute and child maps and creates
 * one child model per element particle, each pointing back to this model as parent. Child order
 * for output comes from orderChildSet, which follows xs:sequence positions from the content model.
 */
package com.tibco.bw.utils.genxdm.extras.schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.xs.BuiltInSchema;
import org.genxdm.exceptions.PreCondition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.AttributeUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.ContentTypeKind;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * Extracts the logicalModel information from a ComplexType
 */

public class SimpleSchemaModel
{
	private final ElementDefinition elementDefinition;
	private final ComplexType complexType;
	
	private final SimpleSchemaModel parent;
	private final Cardinality cardinality;
	/**
	 * Set at the end of load, so after one successful load it does not run again; getCardinality,
	 * getParent, getType and getElement never trigger loading.
	 */
	private boolean loaded;
	
	/**
	 * Keyed by local name, so attributes sharing a local name keep only the one put last; stays
	 * null when there are no attribute uses and the element is not nillable.
	 */
	private Map<String, SimpleType> attributes;
	/**
	 * Null before loading and when the content is simple or empty; keyed by local name, so a
	 * repeated child name keeps the last particle seen.
	 */
	private Map<String, SimpleSchemaModel> children;
	private SimpleType textType;

	public SimpleSchemaModel(ElementDefinition element, SimpleSchemaModel parent, Cardinality cardinality)
	{
		this.elementDefinition = PreCondition.assertNotNull(element, "element");
		this.complexType = null;
		this.parent = parent;
		this.cardinality = cardinality;
	}
	
	public SimpleSchemaModel(ComplexType typeDefinition)
	{
		this.complexType = PreCondition.assertNotNull(typeDefinition, "type");
		this.elementDefinition = null;
		this.parent = null;
		// A type-based model stands for one root occurrence, so its range is fixed at exactly one.
		this.cardinality = new Cardinality(1, 1);
	}
	
	public Map<String, SimpleType> getAttributes()
	{
		if (!loaded)
		{
			load();
		}
		return attributes;
	}

	public Cardinality getCardinality()
	{
		return cardinality;
	}

	public int getChildrenCount()
	{
		// hasChildren loads first, so the map is filled before its size is read.
		return hasChildren() ? children.size() : 0;
	}

	public Map<String, SimpleSchemaModel> getChildren()
	{
		if (!loaded)
		{
			load();
		}
		return children;
	}

	public List<SimpleSchemaModel> getChildrenInOrder()
	{
		// Called only for its loading side effect.
		getChildren();
		List<SimpleSchemaModel> l = null;
		if (children != null)
		{
			l = new ArrayList<>(children.size());
			// Names starting with "xml" are dropped by orderChildSet, so the list can be shorter
			// than the children map.
			Iterable<String> order = orderChildSet(children.keySet());

			for (String s : order)
			{
				l.add(children.get(s));
			}
		}
		// Null, not empty, when the content is simple or empty.
		return l;
	}
	
	public ElementDefinition getElement()
	{
		return elementDefinition;
	}

	public String getName()
	{
		return elementDefinition != null ? elementDefinition.getLocalName() : null;
	}
	
	public String getNamespace()
	{
		if (complexType != null)
		{
			return complexType.getTargetNamespace();
		}
		return elementDefinition != null ? elementDefinition.getTargetNamespace() : null;
	}
	
	public SimpleSchemaModel getParent()
	{
		return parent;
	}

	public SimpleType getTextType()
	{
		if (!loaded)
		{
			load();
		}
		return textType;
	}

	public ComplexType getType()
	{
		return complexType;
	}

	public boolean hasAttributes()
	{
		if (!loaded)
		{
			load();
		}
		return attributes != null && !attributes.isEmpty();
	}

	public boolean hasChildren()
	{
		if (!loaded)
		{
			load();
		}
		return children != null && !children.isEmpty();
	}

	public boolean hasText()
	{
		if (!loaded)
		{
			load();
		}
		
		return textType != null;
	}

	public boolean isArrayType()
	{
		// True for an unbounded (-1) maximum or any maximum above one: a maximum of 0 or 1 gives
		// false, while 5 or UNBOUNDED gives true.
		return !(cardinality.maximum >= 0 && cardinality.maximum <= 1);
	}
	
	public Iterable<String> orderChildSet(Set<String> unordered)
	{
		/*
		 * Ordering is:
		 * (1) order of xs:sequence
		 * (for xs:all, xs:any, or xs:choices - no order)
		 * xs:group or xs:anyType or xs:any - no order
		 */
		Set<String> nonxml = new HashSet<String>(unordered);
		// Iterates a copy of the caller's set and drops every name that begins with "xml", so the
		// caller's set is left unchanged.
		Iterator<String> i = nonxml.iterator();
		while (i.hasNext())
		{
			String s = i.next();
			if (s.startsWith("xml"))
			{
				i.remove();
			}
		}
		// With zero or one name left there is nothing to order, so the filtered copy is returned
		// as it is.
		if (nonxml.size() < 2)
			return nonxml;
		List<String> ordered = new LinkedList<String>();
		Iterable<String> order = childOrder();
		// Names found in sequence order come first, and the leftovers follow in HashSet iteration
		// order; e.g. {c, a, b} with childOrder [a, b] gives [a, b, c].
		for (String childName : order)
		{
			if (nonxml.contains(childName))
			{
				ordered.add(childName);
				nonxml.remove(childName);
			}
		}
		if (nonxml.size() > 0)
		{
			ordered.addAll(nonxml);
		}
		return ordered;
	}

	private void load()
	{
		// A type-based model reads its text, attributes and children straight from the type and
		// never gets the nil attribute.
		if (complexType != null)
		{
			if (complexType.getContentType().getKind().isSimple())
			{
				textType = complexType.getContentType().getSimpleType();
			}

			addAttributes(complexType.getAttributeUses());
			addChildren(complexType);
		}
		else
		{
			ElementDefinition element = getElement();
			Type elementType = elementDefinition.getType();
			
			// A simple-typed element has only text, while a complex type with simple content
			// supplies text alongside its attributes.
			if (elementType instanceof SimpleType)
			{
				textType = (SimpleType) elementType;
			}
			else if (((ComplexType) elementType).getContentType().getKind().isSimple())
			{
				textType = ((ComplexType) elementType).getContentType().getSimpleType();
			}
			
			if (elementType instanceof ComplexType)
			{
				ComplexType ct = (ComplexType)elementType;
				addAttributes(ct.getAttributeUses());
				addChildren(ct);
			}
			// Nillable elements get a synthetic "nil" attribute of xs:boolean, added after the
			// type's own attributes so it replaces any attribute already named nil.
			if (element.isNillable())
			{
				if (attributes == null)
				{
					attributes = new HashMap<String, SimpleType>();
				}
				attributes.put("nil", BuiltInSchema.SINGLETON.BOOLEAN);
			}
		}
		loaded = true;
	}
	
	private void addAttributes(Map<QName, AttributeUse> uses)
	{
		for (QName name : uses.keySet())
		{
			if (attributes == null)
			{
				attributes = new HashMap<String, SimpleType>();
			}
			attributes.put(name.getLocalPart(), uses.get(name).getAttribute().getType());
		}
	}

	private void addChildren(ComplexType ct)
	{
		ContentTypeKind kind = ct.getContentType().getKind();
		// Only content that is neither simple nor empty has a model group to walk.
		if (!(kind.isSimple() || kind.isEmpty()))
		{
			ModelGroup mg = ct.getContentType().getContentModel().getTerm();
			if (children == null)
			{
				children = new HashMap<String, SimpleSchemaModel>();
			}
			addParticles(mg);
		}
	}
	
	private void addParticles(ModelGroup mg)
	{
		List <?extends SchemaParticle> particles = mg.getParticles();
		for (SchemaParticle particle : particles)
		{
			ParticleTerm term = particle.getTerm();
			// Nested groups are flattened into this model's single child map, and wildcard terms
			// add nothing.
			if (term instanceof ModelGroup)
			{
				addParticles((ModelGroup)term);
			}
			else if (term instanceof ElementDefinition)
			{
				ElementDefinition e = (ElementDefinition)term;
				// An unbounded maxOccurs becomes UNBOUNDED; e.g. minOccurs 0 with maxOccurs 1
				// gives 0..1, which isArrayType reports as not an array.
				Cardinality cardinality = new Cardinality(particle.getMinOccurs(), particle.isMaxOccursUnbounded() ? Cardinality.UNBOUNDED : particle.getMaxOccurs());
				children.put(e.getLocalName(), new SimpleSchemaModel(e, this, cardinality));
			}
		}
	}
	
	private Iterable<String> childOrder()
	{
		List<String> order = new ArrayList<String>();
		ContentType ct = complexType== null ? null : complexType.getContentType();

		// For an element-based model the element's own complex type is used, and a simple-typed
		// element yields an empty order.
		if (ct == null && elementDefinition.getType() instanceof ComplexType)
		{
			ct = ((ComplexType)elementDefinition.getType()).getContentType();
		}
		
		if (ct!=null && !ct.getKind().isSimple())
		{
			ModelGroup term = ct.getContentModel().getTerm();
			// The top group's own compositor seeds inSequence, so a top-level xs:sequence lists
			// every element below it.
			order.addAll(collectNames(term, term.getCompositor().isSequence()));
		}
		return order;
	}
	
	private Collection<String> collectNames(ModelGroup mg, boolean inSequence)
	{
		List<String> order = new ArrayList<String>();
		boolean inSeq = mg.getCompositor().isSequence();
		boolean mixOrder = (!inSequence && !inSeq); 	//true when neither this group nor an enclosing one is a sequence.
		for (SchemaParticle particle : mg.getParticles())
		{
			ParticleTerm term = particle.getTerm();
			if (term instanceof ModelGroup)
			{
				// Once any enclosing group is a sequence, every deeper group is collected; e.g.
				// choice(a, sequence(b, c)) yields [b, c], and a is left for orderChildSet to
				// append.
				order.addAll(collectNames((ModelGroup) term, !mixOrder));
			}
			else if (term instanceof ElementDefinition)
			{
				//Add the element if we are processing in a sequence, or have already passed through a xs:sequence.
				if (!mixOrder)
					order.add(((ElementDefinition) term).getLocalName());
			}
		}
		return order;
	}
}
