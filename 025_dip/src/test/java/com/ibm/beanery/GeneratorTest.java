/*
 * Checks that the BeanInfo template follows the model in two states. The first has a package, two
 * properties, bound properties on and superclass properties off. The second has no package, no
 * properties and superclass properties on. The anonymous Generator gives no bean template because
 * only getBeanInfoTemplate is used.
 */
package com.ibm.beanery;

import static org.junit.Assert.*;

import org.junit.Test;

public class GeneratorTest {

    @Test
    public void conditionsAndListsOfTheTemplateFollowTheModel() throws Exception {
        Model model = new Model(new ModelSettings());
        model.settings.packagePrefix = "made.beans";
        model.bean.name = "Gauge";
        model.bean.properties.addElement(new String[] { "level", "int" });
        model.bean.properties.addElement(new String[] { "label", "java.lang.String" });
        model.bean.boundProperties = true;
        model.beaninfo.inheritProps = false;
        Generator generator = new Generator(model) {
            protected String getBeanTemplate() {
                return null;
            }
        };
        String text = generator.generate(generator.getBeanInfoTemplate());
        assertTrue(text, text.startsWith("package made.beans;\n"));
        // Descriptors come out in vector order, level then label, from PROPERTY_NAME.0 and
        // PROPERTY_NAME.1.
        assertTrue(text, text.indexOf("new PropertyDescriptor(\"level\", Gauge.class),\n"
                                      + "                new PropertyDescriptor(\"label\", Gauge.class),\n") > 0);
        assertTrue(text, text.indexOf("descriptors[i].setBound(true);") > 0);
        // With inheritProps false, INHERIT_PROPS is never put, so the test expects no
        // additional-BeanInfo code.
        assertTrue(text, text.indexOf("getAdditionalBeanInfo") < 0);

        model.settings.packagePrefix = "";
        model.bean.properties.removeAllElements();
        model.beaninfo.inheritProps = true;
        text = generator.generate(generator.getBeanInfoTemplate());
        // The test expects the package line to be dropped once PACKAGE_NAME is "", which isSet
        // counts as unset. The output then begins with the newline that follows it.
        assertTrue(text, text.startsWith("\nimport java.beans.*;"));
        // An empty properties vector yields no PROPERTY_NAME.n keys, so the template gives an
        // empty descriptor array.
        assertTrue(text, text.indexOf("return new PropertyDescriptor[0];") > 0);
        assertTrue(text, text.indexOf("Introspector.getBeanInfo(Gauge.class.getSuperclass())") > 0);
    }
}
