/*
 * Resolves one WSDL operation, named either plainly or with a port in parentheses such as
 * "query(Soap)", against an already parsed service resource and collects what a caller needs to
 * build its request and read its reply. The constructor splits off the port, picks the port, looks
 * up that port's binding in the Axis symbol table and finds the operation there by name. It then
 * keeps the operation's IN parameters, pairs each soap:header part of the binding input with its
 * schema element, and takes the return parameter. The getters only expose these results, and
 * output headers are always reported as null.
 */
package com.tibco.bw.palette.salesforce.design.axis;

import com.tibco.plugin.salesforce.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.BindingEntry;
import org.apache.axis.wsdl.symbolTable.Element;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.Parameters;
import org.apache.axis.wsdl.symbolTable.SymbolTable;

public class OperationParse {
	private List<Parameter> inputs;
	private List<Pair<String, Element>> inputHeaders;
	private Parameter output;
	private Operation operation;
	public String operationName;
	public String portName;
	
	/**
	 * Throws NoSuchMethodException when no port matches or when the port's binding has no
	 * operation with the parsed name; serviceResource must be non-null and already hold a parsed
	 * WSDL.
	 */
	public OperationParse(ServiceHolder.ServiceResource serviceResource, String orgOperationName) throws NoSuchMethodException {
		Pair<String, String> pair = getOperationPort(orgOperationName);
		operationName = pair.getFirst();
		portName = pair.getSecond();
		Port port = selectPort(serviceResource.getWsdlService().getPorts(), portName);
		if(port == null) {
			throw new NoSuchMethodException(orgOperationName + " was not found.");
		}
		// When no port was given in parentheses, the chosen port's name is recorded, so portName
		// is never null once construction succeeds.
		if(portName == null) {
			portName = port.getName();
		}
		SymbolTable symbolTable = serviceResource.getWsdlParser().getSymbolTable();
		BindingEntry bEntry = symbolTable.getBindingEntry(port.getBinding().getQName());
		Parameters parameters = null;
		// The binding's parameter map is keyed by Operation, and the first entry whose name
		// matches wins, so only one of several same-named operations in a binding is ever used.
		for (Iterator iterator = bEntry.getParameters().keySet().iterator(); iterator.hasNext();) {
			Operation o = (Operation) iterator.next();
			if(o.getName().equals(operationName)) {
				operation = o;
				parameters = (Parameters)bEntry.getParameters().get(o);
				break;
			}
		}
		if(operation == null || parameters == null) {
			throw new NoSuchMethodException(operationName + " was not found.");
		}
		// Only parameters in IN mode are kept; OUT and INOUT parameters are left out of the
		// inputs.
		inputs = new ArrayList<Parameter>(parameters.list.size());
		for (int j = 0; j < parameters.list.size(); j++) {
			Parameter p = (Parameter) parameters.list.get(j);
			if (p.getMode() == Parameter.IN) {
				inputs.add(p);
			}
		}
		
		Map headerMap = (Map) bEntry.getHeaderParts().get(operationName);
		// Null input and output names let the binding match its operation by name alone; the
		// extensibility elements returned here are the source of the header list built below.
		List allInput = bEntry.getBinding().getBindingOperation(operationName, null, null).getBindingInput().getExtensibilityElements();
		
		if (headerMap == null && headerMap != null) {
			inputHeaders = new ArrayList<Pair<String, Element>>(headerMap.size());
			for (Iterator iter = headerMap.keySet().iterator(); iter.hasNext(); ) {
				String key = (String) iter.next();
				QName qname = new QName(serviceResource.getServiceNamespace(), key);
				Element headerNode = serviceResource.getWsdlParser().getSymbolTable().getElement(qname);
				int num = ((Integer) headerMap.get(key)).intValue();
				for (int i = 0; i < num; i++) {
					inputHeaders.add(new Pair(key, headerNode));
				}
			}
		}
		
		// Any earlier value is replaced, and headers are taken in document order from the binding
		// input's soap:header elements, each part name looked up as an element in the service
		// namespace.
		inputHeaders = new ArrayList<Pair<String, Element>>(allInput.size() - 1);
		
		for (Object input : allInput) {
			if (input instanceof SOAPHeader) {
				SOAPHeader header = (SOAPHeader)input;
				QName qname = new QName(serviceResource.getServiceNamespace(), header.getPart());
				Element headerNode = serviceResource.getWsdlParser().getSymbolTable().getElement(qname);
				inputHeaders.add(new Pair<String, Element>(header.getPart(), headerNode));
			}
		}		
		
		// Output stays null for operations that declare no return parameter.
		Parameter returnParam = parameters.returnParam;
		if (returnParam != null){
			output = returnParam;
		}
		
	}
	
	/**
	 * Uses the first '(' and the first ')': "query(Soap)" has '(' at 5 and ')' at 10, giving port
	 * substring(6,10) = "Soap" and name substring(0,5) = "query"; "query" alone gives ("query",
	 * null).
	 */
	private static Pair<String, String> getOperationPort(String orgOperationName) {
		String portName = null;
		if(orgOperationName.indexOf("(") != -1 && orgOperationName.indexOf(")") != -1) {
			portName = orgOperationName.substring(orgOperationName.indexOf("(") + 1, orgOperationName.indexOf(")"));
			orgOperationName = orgOperationName.substring(0, orgOperationName.indexOf("("));
		}
		return new Pair<String, String>(orgOperationName, portName);
	}
	
	/**
	 * With no port name, returns the first port in the map's key order whose extensibility
	 * elements include a SOAPAddress; with a name, returns the port under exactly that key;
	 * otherwise returns null.
	 */
	private static Port selectPort(Map ports, String portName) {
		for (Iterator valueIterator = ports.keySet().iterator(); valueIterator.hasNext();) {
			String name = (String) valueIterator.next();
			if(portName == null || portName.length() == 0) {
				Port port = (Port) ports.get(name);
				List list = port.getExtensibilityElements();
				for (int i = 0; list != null && i < list.size(); i++) {
					Object obj = list.get(i);
					if (obj instanceof SOAPAddress) {
						return port;
					}
				}
			} else if(name != null && name.equals(portName)) {
				return (Port) ports.get(name); 
			}
		}
		return null;
	}
	
	public List<Pair<String, Element>> getInputHeaders() {
		return inputHeaders;
	}
	
	public List<Pair<String, Element>> getOutputHeaders() {
		// No out headers
		return null;
	}

	public List<Parameter> getInputs() {
		return inputs;
	}

	public Parameter getOutput() {
		return output;
	}

	public Operation getOperation() {
		return operation;
	}
}
