/*
 * EMF model object with no attributes of its own; it only supplies its EClass, so reflective get,
 * set and unset calls are handled by EObjectImpl.
 */
package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.ParseHL7Header;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ParseHL7HeaderImpl extends EObjectImpl implements ParseHL7Header {
    protected ParseHL7HeaderImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // EMF looks up this object's features through the EClass returned here.
        return Hl7Package.Literals.PARSE_HL7_HEADER;
    }
  
} //ParseHL7HeaderImpl
