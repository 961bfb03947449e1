/*
 * Stateless helpers for MQTT activities: one maps a QoS option chosen in the palette to its
 * numeric level, and the other formats the current local time as a date-time string.
 */
package com.tibco.bw.palette.mqtt.runtime.utils;

import com.tibco.bw.palette.mqtt.model.constants.MqttPaletteConstants;
import com.tibco.bw.palette.mqtt.model.constants.MqttQosOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MqttCommonUtils {
		
	/**
	 * A match against QOS_ARRAY and the zero, one or two option names gives 0, 1 or 2. Any other
	 * text is parsed as an integer, without a range check, so "5" gives 5.
	 */
	public static int returnQosValueGivenOptionChosen(String optionChosen) {
		for (String qosValue : MqttPaletteConstants.QOS_ARRAY) {
			if (qosValue.equals(optionChosen)) {
				if (optionChosen.equals(MqttQosOptions.zero.getName())) {
					return 0;
				}
				if (optionChosen.equals(MqttQosOptions.one.getName())) {
					return 1;
				}
				if (optionChosen.equals(MqttQosOptions.two.getName())) {
					return 2;
				}
			}
		}

		// Also reached for null, since no equals check matches it. Integer.parseInt(null) throws
		// NumberFormatException, so null, like any unparsable text, yields -1.
		try {
			return Integer.parseInt(optionChosen);
		} catch (NumberFormatException nfe) {
			return -1;
		}
		
	}
	
	public static String getCurrentDatetime(){
		String date = null;
		String time = null;
		String dateNtime = null;
		//get only the date from datetime stamp
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		//get only the time from datetime stamp
		SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm:ss.SSSS");
		//getting current datetime stamp
		Date currentTime = new Date();
		date = formatter.format(currentTime);
		time = formatter1.format(currentTime);
		// Joins the two parts with "T" and adds no zone offset. SSSS pads milliseconds to four
		// digits, so 45 ms shows as "0045".
		dateNtime = date.concat("T").concat(time);
	
		return dateNtime;
	}

}
