package com.tibco.bw.palette.netsuite.model.netsuite;

/**
 * Adds the create, edit and delete event flags and the HTTP settings to AbstractObject. These map
 * to feature IDs 5 to 11. The pay bills, approve, cancel, ship and pack flags are kept on the object
 * only, outside the package's features.
 */
public interface RecordListener extends AbstractObject {
	
	boolean isIsCreate();
	
	void setIsCreate(boolean value);
	
	boolean isIsEdit();
	
	void setIsEdit(boolean value);
	
	boolean isIsDelete();
	
	void setIsDelete(boolean value);
	
	String getHttpconnection();
	
	void setHttpconnection(String value);
	
	String getHttpRelativePath();
	
	void setHttpRelativePath(String value);
	
	String getHttpUserName();
	
	void setHttpUserName(String value);
	
	String getHttpPassword();
	
	void setHttpPassword(String value);
	
	boolean isIsPayBills();
	
	void setIsPayBills(boolean value);
	
	boolean isIsApprove();
	
	void setIsApprove(boolean value);
	
	boolean isIsCancel();
	
	void setIsCancel(boolean value);
	
	boolean isIsShip();
	
	void setIsShip(boolean value);
	
	boolean isIsPack();
	
	void setIsPack(boolean value);
	
}
