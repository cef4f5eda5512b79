package com.ibm.beans.tools.dip;

import com.ibm.beanery.Generator;
import com.ibm.beanery.GeneratorDialog;
import com.ibm.beanery.Model;

import java.awt.Frame;
import java.util.Vector;

/**
 * The DipGeneratorDialog class extends the GeneratorDialog class to perform
 * dispatching generators for the bean class.
 */

public class DipGeneratorDialog extends GeneratorDialog {
    private static final String kBeanExtenderIBMCopyright =
            "(c) Copyright Example Vendor 1997";

    /**
     * Constructor for DipGeneratorDialog
     *
     * @param f
     * @param model
     */

    public DipGeneratorDialog(Frame f, Model model) {
        super(f, model);
    }

    /**
     * createCodeGenerator instantiates a generator object
     *
     * @return Generator
     */

    protected Generator createCodeGenerator(Model model) {
        // Every generator this dialog creates is a DipGenerator, so all templates get the dip
        // symbols.
        return new DipGenerator(model);
    }

    /**
     * getGeneratorList fills a vector with all of the generators to be dispatched
     *
     * @param model
     * @return java.util.Vector
     */

    protected Vector getGeneratorList(Model model) {
        // set aside the current settings package value
        String packagePrefix = model.settings.packagePrefix;
        // swap in the dip's package for use in the generated files
        model.settings.packagePrefix = ((DipModelBean) model.bean).Package;
        // build the generator list with the dip's package
        Vector generatorList = super.getGeneratorList(model);
        // restore the settings object's package value
        model.settings.packagePrefix = packagePrefix;
        // settings.packagePrefix is back to the user's value here. Only super.getGeneratorList ran
        // with the dip's package.
        return generatorList;
    }
}
