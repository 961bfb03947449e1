package com.tibco.bw.palette.facebook.design.dialog;

import com.tibco.bw.design.util.XSDUtility;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The names that the column dialogs offer: the child elements of a table's row element.
 */
public class EleUtil {

	/** The names of the element's child elements, in order; none when there is no element. */
	public static String[] getElementList(XSDElementDeclaration element) {
		if (element == null) {
			return new String[0];
		}
		List<XSDElementDeclaration> children = XSDUtility.getChildrenElements(element);
		String[] names = new String[children.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = children.get(i).getName();
		}
		return names;
	}
}
