/*
 * Implements the JavaToXML model object: it adds no fields and inherits every feature and accessor
 * from BaseConstructAndCacheImpl, reporting its own metaclass through eStaticClass.
 */
package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.palette.java.model.java.JavaToXML;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>To XML</b></em>'.
 */
public class JavaToXMLImpl extends BaseConstructAndCacheImpl implements JavaToXML {
    protected JavaToXMLImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JavaPackage.Literals.JAVA_TO_XML;
    }

} // JavaToXMLImpl
