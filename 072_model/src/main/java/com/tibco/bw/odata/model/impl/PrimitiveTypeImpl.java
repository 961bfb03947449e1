/*
 * Marks a type as an OData primitive type in the EMF model, adding nothing to TypeImpl beyond its
 * PRIMITIVE_TYPE metaclass.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.PrimitiveType;

import org.eclipse.emf.ecore.EClass;

public class PrimitiveTypeImpl extends TypeImpl implements PrimitiveType {

    protected PrimitiveTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ODataPackage.Literals.PRIMITIVE_TYPE;
    }

}
