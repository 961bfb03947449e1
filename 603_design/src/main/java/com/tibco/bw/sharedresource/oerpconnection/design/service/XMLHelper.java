/*
 * Mutable holder for one API operation: its path and method, its parameters, and its request and
 * response data, kept both as lists and as single objects. Getters return the held lists
 * themselves, and setters store the caller's list, so changes through either reference are shared.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import java.util.ArrayList;

public class XMLHelper {
	public String path="";
	public String method="";
	public ArrayList<Parameter> Parameters;
	public ArrayList<Response> Response;
	public ArrayList<Request> Request= new ArrayList<Request>();
	public Response singleResponse;
	public Request singleRequest;
	
	/**
	 * Request is already filled in at its declaration. singleResponse and singleRequest stay null
	 * until they are set.
	 */
	public XMLHelper(){
		Parameters= new ArrayList<Parameter>();
		Response=new ArrayList<Response>();
	}
	public String getPath(){
		return path;
	}
	public String getMethod(){
		return method;
	}
	public void setPath(String path){
		this.path=path;
	} 
	public void setMethod(String method){
		this.method=method;
	} 
	public  void setParameters(ArrayList<Parameter> Parameters){
		 this.Parameters=Parameters;
	}
	public  void setResponse(ArrayList<Response> Response ) {
		this.Response=Response;
	}
	public ArrayList<Parameter> getParameters(){
		return Parameters;
	}
	public ArrayList<Response> getResponse(){
		return Response;
	}
    public void setRequest(ArrayList<Request> Request ) {
    	this.Request=Request;
	}
 	public ArrayList<Request> getRequest(){
		return Request;
	}
 	
 	public void setSingleResponse(Response singleResponse){
		 this.singleResponse=singleResponse;
	}
 	public Response getsingleResponse(){
		return singleResponse;
	}
 	
 	public void setSingleRequest(Request singleRequest){
		 this.singleRequest=singleRequest;
	}
 	public Request getsingleRequest(){
		return singleRequest;
	}
}
