/*
 * Message keys for shared-resource conversion; the public static BundleMessage fields are never
 * assigned in this class, and loading it runs MessageBundle.initializeMessages with this class,
 * from which their values come.
 */
package com.tibco.bw.configuration.converter.sharedresource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Messages extends MessageBundle {

    /**
     * Resolves to the package name plus ".Resources", here
     * com.tibco.bw.configuration.converter.sharedresource.Resources.
     */
    public static final String BUNDLE_NAME = Messages.class.getPackage()
            .getName() + ".Resources"; //$NON-NLS-1$

    /**
     * These fields are neither final nor set here, so each reads as null unless initializeMessages
     * fills it while the class loads.
     */
    public static BundleMessage UNSUPPORTED_DATATYPE;
    public static BundleMessage NULL_VALUED_ATTRIBUTE_IGNORED;
    public static BundleMessage IGNORE_ANNOTATION;
    public static BundleMessage UNANNOTATED_PROPERTY_IGNORED;
    public static BundleMessage TRYING_DEFAULT_VALUE;
    public static BundleMessage SETTING_PROPERTY_VALUE;
    public static BundleMessage SETTING_RUNTIME_ID;
    public static BundleMessage REFERENCE_IGNORED;
    public static BundleMessage NULL_VALUED_REFERENCE_IGNORED;
    public static BundleMessage GETTING_REFERENCE_PROPERTIES;
    public static BundleMessage INLINING_REFERENCE_PROPERTIES;
    public static BundleMessage SETTING_REFERENCE_REFERENCE;
    public static BundleMessage GETTING_NESTED_RESOURCE_PROPERTIES;
    public static BundleMessage GETTING_ANNOTATED_NESTED_RESOURCE_PROPERTIES;
    public static BundleMessage INVALID_ECLASS_FOR_RESOURCE;
    public static BundleMessage NAME_UNAVAILABLE_FOR_RESOURCE;
    public static BundleMessage NAME_NULL_FOR_RESOURCE;
    public static BundleMessage TYPE_UNAVAILABLE_FOR_RESOURCE;
    public static BundleMessage SUNSTITUTION_BINDING_FOUND;
    public static BundleMessage TRYING_SUBSTITUTION_VALUE;
    public static BundleMessage ERROR_NESTED_INLINED_REFERENCE;

    static {
        // initialize resource bundle
        MessageBundle.initializeMessages(Messages.class);
    }

}
