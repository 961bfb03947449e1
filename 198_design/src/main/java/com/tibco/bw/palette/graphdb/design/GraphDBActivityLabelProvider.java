/*
 * Gives the label provider base class its resource bundle from Messages, and exposes a shared
 * instance and the qualified name that identifies graph database connection resources.
 */
package com.tibco.bw.palette.graphdb.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

import javax.xml.namespace.QName;

public class GraphDBActivityLabelProvider
  extends BWAbstractActivityLabelProvider
{
  public static GraphDBActivityLabelProvider INSTANCE = new GraphDBActivityLabelProvider();
  public static final QName GRAPHDB_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/graphdb", "GraphDBConnectionResource");
  
  protected ResourceBundle getResourceBundle()
  {
    return Messages.getBundle();
  }
  
}
