package com.tibco.bw.palette.bwlx.runtime.util;

/*
 * This object represents the GetFragment Input Criteria.
 * It can be used to pass the input criteria options along with the criteria value.
 * I.e, Process can create an instance of this object along with its 
 * respective values & pass it as part Input object for calling 
 * any of the GetFragment methods by passing the references.
 */
public class BWLXFragmentCriteria {
	
	/**
	 * Both fields start at NOT_INITIALIZED, but the only constructor overwrites them.
	 */
	private int criteria = BWLXConstants.NOT_INITIALIZED;
	private int value = BWLXConstants.NOT_INITIALIZED;
	
	public BWLXFragmentCriteria(int criteria, int value){
		this.criteria = criteria;
		this.value = value;
	}
	
	public void setCriteria(int criteria){
		this.criteria = criteria;
	}
	
	public int getCriteria(){
		return this.criteria;
	}
	
	public int getValue(){
		return this.value;
	}
	
	public void setValue(int value){
		this.value = value;
	}
	
	/**
	 * Inclusive: with value 100, 99 gives false and 100 gives true. A value of -1 lets every
	 * non-negative number pass.
	 */
	public boolean checkFragmentCriteria(int number){
		boolean check = false;
		if(number >= this.value){
			check = true;
		}
		return check;
	}

}
