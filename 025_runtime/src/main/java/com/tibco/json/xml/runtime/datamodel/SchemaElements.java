package com.tibco.json.xml.runtime.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * The child elements that a schema type allows, in the order of its content model, and the JSON kinds of simple
 * values: what the JSON and XML conversions follow.
 */
final class SchemaElements {

	private SchemaElements() {
	}

	/** The element particles of a complex type's content model, nested groups flattened, in order. */
	static List<SchemaParticle> particles(Type type) {
		List<SchemaParticle> particles = new ArrayList<SchemaParticle>();
		if (type instanceof ComplexType && ((ComplexType) type).getContentType() != null
				&& ((ComplexType) type).getContentType().getContentModel() != null) {
			collect(((ComplexType) type).getContentType().getContentModel().getTerm(), particles);
		}
		return particles;
	}

	private static void collect(ModelGroup group, List<SchemaParticle> particles) {
		if (group == null) {
			return;
		}
		for (SchemaParticle particle : group.getParticles()) {
			ParticleTerm term = particle.getTerm();
			if (term instanceof ElementDefinition) {
				particles.add(particle);
			} else if (term instanceof ModelGroup) {
				collect((ModelGroup) term, particles);
			}
		}
	}

	/** The particle of the type's child element of that local name, or null. */
	static SchemaParticle particle(Type type, String localName) {
		for (SchemaParticle particle : particles(type)) {
			if (((ElementDefinition) particle.getTerm()).getLocalName().equals(localName)) {
				return particle;
			}
		}
		return null;
	}

	static boolean repeats(SchemaParticle particle) {
		return particle != null && (particle.isMaxOccursUnbounded() || particle.getMaxOccurs() > 1);
	}

	/** The simple type of a type: itself, or a complex type's simple content. */
	static SimpleType simpleType(Type type) {
		if (type instanceof SimpleType) {
			return (SimpleType) type;
		}
		if (type instanceof ComplexType && ((ComplexType) type).getContentType() != null) {
			return ((ComplexType) type).getContentType().getSimpleType();
		}
		return null;
	}

	static boolean isBoolean(Type type) {
		SimpleType simple = simpleType(type);
		return simple != null && simple.getNativeType() == NativeType.BOOLEAN;
	}

	/** Whether values of the type are JSON numbers: the decimal types, floats and doubles. */
	static boolean isNumber(Type type) {
		SimpleType simple = simpleType(type);
		NativeType nativeType = simple == null ? null : simple.getNativeType();
		return nativeType != null && (nativeType.isA(NativeType.DECIMAL) || nativeType.isA(NativeType.DOUBLE)
				|| nativeType.isA(NativeType.FLOAT));
	}
}
