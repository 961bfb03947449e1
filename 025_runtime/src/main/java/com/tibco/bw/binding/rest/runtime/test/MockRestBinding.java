/*
 * Builds an in-memory REST service binding for "/Employee" through the model factory, with a GET
 * operation and a DELETE operation. Both operations receive the same Parameters instance. It
 * carries one mapping, an "INT" parameter named EmpID, under a qualified parameters element.
 */
package com.tibco.bw.binding.rest.runtime.test;

import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.Parameters;
import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.binding.rest.RestFactory;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestServiceBinding;

import javax.xml.namespace.QName;

public class MockRestBinding {
	
	public RestBinding getMockBinding(){
		RestServiceBinding serviceBinding = RestFactory.eINSTANCE.createRestServiceBinding();
		serviceBinding.setPath("/Employee");
		serviceBinding.setName("Employee");
		RestOperation restOperation = RestFactory.eINSTANCE.createRestOperation();
		restOperation.setHttpMethod("GET");
		restOperation.setNotes("Get Employee by ID");
		restOperation.setOperationName("getEmployeeByID");
		ParameterMapping parameterMapping = RestFactory.eINSTANCE.createParameterMapping();
		parameterMapping.setParameterName("EmpID");
		parameterMapping.setParameterType("INT");
		Parameters parameters = RestFactory.eINSTANCE.createParameters(); 
		parameters.setParametersElement(new QName("http://org.example.org", "EmpID"));
		parameters.getParameterMapping().add(parameterMapping);
		restOperation.setParameters(parameters);
		// The GET operation is added to the binding before the variable is reused below, so it
		// stays in the list.
		serviceBinding.getOperation().add(restOperation);
		
		//DELETE method
		restOperation = RestFactory.eINSTANCE.createRestOperation();
		restOperation.setHttpMethod("DELETE");
		restOperation.setNotes("Delete Employee by ID");
		restOperation.setOperationName("deleteEmployeeByID");
		// Passes the Parameters instance built for the GET operation rather than creating a new
		// one.
		restOperation.setParameters(parameters);
		serviceBinding.getOperation().add(restOperation);
		
		// The service binding is returned through its RestBinding type.
		return serviceBinding;
	
	}

}
