// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Reads a component's CTF archive from the class path, beside a class of the component.
 */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    /**
     * @param componentClass A class in the package whose class path folder holds the archive
     */
    public MWCtfClassLoaderSource(Class<?> componentClass)
    {
        fClass = componentClass;
    }

    @Override
    public InputStream open(String componentName) throws MWException
    {
        InputStream archive = fClass.getResourceAsStream(componentName + ".ctf");
        if (archive == null) {
            throw new MWException("CTF archive not found on the class path: "
                                  + fClass.getPackageName().replace('.', '/') + "/" + componentName + ".ctf");
        }
        return archive;
    }
}
