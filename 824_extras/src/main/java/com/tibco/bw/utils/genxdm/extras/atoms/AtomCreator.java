/*
 * Turns a plain Java value into an atom through the given AtomBridge, and only ANY_URI is
 * supported.
 */
package com.tibco.bw.utils.genxdm.extras.atoms;

import java.net.URI;

import org.genxdm.exceptions.AtomCastException;
import org.genxdm.exceptions.PreCondition;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.types.NativeType;

public final class AtomCreator
{
	private AtomCreator()
	{
		
	}
	
	public static <A> A createAtom(AtomBridge<A> atomBridge, NativeType dataType, Object value) throws AtomCastException
	{
		PreCondition.assertNotNull(atomBridge, "bridge");
		PreCondition.assertNotNull(dataType, "type");
		PreCondition.assertNotNull(value, "source");
		
		switch (dataType) {
		case ANY_URI:
			if (value instanceof URI) {
				URI uri = (URI)value;
				return atomBridge.createURI(uri);
				
			}
			// A URI that arrives in some other form, such as a String, is compiled from its
			// toString text.
			return atomBridge.compile(value.toString(), dataType);
		
		default:
			// Every native type other than ANY_URI ends here.
			throw new IllegalArgumentException(dataType + " dataType is not an atomic type.");

		}
	}

}
