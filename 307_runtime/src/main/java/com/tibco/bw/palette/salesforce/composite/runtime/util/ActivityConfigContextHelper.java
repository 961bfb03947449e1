/*
 * Looks up a parameter in an input XML tree by local name and returns its text value, or null when
 * no node matches.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.util;

import java.util.Iterator;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class ActivityConfigContextHelper
{
  public static <N> String getModelParameterInput(N input, ProcessingContext<N> pcx, String parameterName)
  {
    Model<N> model = pcx.getModel();

      N node = findNodeByName(input, parameterName, pcx);
      if (node != null)
        return model.getStringValue(node);
    return null;
  }

  /**
   * Walks the descendant-or-self axis in document order and returns the first node whose local
   * name matches, ignoring namespace, so the input node itself can match; returns null when none
   * does.
   */
  @SuppressWarnings("unchecked")
  public static <N> N findNodeByName(N input, String nodeName, ProcessingContext<N> pcx)
  {
    Model<N> model = pcx.getModel();
    Iterator<N> iter = model.getDescendantOrSelfAxis(input).iterator();
    while (iter.hasNext())
    {
      N node = iter.next();
      if (nodeName.equals(model.getLocalName(node)))
      {
        return node;
      }
    }
    return null;
  }
}
