/*
 * Keeps a sender's protocol version consistent with the broker type of the connection its property
 * names. One broker type forces "AMQP-0-9" and every other type forces "AMQP-1-0". Nothing changes
 * when no connection resolves.
 */
package com.tibco.bw.palette.amqp.design.amqpsender;

import com.tibco.bw.palette.amqp.design.util.SharedResourceConnection;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;

/**
 * Description  : This class is responsible for updating attribute values of AMQP Sender based on connection 
 * 
 */
public class AmqpSenderModelUpdateUtil {
	
	public static void updateConfigUI(AmqpSender sender, String modelPropertyName) {
		
		AmqpConnection connection = new SharedResourceConnection().getCurrentConnectionFromSharedResource(modelPropertyName, sender);
		if(connection != null){
			String brokerType = connection.getBrokerType();
			String protocolVersion = sender.getProtocolVersion();
			
				// For example, a new sender defaults to "AMQP-1-0". Binding it to a connection of
				// this broker type rewrites it to "AMQP-0-9".
				if(brokerType.equals("RabbitMQ-0-9")){
					if(protocolVersion == null || !protocolVersion.equals("AMQP-0-9")){
						sender.setProtocolVersion("AMQP-0-9");
					}
				}
				else{
					// The empty branch means the setter only runs when the value is null or
					// something other than "AMQP-1-0".
					if(protocolVersion!=null && protocolVersion.equals("AMQP-1-0")){
						//will not change protocol version
					}else{
					sender.setProtocolVersion("AMQP-1-0");
				}
			}
		}
	}
}
