package com.tibco.bw.config.meta.factory;

/**
 * This interface is used in the annotations processor, EMFOperationMetaProviderUtils
 */
public interface StandardConfigAnnotations {

	/**
	 * Annotation applicable to features of a <code>ConfigProps</code>.
	 * <p>
	 * A feature that is annotated with this is marked as final.
	 */
	public static final String ANNOTATION_FINAL = "http//tibco.com/bw/6.0/config/model/meta/annotation/final";
	/**
	 * Final gets no dedicated flag in getConfigPropertyMeta. It passes through with the remaining
	 * annotations.
	 */
	public static final boolean ANNOTATION_FINAL_DEFAULT = false;

	/**
	 * Annotation applicable to features of a <code>ConfigProps</code>.
	 * <p>
	 * A feature that is annotated with this is marked as changeable at runtime.
	 */
	public static final String ANNOTATION_CHANGEABLE_AT_RUNTIME = "http//tibco.com/bw/6.0/config/model/meta/annotation/changeableAtRuntime";
	/**
	 * Matches the false that isChangeableAtRuntime starts from before the annotation is checked.
	 */
	public static final boolean ANNOTATION_DEFAULT_CHANGEABLE_AT_RUNTIME = false;

	/**
	 * Annotation applicable to features of a <code>ConfigProps</code>.
	 * <p>
	 * A feature that is annotated with this is considered a shared resource.
	 * The detail under the <code>type</code> key gives the shared resource type.
	 */

	public static final String ANNOTATION_SHARED_RESOURCE = "http//tibco.com/bw/6.0/config/model/meta/annotation/sharedResource";
	public static final boolean ANNOTATION_SHARED_RESOURCE_DEFAULT = false;
	/**
	 * EMFOperationMetaProviderUtils reads the literal "type" rather than this constant, so the two
	 * must stay equal.
	 */
	public static final String ANNOTATION_SHARED_RESOURCE_KEY_TYPE = "type";

	/**
	 * Annotation applicable to features of a <code>ConfigProps</code>.
	 * <p>
	 * A feature that is annotated with this will carry the runtime metadata
	 * associated.
	 */
	public static final String ANNOTATION_RUNTIME_METADATA = "http//tibco.com/bw/6.0/config/model/meta/annotation/runtimeMetadata";
    /**
     * This detail key reaches callers only through the generic copy in
     * collectRemainingAnnotations.
     */
    public static final String ANNOTATION_RUNTIME_METADATA_KEY_PROPERTY_NAME = "PropertyName";

}
