/*
 * Filters a property map down to the application tuning keys listed in ApplicationPropertiesEnum,
 * and checks whether a text value is a nonzero integer. Keys are matched by case-insensitive
 * prefix. isValidJobTuningProperty runs isIntegerValue as a digit scan before parsing.
 */
package com.tibco.bw.thor.management.common;

import java.util.HashMap;
import java.util.Map;

public class AppProprtiesUtil {

	public static Map<String,String> getApplicationRelatedProperties(Map<String,String> props){
		Map<String,String> appProps = new HashMap<String,String>();
		for(String prop : props.keySet()){
			// A key matches only when it is strictly longer than the enum name and starts with it,
			// ignoring case. So "bw.application.job.flowlimit.proc1" is kept, while the bare key
			// "bw.application.job.flowlimit" is not. The continue puts each key in once and skips
			// the other checks.
			if(prop.length()>ApplicationPropertiesEnum.FLOWLIMIT.getPropertyLength() && prop.substring(0, ApplicationPropertiesEnum.FLOWLIMIT.getPropertyLength()).equalsIgnoreCase(ApplicationPropertiesEnum.FLOWLIMIT.getProperty())){
				appProps.put(prop, props.get(prop));
				continue;
			}
			if(prop.length()>ApplicationPropertiesEnum.JOBPRIORITY.getPropertyLength() && prop.substring(0, ApplicationPropertiesEnum.JOBPRIORITY.getPropertyLength()).equalsIgnoreCase(ApplicationPropertiesEnum.JOBPRIORITY.getProperty())){
				appProps.put(prop, props.get(prop));
				continue;
			}
			if(prop.length()>ApplicationPropertiesEnum.PAGETHRESHOLD.getPropertyLength() && prop.substring(0, ApplicationPropertiesEnum.PAGETHRESHOLD.getPropertyLength()).equalsIgnoreCase(ApplicationPropertiesEnum.PAGETHRESHOLD.getProperty())){
				appProps.put(prop, props.get(prop));
				continue;
			}
			if(prop.length()>ApplicationPropertiesEnum.RECOVERONRESTART.getPropertyLength() && prop.substring(0, ApplicationPropertiesEnum.RECOVERONRESTART.getPropertyLength()).equalsIgnoreCase(ApplicationPropertiesEnum.RECOVERONRESTART.getProperty())){
				appProps.put(prop, props.get(prop));
				continue;
			}
			if(prop.length()>ApplicationPropertiesEnum.RETAINFAULTEDJOB.getPropertyLength() && prop.substring(0, ApplicationPropertiesEnum.RETAINFAULTEDJOB.getPropertyLength()).equalsIgnoreCase(ApplicationPropertiesEnum.RETAINFAULTEDJOB.getProperty())){
				appProps.put(prop, props.get(prop));
				continue;
			}
			if(prop.length()>ApplicationPropertiesEnum.BWMSTATS.getPropertyLength() && prop.substring(0, ApplicationPropertiesEnum.BWMSTATS.getPropertyLength()).equalsIgnoreCase(ApplicationPropertiesEnum.BWMSTATS.getProperty())){
				appProps.put(prop, props.get(prop));
				continue;
			}
			if(prop.length()>ApplicationPropertiesEnum.PAGINGSTRATEGY.getPropertyLength() && prop.substring(0, ApplicationPropertiesEnum.PAGINGSTRATEGY.getPropertyLength()).equalsIgnoreCase(ApplicationPropertiesEnum.PAGINGSTRATEGY.getProperty())){
				appProps.put(prop, props.get(prop));
				continue;
			}
		}
		return appProps;
	}

	/**
	 * Accepts an optional leading minus followed by digits valid in the radix. An empty string or
	 * a lone "-" gives false, and a null argument throws NullPointerException. There is no length
	 * check, so "99999999999" passes here.
	 */
	public static boolean isIntegerValue(String prop,int radix) {
		if (prop.isEmpty()) {
			return false;
		}
		for (int i = 0; i < prop.length(); i++) {
			if (i == 0 && prop.charAt(i) == '-') {
				if (prop.length() == 1) {
					return false;
				} else {
					continue;
				}
			}
			if (Character.digit(prop.charAt(i), radix) < 0) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean isValidJobTuningProperty(String property) {
		//must be digit
		try {
			// Parsing rejects values that pass the digit scan but exceed int range, such as
			// "3000000000". Zero is refused in any spelling, so "-5" is accepted while "0" and
			// "00" are not.
			if (!isIntegerValue(property,10) || Integer.parseInt(property)==0) {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	
}
