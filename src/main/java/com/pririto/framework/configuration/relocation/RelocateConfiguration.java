package com.pririto.framework.configuration.relocation;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.io.virtual.util.Copy;
import com.pririto.framework.system.Base;

import java.io.IOException;

/**
 * Copies the original configuration files into the configuration directory
 * without overwriting files that already exist there.
 */
public final class RelocateConfiguration
{
    /**
     * The source directory of the configurations.
     */
    private final VirtualFile source;


    /**
     * Creates a new RelocateConfiguration object.
     *
     * @param source The source directory of the configurations.
     */
    private RelocateConfiguration(VirtualFile source)
    {
        this.source = source;
    }


    /**
     * Factory method.
     *
     * @param sourceDirectory The source directory of the configurations.
     *
     * @return A new <code>RelocateConfiguration</code> instance.
     */
    public static RelocateConfiguration from(VirtualFile sourceDirectory)
    {
        return new RelocateConfiguration(sourceDirectory);
    }

    /**
     * Sets the target directory and relocates the prepared configurations.
     *
     * @param targetDirectory The <code>VirtualFile</code> target directory
     *                        for the configurations.
     *
     * @throws IOException If the target directory cannot be created or the
     *                     files cannot be copied.
     */
    public void to(VirtualFile targetDirectory)
            throws IOException
    {
        // A missing or non-directory source ends the call quietly. No target directory is created
        // and nothing is copied.
        if (!source.isDirectory())
        {
            return;
        }
        if (!targetDirectory.isDirectory())
        {
            // The target is created before copying so that the copy has a destination on first
            // start.
            targetDirectory.createAsDirectory();
        }
        // Files already in the target are kept. Only files missing there are copied from the
        // source.
        Copy.all()
            .butExisting()
            .from(source)
            .to(targetDirectory);
    }


    /**
     * Sets up the default locations and starts the relocation process.
     *
     * @throws IOException If the relocation fails.
     */
    public static void withDefaultLocations()
            throws IOException
    {
        // Both paths are relative as written and are passed to LocalVirtualFile unchanged.
        RelocateConfiguration relocation =
            RelocateConfiguration.from(new LocalVirtualFile(
                    "resources/original-configuration"));
        relocation.to(new LocalVirtualFile("configuration"));
    }


    /**
     * Sets up the default locations and starts the relocation process in a
     * <code>try catch</code> block so that the method does not throw any
     * <code>IOException</code>.
     */
    public static void silently()
    {
        try
        {
            withDefaultLocations();
        }
        catch (IOException e)
        {
            // Only IOException is caught, and it is only logged. The caller carries on even though
            // the message says the system cannot start. Runtime exceptions still propagate.
            Base.getDefaultLogger()
                .fatal("Could not relocate system configuration. " +
                    "Cannot start system.", e);
        }
    }
}
