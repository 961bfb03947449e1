package com.tibco.bw.sharedresource.runtime;

/**
 * Every value begins with a dot, so these are key fragments rather than standalone names; keep the
 * leading dot when adding new ones.
 */
public class Constants {

    /** The name of the shared resource. */
    public static final String RESOURCE_NAME_PROPERTY = ".name";

    /** The type of the shared resource. */
    public static final String RESOURCE_TYPE_PROPERTY = ".type";

    /** The bundle symbolic name. */
    public static final String BUNDLE_NAME_PROPERTY = ".bundle.name";

    /** The bundle version. */
    public static final String BUNDLE_VERSION_PROPERTY = ".bundle.version";

    /** The bundle id. */
    public static final String BUNDLE_ID_PROPERTY = ".bundle.id";

    /** The deployment name. */
    public static final String DEPLOYMENT_NAME_PROPERTY = ".deployment.name";

    /** The deployment version. */
    public static final String DEPLOYMENT_VERSION_PROPERTY = ".deployment.version";

    /** The namespace to location map. */
    public static final String NAMESPACE_TO_LOCATION_MAP_PROPERTY = ".ns2locMap";

    /** The deployment type. */
    public static final String DEPLOYMENT_TYPE_PROPERTY = ".deployment.type";

}
