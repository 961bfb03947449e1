/*
 * Acts as an XSD factory that differs from the default only in creating BWXSDImportImpl for
 * imports, so imports built through it can reuse cached bundle schemas. register publishes the
 * shared INSTANCE in the JVM system properties under the namespace string as the key, and
 * unregister removes it.
 */
package com.tibco.bw.thor.runtime.util;

import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.impl.XSDFactoryImpl;

public class BWXSDFactoryImpl extends XSDFactoryImpl implements XSDFactory {

    protected static final String eNS_URI="http://www.tibco.com/xsd/2002/XSD";

    public static void register(){
        System.getProperties().put(eNS_URI, INSTANCE);
    }

    public static void unregister(){
        System.getProperties().remove(eNS_URI);
    }

    public static BWXSDFactoryImpl INSTANCE=new BWXSDFactoryImpl();

    @Override
    public XSDImport createXSDImport(){
        return new BWXSDImportImpl();
    }

}
