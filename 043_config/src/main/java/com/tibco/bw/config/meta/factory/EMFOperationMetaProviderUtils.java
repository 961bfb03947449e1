/*
 * Converts one EMF attribute into a ConfigPropertyMeta that carries the property id, name,
 * instance type name, default literal and a flat annotation list. The changeable-at-runtime and
 * shared-resource annotations are checked first, turned into flags, and added to the list ahead of
 * the rest. collectRemainingAnnotations then appends every other annotation in the attribute's
 * order, skipping those two sources so neither appears twice.
 */
package com.tibco.bw.config.meta.factory;

import com.tibco.bw.config.meta.Annotation;
import com.tibco.bw.config.meta.ConfigPropertyMeta;
import com.tibco.bw.config.meta.impl.AnnotationImpl;
import com.tibco.bw.config.meta.impl.ConfigPropertyMetaImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;

class EMFOperationMetaProviderUtils implements StandardConfigAnnotations {

    public static ConfigPropertyMeta getConfigPropertyMeta(
            byte propertyId,
            EAttribute attribute ) {

        String name = attribute.getName( );
        String type = attribute.getEAttributeType().getInstanceTypeName( );
        String defaultValue = attribute.getDefaultValueLiteral( );

        List<Annotation> annotations = new ArrayList<Annotation>( );
        
        // Only the annotation's presence matters here; its details are ignored, so the copy added
        // to the list carries no details.
        boolean isChangeableAtRuntime = false;
        EAnnotation isChangeableAtRuntimeAnnotation = attribute.getEAnnotation( ANNOTATION_CHANGEABLE_AT_RUNTIME );
        if ( isChangeableAtRuntimeAnnotation != null ) {
        	annotations.add( new AnnotationImpl( ANNOTATION_CHANGEABLE_AT_RUNTIME ) );
        	isChangeableAtRuntime = true;
        }

        boolean isSharedResource = false;
        String sharedResourceType = null;
        EAnnotation isSharedResourceAnnotation = attribute.getEAnnotation( ANNOTATION_SHARED_RESOURCE );
        if ( isSharedResourceAnnotation != null ) {
        	isSharedResource = true;
        	// Only the type detail is kept, and any other detail on the shared-resource annotation
        	// is dropped. If the type key is absent, sharedResourceType and the stored map value
        	// are both null.
        	Map<String,String> detailsMap = new HashMap<String,String>();
            EMap<String, String> details = isSharedResourceAnnotation.getDetails( );
            sharedResourceType = details.get( "type" );
            detailsMap.put( "type", sharedResourceType );
        	annotations.add( new AnnotationImpl( ANNOTATION_SHARED_RESOURCE, detailsMap ) );
        }    
        
        // Must run after the two checks above so the flagged annotations stay at the front of the
        // list.
        collectRemainingAnnotations( annotations, attribute );

        ConfigPropertyMetaImpl meta = new ConfigPropertyMetaImpl(
                propertyId,
                name,
                type,
                defaultValue,
                isChangeableAtRuntime,
                isSharedResource,
                sharedResourceType,
                annotations );

        return meta;
    }

    /**
     * Iterates through the EAnnotations on the EAttribute and converts
     * them to a type independent version, skipping the changeable-at-runtime
     * and shared-resource annotations.
     * 
     * @param annotations
     *            Where the collected annotations should be placed
     * @param attribute
     *            The source for our EAnnotations
     */
    private static void collectRemainingAnnotations(
            List<Annotation> annotations,
            EAttribute attribute ) {

        Iterator<EAnnotation> itEAnnotations = attribute.getEAnnotations( ).iterator( );

        while( itEAnnotations.hasNext( ) ) {

            EAnnotation eAnnotation = itEAnnotations.next( );
            String annotationType = eAnnotation.getSource( );

            // Skips the two sources already handled in getConfigPropertyMeta. Without this, an
            // attribute marked shared would list that annotation twice: once with only its type
            // and once with all its details.
            if( annotationType.equals( ANNOTATION_CHANGEABLE_AT_RUNTIME ) ||
                annotationType.equals( ANNOTATION_SHARED_RESOURCE )
            ) {
                continue;
            }

            EMap<String, String> details = eAnnotation.getDetails( );
            annotations.add( new AnnotationImpl( eAnnotation.getSource( ), details.map( ) ) );
        }
    }
}
