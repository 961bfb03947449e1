package com.tibco.bw.sharedresource.xrm.online;

import java.io.Serializable;

public final class DeviceRegistrationFailedException extends Exception implements Serializable
{

  private static final long serialVersionUID = 5725664705560457987L;

/**
    Initializes a new instance of the DeviceRegistrationFailedException class
    */
  public DeviceRegistrationFailedException()
  {
  }

  
    public DeviceRegistrationFailedException(String message) {
		super(message);
	}

	/**
	 * The inner exception becomes the cause.
	 */
	public DeviceRegistrationFailedException(String message, Exception innerException) {
		super(message, innerException);
	}

	/// Initializes a new instance of the DeviceRegistrationFailedException class
    /// <param name="errorCode">Registration failed error code</param>
    /// <param name="subErrorCode">Registration failed sub error code</param>
    public DeviceRegistrationFailedException(DeviceRegistrationErrorCode errorCode, String subErrorCode)
    	{
    // Delegates with no cause.
    this(errorCode, subErrorCode, null);
  }
  

  /**
   * Initializes a new instance of the DeviceRegistrationFailedException class
   * 
   * @param errorCode
   *            Registration failed error code
   * @param subErrorCode
   *            Registration failed sub error code
   * @param innerException
   *            Exception that caused the current exception to be thrown 
   */
  public DeviceRegistrationFailedException(DeviceRegistrationErrorCode errorCode,
      String subErrorCode, Exception innerException)
  {
    // The enum name and sub code are joined with no separator: BlankPassword and "12" give
    // "BlankPassword12". A null errorCode throws NullPointerException; a null sub code appends
    // "null".
    super(errorCode.toString() + subErrorCode, innerException);

  }

}
