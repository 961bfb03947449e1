/*
 * Sorts attribute names into required and optional vectors, keeping each name in at most one of
 * them as filterAttributes fills them, with required taking precedence.
 */
package com.tibco.bw.palette.ldap.design.util;

import java.util.Vector;

public class AttributesCollection {

	public Vector requiredAttrs = null; // vector of 'MUST' attributes
	public Vector optionalAttrs = null; // vector of 'MAY' attributes
	
	AttributesCollection()
	{
		requiredAttrs = new Vector();
		optionalAttrs = new Vector();
	}

	/**
	 * type must be "MUST" or "MAY"; e.g. "cn" added as MAY, then as MUST, ends up only in
	 * requiredAttrs.
	 */
	void filterAttributes(String value, String type)
	{
		Vector attrsVec = null;
		
		if (type.equals("MUST")) {
			attrsVec = requiredAttrs;
		} else if (type.equals("MAY")) {
			attrsVec = optionalAttrs;
		}
		
		if (attrsVec.contains(value) || isAttributeAlreadyExistsInOtherVector(value, type))
		{
			return;
		}
		
		attrsVec.addElement(value);	
	}

	/**
	 * For MUST, it removes the name from optionalAttrs and still returns false, so the caller adds
	 * it.
	 */
	private boolean isAttributeAlreadyExistsInOtherVector(String attr, String type)
	{	
		if (type.equals("MAY")) {
			if (requiredAttrs.contains(attr))
				return true;
		} else {
			if (optionalAttrs.contains(attr))
				optionalAttrs.remove(attr);
		}
		
		return false;
	}
}
