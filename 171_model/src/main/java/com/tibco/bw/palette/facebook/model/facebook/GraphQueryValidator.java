/*
 * Validates a graph query activity. A collection name is required only when the query connection
 * flag is set. A missing name produces one error with a localized message and code BW-FB-100001.
 */
package com.tibco.bw.palette.facebook.model.facebook;

import com.tibco.bw.palette.facebook.model.helper.StringUtil;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class GraphQueryValidator implements ActivityConfigurationValidator{
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        // The cast assumes the context holds a GraphQuery; any other model type throws
        // ClassCastException.
        GraphQuery model = (GraphQuery)context.getActivityConfigurationModel();
        String collectionName=model.getCollectionName();
        // When the flag is false, the collection name is never checked, so an empty name passes.
        if(model.isQueryConnection()){
            if(StringUtil.isEmpty(collectionName)){
             context.createError(FacebookActivitiesMessageBundel.COLLECTIONNAME_PROPERTY_NOT_SPECIFIED.format(context.getActivityName()),
                 null, MessageCode.COLLECTIONNAME_PROPERTY_NOT_SPECIFIED);
           return;          
         }
    }
}
}
