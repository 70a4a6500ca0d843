// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds runtime resources until it is disposed.
 */
public interface Disposable
{
    /**
     * Frees the resources held by this object.
     */
    void dispose();
}
