/*
 * Creates and decorates bucket activity models. It makes new instances from the factory and picks
 * a 48x48 icon by the configured operation. After creation, it links the activity to a
 * connection-type property of its container, reusing the first property whose default equals the
 * inherited defGCSConnSR and otherwise creating a new one.
 */
package com.tibco.bw.palette.googlecs.design.gcsbucket;

import com.tibco.bw.core.design.common.util.BWModelImageUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.googlecs.design.GooglecsConstants;
import com.tibco.bw.palette.googlecs.design.common.CommonGCSModelHelper;
import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsFactory;
import com.tibco.bw.sharedresource.googlecs.model.helper.GooglecsSRConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;

public class GCSBucketModelHelper extends CommonGCSModelHelper {

	public static final GCSBucketModelHelper INSTANCE = new GCSBucketModelHelper();
	/**
	 * Keyed by enum constant name. For example, a constant named READ would map to
	 * /icons/obj48/bucket_READ_48x48.png.
	 */
	private static Map<String, String> ICONS_PATH_MAP = new HashMap<String, String>();
	
	static {
		for (CRUDOperation operationType : CRUDOperation.values()) {
			ICONS_PATH_MAP.put(operationType.name(), "/icons/obj48/bucket_" + operationType.name().toUpperCase() + "_48x48.png");
		}

	}

	@Override
	public Image getImage(Object object, int iconSize) {
		if (object instanceof GCSBucket) {
			GCSBucket bucketData = (GCSBucket) object;
			// The lookup uses the operation's toString(). A value with no matching key falls
			// through to the base image, and a match returns the 48x48 file whatever iconSize
			// asks.
			if (ICONS_PATH_MAP.containsKey(bucketData.getOperation().toString())) {
				// Get the image path and create the icon
				return BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.palette.googlecs.model", ICONS_PATH_MAP.get(bucketData.getOperation().toString()));
			}
		}
		return super.getImage(object, iconSize);
	}

	@Override
	public EObject createInstance() {
		return GooglecsFactory.eINSTANCE.createGCSBucket();
	}

	@Override
	public void postCreate(EObject model, Object container) {
		// A null model or container leaves the model untouched, since a property cannot be looked
		// up or created without both.
		if ( model == null || container == null) {
			return;
		}

		if (( model instanceof GCSBucket)){
			GCSBucket gcsBucket = (GCSBucket)model;			
			loadDefaultValues(model, false);
			boolean found = false;
			ProcessProperty propWithEmpty = null;
			// Only properties of the connection configuration type count. The first whose trimmed
			// default equals defGCSConnSR is bound by name and ends the search, and the first
			// other such property is remembered.
			for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
				if (!ModelHelper.INSTANCE.isEqual(property.getType(), GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME)) {
					continue;
				}
				String propVal = property.getDefaultValue();
				if (propVal.trim().equals(defGCSConnSR)) {
					gcsBucket.setGooglecsConnection(property.getName());
					found = true;
					break;
				} else {
					if (propWithEmpty == null) {
						propWithEmpty = property;
					}
				}
			}
			// With no match, either branch creates a new property named from
			// INITIAL_PROPERTY_PREFIX, typed as a connection and defaulting to defGCSConnSR, and
			// binds the activity to its name.
			if (!found) {
				/* Property set-up - Start */
				if (propWithEmpty != null) {
					ProcessProperty refreshedProperty = ModelHelper.INSTANCE
							.createProperty(container, GooglecsConstants.INITIAL_PROPERTY_PREFIX, GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME, defGCSConnSR);
					gcsBucket.setGooglecsConnection(refreshedProperty.getName());
				} else {
					ProcessProperty prop = ModelHelper.INSTANCE
							.createProperty(container, GooglecsConstants.INITIAL_PROPERTY_PREFIX, GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME, defGCSConnSR);
					if (prop != null) {
						gcsBucket.setGooglecsConnection(prop.getName());
					}					
				}
			}
		}
	}
	
}
