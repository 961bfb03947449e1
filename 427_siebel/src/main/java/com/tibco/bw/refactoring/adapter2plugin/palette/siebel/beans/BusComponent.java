package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node for a business component. Children are reached only through getChildList. The name
 * fields are plain strings, and nothing checks that parentName or parentBizCompName match any node
 * in the tree.
 */
public class BusComponent
{
	/** name */
	private String name;

	/** parentName */
	private String parentName;

	/** bizObjName */
	private String bizObjName;

	/** bizCompName */
	private String bizCompName;

	/** parentBizCompName */
	private String parentBizCompName;
	
	/** List of BusComponent */
	private List<BusComponent> busComponentList;
	
	/** multi value link */
	private String multiValueLink;
	
	/**
	 * @return the multiValueLink
	 */
	public String getMultiValueLink() {
		return multiValueLink;
	}

	/**
	 * @param multiValueLink the multiValueLink to set
	 */
	public void setMultiValueLink(String multiValueLink) {
		this.multiValueLink = multiValueLink;
	}

	/**
	 * Get the List of BusComponent object
	 * 
	 * @return List of BusComponent object
	 */
	public List<BusComponent> getChildList()
	{
		// The list is created on first access, so this never returns null. Callers get the live
		// list and add children to it directly. No copy is made.
		if (null == busComponentList)
		{
			busComponentList = new ArrayList<BusComponent>();
		}
		return busComponentList;
	}

	/**
	 * Get the name
	 * 
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Set the name
	 * 
	 * @param name
	 *            the name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Get the parentName
	 * 
	 * @return the parentName
	 */
	public String getParentName()
	{
		return parentName;
	}

	/**
	 * Set the parentName
	 * 
	 * @param parentName
	 *            the parentName
	 */
	public void setParentName(String parentName)
	{
		this.parentName = parentName;
	}

	/**
	 * Get the bizObjName
	 * 
	 * @return the bizObjName
	 */
	public String getBizObjName()
	{
		return bizObjName;
	}

	/**
	 * Set the bizObjName
	 * 
	 * @param bizObjName
	 *            the bizObjName
	 */
	public void setBizObjName(String bizObjName)
	{
		this.bizObjName = bizObjName;
	}

	/**
	 * Get the bizCompName
	 * 
	 * @return the bizCompName
	 */
	public String getBizCompName()
	{
		return bizCompName;
	}

	/**
	 * Set the bizCompName
	 * 
	 * @param bizCompName
	 *            the bizCompName
	 */
	public void setBizCompName(String bizCompName)
	{
		this.bizCompName = bizCompName;
	}

	/**
	 * Get the parentBizCompName
	 * 
	 * @return the parentBizCompName
	 */
	public String getParentBizCompName()
	{
		return parentBizCompName;
	}

	/**
	 * Set the parentBizCompName
	 * 
	 * @param parentBizCompName
	 *            the parentBizCompName
	 */
	public void setParentBizCompName(String parentBizCompName)
	{
		this.parentBizCompName = parentBizCompName;
	}

}
