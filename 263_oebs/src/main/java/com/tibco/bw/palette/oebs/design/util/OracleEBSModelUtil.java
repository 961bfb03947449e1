package com.tibco.bw.palette.oebs.design.util;

import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;

/**
 * Provide helper methods for detecting whether provided
 * configuration is incomplete
 *
 */
public class OracleEBSModelUtil {


	/**
	 * Judge whether oracle application configuration is null configuration
	 * 
	 * @param baseCPModel
	 *            Oracle Application Configuration
	 * @return boolean
	 */
	public static boolean isEmptyModel(
			BaseConcurrentProgram baseCPModel) {
		// A missing or empty shared connection makes the configuration incomplete before any other
		// field is checked.
		if (baseCPModel.getSharedConnection() == null
				|| ("").equals(baseCPModel.getSharedConnection())) {
			return true;
		}
		// A concurrent program also needs a responsibility name and both the configuration and
		// details references.
		if (baseCPModel.getResponsibilityName() == null
				|| ("").equals(baseCPModel.getResponsibilityName())
				|| baseCPModel
						.getConcurrentProgramConfigurationRef() == null ||baseCPModel.getConcurrentProgramDetailsRef()==null) {
				
			return true;
		}
			return false;
		
	}

	/**
	 * Judge whether call api configuration is null configuration
	 * 
	 * @param baseAPIModel
	 *            CallAPI configuration
	 * @return boolean
	 */
	public static boolean isEmptyModel(
			BaseAPI baseAPIModel) {
		if (baseAPIModel.getSharedConnection() == null
				|| ("").equals(baseAPIModel.getSharedConnection())) {
			return true;
		}
		if (baseAPIModel.getApiProcedureName() == null
				|| ("").equals(baseAPIModel.getApiProcedureName())) {
			return true;
		} else {
			// Wrapper fields are checked only when a wrapper is used. Without one, the API
			// procedure name alone is enough.
			if (baseAPIModel.isHasWrapper()) {
				// If a wrapper is used, its procedure name and arguments
				// must be defined
				if (baseAPIModel.getWrapperProcedureName() == null
						|| ("").equals(baseAPIModel.getWrapperProcedureName())
						|| baseAPIModel.getApiArgumentsRef() == null) {
					return true;
				}
				return false;
			}
			return false;
		}
	}

	/**
	 * Judge whether oracle business event configuration is null configuration
	 * 
	 * @param eventModel
	 *            Oracle Business Event configuration
	 * @return boolean
	 */
	public static boolean isEmptyModel(
			OracleBusinessEvent eventModel) {
		// Judge connection is pre-defined
		if (eventModel.getSharedConnection() == null
				|| ("").equals(eventModel.getSharedConnection())) {
			return true;
		}

		// Judge event name is defined
		if (eventModel.getEventName() == null
				|| ("").equals(eventModel.getEventName())) {
			return true;
		}

		// Judge Agent Name is defined
		if (eventModel.getAgentName() == null
				|| ("").equals(eventModel.getAgentName())) {
			return true;
		}

		// If multiple consumer mode is used
		// Judge Subscriber Name is defined
		if (eventModel.isMultipleConsumer()) {
			// The subscriber name is required only in multiple consumer mode and is ignored
			// otherwise.
			if (eventModel.getSubscriberName() == null
					|| ("").equals(eventModel.getSubscriberName()))

				return true;
		}
		// Connection, event name and agent name are all present, along with a subscriber name when
		// needed.
		return false;
	}

}
