/*
 * Runs a list of child processors once for each element of a collection looked up by a JXPath
 * expression over the context's parameter map. Before each pass the current element is stored in
 * that map under var, so the children can read it through that key.
 */
package com.dravino.logic;

import com.dravino.IProcessor;
import com.dravino.ProcessorBase;
import com.dravino.web.WebStatemachineContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathNotFoundException;

/**
 * Processes all processors inside it once for every item in a collection.
 * 
 */
public class ForeachProcessor extends ProcessorBase<WebStatemachineContext> {

    String items;
    String var;
    List<IProcessor<WebStatemachineContext>> processors = new ArrayList<IProcessor<WebStatemachineContext>>();

    public void execute(WebStatemachineContext context)
    {
        // A path that is not found gives null, and any value that is not a Collection, so the loop
        // runs zero times.
        Object value = resolve(context, items);
        if(value instanceof Collection<?>) {
            for (Object item : (Collection<?>) value) {
                // The same key is overwritten on each pass and never removed, so the last element
                // stays in the map after the loop.
                context.getParameterMap().put(var, item);
                for(IProcessor<WebStatemachineContext> processor:processors) {
                    processor.execute(context);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Object resolve(WebStatemachineContext context, String path)
    {
        Map<String,Object> parameterMap = context.getParameterMap();
        try {
            // A fresh JXPath context is built on each call, so it sees the map as it is at that
            // moment.
            JXPathContext jxPathContext = JXPathContext.newContext(parameterMap);
            return jxPathContext.getValue(path);
        } catch (JXPathNotFoundException e) {
            return null;
        }
    }

    public void setItems(String items) {
        this.items = items;
    }
    
    public void setVar(String var) {
        this.var = var;
    }
    
    public void setProcessors(List<IProcessor<WebStatemachineContext>> processors) {
        this.processors = processors;
    }
}
