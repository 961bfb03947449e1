/*
 * Lookahead iterator in which subclasses supply getNext and return null at the end, so null items
 * can never be yielded.
 */
package com.tibco.bw.sharedresource.http.impl.mime;

import java.util.Iterator;

/** BasicIterator */
public abstract class BasicIterator<N> implements Iterator<N> {

  private N onDeck;
  private N atBat;
  private boolean init;

  /**
   * Runs lazily on the first hasNext or next, so getNext is not called during construction. After
   * that, next always fetches one item ahead.
   */
  private void init() {
    if( !init ) {
      onDeck = getNext();
      atBat = null;
      init = true;
    }
  }

  public boolean hasNext() {
    init();
    if( onDeck != null )
      return true;
    return false;
  }

  public N next() {
    init();
    atBat = onDeck;
    onDeck = getNext();
    return atBat;
  }

  public void remove() {
    if( atBat == null )
      throw new IllegalStateException();
    removeItem( atBat );
    atBat = null;
  }

  protected void removeItem( N item ) {
    throw new UnsupportedOperationException();
  }

  protected abstract N getNext();

}
