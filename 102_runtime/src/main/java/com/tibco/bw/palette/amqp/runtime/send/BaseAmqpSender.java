/*
 * Checks user-defined message properties and turns them into typed headers, either as JMS Message
 * properties or as a plain header map. Properties come from one of two sources: a map supplied at
 * run time, keyed by property name with each value a map from type name to value string, or the
 * property list of the activity configuration. Both public compared methods first check the Number
 * and Boolean values of both sources. They then apply the run-time map when it has entries and the
 * configured list otherwise. activityConfig must be set before these methods run, because it is
 * read directly.
 */
package com.tibco.bw.palette.amqp.runtime.send;

import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amqp.runtime.common.ExceptionUtil;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.amqp.model.custom.util.AMQPStringUtils;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;

public class BaseAmqpSender<N>
{

	/**
	 * Configuration whose property list supplies the fallback user properties.
	 */
	protected AmqpSender activityConfig;

	protected AmqpConnectionResource sharedResource;

	protected Map<String, String> headers;

	/**
	 * logger and activityContext are handed to ExceptionUtil when a property value fails
	 * validation.
	 */
	protected ActivityLogger logger;
	
	protected ActivityContext<N> activityContext;

	/**
	 * validate the data type with it's value
	 * @param name the property name
	 * @param type the property type
	 * @param value the property value
	 * @throws AmqpPluginException 
	 */
	private void validateDataTypeWithValue(String name,String type,String value) throws AmqpPluginException{
		// Only Number and Boolean are checked, and the comparison ignores case, so "number" counts
		// as Number. String and any other type name pass without a check.
		if("Number".equalsIgnoreCase(type)){
			
			if(!AMQPStringUtils.isNumberType(value)){
				ExceptionUtil.throwAmqpPluginException(logger,activityContext,RuntimeMessageBundle.ERROR_OCCURED_USER_PROPERTY_INVALID,name);
			}
		}else if("Boolean".equalsIgnoreCase(type)){
			if(!AMQPStringUtils.isBooleanType(value)){
				ExceptionUtil.throwAmqpPluginException(logger,activityContext,RuntimeMessageBundle.ERROR_OCCURED_USER_PROPERTY_INVALID,name);
			}
		}
	}
	
	/**
	 * 
	 * @throws AmqpPluginException Used to show exception information of configuration tab.
	 */
	private void validateUserProperties4ConfigurationTab() throws AmqpPluginException{
		List<OtherProperties> lsOtherProperties = getUserPropertiesFromConfigTab();
		if(lsOtherProperties == null || lsOtherProperties.size() <= 0 ){
			return ;
		}

			// Each configured property is checked in list order.
			for(int i=0;i<lsOtherProperties.size();i++){
				OtherProperties opt = lsOtherProperties.get(i);
				String proName = opt.getName();
				String proType = opt.getType();
				String proValue = opt.getValue();
				validateDataTypeWithValue(proName,proType,proValue);
			}		
	}
	
	/**
	 * 
	 * @param mapUserPropertiesFromInputTab
	 * @throws AmqpPluginException Used to show exception information of input tab.
	 */
	
	private void validateUserProperties4InputTab(Map<String, Object> mapUserPropertiesFromInputTab) throws AmqpPluginException{
		if (mapUserPropertiesFromInputTab == null || mapUserPropertiesFromInputTab.size()<=0){
			return ;
		}
		
		Iterator<String> iter = mapUserPropertiesFromInputTab.keySet().iterator();
		while (iter.hasNext()) {
			String proName = iter.next();
			// Each value is cast to a map from type name to value string, so a value that is not a
			// Map fails here with ClassCastException.
			Map<String,String> inputProperties = (Map<String,String>)mapUserPropertiesFromInputTab.get(proName);
			Iterator<String> it = inputProperties.keySet().iterator();
			// Every type/value pair of the property is validated, not just one.
			while(it.hasNext()){
				String proType = it.next();
				String proValue = inputProperties.get(proType);
				validateDataTypeWithValue(proName,proType,proValue);
			}
		}
	}
	
	/**
	 * validate user properties from input tab and configuration tab
	 * @param mapUserPropertiesFromInputTab user property name mapped to its type and value
	 * @throws AmqpPluginException user properties checking
	 */
	private void validateUserProperties(Map<String, Object> mapUserPropertiesFromInputTab) throws AmqpPluginException{
		// Input values are checked before configured ones, and both sources are checked even
		// though only one of them is later applied.
		validateUserProperties4InputTab(mapUserPropertiesFromInputTab);
		validateUserProperties4ConfigurationTab();
	}
	
