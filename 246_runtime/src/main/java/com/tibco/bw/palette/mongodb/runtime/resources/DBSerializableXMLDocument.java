package com.tibco.bw.palette.mongodb.runtime.resources;

import com.tibco.bw.runtime.util.SerializableXMLDocument;

import java.io.IOException;
import java.util.List;

import org.genxdm.ProcessingContext;

/**
 * A serializable XML document that carries the activity's Java resources along with it.
 */
public class DBSerializableXMLDocument<N> extends SerializableXMLDocument<N>
{
  private static final long serialVersionUID = 1L;
  private List<JavaSerializableActivityResourceImpl> resources;
  
  public DBSerializableXMLDocument(ProcessingContext<N> paramProcessingContext, N paramN, List<JavaSerializableActivityResourceImpl> resources)
  {
    super(paramProcessingContext, paramN);
    // The list is stored as given, not copied.
    this.resources = resources;
  }
  
  public N getXMLOutputDocument(ProcessingContext<N> paramProcessingContext)
    throws IOException
  {
    return super.getXMLDocument(paramProcessingContext);
  }
  
  public List<JavaSerializableActivityResourceImpl> getResources()
  {
    return this.resources;
  }
}
