/*
 * Mutable holder passed along a process pipeline, pairing an EMF object with the target-namespace
 * string recorded for its BW5 data, both unset until their setters run.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;

import org.eclipse.emf.ecore.EObject;

public class ProcessPipeLineData implements IProcessPipeLineData{
	
public ProcessPipeLineData() {}
private EObject data;
String bw5xDataTargetNamespace;

	/**
	 * Includes both fields; the data object is shown through its own toString.
	 */
	@Override
	public String toString() {
		return "ProcessPipeLineData [data=" + data
				+ ", bw5xDataTargetNamespace=" + bw5xDataTargetNamespace + "]";
	}
	public String get5xDataTargetNamespace() {
		return bw5xDataTargetNamespace;
	}
	
	public void set5xDataTargetNamespace(String bw5xDataTargetNamespace) {
		this.bw5xDataTargetNamespace = bw5xDataTargetNamespace;
	}
	
	public  void  setData( EObject data) {
		this.data = data;
	}
	
	public EObject getData()
	
	{
		return data;
	}
}
