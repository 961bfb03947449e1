/*
 * Immutable pair of a WSDL message's direction and its schema element definition, both set at
 * construction and only read afterward.
 */
package com.tibco.bw.binding.rest.runtime.reference;

import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.xs.components.ElementDefinition;

public class WsdlMessageWrapper
{
  private final Direction messageDirection;
  private final ElementDefinition element;
  
  public WsdlMessageWrapper(Direction messageDirection, ElementDefinition element) {
    this.messageDirection = messageDirection;
    this.element = element;
  }

  public Direction getMessageDirection() {
    return messageDirection;
  }

  public ElementDefinition getElement() {
    return element;
  }
  

}
