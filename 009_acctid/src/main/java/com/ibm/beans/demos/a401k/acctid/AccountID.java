/*
 * Builds a one-row AWT panel with a label, a text field and a Submit button, and passes the typed
 * account ID to registered listeners. Pressing the button reaches actionPerformed, which reads the
 * field's text and hands it to fireAccountIDChanged. That method wraps the text in an
 * AccountIDChangedEvent and calls each listener in turn. The listener vector is the shared state:
 * add and remove lock on the panel, and firing copies the vector under the same lock. The
 * constructor places each child on the grid through constrain before adding it.
 */
package com.ibm.beans.demos.a401k.acctid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Vector;

public class AccountID extends Panel implements Serializable, ActionListener {

    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
    private static final long serialVersionUID = 2000L;

    private TextField   accountID;
    private Button      ok;
    /**
     * Holds AccountIDChangedListener entries, guarded by this panel's monitor in add, in remove
     * and while the snapshot is taken for firing.
     */
    private Vector      listeners;

    public AccountID() {
        listeners = new Vector();

        setBackground(new Color(255, 255, 204));
        
        setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();

        Label label = new Label("ACCOUNT ID", Label.RIGHT);
        label.setFont(new Font("Helvetica", Font.BOLD, 11));
        label.setForeground(new Color(204, 0, 0));
        constrain(constraints, label, 0, 0, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.CENTER,
                  0.0, 0.0,
                  0, 2, 0, 2);

        accountID = new TextField("", 64);
        accountID.setBackground(new Color(68, 68, 68));
        accountID.setForeground(Color.white);
        accountID.setFont(new Font("Helvetica", Font.PLAIN, 12));
        // Only the text field has weightx 1.0, so it takes all the extra width while the label in
        // column 0 and the button in column 2 keep their natural size.
        constrain(constraints, accountID, 1, 0, 1, 1,
                  GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER,
                  1.0, 0.0,
                  0, 2, 0, 2);

        ok = new Button("Submit");
        constrain(constraints, ok, 2, 0, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.CENTER,
                  0.0, 0.0,
                  0, 2, 0, 2);

        add(label);
        add(accountID);
        add(ok);

        // Only the button is registered, so pressing Enter in the text field fires no event.
        ok.addActionListener(this);
    }

    public synchronized void addAccountIDChangedListener(AccountIDChangedListener l) {
        this.listeners.addElement(l);
    }

    public synchronized void removeAccountIDChangedListener(AccountIDChangedListener l) {
        this.listeners.removeElement(l);
    }

    protected void fireAccountIDChanged(String s) {
        AccountIDChangedEvent e = new AccountIDChangedEvent(this,s);
        // clone the list so that we don't hold up add/remove's 
        // while events are fired
        Vector l;
        // Because the copy is taken under the lock, a listener added or removed during delivery
        // only affects later firings; with no listeners the loop does nothing.
        synchronized (this) {
            l = (Vector)listeners.clone();
        }
        for (int i = 0; i < l.size(); i++) {
            AccountIDChangedListener target = 
                (AccountIDChangedListener)l.elementAt(i);
            target.AccountIDInformationChanged(e);
        }
    }

    public Dimension getpreferredSize() {
        Dimension preferredSize = accountID.getPreferredSize();
        // Width is Integer.MAX_VALUE and height is the text field's preferred height plus 12, so a
        // height of 23 gives 35.
        return new Dimension(Integer.MAX_VALUE, preferredSize.height+12);
    }

    public Dimension getminimumSize() {
        return getpreferredSize();
    }

    public void actionPerformed(ActionEvent event) {
       // Action events from any other source are ignored.
       if(event.getSource().equals(ok))
        fireAccountIDChanged(accountID.getText());
    }


    public void paint(Graphics g) {
       super.paint(g);
       g.setColor(Color.black);
       Dimension size = getSize();

       // Draws black lines along the top and bottom rows, at y = 0 and y = 29 for a panel 30
       // pixels high.
       g.drawLine(0, 0, size.width - 1, 0);
       g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);

    }
    /**
     * Constraints method for GridBagLayout.
     * Allows the setting of GridBagConstraint
     * attributes for subcomponents.
     * @param constraints - instance of GridBagConstraints
     * @param c - Component
     * @param gx - GridX
     * @param gy - GridY
     * @param gw - GridWidth
     * @param gh - GridHeight
     * @param fill - int Fill style
     * @param anchor - int Anchor style 
     * @param weightx - double horizontal weight
     * @param weighty - double vertical weight
     * @param top - int top inset
     * @param left - int left inset
     * @param bottom - int bottom inset
     * @param right - int right inset 
     */
    private void constrain(
                        GridBagConstraints constraints, 
                        Component c, 
                        int gx, 
                        int gy, 
                        int gw, 
                        int gh, 
                        int fill, 
                        int anchor, 
                        double weightx, 
                        double weighty, 
                        int top, 
                        int left, 
                        int bottom,
                        int right ) {

         constraints.gridx = gx;
         constraints.gridy = gy;
         constraints.gridwidth = gw;
         constraints.gridheight = gh;
         constraints.fill = fill;
         constraints.anchor = anchor;
         constraints.weightx = weightx;
         constraints.weighty = weighty;
         // Insets are replaced only when some inset is positive; with all zeros, the shared
         // constraints keep the insets from the previous call. Every call here passes 0, 2, 0, 2,
         // which gives two pixels of space on the left and on the right.
         if ((top + bottom + left + right) > 0) {
            constraints.insets = new Insets(top, left, bottom, right);
         }
         ((GridBagLayout)getLayout()).setConstraints(c, constraints);
    }

 
}
