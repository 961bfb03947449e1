package com.tibco.bw.palette.sap.runtime.message;

import javax.xml.namespace.QName;

import org.genxdm.mutable.MutableModel;

/**
 * Callback that handles a single node.
 *
 * @param <N>
 *            the node type
 */
public interface NodeHandler<N> {
  /**
   * 
   * @param node
   * @param name
   * @param mutableModel
   */
  void execute( N node,
                QName name,
                  MutableModel<N> mutableModel);
}
