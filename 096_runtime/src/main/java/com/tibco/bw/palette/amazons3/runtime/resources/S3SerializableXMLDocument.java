/*
 * Pairs a serializable XML output document with the list of serializable resources produced
 * alongside it, so the two are passed together.
 */
package com.tibco.bw.palette.amazons3.runtime.resources;

import com.tibco.bw.runtime.util.SerializableXMLDocument;

import java.io.IOException;
import java.util.List;

import org.genxdm.ProcessingContext;

public class S3SerializableXMLDocument<N> extends SerializableXMLDocument<N>
{

  private static final long serialVersionUID = 1L;

  /**
   * The list reference is stored as passed, so later changes by the caller show through
   * getResources.
   */
  private List<JavaSerializableActivityResourceImpl> resources;

  public S3SerializableXMLDocument(ProcessingContext<N> context, N node, List<JavaSerializableActivityResourceImpl> resources)
  {
    super(context, node);
    this.resources = resources;
  }

  /**
   * Delegates to the parent's getXMLDocument using the caller's context.
   */
  public N getXMLOutputDocument(ProcessingContext<N> context) throws IOException
  {
    return super.getXMLDocument(context);
  }

  public List<JavaSerializableActivityResourceImpl> getResources()
  {
    return this.resources;
  }
}
