/*
 * Serializable XML output document that also carries the Java resources, such as GridFS stream
 * wrappers, created while that output was built.
 */
package com.tibco.bw.palette.mongodb.runtime.resources;

import com.tibco.bw.runtime.util.SerializableXMLDocument;

import java.io.IOException;
import java.util.List;

import org.genxdm.ProcessingContext;

public class DBSerializableXMLDocument<N> extends SerializableXMLDocument<N>
{
  private static final long serialVersionUID = 1L;
  /**
   * Stored as given, so changes the caller makes to the list are visible here.
   */
  private List<JavaSerializableActivityResourceImpl> resources;
  
  public DBSerializableXMLDocument(ProcessingContext<N> pcx, N rootNode, List<JavaSerializableActivityResourceImpl> resources)
  {
    super(pcx, rootNode);
    this.resources = resources;
  }
  
  public N getXMLOutputDocument(ProcessingContext<N> pcx)
    throws IOException
  {
    // Only the XML is rebuilt for the given context; the resources are read separately through
    // getResources.
    return super.getXMLDocument(pcx);
  }
  
  public List<JavaSerializableActivityResourceImpl> getResources()
  {
    return this.resources;
  }
}
