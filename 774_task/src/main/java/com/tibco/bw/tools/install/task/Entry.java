/*
 * Holds a key, a value and an extra string as package-private fields.
 */
package com.tibco.bw.tools.install.task;

class Entry {
    String	key;
    String	value;
    String	extra;
}
