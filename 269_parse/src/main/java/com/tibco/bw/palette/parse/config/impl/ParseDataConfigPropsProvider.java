/*
 * Serves a parse activity's configuration values to callers by byte property id. Each getter casts
 * the value of the first configuration property of the base class's model to ParseData and then
 * switches on the id. String ids are read through the typed getters. Boolean ids are turned into
 * an EAttribute by getEAttributeFromPropertyId and read reflectively with eGet. An id that a
 * getter does not handle raises IllegalArgumentException, so each typed getter answers only for
 * its own ids.
 */
package com.tibco.bw.palette.parse.config.impl;

import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.provider.impl.DefaultActivityConfigPropsProvider;
import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.palette.parse.config.ParseDataConfigProps;
import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class ParseDataConfigPropsProvider extends DefaultActivityConfigPropsProvider implements ParseDataConfigProps {

	public ParseDataConfigPropsProvider(String activityType,Map<String, Object> activityTypeMeta,Activity activity) {
		super(activityType, activityTypeMeta, activity);
		// Hands ParseDataConfigProps to the base class; its constants 11 to 17 are the ids the
		// getters below switch on.
		compilePropertyIds(ParseDataConfigProps.class);
	}

    @Override
    public ConfigProps getPropertyValueAsConfigProps(byte propId) {
        ConfigProps propertyValue = null;
        // Assumes the first configuration property holds a ParseData. An empty property list makes
        // get(0) throw IndexOutOfBoundsException, and any other value type makes the cast throw
        // ClassCastException.
        ParseData model = (ParseData) this.model.getConfiguration().getProperties().get(0).getValue();
        
        switch (propId) {
            // DATA_FORMAT is accepted here and leaves the result null; any other id, such as 12,
            // reaches the default and throws.
            case DATA_FORMAT:
            {
             break;
            }
            default : {
                throw new IllegalArgumentException("The property ["+propId+" ] is not defined for type ConfigProps");
            }
        }
        return propertyValue;
    }
    
    @Override
    public String getPropertyValueAsString(byte propId)
    {
    	String propertyValue=null;
    	 ParseData model = (ParseData) this.model.getConfiguration().getProperties().get(0).getValue();
    	switch (propId) {
    	// INPUT_TYPE (12) and ENCODING (13) are read through the typed getters rather than eGet;
    	// boolean ids sent here, such as 14, throw.
    	case INPUT_TYPE:
    	{
    		propertyValue=model.getInputType();
    		break;
    	}case ENCODING:
    	{
    	
    		propertyValue=model.getEncoding();
    		
    	    break;	
    	}
    	default : {
    		 throw new IllegalArgumentException("The property ["+propId+" ] is not defined for type String");
    	}
    	}
		return propertyValue;
    	
    }
    @Override
    public boolean getPropertyValueAsBoolean(byte propId)
    {
    	boolean booleanValue=false;
    	ParseData model = (ParseData) this.model.getConfiguration().getProperties().get(0).getValue();
    	switch (propId) {
    	case SKIP_BLANK_SPACES:
    	{
    		// eGet returns an Object, which is cast to Boolean and unboxed into the primitive
    		// result.
    		booleanValue = (Boolean)model.eGet(getEAttributeFromPropertyId(SKIP_BLANK_SPACES));
    		break;
    	}
    	case  MANUALLY_SPECIFT_START_RECORD:{
    	  booleanValue = (Boolean)model.eGet(getEAttributeFromPropertyId(MANUALLY_SPECIFT_START_RECORD));
    	  break;	
    	}
    	case STRICT_VALIDATION:{
    	booleanValue = (Boolean)model.eGet(getEAttributeFromPropertyId(STRICT_VALIDATION));
    	  break;
    	}
    	case CONTINUE_ON_ERROR:{
    	  booleanValue = (Boolean)model.eGet(getEAttributeFromPropertyId(CONTINUE_ON_ERROR));
    	  break;	
    	}
    	default :{
    		throw new IllegalArgumentException("The property ["+propId+" ] is not defined for type  boolean");
    	}
    	}
		return booleanValue;
    	
    }
    
    /**
     * Maps each of the seven ids 11 to 17 to its ParseData attribute in ParsePackage.Literals. For
     * example, 14 yields PARSE_DATA__SKIP_BLANK_SPACES, while 10 or 18 throws.
     */
    public EAttribute getEAttributeFromPropertyId(byte propId){

        EAttribute attribute = null;
        switch (propId) {

        case DATA_FORMAT:
            attribute = ParsePackage.Literals.PARSE_DATA__DATA_FORMAT;
            break;

        case INPUT_TYPE:
            attribute = ParsePackage.Literals.PARSE_DATA__INPUT_TYPE;
            break;

        case ENCODING:
            attribute = ParsePackage.Literals.PARSE_DATA__ENCODING;
            break;
            
        case SKIP_BLANK_SPACES:
            attribute = ParsePackage.Literals.PARSE_DATA__SKIP_BLANK_SPACES;
            break;  
            
        case MANUALLY_SPECIFT_START_RECORD:
            attribute = ParsePackage.Literals.PARSE_DATA__MANUALLY_SPECIFIED_START_RECORD;
            break;  
            
        case STRICT_VALIDATION:
            attribute = ParsePackage.Literals.PARSE_DATA__STRICT_VALIDATION;
            break;  
        case CONTINUE_ON_ERROR:
            attribute = ParsePackage.Literals.PARSE_DATA__CONTINUE_ON_ERROR;
            break;  	
        default :
    		throw new IllegalArgumentException("The property ["+propId+" ] is not defined.");
        }
        return attribute;
    }
}
