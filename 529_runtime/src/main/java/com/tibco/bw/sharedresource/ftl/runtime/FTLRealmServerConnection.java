/*
 * Reference-counted holder for one FTL realm connection that closes the realm when the count drops
 * to zero or below.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;

class FTLRealmServerConnection
{
  private Realm realm = null;
  private int refCount = 0;

  public FTLRealmServerConnection(Realm realm){
	  this.realm = realm;
	  
	  // The creator holds the first reference, so a single delete() with no
	  // getRealmServerConnection() call closes the realm.
	  this.refCount++;
  }

  /**
   * Each call adds a reference that needs a matching delete() before the realm is closed.
   */
  public synchronized Realm getRealmServerConnection() {
	refCount++;
    return this.realm;
  }

  // closes the realm once the last reference is released
  public synchronized void delete() throws FTLException {
	refCount--;
    if ((refCount <= 0) && (this.realm != null))
      this.realm.close();
  }
}
