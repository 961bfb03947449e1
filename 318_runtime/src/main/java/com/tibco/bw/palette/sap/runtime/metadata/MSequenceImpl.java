package com.tibco.bw.palette.sap.runtime.metadata;

import com.tibco.bw.palette.sap.runtime.fault.SAPException;

import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MSequenceImpl internal data store for all sequence methods
 *
 *
 */
public class
          MSequenceImpl
                       implements
                       MSequence {
  private Map<String, Object> m_attributes = null;
  transient Object            m_lock       = new Object();
  private Vector<Object>      store        = null;

  public MSequenceImpl() {
    // initialize the attribute
    initializeAttributes();
    store = new Vector<Object>();
  }

  /**
   * initialize class attribute
   */
  private void initializeAttributes() {
    m_attributes = new ConcurrentHashMap<String, Object>();
  }

  /**
   * get object associated with attributeName
   * 
   * @param attributeName
   * @return object associated with attributeName
   * @throws SAPException
   */
  @Override
  public Object get( String attributeName)
                                          throws SAPException {
    return m_attributes.get( attributeName);
  }

  /**
   * set data into sequence attribute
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
   * append one object to sequence
   * 
   * @param val
   *            object to be append to sequence
   * @throws SAPException
   */
  @Override
  public void append( Object val)
                                 throws SAPException {
    // Null values are skipped, so itemCount does not grow for them.
    if (val != null) {
      insertAt( itemCount(),
                val);
    }
  }

  @Override
  public void insertAt( int idx,
                         Object val)
                                    throws SAPException {
    // Vector.add shifts later items one place right. An index below 0 or above itemCount throws
    // ArrayIndexOutOfBoundsException.
    store.add( idx,
               val);

  }

  /**
   * returns the object at the given position, or null if the position is
   * past the end
   */
  @Override
  public Object getAt( int idx)
                               throws SAPException {
    Object v = null;
    // Only the upper bound is checked here, so a negative index still reaches the Vector and
    // throws.
    if (idx < store.size()) {
      v = store.elementAt( idx);
    }
    return v;
  }

  /**
   * removes the object at the given position if it exists
   */
  @Override
  public void removeAt( int idx) {
    if (idx < store.size()) {
      store.removeElementAt( idx);
    }
  }

  /**
   * clear all attributes exists in this sequence object
   */
  @Override
  public void clear() {
    int imax = itemCount();

    for (int i = 0; i < imax; i++) {
      // Removes from the last index down so no element has to shift; with 3 items it removes 2,
      // then 1, then 0. Attributes stored with set are kept.
      removeAt( imax - i - 1);
    }
  }

  /**
   * sequence size
   * 
   * @return number of objects in this sequence
   */
  @Override
  public int itemCount() {
    return store.size();
  }
}
