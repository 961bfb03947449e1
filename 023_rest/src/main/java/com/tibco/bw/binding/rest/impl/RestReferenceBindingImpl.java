package com.tibco.bw.binding.rest.impl;

import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.RestReferenceBinding;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Reference Binding</b></em>'. <!-- end-user-doc
 * -->
 * <p>
 * </p>
 *
 * @generated
 */
public class RestReferenceBindingImpl extends RestBindingImpl implements RestReferenceBinding
{
    protected RestReferenceBindingImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return RestPackage.Literals.REST_REFERENCE_BINDING;
    }

} // RestReferenceBindingImpl
