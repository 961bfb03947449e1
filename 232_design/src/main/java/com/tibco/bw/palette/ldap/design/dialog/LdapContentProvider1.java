/*
 * Supplies a JFace structured viewer with the strings of a Vector input, sorted case-insensitively
 * so "b" follows "A"; the dispose and input-change hooks do nothing.
 */
package com.tibco.bw.palette.ldap.design.dialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class LdapContentProvider1  implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		// The input must be a Vector of strings; sorting reorders the caller's own Vector.
		Vector<String> vector = (Vector)inputElement;
		
		// sort the input vector
		Collections.sort(vector,new Comparator<String >() {
			@Override
			public int compare(String one, String two) { 
				return (one.toString()).compareToIgnoreCase(two.toString()); 
			}
		});
		
		// return the sorted Vector
		return vector.toArray();
	}
	
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
