// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Reads a component's CTF archive from a directory.
 */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final File fDirectory;

    /**
     * @param path The directory that holds the archive
     */
    public MWCtfDirectorySource(String path)
    {
        fDirectory = new File(path);
    }

    @Override
    public InputStream open(String componentName) throws MWException
    {
        File archive = new File(fDirectory, componentName + ".ctf");
        try {
            return new FileInputStream(archive);
        } catch (FileNotFoundException e) {
            throw new MWException("CTF archive not found: " + archive);
        }
    }
}
