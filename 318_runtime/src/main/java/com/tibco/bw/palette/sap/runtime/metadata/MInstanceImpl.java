package com.tibco.bw.palette.sap.runtime.metadata;

import com.tibco.bw.palette.sap.runtime.fault.SAPException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MInstanceImpl is the implementation class for MInstance
 *
 *
 */
public class
          MInstanceImpl
                       implements
                       MInstance {

  private volatile Map<String, Object> m_attributes = null;
  /**
   * Only writers take this lock. get reads the map without it, which ConcurrentHashMap permits.
   */
  transient Object            m_lock       = new Object();

  public MInstanceImpl() {
    // initialize the attribute
    initializeAttributes();
  }

  /**
   * simple attribute initializer for Map attribute
   */
  private void initializeAttributes() {
    m_attributes = new ConcurrentHashMap<String, Object>();
  }

  /**
   * get member data from MData maintained object
   * 
   * @param attributeName
   * @return Object
   * @throws SAPException
   */
  @Override
  public Object get( String attributeName)
                                          throws SAPException {
    return m_attributes.get( attributeName);
  }

  /**
   * set member data into hash maintained data object.
   * 
   * @param attributeName
   * @param val
   * @throws SAPException
   */
  @Override
  public void set( String attributeName,
                    Object val)
                               throws SAPException {
    synchronized (m_lock) {
      m_attributes.put( attributeName,
                        val);
    }
  }

  /**
   * clear all attributes
   */
  @Override
  public void clear() {
    synchronized (m_lock) {
      // Clears by swapping in a new empty map instead of removing entries. A get that already read
      // the old map still sees its entries.
      initializeAttributes();
    }
  }
}
