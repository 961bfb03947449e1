package com.tibco.bw.palette.sap.runtime.metadata;

import com.tibco.bw.palette.sap.runtime.fault.SAPException;

/**
 * MInstance is an MData object whose data can be cleared.
 *
 *
 */
public interface
          MInstance
                    extends
                    MData {

  /**
   * get member data from MData maintained object
   * 
   * @param attributeID
   * @return Object
   * @throws SAPException
   */
  @Override
  Object get( final String attributeID)
                                       throws SAPException;

  /**
   * set member data into hash maintained data object.
   * 
   * @param attributeID
   * @param val
   * @throws SAPException
   */
  @Override
  void set( final String attributeID,
             final Object val)
                              throws SAPException;

  /**
   * clear all data in this instance
   */
  void clear();
}
