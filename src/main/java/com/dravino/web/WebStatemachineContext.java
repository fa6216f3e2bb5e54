package com.dravino.web;

import java.util.HashMap;
import java.util.Map;

/**
 * The context a statemachine runs its processors against: one mutable parameter map,
 * the root of their JXPath expressions.
 */
public class WebStatemachineContext {

    Map<String,Object> parameterMap = new HashMap<String,Object>();

    public Map<String,Object> getParameterMap() {
        return parameterMap;
    }
}
