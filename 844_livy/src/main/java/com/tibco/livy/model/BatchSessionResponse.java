/*
 * Bean for a batch's id, state, kind and log lines; getLogStr joins the lines into one string.
 */
package com.tibco.livy.model;

import java.util.List;

public class BatchSessionResponse
{
  private int id;
  private SessionState state;
  private String kind;
  private List<String> logs;

  public int getId()
  {
    return id;
  }

  public SessionState getState() {
    return this.state;
  }

  public void setState(SessionState state) {
    this.state = state;
  }

  public String getKind() {
    return kind;
  }

  public void setKind(String kind) {
    this.kind = kind;
  }

  public void setId(int id) {
    this.id = id;
  }

  public List<String> getLogs() {
    return logs;
  }

  public String getLogStr()
  {
    // Each line gets a trailing newline, so ["a","b"] gives "a\nb\n"; null or empty logs give an
    // empty string.
    String temp = "";
    if (logs != null) {
      if (logs.size() > 0) {
        for (String log : logs) {
          temp = temp + log + "\n";
        }
        return temp;
      }

    }

    return temp;
  }

  public void setLogs(List<String> logs) {
    this.logs = logs;
  }
}
