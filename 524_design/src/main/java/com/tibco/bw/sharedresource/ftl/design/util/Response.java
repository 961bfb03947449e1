package com.tibco.bw.sharedresource.ftl.design.util;

/**
 *  Holds the status code, reason and data of a response
 */

class Response {
  /**
   * Values are set only by the constructor, and the class has no setters, so a Response never
   * changes after creation.
   */
  private int code;
  private String reason;
  private String data;

  /**
   * Constructor for initializing parameters
   * @param code
   * @param reason
   * @param data
   */
  public Response(int code, String reason, String data) {
    this.code = code;
    this.reason = reason;
    this.data = data;
  }
  
  /**
   * Function to get status code
   * @return int - status code
   */
  public int getCode() {
    return code;
  }

  /**
   * Function to get reason
   * @return String - reason
   */
  public String getReason() {
    return reason;
  }

  /**
   * Function to get data
   * @return String - data
   */
  public String getData() {
    return data;
  }
}
