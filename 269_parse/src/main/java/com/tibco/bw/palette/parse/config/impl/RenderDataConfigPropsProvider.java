/*
 * Serves a render activity's configuration by byte property id and has the same shape as the parse
 * provider, but with the one id DATA_FORMAT (11). The ConfigProps getter casts the first
 * configuration property's value to RenderData and accepts only id 11, returning null for it.
 * getEAttributeFromPropertyId maps that id to the RenderData data format attribute.
 */
package com.tibco.bw.palette.parse.config.impl;

import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.provider.impl.DefaultActivityConfigPropsProvider;
import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.palette.parse.config.RenderDataConfigProps;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.palette.parse.model.parse.RenderData;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class RenderDataConfigPropsProvider extends DefaultActivityConfigPropsProvider implements RenderDataConfigProps {

	public RenderDataConfigPropsProvider(String activityType,Map<String, Object> activityTypeMeta,Activity activity) {
		super(activityType, activityTypeMeta, activity);
		// Hands RenderDataConfigProps to the base class, so id 11 is the one this provider knows.
		compilePropertyIds(RenderDataConfigProps.class);
	}

    @Override
    public ConfigProps getPropertyValueAsConfigProps(byte propId) {
        ConfigProps propertyValue = null;
        // Assumes the first configuration property holds a RenderData; any other value type makes
        // the cast throw ClassCastException.
        RenderData model = (RenderData) this.model.getConfiguration().getProperties().get(0).getValue();
        
        switch (propId) {
        
            case DATA_FORMAT:
            break;
            default : {
                throw new IllegalArgumentException("The property ["+propId+" ] is not defined for type ConfigProps");
            }
        }
        return propertyValue;
    }
    
    /**
     * Any id other than 11 throws IllegalArgumentException.
     */
    public EAttribute getEAttributeFromPropertyId(byte propId){

        EAttribute attribute = null;
        switch (propId) {

        case DATA_FORMAT:
            attribute = ParsePackage.Literals.RENDER_DATA__DATA_FORMAT;
            break;

        default :
    		throw new IllegalArgumentException("The property ["+propId+" ] is not defined.");
        }
        return attribute;
    }
}
