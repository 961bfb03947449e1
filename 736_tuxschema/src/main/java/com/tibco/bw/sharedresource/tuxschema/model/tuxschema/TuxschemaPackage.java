/*
 * Describes the schema metamodel: namespace name, URI and prefix, classifier IDs, feature IDs, and
 * accessors for the class, its attributes and the type enumeration. The feature IDs drive the
 * switches in TuxSchemaImpl. The Literals constants are what the validator passes when it flags a
 * field.
 */
package com.tibco.bw.sharedresource.tuxschema.model.tuxschema;

import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.impl.TuxschemaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface TuxschemaPackage
        extends EPackage {
    public static final String eNAME = "tuxschema";

    public static final String eNS_URI = "http://ns.tibco.com/bw/sharedresource/tuxschema";

    public static final String eNS_PREFIX = "tuxschema";

    public static final TuxschemaPackage eINSTANCE = TuxschemaPackageImpl.init();

    public static final int TUX_SCHEMA = 0;

    /**
     * TuxSchemaImpl's switches do not handle feature ID 0, so it falls to the superclass; IDs 1 to
     * 3 are this class's own attributes.
     */
    public static final int TUX_SCHEMA__SUBSTITUTION_BINDINGS = 0;

    public static final int TUX_SCHEMA__INPUT_HEADER_FILE = 1;

    public static final int TUX_SCHEMA__OUTPUT_HEADER_FILE = 2;

    public static final int TUX_SCHEMA__SCHEMA_TYPE = 3;

    public static final int TUX_SCHEMA_FEATURE_COUNT = 4;

    /**
     * Classifier ID of the enumeration, distinct from TUX_SCHEMA's 0; the factory's string
     * conversion switches on it.
     */
    public static final int TUX_SCHEMA_TYPE = 1;

    public EClass getTuxSchema();

    public EAttribute getTuxSchema_InputHeaderFile();

    public EAttribute getTuxSchema_OutputHeaderFile();

    public EAttribute getTuxSchema_SchemaType();

    public EEnum getTuxSchemaType();

    public TuxschemaFactory getTuxschemaFactory();

    /**
     * Each constant reads eINSTANCE, so touching Literals first runs package initialisation.
     */
    public static interface Literals {
        public static final EClass TUX_SCHEMA = TuxschemaPackage.eINSTANCE.getTuxSchema();

        public static final EAttribute TUX_SCHEMA__INPUT_HEADER_FILE = TuxschemaPackage.eINSTANCE.getTuxSchema_InputHeaderFile();

        public static final EAttribute TUX_SCHEMA__OUTPUT_HEADER_FILE = TuxschemaPackage.eINSTANCE.getTuxSchema_OutputHeaderFile();

        public static final EAttribute TUX_SCHEMA__SCHEMA_TYPE = TuxschemaPackage.eINSTANCE.getTuxSchema_SchemaType();

        public static final EEnum TUX_SCHEMA_TYPE = TuxschemaPackage.eINSTANCE.getTuxSchemaType();
    }
}
