package com.tibco.bw.json.model;

import com.tibco.bw.json.model.events.EventHandler;

/**
 * Interface for marking an object that can be rendered
 */
public interface Renderable
{
    /**Render this object*/
    void render(EventHandler handler);
}
