/*
 * Model helper for GCSObject activities. It picks the activity icon by operation, creates new
 * GCSObject instances through GooglecsFactory, and after creation loads defaults and links the
 * activity to a connection process property of the configured GooglecsSRConstants type. The icon
 * paths are built once in a static block from every CRUDOperation, so getImage is a map lookup
 * that falls back to the inherited lookup. postCreate looks for a property whose default equals
 * the inherited defGCSConnSR, and otherwise creates one named googlecsconnectionProperty.
 */
package com.tibco.bw.palette.googlecs.design.gcsobject;

import com.tibco.bw.core.design.common.util.BWModelImageUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.googlecs.design.common.CommonGCSModelHelper;
import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsFactory;
import com.tibco.bw.sharedresource.googlecs.model.helper.GooglecsSRConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;

public class GCSObjectModelHelper extends CommonGCSModelHelper
{
	
	/**
	 * A shared instance, although GCSObjectActivityLabelProvider builds its own helper instead of
	 * using it.
	 */
	public static final GCSObjectModelHelper INSTANCE = new GCSObjectModelHelper();
	
	// icon path per operation name
	private static Map<String, String> ICONS_PATH_MAP = new HashMap<String, String>();
	static {
		for(CRUDOperation operationType : CRUDOperation.values())
			ICONS_PATH_MAP.put(operationType.name(), "/icons/obj48/object_" + operationType.name().toUpperCase() + "_48x48.png");
	}
	
	  @Override
	  public Image getImage(Object object, int iconSize) {
	      
	        if (object instanceof GCSObject) {
	              final GCSObject objectData = (GCSObject)object;
	              // The key is the operation's toString, while the map was filled from name(). The
	              // 48x48 file is returned whatever iconSize is requested.
	              if(ICONS_PATH_MAP.containsKey(objectData.getOperation().toString()))
	            	  return BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.palette.googlecs.model", ICONS_PATH_MAP.get(objectData.getOperation().toString()));
	              
	        }
	        
	        return super.getImage(object, iconSize);
	  }

		public EObject createInstance() {
			return GooglecsFactory.eINSTANCE.createGCSObject();
		}

		@Override
		public void postCreate(final EObject model, final Object container) { 
			// Leaves the model unchanged when either argument is null or the model is not a
			// GCSObject.
			if (model == null || container == null)	{
				return;
			}
			
			if(!(model instanceof GCSObject)) {
				return;
			}
			loadDefaultValues(model, false);
			//set googlecs connection
			boolean found = false;
			ProcessProperty propWithEmpty = null;
			// Only properties of the connection configuration type are considered. The first one
			// whose trimmed default value equals defGCSConnSR is assigned to the model and ends
			// the search.
			for(ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)){
				if(!ModelHelper.INSTANCE.isEqual(property.getType(),GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME)) 
					continue;
				final String propVal = property.getDefaultValue();
				if(propVal.trim().equals(defGCSConnSR)){
					((GCSObject) model).setGooglecsConnection(property.getName());
					found = true;
					break;
				}
				// Remembers the first property of the right type whose default did not match.
				if(propWithEmpty == null){
					propWithEmpty = property;
				}
			}
			// When no property matched, both branches create googlecsconnectionProperty with
			// default defGCSConnSR and assign the name that createProperty returns.
			if(found == false)
				if(propWithEmpty != null){
					ProcessProperty refreshedProperty =
							ModelHelper.INSTANCE.createProperty(container, "googlecsconnectionProperty",
									GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME, defGCSConnSR); 	
					((GCSObject) model).setGooglecsConnection(refreshedProperty.getName());
				}else{
					final ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "googlecsconnectionProperty", GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME, defGCSConnSR); 	
					if (prop != null){
						((GCSObject) model).setGooglecsConnection(prop.getName());
					}
					
				}
				
			
			}
	    }
