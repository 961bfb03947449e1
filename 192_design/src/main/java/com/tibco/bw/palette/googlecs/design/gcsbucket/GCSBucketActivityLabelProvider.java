/*
 * Provides labels and icons for the bucket activity. Text comes from the model package's message
 * bundle. For a GCSBucket element, a new model helper picks the small icon from the configured
 * operation, and any other element falls back to the base provider.
 */
package com.tibco.bw.palette.googlecs.design.gcsbucket;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.utils.Messages;

import java.util.ResourceBundle;

import org.eclipse.swt.graphics.Image;

public class GCSBucketActivityLabelProvider extends BWAbstractActivityLabelProvider {

	@Override
    protected ResourceBundle getResourceBundle() {
        return Messages.getBundle();
    }
	
	@Override
    public Image getImage(Object element) {
        if (element instanceof GCSBucket) {
        	return new GCSBucketModelHelper().getImage(element, BWAbstractModelHelper.ICON_SMALL);
        }
        return super.getImage(element);
    }
}
