package com.tibco.bw.palette.sap.runtime.metadata;

/**
 * MData is the interface for objects holding named member data.
 *
 *
 */
public interface
         MData {

  /**
   * get member data from MData maintained object
   * 
   * @param attributeID
   * @return Object
   * @throws Exception
   */
  Object get( final String attributeID)
                                         throws Exception;

  /**
   * set member data into hash maintained data object.
   * 
   * @param attributeID
   * @param val
   * @throws Exception
   */
  void set( final String attributeID,
             final Object val)
                                throws Exception;
}
