/*
 * EMF model interface for the configuration shared by event sources: the subject, the transport,
 * and the formatting and output-handling flags. RendezvousSubscriber extends it, and that
 * subscriber's validator reads only the transport through it.
 */
package com.tibco.bw.palette.rv.model.rv;

import org.eclipse.emf.ecore.EObject;

public interface RVEventSource extends EObject
{
  String getSubject();

  void setSubject(String value);

  boolean isXmlFormat();

  void setXmlFormat(boolean value);

  boolean isNeedOutputValidation();

  void setNeedOutputValidation(boolean value);

  boolean isNeedOutputFiltration();

  void setNeedOutputFiltration(boolean value);

  boolean isXmlCompliantFieldNames();

  void setXmlCompliantFieldNames(boolean value);

  String getTransport();

  void setTransport(String value);

  boolean isNeedXMLCompliantFieldNames();
  void setNeedXMLCompliantFieldNames(boolean needXMLCompliantFieldNames);

  boolean isNeedXMLFormat();
  void setNeedXMLFormat(boolean needXMLFormat);
}
