package com.tibco.bw.json.model.events;

import java.math.BigDecimal;

/**An EventHandler know how to handle JSONEvents: implemented via the Visitor Pattern*/
public interface EventHandler
{
    public void startObject();
    public void startArray();
    public void endObject();
    public void endArray();
    public void keyName(String name);
    public void nullValue();
    public void booleanValue(boolean value);
    /**
     * Numbers arrive as BigDecimal, so values keep full precision with no floating-point rounding.
     */
    public void numberValue(BigDecimal decimal);
    public void stringValue(String value);
}
