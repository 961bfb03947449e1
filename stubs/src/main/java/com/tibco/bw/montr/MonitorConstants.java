// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr;

import java.text.SimpleDateFormat;

public interface MonitorConstants {
    SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
}
