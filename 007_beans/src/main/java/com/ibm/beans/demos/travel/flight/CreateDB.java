package com.ibm.beans.demos.travel.flight;

import com.ibm.beans.samples.daps.sql.Connection;
import com.ibm.beans.samples.daps.sql.DDL;
import com.ibm.beans.samples.daps.sql.InsertUpdateDelete;
import com.ibm.beans.samples.daps.sql.Select;
import com.ibm.beans.samples.daps.sql.Viewer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.util.ResourceBundle;

/**
 * Simple application for creating and populating the flights table with data:
 */
public class CreateDB extends Frame implements ActionListener
{

  /**
   * Reads the static CreateDBTitle, OKButton and PleaseWaitMsg, so getResourceStrings() must run
   * before any CreateDB is constructed, as main() does.
   */
  public CreateDB()
  {
    // Use the title retrieved from the resource bundle.
    super.setTitle(CreateDBTitle);
    // A null class loader makes Beans.instantiate use the system class loader. If any bean cannot
    // be created, the program prints the trace and exits with status 0.
    try
    {
      // We instantiate all the Beans here:
      // 
      // Viewers (to display the records/messages):
      viewer  = (Viewer)Beans.instantiate(null,
      "com.ibm.beans.samples.daps.sql.Viewer");
      viewer2 = (Viewer)Beans.instantiate(null,
      "com.ibm.beans.samples.daps.sql.Viewer");
      //
      // Generic Beans that we'll need:
      connection = (Connection)Beans.instantiate(null,
      "com.ibm.beans.samples.daps.sql.Connection");
      
      insert =
      (InsertUpdateDelete)Beans.instantiate(null,
      "com.ibm.beans.samples.daps.sql.InsertUpdateDelete");
      
      select =
      (Select)Beans.instantiate(null,
      "com.ibm.beans.samples.daps.sql.Select");
      
      ddl = (DDL)Beans.instantiate(null,
      "com.ibm.beans.samples.daps.sql.DDL");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.exit(0);
    }  
    // Use a light gray frame background:
    setBackground(Color.lightGray);
    
    // Connection and DDL are not visual components, so they won't need
    // to be added to the GUI. Only Viewer components need to be added.
    setLayout(new BorderLayout());
    // Viewer is added as an AWT component here and later cast to TextComponent, so both uses
    // require Viewer to be a TextComponent subclass.
    add("Center", viewer);
    add("North", viewer2);
    // Make sure there's a handler for the closing of the titlebar window:
    addWindowListener(new ActionWindowListener(this));
    // Create a button, in case the user wants to dismiss the Viewers
    // upon completion:
    OKbutton = new Button(OKButton);
    // Every outcome of addDBRecords(), success or any failure, enables this button, so it is never
    // left disabled once the work ends.
    OKbutton.setEnabled(false); // Until we're done, the button will
    // be disabled.
    // Add the button to the GUI:
    add("South", OKbutton);
    OKbutton.addActionListener(this);
    // Display a message in viewer2 so it won't be empty:
    ((TextComponent)viewer2).setText(PleaseWaitMsg);
  }
  
  /**
   * The button is the only registered action source, so any action event ends the program.
   */
  public void actionPerformed(ActionEvent e)
  {
    // The only component in the GUI with which we have an associated
    // handler is the button, so we'll know that must have been what
    // the user was manipulating.
    // After the button is clicked, dismiss the program:
    System.exit(0);
  }
  
