/*
 * Lowercase state names; BatchSessionResponse stores one as its state.
 */
package com.tibco.livy.model;

public enum SessionState
{
  not_started, 
  starting, 
  idle, 
  busy, 
  shutting_down, 
  error, 
  dead, 
  running, 
  success;
  
  private SessionState() {}
}
