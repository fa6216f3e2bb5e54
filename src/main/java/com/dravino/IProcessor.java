package com.dravino;

/**
 * One step of a statemachine, run against its context.
 */
public interface IProcessor<T> {

    void execute(T context);
}
