// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.misc;

import java.util.Collections;
import java.util.Iterator;

/** The one item given, or nothing for null. */
public class UnaryIterable<T> implements Iterable<T> {
    private final T item;

    public UnaryIterable(T item) {
        this.item = item;
    }

    public Iterator<T> iterator() {
        return item == null ? Collections.<T>emptyIterator() : Collections.singletonList(item).iterator();
    }
}
