// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Where a component's CTF archive is read from.
 */
public abstract class MWCtfSource
{
    /**
     * Opens the archive of the named component.
     *
     * @param componentName The component's name; its archive is that name plus ".ctf"
     * @return The archive's contents
     * @throws MWException The archive is not there; the message names where it was looked for.
     */
    public abstract InputStream open(String componentName) throws MWException;
}
