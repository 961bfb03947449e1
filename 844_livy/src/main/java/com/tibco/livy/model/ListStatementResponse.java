/*
 * Bean pairing a statement count with a list of Statements that can be built up one entry at a
 * time.
 */
package com.tibco.livy.model;

import java.util.ArrayList;
import java.util.List;

public class ListStatementResponse
{
  /**
   * Set on its own; nothing here keeps it equal to the list size.
   */
  private int total_statements;
  /**
   * Starts as an empty list so addStatemente works without a setter call; setStatementeList
   * replaces the list outright.
   */
  private List<Statements> statementeList = new ArrayList();

  public int getTotal_statements()
  {
    return total_statements;
  }

  public void setTotal_statements(int total_statements) {
    this.total_statements = total_statements;
  }

  public List<Statements> getStatementeList() {
    return statementeList;
  }

  public void setStatementeList(List<Statements> statementeList) {
    this.statementeList = statementeList;
  }

  public void addStatemente(Statements statemente) {
    statementeList.add(statemente);
  }

  @Override
  public String toString()
  {
    return "ListStatementResponse{total_statements=" + total_statements + ", statementeList=" + statementeList + '}';
  }
}
