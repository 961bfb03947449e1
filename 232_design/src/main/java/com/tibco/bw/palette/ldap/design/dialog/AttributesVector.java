/*
 * Reads the attribute names for one object class from the directory. It merges the first two
 * vectors that DTAProxy returns into one list, then disconnects.
 */
package com.tibco.bw.palette.ldap.design.dialog;

import com.tibco.bw.palette.ldap.design.util.DTAProxy;

import java.util.Vector;

class AttributesVector {
	private Vector<String> attributes;
	public AttributesVector(DTAProxy i_dta, String objClassKey){


		Vector [] vectorTemp=i_dta.getAttributesCollection(objClassKey);

		attributes=new Vector<String>();
		
		// Elements 0 and 1 of the returned array are appended in that order.
		attributes.addAll(vectorTemp[0]);
		
		attributes.addAll(vectorTemp[1]);
		// Disconnects at once, after the attribute names have been copied.
		i_dta.disconnect(false);
	}

	public Vector<String> getVector(){
		return attributes;
	}
}
