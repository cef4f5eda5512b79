/*
 * Exercises the SQL beans against an in-memory H2 database running in DB2 mode. The class setup
 * points the system property odbc.DB2 at that database, and a Connection with no URL of its own
 * then connects to it. Each test builds a Connection, forwards its JDBCConnection property changes
 * into the statement beans, and drives those beans with SQL text. The beans report a failure
 * through getSuccessful and getException rather than by throwing. For that reason the helpers turn
 * a false result into a failed assertion that carries the stored exception.
 */
package com.ibm.beans.samples.daps.sql;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The beans wired as a builder wires them, against an H2 database reached through the
 * ODBC bridge stand-in.
 */
public class SqlBeansTest {

    /**
     * Runs once before every test. DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its
     * last connection closes, so each test reaches the same database by the same URL.
     */
    @BeforeClass
    public static void database() {
        System.setProperty("odbc.DB2", "jdbc:h2:mem:beans;MODE=DB2;DB_CLOSE_DELAY=-1");
    }

    /** Binds the connection's JDBCConnection into the statements, as a builder's wiring does. */
    static Connection connected(final Statement[] statements) {
        Connection c = new Connection();
        // The listener is registered before connect so that the JDBCConnection change fired by
        // connecting reaches every statement in the array; with an empty array, nothing is bound.
        c.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if ("JDBCConnection".equals(e.getPropertyName()))
                    for (int i = 0; i < statements.length; i++)
                        statements[i].setJDBCConnection((java.sql.Connection) e.getNewValue());
            }
        });
        c.connect();
        // String.valueOf turns a null exception into the text "null", so the assertion message is
        // never null.
        assertTrue(String.valueOf(c.getException()), c.getSuccessful());
        return c;
    }

    /**
     * Every statement bean in these tests is run this way: set the text, execute, then require
     * success.
     */
    static void run(Statement s, String sql) {
        s.setSQLText(sql);
        s.execute();
        assertTrue(String.valueOf(s.getException()), s.getSuccessful());
    }

    /**
     * The two elements bind to the ? markers in order, and a null element goes in as an SQL null:
     * "stocks" is later read back as [stocks, null].
     */
    static Vector values(Object a, Object b) {
        Vector v = new Vector();
        v.addElement(a);
        v.addElement(b);
        return v;
    }

    @Test
    public void connectionsOpenCommitRollBackCloseAndReportFailure() throws Exception {
        Connection c = connected(new Statement[0]);
        assertTrue(c.getJDBCConnection().getMetaData().getURL().startsWith("jdbc:h2:mem:beans"));
        // With auto-commit off, reconnecting gives commit and rollback a transaction to act on;
        // each must leave getSuccessful true.
        c.setAutoCommit(false);
        c.connect();
        c.commit();
        assertTrue(c.getSuccessful());
        c.rollback();
        assertTrue(c.getSuccessful());
        // Disconnecting clears the JDBCConnection property to null.
        c.disconnect();
        assertNull(c.getJDBCConnection());

        // The driver and URL are given directly, without the odbc property, and name a separate
        // database, "direct".
        Connection direct = new Connection();
        direct.setJDBCDriverName("org.h2.Driver");
        direct.setJDBCURL("jdbc:h2:mem:direct");
        direct.connect();
        assertTrue(direct.getSuccessful());

        // An unknown JDBC scheme makes connect fail; the failure is kept on the bean as an
        // SQLException instead of being thrown.
        Connection bad = new Connection();
        bad.setJDBCURL("jdbc:nowhere:at-all");
        bad.connect();
        assertFalse(bad.getSuccessful());
        assertTrue(bad.getException() instanceof java.sql.SQLException);

        // The listener records the new successful value together with the thread that fired it, so
        // the test can tell where the connection was made.
        Connection background = new Connection();
        final Vector done = new Vector();
        background.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if ("successful".equals(e.getPropertyName()))
                    done.addElement(new Object[] { e.getNewValue(), Thread.currentThread() });
            }
        });
        background.setExecuteInBackground(true);
        background.connect();
        // Polls at most 100 times at 50 ms, about 5 seconds; if nothing arrives, elementAt(0)
        // throws and the test fails.
        for (int i = 0; i < 100 && done.isEmpty(); i++)
            Thread.sleep(50);
        assertEquals(Boolean.TRUE, ((Object[]) done.elementAt(0))[0]);
        assertNotSame(Thread.currentThread(), ((Object[]) done.elementAt(0))[1]);
        // the worker waits for good, and must not keep the program from ending
        assertTrue(((Thread) ((Object[]) done.elementAt(0))[1]).isDaemon());
    }

    @Test
    public void tablesAreCreatedAndDropped() throws Exception {
        DDL ddl = new DDL();
        Connection c = connected(new Statement[] { ddl });
        // The created table is confirmed through the JDBC metadata, not through the bean.
        run(ddl, "CREATE TABLE SCRATCH (ID INTEGER)");
        assertTrue(c.getJDBCConnection().getMetaData().getTables(null, null, "SCRATCH", null).next());
        run(ddl, "DROP TABLE SCRATCH");
        assertFalse(c.getJDBCConnection().getMetaData().getTables(null, null, "SCRATCH", null).next());
    }

    @Test
    public void rowsAreWrittenWithParametersAndReadBackRowByRow() throws Exception {
        DDL ddl = new DDL();
        InsertUpdateDelete change = new InsertUpdateDelete();
        Select select = new Select();
        // kept, as a builder keeps it: a connection bean that is collected closes its connection
        Connection c = connected(new Statement[] { ddl, change, select });
        run(ddl, "CREATE TABLE FUNDS (NAME VARCHAR(20), SHARE INTEGER)");
        change.setInputs(values("bonds", new Integer(30)));
        run(change, "INSERT INTO FUNDS VALUES (?, ?)");
        change.setInputs(values("stocks", null));
        run(change, "INSERT INTO FUNDS VALUES (?, ?)");
        change.setInputs(values("cash", new Integer(5)));
        run(change, "INSERT INTO FUNDS VALUES (?, ?)");
        change.setInputs(values(new Integer(40), "bonds"));
        // Only the row NAME = 'bonds' matches, so its SHARE goes from 30 to 40 and exactly one row
        // is updated.
        run(change, "UPDATE FUNDS SET SHARE = ? WHERE NAME = ?");
        assertEquals(1, change.getNumberRowsUpdated());

        // In descending name order the rows are stocks, cash, bonds; the cap of 2 stops reading
        // after cash.
        select.setMaxRowsReturned(2);
        run(select, "SELECT NAME, SHARE FROM FUNDS ORDER BY NAME DESC");
        assertEquals("[NAME, SHARE]", select.getColumnNames().toString());
        // These are the type names H2 reports for VARCHAR and INTEGER columns.
        assertEquals("[CHARACTER VARYING, INTEGER]", select.getColumnTypes().toString());
        Viewer viewer = new Viewer();
        Vector rows = new Vector();
        while (true) {
            // next advances one row; getRowFound turns false once no more rows are allowed, which
            // ends the loop.
            select.next();
            if (!select.getRowFound())
                break;
            rows.addElement(select.getResultRow());
            viewer.setAdditionalRow(select.getResultRow());
        }
        assertEquals("[[stocks, null], [cash, 5]]", rows.toString());
        // The viewer joins columns with " | ", writes a null as "-", and ends each row with a
        // newline.
        assertEquals("stocks | -\ncash | 5\n", viewer.getText());

        change.setInputs(values(new Integer(10), null));
        // SHARE > 10 holds only for bonds (40); for stocks the null share and NAME = null are both
        // unknown, and cash (5) fails both tests, so one row is deleted.
        run(change, "DELETE FROM FUNDS WHERE SHARE > ? OR NAME = ?");
        assertEquals(1, change.getNumberRowsUpdated());
        run(ddl, "DROP TABLE FUNDS");
        c.disconnect();
    }
}
