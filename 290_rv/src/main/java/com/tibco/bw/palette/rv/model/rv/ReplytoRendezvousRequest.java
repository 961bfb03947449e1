/*
 * EMF model interface for a reply activity's configuration. It holds the reply subject, the
 * request it answers (replyFor), a field-name flag, and the input element as both a declaration
 * and a QName.
 */
package com.tibco.bw.palette.rv.model.rv;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public interface ReplytoRendezvousRequest extends EObject
{

  String getReplySubject();

  void setReplySubject(String value);

  boolean isNeedXMLCompliantFieldNames();
  void setNeedXMLCompliantFieldNames(boolean needXMLCompliantFieldNames);

  XSDElementDeclaration getInputElement();

  void setInputElement(XSDElementDeclaration value);

  String getReplyFor();

  void setReplyFor(String value);

  QName getInputElementQname();

  void setInputElementQname(QName value);

}
