package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import com.tibco.bw.palette.dataconversion.runtime.utils.SchemaUtils;

import org.genxdm.xs.components.ElementDefinition;

/**
 * The layout of one elementary item of a copybook, as attributes of the copybook's namespace on its element:
 * usage (display: text; display1: double-byte text; zoned: a digit a byte, sign in the last; packed: two digits a
 * byte, sign in the last half; binary: a two's complement or unsigned integer; float, double), byteLength, scale (the
 * digits after the implied decimal point), signed, and ibmFloat (hexadecimal floating point).
 */
final class Field {

	final String name;
	final String usage;
	final int length;
	final int scale;
	final boolean signed;
	final boolean ibmFloat;

	Field(ElementDefinition element, String namespace) {
		name = element.getLocalName();
		String u = SchemaUtils.getForeignAttribute(element, "usage", namespace);
		usage = u == null ? "display" : u.toLowerCase();
		length = SchemaUtils.getForeignAttrPositiveInt(element, "byteLength", namespace);
		scale = Math.max(0, SchemaUtils.getForeignAttrPositiveInt(element, "scale", namespace));
		signed = SchemaUtils.getForeignAttrBool(element, "signed", namespace);
		ibmFloat = SchemaUtils.getForeignAttrBool(element, "ibmFloat", namespace);
	}

	boolean isText() {
		return usage.equals("display") || usage.equals("display1");
	}

	/** The occurrences of a particle: its maxOccurs, a fixed OCCURS; one when unbounded. */
	static int occurrences(org.genxdm.xs.components.SchemaParticle particle) {
		return particle.isMaxOccursUnbounded() || particle.getMaxOccurs() < 1 ? 1 : particle.getMaxOccurs();
	}
}
