package com.ibm.beans.tools.dip;

import com.ibm.beanery.Beanery;
import com.ibm.beanery.GuidePanel;
import com.ibm.beanery.Model;
import com.ibm.beanery.ModelSettings;
import com.ibm.beanery.OutputPanel;

import java.io.File;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * DipCreationWizard is a tool which guides users through the dip creation process.
 * It can generate code templates for a dip which implements any of 6 different
 * listener interfaces.
 *
 */

public class DipCreationWizard extends Beanery {
    /*
     * Resource bundle for internationalization.  Made static to make it
     * easy to refer to strings in the bundle.
     */

    static ListResourceBundle bundle;

    private static final String kBeanExtenderIBMCopyright =
            "(c) Copyright Example Vendor 1997";

    /**
     * createModel returns the model objects used in this tool.
     *
     * @param settings
     * @return Model
     */

    protected Model createModel(ModelSettings settings) {
        return new DipModel(settings);
    }

    /**
     * createGuidePanel returns the guide panel component used in this tool
     *
     * @return GuidePanel
     */

    protected GuidePanel createGuidePanel() {
        return new DipGuidePanel();
    }

    /**
     * createOutputPanel returns the output panel component used in this tool
     *
     * @return OutputPanel
     */

    protected OutputPanel createOutputPanel() {
        return new DipOutputPanel();
    }

    /**
     * createSettings creates the bean settings object to be used in this tool.
     * It attempts to load any saved settings, and if it can't, supplies default
     * values for settings.
     *
     * @return ModelSettings
     */

    protected ModelSettings createSettings() {
        ModelSettings hold = null;

        // attempt to load settings from file
        try {
            // Any exception while reading the saved settings file, including a missing file, falls
            // back to the defaults below rather than stopping the tool.
            hold = new ModelSettings(getSettingsFilename());
        }
        // create settings object and set default values
        catch (Exception e) {
            hold = new ModelSettings();
            hold.author = "";
            hold.company = "";
            hold.years = "1997";
            hold.notice = "";
            hold.packagePrefix = "com.mycompany.dips";
            // File.separator makes these paths platform-specific, e.g. "/dips" on Unix and "\dips"
            // on Windows.
            hold.baseDirectory = File.separator + "dips";
            hold.bdkDirectory = File.separator + "Extender";
            hold.sharedDirectory = true;
        }
        return hold;
    }

    /**
     * generateFiles gathers code templates together and
     * generates the Dip code.
     *
     * @exception java.lang.Exception
     */
    public void generateFiles() throws Exception {
        // validate settings to be used by generator
        try {
            // The static bundle is null until getResourceBundle has run, so that must happen
            // before generateFiles. model.bean must be a DipModelBean or the casts below throw
            // ClassCastException. Only the dip type is validated with true as the last argument.
            validate(bundle.getString("DW:name"), model.bean.name, false);
            validate(bundle.getString("DW:package"),
                    ((DipModelBean) model.bean).Package, false);
            validate(bundle.getString("DW:type"),
                    ((DipModelBean) model.bean).dipType, true);
            validate(bundle.getString("DW:dippableType"),
                    ((DipModelBean) model.bean).dippableType, false);
        }
        // if validation fails, don't generate files
        catch (Exception e) {
            // Rethrowing means the generator dialog below is never created when any check fails.
            throw e;
        }

        // Create a new Dip generator dialog object.
        // This takes care of dispatching the generators and generating output
        // files for each generator.
        new DipGeneratorDialog(this, model);
    }

    /**
     * doCompile compiles the generated files using the dip's package
     */

    protected void doCompile() {
        // super.doCompile runs with the dip's own package in settings.packagePrefix; the user's
        // saved prefix is put back afterwards.
        String packagePrefix = model.settings.packagePrefix;
        // swap the package value into the settings object
        model.settings.packagePrefix = ((DipModelBean) model.bean).Package;
        super.doCompile();
        // put packagePrefix back into the settings object
        model.settings.packagePrefix = packagePrefix;
    }

    /**
     * doTest launches the assembly surface so dips can be tested
     */

    protected void doTest() {
        try {
            // start launches a separate "java" process found through the PATH and does not wait for
            // it; it shares this program's console, and its class path is this program's and the
            // directory the dip was compiled into. A failure to launch is only printed.
            new ProcessBuilder(new String[] { "java", "-cp",
                    System.getProperty("java.class.path") + File.pathSeparator + model.getRootDirectory(),
                    "com.ibm.beans.tools.assembly.AssemblySurfaceMain" }).inheritIO().start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getSettingsFilename allows a tool to specify the name of the settings
     * file to be used.
     *
     * @return String
     */

    protected String getSettingsFilename() {
        return "dipCreationWizard.settings";
    }

    /**
     * getProductInfoFilename allows tool to specify the name of the html
     * file to use for displaying product information.
     *
     * @return String
     */

    protected String getProductInfoFilename() {
        return new String("/com/ibm/beans/tools/dip/DipCreationWizardProductInfo.html");
    }

    /**
     * getLicenceFilename allows a tool to specify the name of the html
     * file to use for license display.
     *
     * @return String
     */

    protected String getLicenceFilename() {
        return new String("/com/ibm/beans/tools/dip/DipCreationWizardLicense.html");
    }

    /**
     * getFAQFilename allows a tool to specify the name of the html file
     * to use for the FAQ.
     *
     * @return String
     */

    protected String getFAQFilename() {
        return new String("/com/ibm/beans/tools/dip/DipCreationWizardFAQ.html");
    }

    /**
     * getUserGuideFilename allows a tool to specify the name of the
     * html file to use for the user's guide.
     *
     * @return String
     */

    protected String getUserGuideFilename() {
        return new String("/com/ibm/beans/tools/dip/DipCreationWizardUsersGuide.html");
    }

    /**
     * getResourceBundle pulls in the translated strings appropriate
     * for this locale.
     *
     * @return java.util.ListResourceBundle
     */

    protected ListResourceBundle getResourceBundle() {
	// getBundle may pick a locale-specific variant. Whichever is found must be a
	// ListResourceBundle or the cast throws. Setting the static field here is what makes
	// DipGuidePanel and generateFiles able to read strings.
	bundle = (ListResourceBundle)
		ResourceBundle.getBundle(
                        "com.ibm.beans.tools.dip.DipCreationWizardTextBundle");
	return bundle;
    }

    /**
     * main method
     */

    public static void main(String[] args) {
        // initialize
        Beanery dip = new DipCreationWizard();

        // Only exactly one argument is opened as a file. Any other count is ignored.
        if (args.length == 1) {
            // if given filename on command line, open it
            dip.openFile(args[0]);
        }
    }
}
