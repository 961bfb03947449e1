// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap element of that kind.
package org.eclipse.wst.wsdl.binding.soap;

public interface SOAPHeader extends SOAPHeaderBase {
}
