/*
 * Bean for the result of one statement: status, execution count, and either data or an error name
 * and value.
 */
package com.tibco.livy.model;

public class StatementOutput
{
  private String status;
  private int execution_count;
  private String data;
  private String ename;
  private String evalue;
  
  public String getStatus()
  {
    return status;
  }
  
  public String getEname() {
	return ename;
  }
  
  public void setEname(String ename) {
	this.ename = ename;
  }
  
  public String getEvalue() {
	return evalue;
  }
  
  public void setEvalue(String evalue) {
	this.evalue = evalue;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public int getExecution_count() {
    return execution_count;
  }

  public void setExecution_count(int execution_count) {
    this.execution_count = execution_count;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  @Override
  public String toString()
  {
	// Only status "ok" prints data; any other status, null included, prints ename and evalue
	// instead, e.g. status error with count 3 gives "Status: error Execution Count: 3 Ename: ..."
	// followed by the evalue.
	if("ok".equals(status)){
		return "Status: " + status + " Execution Count: " + execution_count + " Data: " + data;
	}else{
		return "Status: " + status + " Execution Count: " + execution_count + " Ename: " + ename + " Evalue: " + evalue;
	}
  }
}
