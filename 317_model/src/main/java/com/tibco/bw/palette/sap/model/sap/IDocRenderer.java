/*
 * Model interface exposing the SAP connection, IDoc schema name and IDoc mode of an SAP activity
 * as string get/set pairs; IDocRendererValidator reads the first two.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface IDocRenderer extends SAPActivity{

	public String getSapConnection();
	public void setSapConnection(String sapConnection);
	public String getIDocSchemaName();
	public void setIDocSchemaName(String iDocSchemaName);
	public String getIDocMode();
	public void setIDocMode(String iDocMode) ;
}
