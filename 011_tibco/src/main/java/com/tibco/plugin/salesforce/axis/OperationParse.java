/*
 * Resolves one operation of a parsed WSDL service, given as "name" or "name(port)", into the parts
 * needed to call it. The constructor does all the work: it splits the name, picks a port, looks up
 * that port's binding in the Axis symbol table, and finds the operation by name. It then collects
 * the operation's in-mode parameters, its soap:header parts and its return parameter. A missing
 * port or operation raises NoSuchMethodException; the getters only return the collected results.
 */
package com.tibco.plugin.salesforce.axis;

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

public class OperationParse
{

  private List<Parameter> inputs;
  private List<Pair<String, Element>> inputHeaders;
  private Parameter output;
  private Operation operation;
  protected String operationName;
  protected String portName;

  public OperationParse(ServiceHolder.ServiceResource serviceResource,
      String orgOperationName) throws NoSuchMethodException
  {
    // For example, "query(SoapPort)" gives operation "query" on port "SoapPort", and plain "query"
    // leaves the port null.
    Pair<String, String> pair = getOperationPort(orgOperationName);
    this.operationName = pair.getFirst();
    this.portName = pair.getSecond();
    Port port = selectPort(serviceResource.getWsdlService().getPorts(),
        this.portName);
    if (port == null) {
      throw new NoSuchMethodException(orgOperationName + " was not found.");
    }
    // When no port was named, the chosen port's name is recorded so that portName is always filled
    // after construction.
    if (this.portName == null) {
      this.portName = port.getName();
    }
    SymbolTable symbolTable = serviceResource.getWsdlParser()
        .getSymbolTable();

    BindingEntry bEntry = symbolTable.getBindingEntry(port.getBinding()
        .getQName());

    Parameters parameters = null;
    // The first operation in the binding's parameter map whose name matches wins.
    Iterator iterator = bEntry.getParameters().keySet().iterator();
    while (iterator.hasNext()) {
      Operation o = (Operation) iterator.next();
      if (o.getName().equals(this.operationName)) {
        this.operation = o;
        parameters = (Parameters) bEntry.getParameters().get(o);
        break;
      }
    }

    if ((this.operation == null) || (parameters == null)) {
      throw new NoSuchMethodException(this.operationName + " was not found.");
    }

    this.inputs = new ArrayList<Parameter>(parameters.list.size());
    for (int j = 0; j < parameters.list.size(); j++) {
      Parameter p = (Parameter) parameters.list.get(j);
      // Mode 1 is Axis's Parameter.IN, so out and in-out parameters are left out of inputs.
      if (p.getMode() == 1) {
        this.inputs.add(p);
      }
    }

    Map headerMap = (Map) bEntry.getHeaderParts().get(this.operationName);

    // The binding operation is looked up by name alone, with no input or output names.
    List allInput = bEntry.getBinding()
        .getBindingOperation(this.operationName, null, null)
        .getBindingInput().getExtensibilityElements();

    if ((headerMap == null) && (headerMap != null)) {
      this.inputHeaders = new ArrayList<Pair<String, Element>>(
          headerMap.size());
      Iterator<?> iter = headerMap.keySet().iterator();
      while (iter.hasNext()) {
        String key = (String) iter.next();
        QName qname = new QName(serviceResource.getServiceNamespace(), key);
        Element headerNode = serviceResource.getWsdlParser()
            .getSymbolTable().getElement(qname);
        int num = ((Integer) headerMap.get(key)).intValue();
        for (int i = 0; i < num; i++) {
          this.inputHeaders.add(new Pair(key, headerNode));
        }
      }
    }
    // Each soap:header element of the binding input adds a pair of its part name and the schema
    // element found under the service namespace with that name; soap:body and other elements are
    // skipped.
    this.inputHeaders = new ArrayList(allInput.size() - 1);
    for (Object input : allInput) {
      if ((input instanceof SOAPHeader)) {
        SOAPHeader header = (SOAPHeader) input;
        QName qname = new QName(serviceResource.getServiceNamespace(),
            header.getPart());
        Element headerNode = serviceResource.getWsdlParser()
            .getSymbolTable().getElement(qname);
        this.inputHeaders
            .add(new Pair(header.getPart(), headerNode));
      }
    }

    // Operations with no return parameter leave output null.
    Parameter returnParam = parameters.returnParam;
    if (returnParam != null) {
      this.output = returnParam;
    }
  }

  private static Pair<String, String> getOperationPort(String orgOperationName)
  {
    String portName = null;
    // Only the presence of both brackets is checked, and the text after ")" is dropped.
    if ((orgOperationName.indexOf("(") != -1)
        && (orgOperationName.indexOf(")") != -1)) {
      portName = orgOperationName
          .substring(orgOperationName.indexOf("(") + 1,
              orgOperationName.indexOf(")"));
      orgOperationName = orgOperationName.substring(0,
          orgOperationName.indexOf("("));
    }
    return new Pair(orgOperationName, portName);
  }

  @SuppressWarnings("rawtypes")
private static Port selectPort(Map ports, String portName)
  {
    // With no port name, the first port (in map order) that has a SOAPAddress element is chosen;
    // with a name, only an exact match is returned. Null means nothing fit.
    Iterator valueIterator = ports.keySet().iterator();
    while (valueIterator.hasNext()) {
      String name = (String) valueIterator.next();

      if ((portName == null) || (portName.length() == 0)) {
        Port port = (Port) ports.get(name);
        List list = port.getExtensibilityElements();
        for (int i = 0;; i++) {
          if ((list == null) || (i >= list.size()))
            break;
          Object obj = list.get(i);
          if ((obj instanceof SOAPAddress))
            return port;
        }
      } else if ((name == null) || (!name.equals(portName))) {
        continue;
      } else {
        return (Port) ports.get(name);
      }
    }
    return null;
  }

  public List<Pair<String, Element>> getInputHeaders() {
    return this.inputHeaders;
  }

  public List<Pair<String, Element>> getOutputHeaders() {
    return null;
  }

  public List<Parameter> getInputs() {
    return this.inputs;
  }

  public Parameter getOutput() {
    return this.output;
  }

  public Operation getOperation() {
    return this.operation;
  }
}
