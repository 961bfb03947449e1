package com.tibco.bw.sharedresource.xrm.online;

/**
 * Device Registration error code for Device activation.
 * This is using at run time about device activation and given exception.
 *
 */
public enum DeviceRegistrationErrorCode {
	/**
	 * Top-level reason a device registration failed; details arrive as a separate sub code.
	 */
	Unknown,
	
	InterfaceDisabled,
	
	InvalidRequestFormat,
	
	UnknownClientVersion,
	
	BlankPassword,
	
	MissingDeviceUserNameOrPassword,
	
	InvalidParameterSyntax,
	
	InternalError,
	
	DeviceAlreadyExists
}