  /**
   * Method used to drop and recreate the demo DB table, and insert the 6
   * records that we want in there every time....
   */
  private static void addDBRecords()
  {
    // Clear the Viewers to start things off with:
    viewer.clear();
    //
    // Connect to the DB:
    connection.setJDBCURL(JDBCURL);
    // The commit and disconnect below run on every path once a connection is obtained, including
    // after a failed CREATE or INSERT.
    connection.connect();
    if (connection.getSuccessful()) // Could obtain a connection OK?
    {
      // If a prior instantiation of the Demo has been done, then
      // the table already exists. So let's just drop the
      // old one, and re-create the one we want.
      java.sql.Connection conn = connection.getJDBCConnection();
      
      ddl.setJDBCConnection(conn);
      
      // Declare an SQL statement to drop the table:
      String statement = "DROP TABLE " + dbTableName;
      
      // Pass the SQL statement along to the DDL bean, and execute the
      // statement:
      ddl.setSQLText(statement);
      // The DROP result is never checked. On a first run the table does not exist and the DROP
      // fails, but the code still goes on to CREATE, and only the CREATE result is tested below.
      ddl.execute();
      
      //
      //  0) Define a table that we'll use for the demos:
      statement =
      "CREATE TABLE " + dbTableName;
      // The pieces are joined without added spaces, so each piece must end with a comma to
      // separate columns. Most columns are CHAR(32); BHASCON is CHAR(1) and the two image columns
      // are CHAR(64). The inserted record strings must fit these widths.
      statement +=
      " (ORIGIN CHAR(32), DESTINATION CHAR(32), AIRLINE CHAR(32), FLTNUM CHAR(32),";
      statement +=
      " STRTCTY CHAR(32), ACSCITY CHAR(32),ENDCITY CHAR(32), ACECITY CHAR(32), WHCLASS CHAR(32), DTIME CHAR(32),";
      statement +=
      "ATIME CHAR(32),PRICE CHAR(32), SEATNUM CHAR(32), BHASCON CHAR(1), AIRLINE2 CHAR(32), FLTNUM2 CHAR(32),";
      statement +=
      "ENDCITY2 CHAR(32), ACECITY2 CHAR(32), WHCLASS2 CHAR(32), DTIME2 CHAR(32), ATIME2 CHAR(32),";
      statement +=
      "PRICE2 CHAR(32), SEATNUM2 CHAR(32), FIRSTN CHAR(32), LASTN CHAR(32), STREET CHAR(32),CITY CHAR(32),";
      statement +=
      "STATE CHAR(32), ZIP CHAR(32), PHONE CHAR(32), FFNUM CHAR(32), IMAGELOC CHAR(64),IMAGECAP CHAR(64))";
      
      // Pass the SQL statement along to the DDL bean, and create the
      // table:
      ddl.setSQLText(statement);
      ddl.execute();
      // The DDL bean is closed only on this path. When CREATE fails, the error is shown and
      // control falls through to the commit and disconnect.
      if (ddl.getSuccessful()) // Could create the table?
      {
        // We could create the table!
        
        ddl.close();
        
        //  Attach the SQL Insert Bean to the Connection Bean, so that we can
        //  start accessing the database:
        insert.setJDBCConnection(conn);
        
        //  1) Insert the first record:
        statement = "INSERT INTO " + dbTableName;
        // Only one space is added after the table name. The four resource pieces, joined with
        // nothing between them, must form the rest of the statement with their own spacing and
        // punctuation.
        statement += " ";
        statement += CreateDB_Rec1_1;
        statement += CreateDB_Rec1_2;
        statement += CreateDB_Rec1_3;
        statement += CreateDB_Rec1_4;
        // Pass the SQL statement along to the InsertUpdateDelete bean:
        insert.setSQLText(statement);
        // Insert the data into the database (execute the SQL statement):
        insert.execute();
        
        //  2) Insert the second record:
        statement =
        "INSERT INTO " + dbTableName;
        statement += " ";
        statement += CreateDB_Rec2_1;
        statement += CreateDB_Rec2_2;
        statement += CreateDB_Rec2_3;
        statement += CreateDB_Rec2_4;
        // Pass the SQL statement along to the InsertUpdateDelete bean:
        insert.setSQLText(statement);
        // Insert the data into the database (execute the SQL statement):
        insert.execute();
        
        //  3) Insert the third record:
        statement =
        "INSERT INTO " + dbTableName;
        statement += " ";
        statement += CreateDB_Rec3_1;
        statement += CreateDB_Rec3_2;
        statement += CreateDB_Rec3_3;
        statement += CreateDB_Rec3_4;
        // Pass the SQL statement along to the InsertUpdateDelete bean:
        insert.setSQLText(statement);
        // Insert the data into the database (execute the SQL statement):
        insert.execute();
        
        //  4) Insert the fourth record:
        statement =
        "INSERT INTO " + dbTableName;
        statement += " ";
        statement += CreateDB_Rec4_1;
        statement += CreateDB_Rec4_2;
        statement += CreateDB_Rec4_3;
        statement += CreateDB_Rec4_4;
        // Pass the SQL statement along to the InsertUpdateDelete bean:
        insert.setSQLText(statement);
        // Insert the data into the database (execute the SQL statement):
        insert.execute();
        
        //  5) Insert the fifth record:
        statement =
        "INSERT INTO " + dbTableName;
        statement += " ";
        statement += CreateDB_Rec5_1;
        statement += CreateDB_Rec5_2;
        statement += CreateDB_Rec5_3;
        statement += CreateDB_Rec5_4;
        // Pass the SQL statement along to the InsertUpdateDelete bean:
        insert.setSQLText(statement);
        // Insert the data into the database (execute the SQL statement):
        insert.execute();
        
        //  6) Insert the sixth record:
        statement =
        "INSERT INTO " + dbTableName;
        statement += " ";
        statement += CreateDB_Rec6_1;
        statement += CreateDB_Rec6_2;
        statement += CreateDB_Rec6_3;
        statement += CreateDB_Rec6_4;
        // Pass the SQL statement along to the InsertUpdateDelete bean:
        insert.setSQLText(statement);
        // Insert the data into the database (execute the SQL statement):
        insert.execute();
        
        // Let's check if the last INSERT statement worked:
        if (insert.getSuccessful())
        {
          // Only the result of the sixth execute is tested before the SELECT; the outcomes of the
          // first five inserts are not examined.
          insert.close();
          // Now, let's see if the records are present in the database:
          //
          // Attach the SQL Select Bean to the Connection Bean, so that we can
          // start accessing the database:
          select.setJDBCConnection(conn);
          // Pass the SQL statement along to the Select bean:
          statement =
          "SELECT * FROM " + dbTableName;
          select.setSQLText(statement);
          // Execute the SQL statement:
          select.execute();
          // Did we obtain the result set of the query?
          if (select.getSuccessful())
          {
            // Yes, we've now got all rows of the table:
            // Let's display all the rows:
            // Pull out a row from the query:
            while (true)
            {
              // The loop ends either on an error from next() or when no row is found. The
              // getSuccessful() test after the loop tells the two apart.
              select.next();
              if (select.getSuccessful())
              {
                // We have a row from the query.  Do we have one for real?
                if (select.getRowFound())
                {
                  // We've got a row for real - use the viewer's
                  // special setAdditionalRow() method that retains
                  // information from previous records by default:
                  viewer.setAdditionalRow(select.getResultRow());
                  // Pull another row from the query:
                  continue;
                }
              }
              // We've exhausted all the query's rows.
              break;
            }
            
            // Did any errors occur after reading the rows from the
            // query?
            if (select.getSuccessful() == false)
            {
              // Display the exception (error) in the viewer:
              ((TextComponent)viewer).setText(select.getException().toString());
            }
            
            // Display a message in viewer2 to confirm the records were
            // inserted:
            ((TextComponent)viewer2).setText(SuccessfulMsg);
            
            // Enable the OK button:
            OKbutton.setEnabled(true);
            
            // Close the query (result set):
            select.close();
          }
          else
          {
            // Display the exception (error) in the viewer:
            ((TextComponent)viewer).setText(select.getException().toString());
            //
            // Enable the OK button:
            OKbutton.setEnabled(true);
          }
        }
        else
        {
          // Display the exception (error) in the viewer:
          ((TextComponent)viewer).setText(insert.getException().toString());
          //
          // Enable the OK button:
          OKbutton.setEnabled(true);
        }
      }
      else
      {
        // Display the exception (error) in the viewer:
        ((TextComponent)viewer).setText(ddl.getException().toString());
        //
        // Enable the OK button:
        OKbutton.setEnabled(true);
      }
      
      // Commit all the updates that have been done:
      connection.commit();
      
      // Disconnect from the DB.
      connection.disconnect();
    }
    else // Couldn't obtain a connection OK!
    {
      // Display the exception (error) in the viewer:
      ((TextComponent)viewer).setText(connection.getException().toString());
      //
      // Enable the OK button:
      OKbutton.setEnabled(true);
    }
  }
  
