/*
 * Tests IfProcessor and ForeachProcessor against a WebStatemachineContext, using recorder children
 * that append "key=value" strings to seen. Each test then checks which children ran, in what
 * order, and what the map held at that moment; the helpers always bind the loop variable as
 * "part".
 */
package com.dravino.logic;

import static org.junit.Assert.assertEquals;

import com.dravino.IProcessor;
import com.dravino.web.WebStatemachineContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProcessorsTest {

    /**
     * JUnit 4 builds a new instance for each test method, so context and seen start empty in every
     * test.
     */
    WebStatemachineContext context = new WebStatemachineContext();
    List<Object> seen = new ArrayList<Object>();

    // A child that records the value of key in the parameter map each time it runs.
    IProcessor<WebStatemachineContext> recorder(final String key) {
        return new IProcessor<WebStatemachineContext>() {
            public void execute(WebStatemachineContext context) {
                seen.add(key + "=" + context.getParameterMap().get(key));
            }
        };
    }

    IfProcessor ifProcessor(String condition, List<IProcessor<WebStatemachineContext>> children) {
        IfProcessor ifProcessor = new IfProcessor();
        ifProcessor.setJxpathCondition(condition);
        ifProcessor.setProcessors(children);
        return ifProcessor;
    }

    ForeachProcessor foreach(String items, IProcessor<WebStatemachineContext> child) {
        ForeachProcessor foreach = new ForeachProcessor();
        foreach.setItems(items);
        foreach.setVar("part");
        foreach.setProcessors(Arrays.asList(child));
        return foreach;
    }

    @Test
    public void ifRunsChildrenInOrderOnlyForBooleanTrue() {
        context.getParameterMap().put("group", "exterior");
        ifProcessor("group = 'exterior'", Arrays.asList(recorder("a"), recorder("b"))).execute(context);
        // Neither a nor b is in the map, so concatenation yields null, and the list order shows
        // that the children run in the order given.
        assertEquals(Arrays.asList("a=null", "b=null"), seen);

        seen.clear();
        // A false comparison, a path whose value is a string rather than Boolean true, and a path
        // that resolves to nothing must all skip the child.
        for (String condition : new String[] {"group = 'interior'", "group", "nokey/deeper"}) {
            ifProcessor(condition, Arrays.asList(recorder("a"))).execute(context);
        }
        assertEquals(Arrays.asList(), seen);
    }

    @Test
    public void foreachPutsEachItemUnderVarAndKeepsTheLast() {
        context.getParameterMap().put("parts", Arrays.asList("door", "hood"));
        foreach("parts", recorder("part")).execute(context);
        assertEquals(Arrays.asList("part=door", "part=hood"), seen);
        assertEquals("hood", context.getParameterMap().get("part"));
    }

    @Test
    public void foreachRunsNothingForAnArrayOrAMissingPath() {
        // Both an array under the items key and an absent key are expected to run the child zero
        // times.
        context.getParameterMap().put("parts", new String[] {"door", "hood"});
        foreach("parts", recorder("part")).execute(context);
        foreach("missing", recorder("part")).execute(context);
        assertEquals(Arrays.asList(), seen);
    }

    @Test
    public void ifNestedInForeachReadsTheLoopVariable() {
        context.getParameterMap().put("parts", Arrays.asList("door", "hood", "roof"));
        // The condition reads each item under "part" as the loop binds it, so only hood is
        // filtered out.
        foreach("parts", ifProcessor("part != 'hood'", Arrays.asList(recorder("part")))).execute(context);
        assertEquals(Arrays.asList("part=door", "part=roof"), seen);
    }
}
