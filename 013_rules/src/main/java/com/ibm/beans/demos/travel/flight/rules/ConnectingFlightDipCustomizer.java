/*
 * Panel that edits the price differential of a ConnectingFlightDip. setObject binds the DIP and
 * shows its current value. Apply parses the field as a double, stores it in the DIP and then
 * reports the change to this panel's own listeners. Text that does not parse leaves the DIP
 * unchanged and puts its current value back in the field.
 */
package com.ibm.beans.demos.travel.flight.rules;

import com.ibm.beans.util.MessageFormatter;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ConnectingFlightDipCustomizer extends Panel implements Customizer {
    class ApplyListener implements ActionListener {
       public void actionPerformed(ActionEvent ae) {
            if (dip != null) {
                try {
                    double oldPrice = dip.getPriceDifferential();
                    // Double.valueOf trims surrounding whitespace, so " 30 " gives 30.0, while
                    // "abc" or an empty field throws NumberFormatException.
                    double newPrice = Double.valueOf(pricePropertyText.getText()).doubleValue();
                    dip.setPriceDifferential(newPrice);
                    // The old value was read before setPriceDifferential, so the customizer's
                    // listeners receive both the before and after values.
                    support.firePropertyChange("priceDifferential", new Double(oldPrice), new Double(newPrice));
                } catch (NumberFormatException e) {
                    // For example, if the DIP holds 25 and "abc" was typed, the field is reset to
                    // "25.0".
                    pricePropertyText.setText(Double.toString(dip.getPriceDifferential()));
                }
            }
        }
    }
    
    public  ConnectingFlightDipCustomizer() {
        // Components fill one column top to bottom: spacer, two instruction lines, spacer, prompt
        // row, spacer, Apply row.
        setLayout(new GridLayout(0, 1));  // now only do 1 column list of components.
        
        MessageFormatter nls_msg = new MessageFormatter("com.ibm.beans.demos.travel.flight.rules.Messages");

        add(new Label(""));  // Vertical pading hack
        add(new Label(nls_msg.format("con_txt1")));
        add(new Label(nls_msg.format("con_txt2")));
        add(new Label(""));  // Vertical pading hack

        Container sbp = new Panel();
        sbp.add(new Label(nls_msg.format("con_prompt")));
        pricePropertyText = new TextField(kPriceFieldWidth);
        sbp.add(pricePropertyText);
        add(sbp);
        
        add(new Label(""));  // Vertical pading hack
        Container sep = new Panel();
        Button apply = new Button(nls_msg.format("con_apply"));
        apply.addActionListener(new ApplyListener());
        sep.add(apply);
        add(sep);

        support = new java.beans.PropertyChangeSupport(this);
        
    }
    
    private int kPriceFieldWidth = 10;

    public Dimension getPreferredSize() {
        return new Dimension(300, 100);  // Totally arbitrary.
    }

    private TextField pricePropertyText;
    private ConnectingFlightDip dip;

    public void setObject(java.lang.Object obj) {
      dip = (ConnectingFlightDip)obj;
      // A newly created DIP, with its default differential of 0, shows "0.0"; an argument of any
      // other class fails the cast with ClassCastException.
      pricePropertyText.setText(Double.toString(dip.getPriceDifferential()));
    }

    public void addPropertyChangeListener(PropertyChangeListener x) {
      support.addPropertyChangeListener(x);
    } 
    
    public void removePropertyChangeListener(PropertyChangeListener x) {
      support.removePropertyChangeListener(x);
    }

    private PropertyChangeSupport support;
  
    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";
};
