/*
 * Defines the configuration model of a consume-OData activity: eight settings, each with a getter
 * and setter pair, plus substitution support inherited from SubstitutableObject.
 */
package com.tibco.bw.palette.s4hana.model.s4hana;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import javax.xml.namespace.QName;

public interface ConsumeOData extends SubstitutableObject
{

  String getConnectionReference();

  void setConnectionReference(String connectionReference);

  /**
   * The service reference is the only setting held as a qualified name rather than a string.
   */
  QName getServiceReference();

  void setServiceReference(QName serviceReference);

  String getServiceNode();

  void setServiceNode(String serviceNode);

  String getOperation();

  void setOperation(String opertion);

  String getServiceName();

  void setServiceName(String serviceName);

  String getBasePath();

  void setBasePath(String basePath);

  String getServiceNodeName();

  void setServiceNodeName(String serviceNodeName);

  String getFolderID();

  void setFolderID(String folderID);

}
