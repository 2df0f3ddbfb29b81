package com.dornelia.now.cleanr.base;

/**
 * Base of every presenter; V is the view it serves (each presenter keeps its own reference).
 */
public abstract class BasePresenter<V> {
}
