// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

/** A field of a message: its name, its value and its type code. */
public class TibrvMsgField {

    public String name;
    public Object data;
    public short type;

    public TibrvMsgField(String name, Object data, short type) {
        this.name = name;
        this.data = data;
        this.type = type;
    }
}
