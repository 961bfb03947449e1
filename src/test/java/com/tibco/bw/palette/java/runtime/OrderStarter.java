package com.tibco.bw.palette.java.runtime;

import com.tibco.bw.palette.shared.java.JavaProcessStarter;

/** A user's process starter: raises one order event when it starts. */
public class OrderStarter extends JavaProcessStarter<Object> {

    public void init() {
    }

    public void onStart() throws Exception {
        onEvent(new Order());
    }

    public void onStop() {
    }

    public void onShutdown() {
    }
}
