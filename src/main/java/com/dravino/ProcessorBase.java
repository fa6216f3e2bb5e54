package com.dravino;

/**
 * Base of the processors, so that one processor can be nested inside another.
 */
public abstract class ProcessorBase<T> implements IProcessor<T> {
}
