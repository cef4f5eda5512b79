package com.ibm.beans.demos.a401k.acctid;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.b401kDap;
import com.ibm.beans.demos.a401k.b401kEvent;
import com.ibm.beans.demos.a401k.b401kListener;
import com.ibm.beans.demos.a401k.b401kViewer;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;
import org.junit.Test;

public class AccountIDTo401kTest {

    @Test
    public void submitShowsAPlanAndAPercentChangeRefiresItsTotal() {
        AccountID account = new AccountID();
        b401kDap dap = new b401kDap();
        b401kViewer viewer = new b401kViewer();
        viewer.initialize();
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
        viewer.addPercentListener(dap);

        ((TextField) account.getComponent(1)).setText("1234");
        Button submit = (Button) account.getComponent(2);
        account.actionPerformed(new ActionEvent(submit, ActionEvent.ACTION_PERFORMED, "Submit"));
        assertEquals(1, totals.size());
        assertEquals(100, ((Integer) totals.elementAt(0)).intValue());

        Container rows = (Container) viewer.getComponent(1);
        Choice firstRow = (Choice) rows.getComponent(1);
        assertEquals(String.valueOf(firsts.elementAt(0)), firstRow.getSelectedItem());
        int old = ((Integer) firsts.elementAt(0)).intValue();
        viewer.itemStateChanged(new ItemEvent(firstRow, ItemEvent.ITEM_STATE_CHANGED, "50",
                                              ItemEvent.SELECTED));
        assertEquals(2, totals.size());
        assertEquals(100 - old + 50, ((Integer) totals.elementAt(1)).intValue());
    }
}
