/*
 * Links a new Amazon S3 activity model to a shared-resource process property and keeps that link
 * through property renames. After creation it reuses the first container property typed as the S3
 * client configuration, creating one named amazons3Property when none exists. The activity stores
 * only the property's name.
 */
package com.tibco.bw.palette.amazons3.design.base;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.amazons3.model.amazons3.Base;

import org.eclipse.emf.ecore.EObject;

public abstract class S3BaaeModelHelper extends BWAbstractModelHelper {

    @Override
    public void postCreate(EObject model, Object container) {
        // A null model or container, or a model that is not a Base, leaves nothing to link.
        if (model == null) {
            return;
        }
        if (container == null) {
            return;
        }

        boolean found = false;
        if (!(model instanceof Base)) {
            return;
        }
        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {

            if (ModelHelper.INSTANCE.isEqual(property.getType(), S3BaseGeneralSection.SHAREDRESOURCE_QNAME)) {

                ((Base) model).setAmazonS3Configuration(property.getName());
                found = true;
                break;
            }
        }

        if (!found) {

            ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "amazons3Property",
                    S3BaseGeneralSection.SHAREDRESOURCE_QNAME, "");
            // createProperty may return null, in which case the model stays unlinked.
            if (property != null) {
                ((Base) model).setAmazonS3Configuration(property.getName());
            }
        }
    }

    public void notifyPropertyChanged(final Object modelObject, final String propertyOldName,
            final String propertyNewName) {
        // Rewrites the reference only when it matches the old name; a model that is not a Base
        // throws ClassCastException here.
        final Base activity = (Base) modelObject;

        if (activity.getAmazonS3Configuration() != null
                && activity.getAmazonS3Configuration().equals(propertyOldName)) {
            activity.setAmazonS3Configuration(propertyNewName);
        }

    }

}