  /**
   * Method to obtain strings from the resource bundle:
   * @param msg  java.lang.String
   */
  private static String getMsg(String msg)
  {
    // The bundle is loaded lazily on first use and then reused. The cast requires the loaded
    // bundle to be a FlightResourceBundle.
    if (msgs == null)
    msgs = (FlightResourceBundle)ResourceBundle.getBundle(
    "com.ibm.beans.demos.travel.flight.FlightResourceBundle");
    return (String)msgs.handleGetObject(msg);
  }
  
  /**
   * Method to obtain all needed strings from the resource bundle.
   */
  private static void getResourceStrings()
  {
    // Each of the six records is stored as four consecutive pieces (_1 to _4), which are
    // concatenated in order when the INSERT is built.
    CreateDB_Rec1_1 = getMsg("CreateDB_Rec1_1");
    CreateDB_Rec1_2 = getMsg("CreateDB_Rec1_2");
    CreateDB_Rec1_3 = getMsg("CreateDB_Rec1_3");
    CreateDB_Rec1_4 = getMsg("CreateDB_Rec1_4");
    CreateDB_Rec2_1 = getMsg("CreateDB_Rec2_1");
    CreateDB_Rec2_2 = getMsg("CreateDB_Rec2_2");
    CreateDB_Rec2_3 = getMsg("CreateDB_Rec2_3");
    CreateDB_Rec2_4 = getMsg("CreateDB_Rec2_4");
    CreateDB_Rec3_1 = getMsg("CreateDB_Rec3_1");
    CreateDB_Rec3_2 = getMsg("CreateDB_Rec3_2");
    CreateDB_Rec3_3 = getMsg("CreateDB_Rec3_3");
    CreateDB_Rec3_4 = getMsg("CreateDB_Rec3_4");
    CreateDB_Rec4_1 = getMsg("CreateDB_Rec4_1");
    CreateDB_Rec4_2 = getMsg("CreateDB_Rec4_2");
    CreateDB_Rec4_3 = getMsg("CreateDB_Rec4_3");
    CreateDB_Rec4_4 = getMsg("CreateDB_Rec4_4");
    CreateDB_Rec5_1 = getMsg("CreateDB_Rec5_1");
    CreateDB_Rec5_2 = getMsg("CreateDB_Rec5_2");
    CreateDB_Rec5_3 = getMsg("CreateDB_Rec5_3");
    CreateDB_Rec5_4 = getMsg("CreateDB_Rec5_4");
    CreateDB_Rec6_1 = getMsg("CreateDB_Rec6_1");
    CreateDB_Rec6_2 = getMsg("CreateDB_Rec6_2");
    CreateDB_Rec6_3 = getMsg("CreateDB_Rec6_3");
    CreateDB_Rec6_4 = getMsg("CreateDB_Rec6_4");
    //
    dbTableName = getMsg("dbTableName");
    // Both the JDBC URL and the table name come from the bundle by default; main() may replace
    // them afterwards.
    JDBCURL = getMsg("JDBCURL");
    CreateDBTitle = getMsg("CreateDB_Title");
    OKButton = getMsg("OKbutton");
    PleaseWaitMsg = getMsg("CreateDB_msg1");
    SuccessfulMsg = getMsg("CreateDB_msg2");
  }
  
