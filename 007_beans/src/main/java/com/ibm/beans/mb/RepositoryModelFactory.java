package com.ibm.beans.mb;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Hashtable;

/**
 * Makes the RepositoryModel for a location: a JarRepositoryModel for a jar file and a
 * DirectoryRepositoryModel for a directory. The location is a path or a "file:" URL. A model is
 * shared by everyone who asks for its location, and counts them, until each has destroyed it.
 */
public class RepositoryModelFactory
{
    private static Hashtable repositoryModels;

    public static synchronized void initialize()
    {
        if (repositoryModels == null)
            repositoryModels = new Hashtable();
    }

    public static RepositoryModel createRepositoryModel(String aLocation, int aMode)
        throws MalformedURLException
    {
        return createRepositoryModel(null, aLocation, aMode);
    }

    // Returns null where there is nothing to read: a location that does not exist and is only
    // to be read. A new location that does not end in ".jar" is made a directory.
    public static synchronized RepositoryModel createRepositoryModel(Class aClassAccess, String aLocation, int aMode)
        throws MalformedURLException
    {
        initialize();
        File file = aLocation.startsWith("file:") ? new File(decodePath(new URL(aLocation).getFile())) : new File(aLocation);
        file = file.getAbsoluteFile();

        RepositoryModel model = (RepositoryModel) repositoryModels.get(file.getPath());
        if (model == null)
        {
            if (!file.exists() && aMode == RepositoryModel.READ_ONLY)
                return null;
            URL url = file.toURI().toURL();
            if (file.isDirectory() || (!file.exists() && !file.getName().toLowerCase().endsWith(".jar")))
                model = new DirectoryRepositoryModel(url, aMode);
            else
                model = new JarRepositoryModel(url, aMode);
            repositoryModels.put(file.getPath(), model);
        }
        else
        {
            model.setRepositoryModelMode(aMode);
        }
        model.setClassAccess(aClassAccess);
        model.setReferenceCount(model.getReferenceCount() + 1);
        return model;
    }

    // Turns the escaped path of a "file:" URL into a file name; a path that cannot be read as
    // escaped text is used as it is.
    private static String decodePath(String aPath)
    {
        try
        {
            return URLDecoder.decode(aPath.replace("+", "%2B"), "UTF-8");
        }
        catch (Exception e)
        {
            return aPath;
        }
    }

    // The model is forgotten when the last one who asked for it destroys it.
    public static synchronized void destroyRepositoryModel(RepositoryModel aModel)
    {
        initialize();
        aModel.setReferenceCount(aModel.getReferenceCount() - 1);
        if (aModel.getReferenceCount() <= 0)
            repositoryModels.values().remove(aModel);
    }
}