	/**
	 * get user properties from configuration tab
	 * @return the configured user properties, empty if none
	 */
	public List<OtherProperties> getUserPropertiesFromConfigTab(){
		// Returns a fresh list, never null, so callers can change it without touching
		// activityConfig; the elements are the configured objects themselves.
		List<OtherProperties> userProperties = new ArrayList<OtherProperties>();
		if(activityConfig.getProperty() == null || activityConfig.getProperty().isEmpty()){
			return userProperties;
		} else {
			for(int i =0;i<activityConfig.getProperty().size();i++){
				userProperties.add(activityConfig.getProperty().get(i));
			}
			return userProperties;
		}
	}
	/**
	 * compared user properties from input tab and configuration tab
	 * @param msg which message in qpid you want to send.
	 * @param mapUserPropertiesFromInputTab user property name mapped to its type and value
	 * @throws JMSException user properties checking
	 * @throws AmqpPluginException user properties checking
	 */
	public void comparedQpidInputAndConfig(Message msg, Map<String, Object> mapUserPropertiesFromInputTab) throws JMSException, AmqpPluginException{
		// Both sources are validated before any property is written to msg.
		validateUserProperties(mapUserPropertiesFromInputTab);
		String name = null;
		String type = null;
		String value = null;
		// The run-time map takes precedence: configured properties are applied only when it is
		// null or empty, so the two sources are never merged.
		if (mapUserPropertiesFromInputTab != null && mapUserPropertiesFromInputTab.size() > 0) {
			Iterator<String> iter = mapUserPropertiesFromInputTab.keySet().iterator();
			while (iter.hasNext()) {
				 name = iter.next();
				Map<String,String> inputProperties = (Map<String,String>)mapUserPropertiesFromInputTab.get(name);
				Iterator<String> it = inputProperties.keySet().iterator();
				// When the inner map has several entries, only the last one iterated reaches
				// constructQpidHeaders. With an empty inner map, type and value keep the values of
				// the previous property, or null for the first property, which then sets nothing.
				while(it.hasNext()){
					type = it.next();
					value = inputProperties.get(type);
				}
				constructQpidHeaders(msg, type, value, name);
			}
		} else {
			List<OtherProperties> lsOtherProperties = getUserPropertiesFromConfigTab();
			if(lsOtherProperties == null || lsOtherProperties.size() <= 0 ){
				return ;
			}
			for(int i=0;i<lsOtherProperties.size();i++){
				OtherProperties opt = lsOtherProperties.get(i);
				 name = opt.getName();
				 type = opt.getType();
				 value = opt.getValue();
				 constructQpidHeaders(msg, type, value, name);
			}
		}
	}
	
	/**
	 * Uses the same validation and source selection as comparedQpidInputAndConfig, but puts the
	 * typed values into a new map that is returned. The map is empty when neither source has
	 * properties.
	 */
	public Map<String, Object> comparedRabbitMQInputAndConfig(Map<String, Object> mapUserPropertiesFromInputTab) throws  AmqpPluginException{
		validateUserProperties(mapUserPropertiesFromInputTab);
		Map<String, Object> HeaderProperties = new HashMap<String, Object>();
		Map<String, Object> headersProperties = mapUserPropertiesFromInputTab;
		
		String name = null;
		String type = null;
		String value = null;
		
		if (headersProperties != null && headersProperties.size() > 0) {
			Iterator<String> iter = headersProperties.keySet().iterator();
			while (iter.hasNext()) {
				 name = iter.next();
				Map<String,String> inputProperties = (Map<String,String>)headersProperties.get(name);
				Iterator<String> it = inputProperties.keySet().iterator();
				while(it.hasNext()){
					type = it.next();
					value = inputProperties.get(type);
				}
				constructRabbitMQHeaders(HeaderProperties, name, type, value);
			}
		} else {
			List<OtherProperties> lsOtherProperties = getUserPropertiesFromConfigTab();
			// No null check is needed here, because getUserPropertiesFromConfigTab never returns
			// null.
			for(int i=0;i<lsOtherProperties.size();i++){
				OtherProperties opt = lsOtherProperties.get(i);
				 name = opt.getName();
				 type = opt.getType();
				 value = opt.getValue();
				 constructRabbitMQHeaders(HeaderProperties, name, type, value);
			}
		}
		return HeaderProperties;
	}
	
	/**
	 * Converts value by type: "1.5" becomes Double 1.5, "42" becomes Long 42, and for Boolean
	 * "true" in any case gives true while any other text gives false. A type other than String,
	 * Number or Boolean adds nothing.
	 */
	private void constructRabbitMQHeaders(Map<String, Object> HeaderProperties,String name,String type,String value){
		if("String".equalsIgnoreCase(type)){
			HeaderProperties.put(name, value);
		} else if("Number".equalsIgnoreCase(type)){
			// A dot marks a decimal; a Number without one must fit a long, so "1e3" or a value
			// above Long.MAX_VALUE throws NumberFormatException here.
			if(value.contains(".")){
				double realValue = Double.valueOf(value).doubleValue();
				HeaderProperties.put(name, realValue);
			}
			else{
				long realValue = Long.parseLong(value);
				HeaderProperties.put(name,realValue);
			}
		} else if("Boolean".equalsIgnoreCase(type)){
			boolean realValue = new Boolean(value);
			HeaderProperties.put(name,realValue);
		}
	}
	
	/**
	 * 
	 * @param msg Qpid MESSAGE object
	 * @param type eg. Number|String|Boolean
	 * @param value tibco value from configuration
	 * @param name tibco name from user properties
	 * @throws JMSException
	 */
	public static void constructQpidHeaders(Message msg,String type, String value,String name) throws JMSException{
		 // Applies the same conversion as constructRabbitMQHeaders through the matching JMS setter
		 // for String, Double, Long or Boolean. A null or unknown type sets nothing.
		 if("String".equalsIgnoreCase(type)){
	          msg.setStringProperty(name, value);
	      }else if("Number".equalsIgnoreCase(type)){
	    	  if(value.contains(".")){
					double realValue = Double.valueOf(value).doubleValue();
					msg.setDoubleProperty(name, realValue);
				}else{
					long realValue = Long.parseLong(value);
					msg.setLongProperty(name,realValue);
				}
	      }else if("Boolean".equalsIgnoreCase(type)){
	    	  boolean realValue = new Boolean(value);
	          msg.setBooleanProperty(name,realValue);
	      }
	}
}