  /**
   * Main
   */
  public static void main(String[] args)
  {
    // Retrieve all the Message strings from the Resource Bundle:
    getResourceStrings();
    
    // Only exactly two arguments override the bundle values. Any other count is ignored without a
    // message.
    if (args.length == 2) // [JDBCURL dbTableName]
    {
      JDBCURL     = args[0];
      dbTableName = args[1];
    }
    
    System.out.println("JDBCURL     = " + JDBCURL);
    System.out.println("dbTableName = " + dbTableName);
    
    // The frame is built only after the strings and any overrides are in place, because the
    // constructor reads them.
    CreateDB createDB = new CreateDB();
    // pack() resizes the frame to its preferred size, so the preceding setSize has no lasting
    // effect.
    createDB.setSize(400, 1000);
    createDB.pack();
    // addDBRecords() runs on the main thread after the window is shown. Until it finishes, viewer2
    // keeps showing the wait message.
    createDB.show();
    
    // Insert 6 records in table:
    addDBRecords();
  }
  
  /**
   * Static fields shared by main(), the constructor and addDBRecords(). Only one CreateDB frame is
   * expected per run.
   */
  private static transient FlightResourceBundle msgs = null;
  
  private static Viewer viewer;
  private static Viewer viewer2;
  private static Connection connection;
  private static InsertUpdateDelete insert;
  private static Select select;
  private static DDL ddl;
  private static Button OKbutton;
  
  private static String PleaseWaitMsg;
  private static String SuccessfulMsg;
  private static String CreateDB_Rec1_1;
  private static String CreateDB_Rec1_2;
  private static String CreateDB_Rec1_3;
  private static String CreateDB_Rec1_4;
  private static String CreateDB_Rec2_1;
  private static String CreateDB_Rec2_2;
  private static String CreateDB_Rec2_3;
  private static String CreateDB_Rec2_4;
  private static String CreateDB_Rec3_1;
  private static String CreateDB_Rec3_2;
  private static String CreateDB_Rec3_3;
  private static String CreateDB_Rec3_4;
  private static String CreateDB_Rec4_1;
  private static String CreateDB_Rec4_2;
  private static String CreateDB_Rec4_3;
  private static String CreateDB_Rec4_4;
  private static String CreateDB_Rec5_1;
  private static String CreateDB_Rec5_2;
  private static String CreateDB_Rec5_3;
  private static String CreateDB_Rec5_4;
  private static String CreateDB_Rec6_1;
  private static String CreateDB_Rec6_2;
  private static String CreateDB_Rec6_3;
  private static String CreateDB_Rec6_4;
  
  private static String dbTableName;
  private static String JDBCURL;
  private static String CreateDBTitle;
  private static String OKButton;
  
  static class ActionWindowListener extends WindowAdapter
  {
    /**
     * Closing the window ends the program at once, even while addDBRecords() is still running.
     */
    public void windowClosing(WindowEvent e)
    {
      System.exit(0);
    }
    
    ActionWindowListener(CreateDB demo)
    {
      super();
      this.demo = demo;
    }
    
    private CreateDB demo;
    
  }
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
}
