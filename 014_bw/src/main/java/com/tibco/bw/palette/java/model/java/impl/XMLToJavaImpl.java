/*
 * Implements the XMLToJava model object: it declares no features, inherits className and
 * exceptionTypes handling from BaseClassNameImpl, and reports its own metaclass through
 * eStaticClass.
 */
package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.palette.java.model.java.XMLToJava;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>To Java</b></em>'.
 */
public class XMLToJavaImpl extends BaseClassNameImpl implements XMLToJava {
    protected XMLToJavaImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JavaPackage.Literals.XML_TO_JAVA;
    }

} // XMLToJavaImpl
