/*
 * Subscriber configuration that adds a raw-object mode flag and the output element, as an XSD
 * declaration and as a QName, to the RVEventSource properties.
 */
package com.tibco.bw.palette.rv.model.rv;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;

public interface RendezvousSubscriber extends RVEventSource
{
  boolean isRawRVObjectMode();

  void setRawRVObjectMode(boolean value);

  XSDElementDeclaration getOutputElement();

  void setOutputElement(XSDElementDeclaration value);

  QName getOutputElementQname();

  void setOutputElementQname(QName value);
}
