/*
 * Turns raw class bytes into a Class under the given name and returns null, instead of throwing,
 * when defineClass fails for any reason.
 */
package com.tibco.bw.migration.impl;

class ByteArrayClassLoader extends ClassLoader {

    public Class<?> getClass(String fullName, byte[] byteArray) {
        Class<?> returnedClass = null;
        try {
            returnedClass = this.defineClass(fullName, byteArray, 0, byteArray.length);
        } catch (Throwable throwable) {
            returnedClass = null;
        }
        return returnedClass;
    }
}
