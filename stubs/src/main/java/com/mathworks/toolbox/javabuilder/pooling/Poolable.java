// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * A component's remote interface; its implementations are exported through RMI.
 */
public interface Poolable extends Remote
{
}
