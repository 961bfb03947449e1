// Stand-in for the Eclipse BPEL validator (not on Maven Central): the factory of its rules on partner link types; none of those
// rules is rebuilt here, so it gives no validator.
package org.eclipse.bpel.validator.plt;

import javax.xml.namespace.QName;

import org.eclipse.bpel.validator.model.IFactory;
import org.eclipse.bpel.validator.model.Validator;

public class Factory implements IFactory<Validator> {

	public static final Factory INSTANCE = new Factory();

	@Override
	public Validator create(QName qname) {
		return null;
	}
}
