/*
 * EMF model interface for a publish activity's configuration. It holds the subject, the transport,
 * the XML formatting flags and the input element, which is kept both as an XSD declaration and as
 * a QName. Its validator reads only the transport.
 */
package com.tibco.bw.palette.rv.model.rv;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public interface PublishRendezvousMessage extends EObject
{
  String getSubject();

  void setSubject(String value);

  String getPreRegisterListener();

  void setPreRegisterListener(String value);

  boolean isXmlFormat();

  void setXmlFormat(boolean value);

  boolean isXmlCompliantFieldNames();

  void setXmlCompliantFieldNames(boolean value);

  String getTransport();

  void setTransport(String value);

  QName getInputElementQname();

  void setInputElementQname(QName value);

  XSDElementDeclaration getInputElement();
  void setInputElement(XSDElementDeclaration value);
  /**
   * The Need flags are separate properties, each with its own setter, kept beside isXmlFormat and
   * isXmlCompliantFieldNames.
   */
  boolean isNeedXMLFormat();
  void setNeedXMLFormat(boolean value);

  boolean isNeedXMLCompliantFieldNames();
  void setNeedXMLCompliantFieldNames(boolean value);  
}
