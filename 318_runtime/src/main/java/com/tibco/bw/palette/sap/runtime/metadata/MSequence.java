package com.tibco.bw.palette.sap.runtime.metadata;

import com.tibco.bw.palette.sap.runtime.fault.SAPException;

/**
 * MSequence interface defines every method of sequence operation including
 * inserting, remove, read. Every implementation of Sequence type must implement
 * methods in this Interface.
 *
 *
 */
public interface
          MSequence
                   extends
                   MData {
  /**
   * get MData object associated with attributeName
   * 
   * @param attributeID
   * @return Object associated with attributeName
   * @throws SAPException
   */
  @Override
  Object get( final String attributeID)
                                       throws SAPException;

  /**
   * set MData object into hash maintained data object.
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
   * append one object to sequence
   * 
   * @param value
   *            object to be append to sequence
   * @throws SAPException
   */
  void append( final Object value)
                                  throws SAPException;

  /**
   * insert one value into sequence at supplied index
   * 
   * @param index
   *            the position the object would be inserted
   * @param value
   *            object to be insert into sequence
   * @throws SAPException
   */
  void insertAt( final int index,
                  final Object value)
                                     throws SAPException;

  /**
   * get one object from sequence at supplied position
   * 
   * @param index
   *            the position of the object at
   * @return object the object at supplied position
   * @throws SAPException
   */
  Object getAt( int index)
                           throws SAPException;

  /**
   * remove one object from sequence at supplied position.
   * 
   * @param index
   *            the position of the object at
   */
  void removeAt( int index);

  /**
   * clear all data in this sequence
   */
  void clear();

  /**
   * the size of current sequence object
   * 
   * @return number of objects in this sequence
   */
  int itemCount();
}
