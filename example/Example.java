/*
 * Loops over all arguments after the first, binding each in turn to "part", and prints those for
 * which the first argument, read as a JXPath condition, holds.
 */
import com.dravino.IProcessor;
import com.dravino.logic.ForeachProcessor;
import com.dravino.logic.IfProcessor;
import com.dravino.web.WebStatemachineContext;

import java.util.Arrays;

/**
 * Runs an IfProcessor, with the condition from the first argument, for each of the other arguments.
 */
public class Example {

    public static void main(String[] args) {
        WebStatemachineContext context = new WebStatemachineContext();
        // With no arguments, subList(1, 0) throws IllegalArgumentException; a List is stored
        // rather than the array, because the tests expect an array under the items key to run
        // nothing.
        context.getParameterMap().put("parts", Arrays.asList(args).subList(1, args.length));

        IProcessor<WebStatemachineContext> print =
                c -> System.out.println("part: " + c.getParameterMap().get("part"));
        IfProcessor ifProcessor = new IfProcessor();
        ifProcessor.setJxpathCondition(args[0]);
        ifProcessor.setProcessors(Arrays.asList(print));

        ForeachProcessor foreach = new ForeachProcessor();
        foreach.setItems("parts");
        foreach.setVar("part");
        foreach.setProcessors(Arrays.asList(ifProcessor));
        foreach.execute(context);

        // The tests expect the loop to leave the last item under "part".
        System.out.println("left in the map: " + context.getParameterMap().get("part"));
    }
}
