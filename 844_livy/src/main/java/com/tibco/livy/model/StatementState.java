/*
 * Four statement states; constant names are lowercase, so valueOf expects lowercase text.
 */
package com.tibco.livy.model;

public enum StatementState
{
  running, 
  available, 
  error, 
  ok;
  
  private StatementState() {}
}
