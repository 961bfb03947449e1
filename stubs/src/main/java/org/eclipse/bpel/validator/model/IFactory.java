// Stand-in for the Eclipse BPEL validator (not on Maven Central): creates the object (a validator) for an element
// name, or null for names it does not know.
package org.eclipse.bpel.validator.model;

import javax.xml.namespace.QName;

public interface IFactory<T> {

	T create(QName qname);
}
