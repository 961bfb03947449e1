/*
 * Factory contract for creating schema model objects; eINSTANCE comes from
 * TuxschemaFactoryImpl.init, which prefers a factory already registered for the namespace.
 */
package com.tibco.bw.sharedresource.tuxschema.model.tuxschema;

import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.impl.TuxschemaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TuxschemaFactory
extends EFactory {
    public static final TuxschemaFactory eINSTANCE = TuxschemaFactoryImpl.init();

    public TuxSchema createTuxSchema();

    public TuxschemaPackage getTuxschemaPackage();

}
