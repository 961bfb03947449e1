/*
 * Resolves one operation of a parsed Salesforce WSDL service into what is needed to call it: the
 * operation itself, its input parameters in declared order, the SOAP header parts bound to its
 * input, and its return parameter. The constructor does all of this once. It splits an optional
 * "(port)" suffix off the requested name, picks the port, finds that port's binding in the Axis
 * symbol table, and then matches the operation by name. Callers read the results through the
 * getters, and nothing changes after construction.
 */
package com.tibco.bw.palette.sfbulk.soap;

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

/**
 * Anything else we need to expose from the operation.
 * <ul>
 * <li>inputs
 * <li>outputs
 * </ul>
 */
public class OperationParse {
    /**
	 * input params parse.
	 */
	private List<Parameter> inputs;

	/**
	 * input header parameter.
	 */
	private List<Pair<String, Element>> inputHeaders;

	/**
	 * output params parse.
	 */
	private Parameter output;
	
	/**
	 * Holds the first operation of the port's binding whose name equals operationName; only the
	 * constructor sets it.
	 */
	private Operation operation;
	
	public String operationName;

	/**
	 * Holds the port name given in the suffix; when no suffix was given, the constructor sets it
	 * to the name of the port picked by default.
	 */
	public String portName;

	/**
	 * @param serviceResource
	 * @param orgOperationName
	 *            operation name, optionally followed by "(portName)".
	 * @throws java.lang.NoSuchMethodException
	 * 
	 */
	public OperationParse(ServiceHolder.ServiceResource serviceResource, String orgOperationName) throws NoSuchMethodException {
		// For example, "query(Soap)" gives operation "query" and port "Soap", while "query" alone
		// gives a null port.
		Pair<String, String> pair = getOperationPort(orgOperationName);
		this.operationName = pair.getFirst();
		this.portName = pair.getSecond();
		// A port name that matches no port gives null here, which is reported as a missing
		// operation.
		Port port = selectPort(serviceResource.getWsdlService().getPorts(),portName);//正式调用的端口名称
		if(port==null)
			throw new NoSuchMethodException(orgOperationName + " was not found.");
		// Records which port was picked by default, so callers see the port actually used.
		if(portName==null)
			portName = port.getName();
		SymbolTable symbolTable = serviceResource.getWsdlParser().getSymbolTable();
		BindingEntry bEntry = symbolTable.getBindingEntry(port.getBinding()
				.getQName());
		Parameters parameters = null;
		// Walks the binding's operations and stops at the first name match, so only one of several
		// same-named operations is ever used.
		for (Iterator iterator = (bEntry.getParameters().keySet()).iterator(); iterator
				.hasNext();) {
			Operation o = (Operation) iterator.next();

            // figure out which Operation we are looking for
            if (o.getName().equals(operationName)) {
                operation = o;
                parameters = (Parameters) bEntry.getParameters().get(o);
                break;
            }
        }
		
		// With no matching name, operation stays null and construction fails here, so a built
		// instance always has an operation.
		if (operation == null || parameters == null) {
			throw new NoSuchMethodException(operationName + " was not found.");
		}

		// parameter order is defined in parameter list
		
		inputs = new ArrayList<Parameter>(parameters.list.size());
		for (int j = 0; j < parameters.list.size(); j++) {
            Parameter p = (Parameter) parameters.list.get(j);

            // Only parameters whose mode is IN are kept, in the order of the parameter list;
            // parameters of every other mode are left out.
            if (p.getMode() == Parameter.IN) {
            	inputs.add(p);
            }
        }
		
		Map headerMap = (Map) bEntry.getHeaderParts().get(operationName);
		List allInput = bEntry.getBinding().getBindingOperation(operationName, null, null)
				.getBindingInput().getExtensibilityElements();
		
		if(headerMap ==null&&headerMap!=null){
            inputHeaders = new ArrayList<Pair<String, Element>>(headerMap.size());
            for (Iterator<?> iter = headerMap.keySet().iterator();iter.hasNext(); ) {  
                String key = (String) iter.next();
                QName qname = new QName(serviceResource.getServiceNamespace(), key);
	            Element headerNode = serviceResource.getWsdlParser().getSymbolTable().getElement(qname);
                int num = (Integer)headerMap.get(key);
                for(int i=0;i<num;i++){
                	inputHeaders.add(new Pair<String, Element>(key,headerNode));	
                }
            }
         }
		
		// Input headers come from the soap:header elements of the binding input, in their order.
		// Each pairs the header's part name with the element found under that name in the service
		// namespace.
		inputHeaders = new ArrayList<Pair<String, Element>>(allInput.size()-1);
		for (Object input : allInput) {
			if (input instanceof SOAPHeader) {
				SOAPHeader header = (SOAPHeader) input;
				QName qname = new QName(serviceResource.getServiceNamespace(), header.getPart());
	            Element headerNode = serviceResource.getWsdlParser().getSymbolTable().getElement(qname);
				inputHeaders.add(new Pair<String, Element>(header.getPart(),headerNode));
			}
		}
		
		// output stays null when the operation has no return parameter.
		Parameter returnParam = parameters.returnParam;
		if(returnParam!=null){
			output = returnParam;
		}
	}
	
	/**
	 * Splits "operation(port)" into the operation name and the port name.
	 */
	private static Pair<String,String> getOperationPort(String orgOperationName) {
    	String portName = null;
        
        if (orgOperationName.indexOf("(")!=-1 && orgOperationName.indexOf(")")!=-1){
        	portName = orgOperationName.substring(orgOperationName.indexOf("(")+1, orgOperationName.indexOf(")"));
        	orgOperationName = orgOperationName.substring(0, orgOperationName.indexOf("("));
        }
		return new Pair<String, String>(orgOperationName, portName);
	}
	
	/**
	 * 选择与指定名称相匹配的ports
	 * @param ports 所有端口
	 * @param portName 符合条件的端口名称
	 * @return 
	 */
	private static Port selectPort(Map ports, String portName) {
		// With no port name, returns the first port in map iteration order that carries a
		// soap:address extension; with a name, returns only an exact key match. Null means no port
		// qualified.
		for(Iterator valueIterator = ports.keySet().iterator();valueIterator.hasNext();){
			String name = (String) valueIterator.next();
			if(portName==null||portName.length()==0){
				Port port = (Port) ports.get(name);
				List list = port.getExtensibilityElements();
				for (int i = 0; list != null && i < list.size(); ++i) {
					Object obj = list.get(i);
					if (obj instanceof SOAPAddress) {
						return port;
					}
				}
			}else{
				if(name!=null&&name.equals(portName)){
					return (Port)ports.get(name);
				}
			}
		}
		
		return null;
	}

	/**
	 * get the input headers.
	 * 
	 * @return
	 */
	public List<Pair<String, Element>> getInputHeaders() {
		return inputHeaders;
	}

	/**
	 * get the output headers.
	 * 
	 * @return
	 */
	public List<Pair<String, Element>> getOutputHeaders() {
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
