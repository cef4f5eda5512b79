/*
 * Checks the 401k demo chain. A Submit on AccountID reaches b401kDap, which fires a b401kEvent to
 * the viewer and to the other b401kListeners. The viewer's percent changes go back to the dap,
 * which fires again. The second test serializes a viewer, reads it back, and checks that the copy
 * has two children and still gets rows filled by the dap.
 */
package com.ibm.beans.demos.a401k.acctid;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.b401kDap;
import com.ibm.beans.demos.a401k.b401kEvent;
import com.ibm.beans.demos.a401k.b401kListener;
import com.ibm.beans.demos.a401k.b401kViewer;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import org.junit.Test;

public class AccountIDTo401kTest {

    @Test
    public void submitShowsAPlanAndAPercentChangeRefiresItsTotal() {
        AccountID account = new AccountID();
        b401kDap dap = new b401kDap();
        b401kViewer viewer = new b401kViewer();
        viewer.initialize();
        // Each firing appends one element to both vectors: the event's total and its first choice
        // percentage.
        final Vector totals = new Vector();
        final Vector firsts = new Vector();
        account.addAccountIDChangedListener(dap);
        dap.addb401kListener(viewer);
        dap.addb401kListener(new b401kListener() {
            public void b401kInformationChanged(b401kEvent e) {
                totals.addElement(new Integer(e.getTotalPercentage()));
                firsts.addElement(new Integer(e.getInvestmentChoicePercentages()[0]));
            }
        });
        // Closes the loop, so a percent change in the viewer makes the dap fire a second event.
        viewer.addPercentListener(dap);

        ((TextField) account.getComponent(1)).setText("1234");
        Button submit = (Button) account.getComponent(2);
        // Calling actionPerformed with the Submit button as the source takes the place of a click.
        account.actionPerformed(new ActionEvent(submit, ActionEvent.ACTION_PERFORMED, "Submit"));
        assertEquals(1, totals.size());
        assertEquals(100, ((Integer) totals.elementAt(0)).intValue());

        Container rows = (Container) viewer.getComponent(1);
        Choice firstRow = (Choice) rows.getComponent(1);
        // The first row's Choice shows the same first percentage that the event carried.
        assertEquals(String.valueOf(firsts.elementAt(0)), firstRow.getSelectedItem());
        int old = ((Integer) firsts.elementAt(0)).intValue();
        viewer.itemStateChanged(new ItemEvent(firstRow, ItemEvent.ITEM_STATE_CHANGED, "50",
                                              ItemEvent.SELECTED));
        assertEquals(2, totals.size());
        // Changing the first choice from old to 50 moves the total by 50 - old; with old = 30 the
        // new total is 120.
        assertEquals(100 - old + 50, ((Integer) totals.elementAt(1)).intValue());
    }

    @Test
    public void aViewerReadBackHasOneSetOfRowsThatTheDapFills() throws Exception {
        b401kViewer saved = new b401kViewer();
        saved.initialize();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(saved);
        b401kViewer viewer = (b401kViewer)
            new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The read-back viewer has exactly two children, the same count the test expects from one
        // set of rows.
        assertEquals(2, viewer.getComponentCount());

        AccountID account = new AccountID();
        b401kDap dap = new b401kDap();
        account.addAccountIDChangedListener(dap);
        dap.addb401kListener(viewer);
        ((TextField) account.getComponent(1)).setText("1234");
        account.actionPerformed(new ActionEvent(account.getComponent(2), ActionEvent.ACTION_PERFORMED, "Submit"));
        Container rows = (Container) viewer.getComponent(1);
        // A non-empty first label shows that the dap's event reached the read-back viewer, which
        // was never initialized again.
        assertFalse(((Label) rows.getComponent(0)).getText().equals(""));
    }
}
