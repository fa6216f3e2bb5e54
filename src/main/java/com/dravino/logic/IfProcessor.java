package com.dravino.logic;

import com.dravino.IProcessor;
import com.dravino.ProcessorBase;
import com.dravino.web.WebStatemachineContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathNotFoundException;

/**
 * This processor is taking a jxpath conditional statement. If this statement is true it
 * will call all processors inside it. Like java, conditions may be nested. Use whatever variables
 * are inside that context to evaluate the condition, e.g. parameterMap.inspectionGroup == 'exterior'.
 * Don't omit single quotes.
 *
 */
public class IfProcessor extends ProcessorBase<WebStatemachineContext> {

    String jxpathCondition;
    List<IProcessor<WebStatemachineContext>> processors = new ArrayList<IProcessor<WebStatemachineContext>>();

    @SuppressWarnings("unchecked")
    public void execute(WebStatemachineContext context)
    {
        Object value = resolve(context, jxpathCondition);
        // Only a Boolean true runs the children. A non-Boolean result such as a number, string or
        // null counts as false rather than being converted.
        if(value instanceof Boolean && (Boolean)value) {
            for(IProcessor<WebStatemachineContext> processor:processors) {
                processor.execute(context);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Object resolve(WebStatemachineContext context, String path)
    {
        Map<String,Object> parameterMap = context.getParameterMap();
        try {
            // The parameter map is the root of the expression, so variables are named by its keys.
            JXPathContext jxPathContext = JXPathContext.newContext(parameterMap);
            return jxPathContext.getValue(path);
        } catch (JXPathNotFoundException e) {
            return null;
        }
    }

    public void setJxpathCondition(String jxpathCondition) {
        this.jxpathCondition = jxpathCondition;
    }

    public void setProcessors(List<IProcessor<WebStatemachineContext>> processors) {
        this.processors = processors;
    }
}
