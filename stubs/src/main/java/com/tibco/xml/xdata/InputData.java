// Stand-in for the older XML engine's input data of an activity (a type only here; only its text is read).
package com.tibco.xml.xdata;

public interface InputData {
}
