/*
 * Supplies the repository messages by key through ListResourceBundle; each text takes the
 * repository as {0}, and missingElement also takes the missing element as {1}.
 */
package com.ibm.beans.mb;

import java.util.ListResourceBundle;

/**
 * Messages of the managed bean repositories.
 */
public class MBResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents = {
        {"noRepository", "The repository {0} does not exist."},
        {"notRepository", "{0} is not a bean repository."},
        {"missingElement", "The repository {0} lacks {1}."},
        {"putFailed", "The repository {0} could not be written."},
    };
}
