package com.tibco.bw.palette.siebel.sblcom;

import org.eclipse.emf.common.util.EList;

/**
 * @model 
 *  
 */
public interface SblBizRepo extends SblEntity {

	/**
	 * @model containment="true"
	 * 
	 */
	public String getSblSRName();

	/**
	 * @model required="false"
	 * 
	 */
	public void setSblSRName(String name);

	/** 
	 * There are only two kinds of Abstract Repository: IntObjRepo and BusObjRepo
	 * @model containment="true"
	 * 
	 */
	public EList<SblAbstractRepo> getRepos();

	/**
	 * @model required="false"
	 * 
	 */
	public String getUuid();

	/**
	 * @model required="false"
	 * 
	 */
	public void setUuid(String uuid);

	/**
	 * @model required="false"
	 * 
	 */
	public String getFileName();

	/**
	 * @model required="false"
	 * 
	 */
	public void setFileName(String fileName);

}
