/*
 * Serves flight searches to remote callers over RMI, answering each travel query with a list of
 * FlightInformation records wrapped in a FlightInfoEvent. By default the list is built from a
 * fixed data set read from a resource bundle, covering two origin-destination pairs; when bUseJDBC
 * is true the same request is sent to a database table through the Connection and Select beans.
 * Both paths first store the generated query text in SQLString and scan it for "<>" clauses that
 * name one of the three configured airlines, then leave that airline's flights out. The result
 * list, the settings and the query text are bound properties whose changes can be vetoed and are
 * broadcast to listeners. Queries run under the object lock, and the JDBC path also takes the
 * class lock because its beans are static.
 */
package com.ibm.beans.demos.travel.flight;

import com.ibm.beans.demos.travel.TravelInfoChangedEvent;
import com.ibm.beans.samples.daps.sql.Connection;
import com.ibm.beans.samples.daps.sql.Select;
import com.ibm.beans.samples.daps.sql.Statement;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.LogStream;
import com.ibm.beans.util.MessageFormatter;

import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Exported as a remote object by the UnicastRemoteObject constructor, and also Serializable so
 * Beans.instantiate can restore a saved instance; readObject then rebuilds the transient state and
 * binds in the registry again.
 */
public class FlightInfoDapServer extends UnicastRemoteObject implements Serializable, FlightInfoDapProperties, FlightInfoDapServerExports {
  /**
   * Static, so every instance shares one Connection bean; it is replaced on each JDBC query and is
   * used only while the class lock is held.
   */
  static private Connection   connection;
  /**
   * Shared like connection; it is used through a Statement cast to take the JDBC connection and
   * the SQL text, to execute, and to step through rows.
   */
  static private Select       select;

  /**
   * Chooses the query path: false serves the resource data set and true serves the database. It
   * must be non-null, since queryDataBase calls booleanValue on it.
   */
  private Boolean bUseJDBC;
  /**
   * Passed to the Connection bean at the start of each JDBC query, so a new value takes effect on
   * the next query.
   */
  private String  JDBCURL;
  /**
   * Inserted as is after FROM in the query text on both paths.
   */
  private String  dbTableName;

  /**
   * City pairs and airport codes of the built-in data set, loaded by getResourceStrings. A query
   * matches a pair only if both city strings are exactly equal to it, case included.
   */
  private String  FIDS_FirstOriginCity;
  private String  FIDS_FirstOriginCity_AirportCode;
  private String  FIDS_FirstDestinationCity;
  private String  FIDS_FirstDestinationCity_AirportCode;
  private String  FIDS_SecondOriginCity;
  private String  FIDS_SecondOriginCity_AirportCode;
  private String  FIDS_SecondDestinationCity;
  private String  FIDS_SecondDestinationCity_AirportCode;
  /**
   * The three airline names. Each one, prefixed by a space, is what the "<>" scan looks for, and
   * each names the airline of the matching built-in records.
   */
  private String  FIDS_Airline1;
  private String  FIDS_Airline2;
  private String  FIDS_Airline3;

  /**
   * Records one to three are direct flights for the first city pair, one per airline in order.
   * Every value is a resource string, and prices are parsed to double only when a record is built.
   */
  private String  FIDS_FirstRec_FlightNum1;
  private String  FIDS_FirstRec_WhichClass;
  private String  FIDS_FirstRec_DepartTime;
  private String  FIDS_FirstRec_ArriveTime;
  private String  FIDS_FirstRec_Price;
  private String  FIDS_FirstRec_SeatNum;
  private String  FIDS_FirstRec_ImageLocation;
  private String  FIDS_FirstRec_ImageCaption;
  private String  FIDS_SecondRec_FlightNum1;
  private String  FIDS_SecondRec_WhichClass;
  private String  FIDS_SecondRec_DepartTime;
  private String  FIDS_SecondRec_ArriveTime;
  private String  FIDS_SecondRec_Price;
  private String  FIDS_SecondRec_SeatNum;
  private String  FIDS_SecondRec_ImageLocation;
  private String  FIDS_SecondRec_ImageCaption;
  private String  FIDS_ThirdRec_FlightNum1;
  private String  FIDS_ThirdRec_WhichClass;
  private String  FIDS_ThirdRec_DepartTime;
  private String  FIDS_ThirdRec_ArriveTime;
  private String  FIDS_ThirdRec_Price;
  private String  FIDS_ThirdRec_SeatNum;
  private String  FIDS_ThirdRec_ImageLocation;
  private String  FIDS_ThirdRec_ImageCaption;
  /**
   * Records four and five are two-leg flights for the second pair via an intermediate city, with a
   * second flight number, times, price and seat for the connecting leg. The single WhichClass
   * field serves both legs.
   */
  private String  FIDS_FourthRec_FlightNum1;
  private String  FIDS_FourthRec_IntermediateDestination;
  private String  FIDS_FourthRec_IntermediateDestinationAirportCode;
  private String  FIDS_FourthRec_WhichClass;
  private String  FIDS_FourthRec_DepartTime1;
  private String  FIDS_FourthRec_ArriveTime1;
  private String  FIDS_FourthRec_Price1;
  private String  FIDS_FourthRec_SeatNum1;
  private String  FIDS_FourthRec_FlightNum2;
  private String  FIDS_FourthRec_DepartTime2;
  private String  FIDS_FourthRec_ArriveTime2;
  private String  FIDS_FourthRec_Price2;
  private String  FIDS_FourthRec_SeatNum2;
  private String  FIDS_FourthRec_ImageLocation;
  private String  FIDS_FourthRec_ImageCaption;
  private String  FIDS_FifthRec_FlightNum1;
  private String  FIDS_FifthRec_IntermediateDestination;
  private String  FIDS_FifthRec_IntermediateDestinationAirportCode;
  private String  FIDS_FifthRec_WhichClass;
  private String  FIDS_FifthRec_DepartTime1;
  private String  FIDS_FifthRec_ArriveTime1;
  private String  FIDS_FifthRec_Price1;
  private String  FIDS_FifthRec_SeatNum1;
  private String  FIDS_FifthRec_FlightNum2;
  private String  FIDS_FifthRec_DepartTime2;
  private String  FIDS_FifthRec_ArriveTime2;
  private String  FIDS_FifthRec_Price2;
  private String  FIDS_FifthRec_SeatNum2;
  private String  FIDS_FifthRec_ImageLocation;
  private String  FIDS_FifthRec_ImageCaption;
  /**
   * Record six is the third airline's direct flight for the second pair.
   */
  private String  FIDS_SixthRec_FlightNum1;
  private String  FIDS_SixthRec_WhichClass;
  private String  FIDS_SixthRec_DepartTime;
  private String  FIDS_SixthRec_ArriveTime;
  private String  FIDS_SixthRec_Price;
  private String  FIDS_SixthRec_SeatNum;
  private String  FIDS_SixthRec_ImageLocation;
  private String  FIDS_SixthRec_ImageCaption;

  /**
   * By the time this body runs, the UnicastRemoteObject constructor has exported the object, and
   * the initializers for flightInfo, vetos and changes have run even though they are declared
   * below. errorLog is set before bindWithRegistry, which may log through it.
   */
  public FlightInfoDapServer() throws RemoteException {
    SQLString = "";
    errorLog  = BeanSystem.getErrorLog();

    // Starts on the resource-backed path. The table name and URL come from the same bundle as the
    // flight data.
    bUseJDBC  = new Boolean(false);
    getResourceStrings();
    dbTableName = getMsg("dbTableName");
		JDBCURL     = getMsg("JDBCURL");
    bindWithRegistry();
  }

  /**
   * Starts a server from the command line. The created object binds itself in the registry, so the
   * local variable is not needed after instantiate returns.
   */
  public static void main(String args[]) {
    String beanName = "com.ibm.beans.demos.travel.flight.FlightInfoDapServer";
    // Only a single argument equal to -dippable, in any case, selects the alternate class; any
    // other argument list keeps the default.
    if (args.length == 1 && args[0].equalsIgnoreCase("-dippable"))
      beanName = "com.ibm.beans.demos.travel.flight.FlightInfoDapServerDippable";
    try {
      // Beans.instantiate with a null loader uses the system class loader. If a serialized
      // instance under that name is found as a resource, it is restored through readObject instead
      // of running the constructor.
      FlightInfoDapServer server = (FlightInfoDapServer)
      Beans.instantiate(null, beanName);
    }
    catch (Exception exception) {
      // A failure is only printed, and main returns without a server.
      exception.printStackTrace();
    }
  }

  /**
   * The last published result list. It is transient, so readObject creates an empty one, and
   * setFlightInfo replaces it rather than editing it.
   */
  private transient Vector flightInfo = new Vector();
  /**
   * Text of the last query built. It is also the input that both query paths scan for airline "<>"
   * clauses.
   */
  private String SQLString;

  /**
   * vetos and changes are not transient, so on deserialization defaultReadObject replaces the
   * fresh instances that readObject assigns first.
   */
  private VetoableChangeSupport 
    vetos = new VetoableChangeSupport(this);

  private PropertyChangeSupport 
    changes = new PropertyChangeSupport(this);

  /**
   * Transient because it is fetched again from BeanSystem after deserialization.
   */
  private transient LogStream errorLog;

  /**
   * Created again before each log message that uses it.
   */
  private MessageFormatter mf;

  /**
   * Transient and loaded lazily by getMsg, so after deserialization it is null until the first
   * lookup.
   */
  private transient FlightResourceBundle msgs;  // Resource bundle 

  /**
   * The transient fields are filled before defaultReadObject, so nothing is null while the stream
   * is read. The order of the last two calls matters: resource strings are loaded first, then the
   * object is offered to remote callers.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    flightInfo  = new Vector();
    vetos       = new VetoableChangeSupport(this);
    changes     = new PropertyChangeSupport(this);  
    errorLog    = BeanSystem.getErrorLog();

    // Restores dbTableName, JDBCURL, bUseJDBC, SQLString and the listener supports from the
    // stream, which overwrites the vetos and changes assigned above.
    stream.defaultReadObject();
    // Overwrites the FIDS_ values read from the stream with the current bundle values, while
    // dbTableName and JDBCURL keep their stream values.
    getResourceStrings();
    bindWithRegistry();
  }

  /**
   * Installs the RMI security manager only when none is set. An existing manager of another type
   * is kept, and that case is only logged.
   */
  public void bindWithRegistry() {
    try {
      SecurityManager sm = System.getSecurityManager();
      if (sm == null)
        System.setSecurityManager(new RMISecurityManager());
      else if (!(sm instanceof RMISecurityManager)) {
        mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");                    
        errorLog.println( mf, "securityAlreadyInstalled_msg" );
      }
      // rebind replaces any object already bound under this fixed name, so with several instances
      // the last one bound is the one callers reach. Any exception, such as no registry running,
      // is only printed, so construction still succeeds.
      Naming.rebind("FlightInfoDapServer", this);
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Removes the fixed registry name when the object is collected. A failure such as the name no
   * longer being bound is printed and ignored.
   */
  protected void finalize() {
    try {
      Naming.unbind("FlightInfoDapServer");
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Veto listeners can reject changes to flightInfo, SQLString, JDBCURL, bUseJDBC or dbTableName.
   * A veto raised during a query is swallowed and leaves the old value in place.
   */
  public void addVetoableChangeListener( VetoableChangeListener l ) {
      vetos.addVetoableChangeListener( l );
  }
 
  public void removeVetoableChangeListener( VetoableChangeListener l ) {
      vetos.removeVetoableChangeListener( l );
  }
 
  public void addPropertyChangeListener( PropertyChangeListener l ) {
      changes.addPropertyChangeListener( l );
  }
 
  public void removePropertyChangeListener( PropertyChangeListener l ) {
      changes.removePropertyChangeListener( l );
  }

  /**
   * The remote entry point. It picks the path from bUseJDBC and always returns an event built from
   * the stored flightInfo, not from the working list, so the caller gets whatever setFlightInfo
   * stored.
   */
  public FlightInfoEvent queryDataBase(TravelInfoChangedEvent event) 
    throws RemoteException 
  {
    // originCity and destinationCity must be non-null, because the resource path calls equals on
    // them.
    String originCity      = event.getOriginCity();
    String destinationCity = event.getDestinationCity();
    event.getDepartDate();

    FlightInformation flightInformation;
    Vector aFlightInfo;
    String sql;
    // price and connectPrice carry over from one record to the next. connectPrice is still 0.0 for
    // records one to three because the first city block runs before the second block assigns it.
    double price       = (double) 0.0;
    double connectPrice = (double) 0.0;
	  boolean fConnecting = false;

    // The whole query holds this object's lock because flightInfo and SQLString are shared between
    // remote callers. The JDBC path also takes the class lock, since its beans are static.
    synchronized(this) {


      if (!bUseJDBC.booleanValue()) {
        //The current data set is replaced, not cleared in place, by setFlightInfo below

        aFlightInfo = new Vector();
        // The cities are appended without quotes. On this path the text is only stored and
        // scanned, never executed.
        sql = "SELECT * FROM ";
        sql += dbTableName;
        sql += " WHERE ORIGIN = ";
        sql += originCity;
        sql += " AND DESTINATION = ";
        sql += destinationCity;

        try { 
          // A veto is swallowed, so SQLString keeps the previous query's text and getSQLString
          // below scans that text instead.
          setSQLString(sql);
        }
        catch (PropertyVetoException e) {}

        String AliveByAMRFlight = getSQLString();
        // Each airline name gets a leading space, so only a piece that starts right after a '<' or
        // '>' with a space and then the name counts as a match.
        String airlineString1 = " ";
	      airlineString1 += FIDS_Airline1;
        String airlineString2 = " ";
	      airlineString2 += FIDS_Airline2;
        String airlineString3 = " ";
	      airlineString3 += FIDS_Airline3;
       
        int ThereIsAmericanAirlineFlight = 0;
        int ThereIsDeltaAirlineFlight = 0;
        int ThereIsTWAAirlineFlight = 0;
        // Example: with table FLIGHTS, origin "A" and destination "B <> Name", where Name equals
        // the first airline string, the pieces are "SELECT * FROM FLIGHTS WHERE ORIGIN = A AND
        // DESTINATION = B " and " Name". The second piece, uppercased, starts with " NAME", so the
        // first flag becomes 1.
        StringTokenizer sqlString = new StringTokenizer(AliveByAMRFlight, "<>");
        if (sqlString.countTokens() > 0 ) {
	        while (sqlString.hasMoreTokens()) {
            String token = sqlString.nextToken();
                    token = token.toUpperCase();
            // The three tests are independent, so one query can set several flags. On this path
            // each set flag drops that airline's built-in records.
            if (token.startsWith(airlineString1.toUpperCase())) { 
	              ThereIsAmericanAirlineFlight = 1;
              }
      	    if (token.startsWith(airlineString2.toUpperCase())) { 
	              ThereIsDeltaAirlineFlight = 1;
              }
      	    if (token.startsWith(airlineString3.toUpperCase())) { 
	              ThereIsTWAAirlineFlight = 1;
              }
	        }
        }  
        
        // First Record
        if ( originCity.equals(FIDS_FirstOriginCity) && 
             destinationCity.equals(FIDS_FirstDestinationCity)) {
          // Records one to three are added in airline order, each unless its airline's flag is
          // set. If all three flags are set, this pair yields an empty list.
          if (ThereIsAmericanAirlineFlight == 0) {
            // new Double throws NumberFormatException when the resource price is not a number.
            // That exception leaves the method, and the stored result list is not replaced.
            price =  (new Double(FIDS_FirstRec_Price)).doubleValue();
            flightInformation = new FlightInformation( FIDS_Airline1,
                FIDS_FirstRec_FlightNum1,
                FIDS_FirstOriginCity,
                FIDS_FirstOriginCity_AirportCode,
                FIDS_FirstDestinationCity,
                FIDS_FirstDestinationCity_AirportCode,
                FIDS_FirstRec_WhichClass,
                FIDS_FirstRec_DepartTime,
                FIDS_FirstRec_ArriveTime,
                price,
                FIDS_FirstRec_SeatNum,
                fConnecting,
                "",
                "",
                "",
			          "",
			          "",
			          "",
			          "",
			          connectPrice,
                "",
                "",
                "",
				        "",
			 	        "",
				        "",
				        "",
				        "",
				        "",
                FIDS_FirstRec_ImageLocation,
                FIDS_FirstRec_ImageCaption);
            aFlightInfo.addElement(flightInformation);
          }
          // Same pattern for the second airline, using record two.
          if (ThereIsDeltaAirlineFlight == 0) {
            price =  (new Double(FIDS_SecondRec_Price)).doubleValue();
            flightInformation = new FlightInformation( FIDS_Airline2,
                FIDS_SecondRec_FlightNum1,
                FIDS_FirstOriginCity,
                FIDS_FirstOriginCity_AirportCode,
                FIDS_FirstDestinationCity,
                FIDS_FirstDestinationCity_AirportCode,
                FIDS_SecondRec_WhichClass,
                FIDS_SecondRec_DepartTime,
                FIDS_SecondRec_ArriveTime,
                price,
                FIDS_SecondRec_SeatNum,
                fConnecting,
                "",
                "",
                "",
			          "",
			          "",
			          "",
			          "",
			          connectPrice,
                "",
                "",
                "",
				        "",
				        "",
				        "",
				        "",
				        "",
				        "",
                FIDS_SecondRec_ImageLocation,
                FIDS_SecondRec_ImageCaption);
            aFlightInfo.addElement(flightInformation);
          }
          // Same pattern for the third airline, using record three.
          if (ThereIsTWAAirlineFlight == 0) {
            price =  (new Double(FIDS_ThirdRec_Price)).doubleValue();
            flightInformation = new FlightInformation( FIDS_Airline3,
                FIDS_ThirdRec_FlightNum1,
                FIDS_FirstOriginCity,
                FIDS_FirstOriginCity_AirportCode,
                FIDS_FirstDestinationCity,
                FIDS_FirstDestinationCity_AirportCode,
                FIDS_ThirdRec_WhichClass,
                FIDS_ThirdRec_DepartTime,
                FIDS_ThirdRec_ArriveTime,
                price,
                FIDS_ThirdRec_SeatNum,
                fConnecting,
                "",
                "",
                "",
			          "",
			          "",
			          "",
			          "",
			          connectPrice,
                "",
                "",
                "",
				        "",
				        "",
				        "",
				        "",
				        "",
				        "",
                FIDS_ThirdRec_ImageLocation,
                FIDS_ThirdRec_ImageCaption);
            aFlightInfo.addElement(flightInformation);
          }
        }

        // Second Record
        if ( originCity.equals(FIDS_SecondOriginCity) && 
             destinationCity.equals(FIDS_SecondDestinationCity)) {
          // A two-leg record: the first leg ends at the intermediate city, the connecting flag is
          // true, and the second-leg fields run from there to the final destination, priced by
          // connectPrice.
          if (ThereIsAmericanAirlineFlight == 0) {
            price =  (new Double(FIDS_FourthRec_Price1)).doubleValue();
            connectPrice =  (new Double(FIDS_FourthRec_Price2)).doubleValue();
            flightInformation = new FlightInformation( FIDS_Airline1,
                FIDS_FourthRec_FlightNum1,
                FIDS_SecondOriginCity,
                FIDS_SecondOriginCity_AirportCode,
                FIDS_FourthRec_IntermediateDestination,
                FIDS_FourthRec_IntermediateDestinationAirportCode,
                FIDS_FourthRec_WhichClass,
                FIDS_FourthRec_DepartTime1,
                FIDS_FourthRec_ArriveTime1,
                price,
                FIDS_FourthRec_SeatNum1,
                true,
                FIDS_Airline1,
			          FIDS_FourthRec_FlightNum2,
                FIDS_SecondDestinationCity,
                FIDS_SecondDestinationCity_AirportCode,
			          FIDS_FourthRec_WhichClass,
			          FIDS_FourthRec_DepartTime2,
			          FIDS_FourthRec_ArriveTime2,
			          connectPrice,
                FIDS_FourthRec_SeatNum2,
                "",
                "",
				        "",
				        "",
				        "",
				        "",
				        "",
				        "",
                FIDS_FourthRec_ImageLocation,
                FIDS_FourthRec_ImageCaption);
            aFlightInfo.addElement(flightInformation);
          }
          // Same two-leg pattern for the second airline, using record five.
          if (ThereIsDeltaAirlineFlight == 0) {
            price =  (new Double(FIDS_FifthRec_Price1)).doubleValue();
            connectPrice =  (new Double(FIDS_FifthRec_Price2)).doubleValue();
            flightInformation = new FlightInformation( FIDS_Airline2,
                FIDS_FifthRec_FlightNum1,
                FIDS_SecondOriginCity,
                FIDS_SecondOriginCity_AirportCode,
                FIDS_FifthRec_IntermediateDestination,
                FIDS_FifthRec_IntermediateDestinationAirportCode,
                FIDS_FifthRec_WhichClass,
                FIDS_FifthRec_DepartTime1,
                FIDS_FifthRec_ArriveTime1,
                price,
                FIDS_FifthRec_SeatNum1,
                true,
                FIDS_Airline2,
                FIDS_FifthRec_FlightNum2,
                FIDS_SecondDestinationCity,
                FIDS_SecondDestinationCity_AirportCode,
			          FIDS_FifthRec_WhichClass,
			          FIDS_FifthRec_DepartTime2,
			          FIDS_FifthRec_ArriveTime2,
			          connectPrice,
                FIDS_FifthRec_SeatNum2,
                "",
                "",
				        "",
				        "",
				        "",
				        "",
				        "",
				        "",
                FIDS_FifthRec_ImageLocation,
                FIDS_FifthRec_ImageCaption);
            aFlightInfo.addElement(flightInformation);
          }
          // Record six is direct, so it passes 0.0 and "None" in the second-leg price and seat
          // positions.
          if (ThereIsTWAAirlineFlight == 0) {
            price =  (new Double(FIDS_SixthRec_Price)).doubleValue();
            flightInformation = new FlightInformation( FIDS_Airline3,
                FIDS_SixthRec_FlightNum1,
                FIDS_SecondOriginCity,
                FIDS_SecondOriginCity_AirportCode,
                FIDS_SecondDestinationCity,
                FIDS_SecondDestinationCity_AirportCode,
                FIDS_SixthRec_WhichClass,
                FIDS_SixthRec_DepartTime,
                FIDS_SixthRec_ArriveTime,
                price,
                FIDS_SixthRec_SeatNum,
                fConnecting,
                "",
                "",
                "",
			          "",
			          "",
			          "",
			          "",
			          0.0,
                "None",
                "",
                "",
				        "",
				        "",
				        "",
				        "",
				        "",
				        "",
                FIDS_SixthRec_ImageLocation,
                FIDS_SixthRec_ImageCaption);
            aFlightInfo.addElement(flightInformation);
          }
        }

        try { 
          // If a listener vetoes, the exception is swallowed and flightInfo keeps the previous
          // list, which the event below then carries.
          setFlightInfo(aFlightInfo);
        }
        catch (PropertyVetoException e) {}

        // The event gets the stored clone held in the field, not aFlightInfo.
        return new FlightInfoEvent( this, flightInfo );
      }


// Retrieve Database


      return queryJDBCDataBase(event);
    }
  }

  /**
   * No database or stored data is read. The reserved event carries the requested event's
   * flightInfo with this server as its source, and the lock makes it wait for any query in
   * progress.
   */
  public FlightReservedEvent reserveFlight(FlightRequestedEvent event)
  throws RemoteException
  {
    FlightReservedEvent reservedEvent;
    synchronized(this) {
      reservedEvent = new FlightReservedEvent(this, event.flightInfo);
    }
    return reservedEvent;
  }

  /**
   * The old list is copied under the lock, the veto is fired without holding any lock of its own,
   * and only then is the new list stored. A PropertyVetoException therefore leaves the field
   * untouched.
   */
  public void setFlightInfo( Vector newFlightInfo )  throws PropertyVetoException { 
    Vector old;
    synchronized(this) {
      old = (Vector) flightInfo.clone();
    }

    vetos.fireVetoableChange( "flightInfo", old, newFlightInfo );

    synchronized(this) {
      // Storing a clone means later changes to the caller's vector do not alter the stored list.
      // The clone is shallow, so the FlightInformation elements are shared.
      flightInfo = (Vector) newFlightInfo.clone();
    }
    // PropertyChangeSupport skips the event when old and new are equal, and Vector equality
    // compares elements, so publishing the same results again fires nothing.
    changes.firePropertyChange( "flightInfo", old, flightInfo );
  }

  /**
   * This returns the live vector, not a copy; the next query replaces it.
   */
  public Vector getFlightInfo() {
    return flightInfo;
  }

  /**
   * Not synchronized itself; both query paths call it while holding the object lock.
   */
  public void setSQLString( String sql ) 
    throws PropertyVetoException
  { 
    String old = SQLString;
    vetos.fireVetoableChange( "SQLString", old, sql );
    SQLString = sql;
    changes.firePropertyChange( "SQLString", old, SQLString ); 
  }

  public String getSQLString() { return SQLString; }

  // Doubles single quotes so a value can sit inside a quoted SQL literal
  private static String quoteSqlLiteral( String value ) {
    if (value == null) return null;
    return value.replace("'", "''");
  }

  /**
   * Builds the same scan text as the resource path, then runs a real query whose WHERE clause may
   * exclude one airline. Every row found becomes one FlightInformation, stored through
   * setFlightInfo. Bean loading and connection failures end in a RemoteException, while a failed
   * select publishes whatever rows were read, possibly none.
   */
  private FlightInfoEvent queryJDBCDataBase(TravelInfoChangedEvent event) 
    throws RemoteException 
  {
    String originCity      = event.getOriginCity();
    String destinationCity = event.getDestinationCity();
    event.getDepartDate();

    FlightInformation flightInformation;
    Vector aFlightInfo;
    String SQL;

    // The caller already holds this object's lock; the class lock guards the shared static beans.
    synchronized(FlightInfoDapServer.class) {


    //The current data set is replaced, not cleared in place, by setFlightInfo below

    //**** Beginning of Code Specific for DB Access ****
    aFlightInfo = new Vector();
    SQL = "SELECT * FROM ";
    SQL += dbTableName;
    SQL += " WHERE ORIGIN = ";
    SQL += originCity;
    SQL += " AND DESTINATION = ";
    SQL += destinationCity;

    try { 
      setSQLString(SQL);
    }
    catch (PropertyVetoException e) {}

    // Same "<>" scan as in queryDataBase, producing the same three flags.
    String AliveByAMRFlight = getSQLString();
    String airlineString1 = " ";
    airlineString1 += FIDS_Airline1;
        String airlineString2 = " ";
    airlineString2 += FIDS_Airline2;
        String airlineString3 = " ";
    airlineString3 += FIDS_Airline3;
       
    int ThereIsAmericanAirlineFlight = 0;
    int ThereIsDeltaAirlineFlight = 0;
    int ThereIsTWAAirlineFlight = 0;
    StringTokenizer sqlString = new StringTokenizer(AliveByAMRFlight, "<>");
    if (sqlString.countTokens() > 0 ) {
      while (sqlString.hasMoreTokens()) {
            String token = sqlString.nextToken();
                token = token.toUpperCase();
            if (token.startsWith(airlineString1.toUpperCase())) { 
                ThereIsAmericanAirlineFlight = 1;
              }
          if (token.startsWith(airlineString2.toUpperCase())) { 
                ThereIsDeltaAirlineFlight = 1;
              }
          if (token.startsWith(airlineString3.toUpperCase())) { 
                ThereIsTWAAirlineFlight = 1;
              }
      }
    }  

    // Initialize Connection and Select Beans 
    try {
	      // Fresh beans are created on each query and stored in the static fields shared by all
	      // instances, which is why this block holds the class lock.
	      connection = 
	      (Connection) Beans.instantiate(null, "com.ibm.beans.samples.daps.sql.Connection");
	    select     = 
	      (Select) Beans.instantiate(null, "com.ibm.beans.samples.daps.sql.Select");
    } catch (Exception e) {
      e.printStackTrace();
	      mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");                    
	      errorLog.println( mf, "JDBCBeansNotInstalled_msg" );
	      // If the beans cannot be loaded, the caller receives a RemoteException.
	      throw new RemoteException(e.toString(), e);
    }

    //Set up the connection
    connection.setJDBCURL(JDBCURL);

    //Make the connection
    connection.connect();
    // A failed connect is reported to the caller as a RemoteException, so no empty result is returned.
    if (!connection.getSuccessful()) {
        mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");                    
        errorLog.println( mf, "JDBCDatabase_cant_connect_msg" );
        throw new RemoteException("JDBC connection failed");
    }
    else {
      // The statement runs on the raw JDBC connection taken from the Connection bean. That same
      // connection is closed once the rows have been read.
      java.sql.Connection jdbcConnection = connection.getJDBCConnection();
      ((Statement)select).setJDBCConnection(jdbcConnection);
    }

    // Only the first set flag, in this order, selects the query, so at most one airline is
    // excluded even when the scan set several. The fixed airline literal is tested against both
    // AIRLINE and AIRLINE2, which also drops connecting flights with that airline on either leg.
    if (ThereIsAmericanAirlineFlight != 0) {
      SQL = "SELECT * FROM ";
      SQL += dbTableName;
      SQL += " WHERE ORIGIN = '";
      // The cities are quoted and escaped here, unlike the unquoted text stored in SQLString for
      // the scan.
      SQL += quoteSqlLiteral(originCity);
      SQL += "'";
      SQL += " AND DESTINATION = '";
      SQL += quoteSqlLiteral(destinationCity);
      SQL += "'";
      SQL += " AND AIRLINE <> 'American'";
      SQL += " AND AIRLINE2 <> 'American'";
      ((Statement)select).setSQLText(SQL);
    }
    else if (ThereIsDeltaAirlineFlight != 0) {
      SQL = "SELECT * FROM ";
      SQL += dbTableName;
      SQL += " WHERE ORIGIN = '";
      SQL += quoteSqlLiteral(originCity);
      SQL += "'";
      SQL += " AND DESTINATION = '";
      SQL += quoteSqlLiteral(destinationCity);
      SQL += "'";
      SQL += " AND AIRLINE <> 'Delta'";
      SQL += " AND AIRLINE2 <> 'Delta'";
      ((Statement)select).setSQLText(SQL);
    }
    else if (ThereIsTWAAirlineFlight != 0) {
      SQL = "SELECT * FROM ";
      SQL += dbTableName;
      SQL += " WHERE ORIGIN = '";
      SQL += quoteSqlLiteral(originCity);
      SQL += "'";
      SQL += " AND DESTINATION = '";
      SQL += quoteSqlLiteral(destinationCity);
      SQL += "'";
      SQL += " AND AIRLINE <> 'TWA'";
      SQL += " AND AIRLINE2 <> 'TWA'";
      ((Statement)select).setSQLText(SQL);
    } else {
      // No flag set: every flight for the city pair is selected.
      SQL = "SELECT * FROM ";
      SQL += dbTableName;
      SQL += " WHERE ORIGIN = '";
      SQL += quoteSqlLiteral(originCity);
      SQL += "'";
      SQL += " AND DESTINATION = '";
      SQL += quoteSqlLiteral(destinationCity);
      SQL += "'";
      ((Statement)select).setSQLText(SQL);
    }

    // Execute the SQL That Was Specified 
    ((Statement)select).execute();
    // Rows are read only when execute succeeded; otherwise the else branch logs the error and an
    // empty list is published.
    if (((Statement)select).getSuccessful()) {
      //Step through the result set and collect each row
      while (true) {
    		// Each call to next either moves to a row or clears getRowFound at the end. An
    		// unsuccessful next also ends the loop, and the check after the loop tells the two
    		// cases apart.
    		select.next();
    		if (!((Statement)select).getSuccessful() || !select.getRowFound()) break;
    		String AirlineVal                       = "";
    		String FlightNumVal                     = "";
    		String OriginCityVal                    = "";
    		String OriginAirportVal                 = "";
    		String DestinationCityVal               = "";
    		String DestinationAirportVal            = "";
    		String WhichClassVal                    = "";
    		String DepartTimeVal                    = "";
    		String ArriveTimeVal                    = "";
        double PriceVal                         = 0.0;
    		String PriceStr                         = "";
    		String SeatNumVal                       = "";
        boolean Connecting                      = false;
		    String ConnectingStr                    = "";
    		String Airline2Val                      = "";
    		String FlightNum2Val                    = "";
    		String DestinationCity2Val              = "";
    		String DestinationAirport2Val           = "";
    		String WhichClass2Val                   = "";
    		String DepartTime2Val                   = "";
    		String ArriveTime2Val                   = "";
        double Price2Val                        = 0.0;
    		String Price2Str                        = "";
    		String SeatNum2Val                      = "";
    		String ExtraField1Val                   = "";
    		String ExtraField2Val                   = "";
    		String ExtraField3Val                   = "";
    		String ExtraField4Val                   = "";
    		String ExtraField5Val                   = "";
    		String ExtraField6Val                   = "";
    		String ExtraField7Val                   = "";
    		String ExtraField8Val                   = "";
    		String ImageLocationVal                 = "";
    		String ImageCaptionVal                  = "";
    		// Columns 0 and 1 are never read. Each column read below must hold a String, or the
    		// cast throws ClassCastException.
    		java.util.Vector row = select.getResultRow();
    		// CHAR columns come back padded to their width; trimmed, they read as the built-in flights do.
    		for (int i = 0; i < row.size(); i++)
    		  if (row.elementAt(i) instanceof String) row.setElementAt(((String) row.elementAt(i)).trim(), i);
		    AirlineVal = (String) row.elementAt(2);
		    FlightNumVal = (String) row.elementAt(3);
		    OriginCityVal = (String) row.elementAt(4);
		    OriginAirportVal = (String) row.elementAt(5);
		    DestinationCityVal = (String) row.elementAt(6);
		    DestinationAirportVal = (String) row.elementAt(7);
		    WhichClassVal = (String) row.elementAt(8);
		    DepartTimeVal = (String) row.elementAt(9);
		    ArriveTimeVal = (String) row.elementAt(10);
		    PriceStr = (String) row.elementAt(11);
        // A price that does not parse throws NumberFormatException, which ends the query without
        // closing the statement or publishing results.
        PriceVal =  (new Double(PriceStr)).doubleValue();
		    SeatNumVal = (String) row.elementAt(12);
		    ConnectingStr = (String) row.elementAt(13);
        // Only the trimmed text "1" marks a connecting row, and column 13 must not be null.
        if (ConnectingStr.equals("1")) Connecting = true;
		    Airline2Val = (String) row.elementAt(14);
		    FlightNum2Val = (String) row.elementAt(15);
		    DestinationCity2Val = (String) row.elementAt(16);
		    DestinationAirport2Val = (String) row.elementAt(17);
		    WhichClass2Val = (String) row.elementAt(18);
		    DepartTime2Val = (String) row.elementAt(19);
		    ArriveTime2Val = (String) row.elementAt(20);
        SeatNum2Val = (String) row.elementAt(22);
	      Price2Val = 0.0;
        // Column 21 is parsed only for connecting rows. Example: a direct row with "" in column 21
        // gets Price2Val 0.0 instead of a NumberFormatException.
        if (Connecting) {
          Price2Str = (String) row.elementAt(21);
          Price2Val =  (new Double(Price2Str)).doubleValue();
        }
		    // Columns 23 to 30 are passed through unchanged into the extra fields of
		    // FlightInformation.
		    ExtraField1Val = (String) row.elementAt(23);
		    ExtraField2Val = (String) row.elementAt(24);
		    ExtraField3Val = (String) row.elementAt(25);
		    ExtraField4Val = (String) row.elementAt(26);
		    ExtraField5Val = (String) row.elementAt(27);
		    ExtraField6Val = (String) row.elementAt(28);
		    ExtraField7Val = (String) row.elementAt(29);
		    ExtraField8Val = (String) row.elementAt(30);
		    ImageLocationVal = (String) row.elementAt(31);
		    ImageCaptionVal = (String) row.elementAt(32);

		    flightInformation = new FlightInformation( AirlineVal,
						   FlightNumVal,
						   OriginCityVal,
						   OriginAirportVal,
						   DestinationCityVal,
						   DestinationAirportVal,
						   WhichClassVal,
						   DepartTimeVal,
						   ArriveTimeVal,
						   PriceVal,
                           SeatNumVal,
						   Connecting,
						   Airline2Val,
						   FlightNum2Val,
						   DestinationCity2Val,
						   DestinationAirport2Val,
						   WhichClass2Val,
						   DepartTime2Val,
						   ArriveTime2Val,
						   Price2Val,
						   SeatNum2Val,
					           ExtraField1Val,
					           ExtraField2Val,
					           ExtraField3Val,
					           ExtraField4Val,
					           ExtraField5Val,
					           ExtraField6Val,
					           ExtraField7Val,
					           ExtraField8Val,
                     				   ImageLocationVal,
				                   	   ImageCaptionVal);
		    // Rows are kept in the order the result set returns them.
		    aFlightInfo.addElement(flightInformation);

      }

      // If success is still true, the loop ended at the end of the results. If it is false, a next
      // call failed, and the rows gathered before the failure are still published.
      if (!((Statement)select).getSuccessful()) {
	      mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");                    
	      errorLog.println( mf, "JDBCDatabase_select_not_successful_msg" );
        // The exception text goes to standard output, while the message key goes to errorLog.
        System.out.println(((Statement)select).getException().toString());
      }
      ((Statement)select).close();

    } 
    else {
      // A failed execute adds no rows, so the empty list built above is what gets published.
      mf = new MessageFormatter("com.ibm.beans.demos.travel.flight.FlightResourceBundle");                    
      errorLog.println( mf, "JDBCDatabase_select_not_successful_msg" );
      System.out.println(((Statement)select).getException().toString());
      ((Statement)select).close();

    }
    try {
      // Every query opens and closes its own database connection. A close failure is printed and
      // does not stop the results from being stored.
      connection.getJDBCConnection().close();
    } catch (java.sql.SQLException e) {
      e.printStackTrace();
    }
    //**** End of Code Specific for DB Access ****

    try { 
      // As on the resource path, a veto is swallowed and the event returns the previously stored
      // list.
      setFlightInfo(aFlightInfo);
      }
    catch (PropertyVetoException e) {}

    return new FlightInfoEvent( this, flightInfo );
    }
  }

  /**
   * Bound and vetoable. The new URL is used only by the next JDBC query, because connect runs per
   * query.
   */
  public void setJDBCURL( String newJDBCURL )  throws PropertyVetoException { 
    String old = JDBCURL;
    vetos.fireVetoableChange( "JDBCURL", old, newJDBCURL );
    JDBCURL = newJDBCURL;
    changes.firePropertyChange( "JDBCURL", old, JDBCURL ); 
  }

  public String getJDBCURL() {
    return JDBCURL;
  }

  /**
   * Bound and vetoable; the new value takes effect at the next queryDataBase call. It must not be
   * null, since that call invokes booleanValue on it.
   */
  public void setbUseJDBC( Boolean newbUseJDBC )  throws PropertyVetoException { 
    Boolean old = bUseJDBC;
    vetos.fireVetoableChange( "bUseJDBC", old, newbUseJDBC );
    bUseJDBC = newbUseJDBC;
    changes.firePropertyChange( "bUseJDBC", old, bUseJDBC ); 
  }

  public Boolean getbUseJDBC() {
    return bUseJDBC;
  }

  /**
   * Bound and vetoable. The name is placed as is after FROM by both paths on their next query.
   */
  public void setdbTableName( String newdbTableName )  throws PropertyVetoException { 
    String old = dbTableName;
    vetos.fireVetoableChange( "dbTableName", old, newdbTableName );
    dbTableName = newdbTableName;
    changes.firePropertyChange( "dbTableName", old, dbTableName ); 
  }

  public String getdbTableName() {
    return dbTableName;
  }

  /**
   * Loads the bundle on first use, which also covers the null msgs left by deserialization. The
   * bundle must really be a FlightResourceBundle, or the cast throws ClassCastException.
   */
  private String getMsg( String key ) {
      if ( this.msgs == null )
          this.msgs = (FlightResourceBundle)ResourceBundle.getBundle( "com.ibm.beans.demos.travel.flight.FlightResourceBundle" );
      // handleGetObject looks only in this bundle's own table and does not fall back to parent
      // bundles as getObject would. The stored value must be a String for the cast to succeed.
      return (String)this.msgs.handleGetObject( key );
  }           
  /**
   * Fills every built-in flight field from the bundle. It runs in the constructor and again in
   * readObject, so a restored object always uses the current bundle's data set.
   */
  private void getResourceStrings() {
      this.FIDS_FirstOriginCity = getMsg( "FIDS_FirstOriginCity" );
      this.FIDS_FirstOriginCity_AirportCode = getMsg( "FIDS_FirstOriginCity_AirportCode" );
      this.FIDS_FirstDestinationCity = getMsg( "FIDS_FirstDestinationCity" );
      this.FIDS_FirstDestinationCity_AirportCode = getMsg( "FIDS_FirstDestinationCity_AirportCode" );
      this.FIDS_SecondOriginCity = getMsg( "FIDS_SecondOriginCity" );
      this.FIDS_SecondOriginCity_AirportCode = getMsg( "FIDS_SecondOriginCity_AirportCode" );
      this.FIDS_SecondDestinationCity = getMsg( "FIDS_SecondDestinationCity" );
      this.FIDS_SecondDestinationCity_AirportCode = getMsg( "FIDS_SecondDestinationCity_AirportCode" );
      this.FIDS_Airline1 = getMsg( "FIDS_Airline1" );
      this.FIDS_Airline2 = getMsg( "FIDS_Airline2" );
      this.FIDS_Airline3 = getMsg( "FIDS_Airline3"  );
      this.FIDS_FirstRec_FlightNum1 = getMsg( "FIDS_FirstRec_FlightNum1" );
      this.FIDS_FirstRec_WhichClass = getMsg( "FIDS_FirstRec_WhichClass" );
      this.FIDS_FirstRec_DepartTime = getMsg( "FIDS_FirstRec_DepartTime" );
      this.FIDS_FirstRec_ArriveTime = getMsg( "FIDS_FirstRec_ArriveTime" );
      this.FIDS_FirstRec_Price = getMsg( "FIDS_FirstRec_Price" );
      this.FIDS_FirstRec_SeatNum = getMsg( "FIDS_FirstRec_SeatNum" );
      this.FIDS_FirstRec_ImageLocation = getMsg( "FIDS_FirstRec_ImageLocation" );
      this.FIDS_FirstRec_ImageCaption = getMsg( "FIDS_FirstRec_ImageCaption" );
      this.FIDS_SecondRec_FlightNum1 = getMsg( "FIDS_SecondRec_FlightNum1" );
      this.FIDS_SecondRec_WhichClass = getMsg( "FIDS_SecondRec_WhichClass" );
      this.FIDS_SecondRec_DepartTime = getMsg( "FIDS_SecondRec_DepartTime" );
      this.FIDS_SecondRec_ArriveTime = getMsg( "FIDS_SecondRec_ArriveTime" );
      this.FIDS_SecondRec_Price = getMsg( "FIDS_SecondRec_Price" );
      this.FIDS_SecondRec_SeatNum = getMsg( "FIDS_SecondRec_SeatNum" );
      this.FIDS_SecondRec_ImageLocation = getMsg( "FIDS_SecondRec_ImageLocation" );
      this.FIDS_SecondRec_ImageCaption = getMsg( "FIDS_SecondRec_ImageCaption" );
      this.FIDS_ThirdRec_FlightNum1 = getMsg( "FIDS_ThirdRec_FlightNum1" );
      this.FIDS_ThirdRec_WhichClass = getMsg( "FIDS_ThirdRec_WhichClass" );
      this.FIDS_ThirdRec_DepartTime = getMsg( "FIDS_ThirdRec_DepartTime" );
      this.FIDS_ThirdRec_ArriveTime = getMsg( "FIDS_ThirdRec_ArriveTime" );
      this.FIDS_ThirdRec_Price = getMsg( "FIDS_ThirdRec_Price" );
      this.FIDS_ThirdRec_SeatNum = getMsg( "FIDS_ThirdRec_SeatNum" );
      this.FIDS_ThirdRec_ImageLocation = getMsg( "FIDS_ThirdRec_ImageLocation" );
      this.FIDS_ThirdRec_ImageCaption = getMsg( "FIDS_ThirdRec_ImageCaption" );
      this.FIDS_FourthRec_FlightNum1 = getMsg( "FIDS_FourthRec_FlightNum1" );
      this.FIDS_FourthRec_IntermediateDestination = getMsg( "FIDS_FourthRec_IntermediateDestination" );
      this.FIDS_FourthRec_IntermediateDestinationAirportCode = 
             getMsg( "FIDS_FourthRec_IntermediateDestinationAirportCode" );
      this.FIDS_FourthRec_WhichClass = getMsg( "FIDS_FourthRec_WhichClass" );
      this.FIDS_FourthRec_DepartTime1 = getMsg( "FIDS_FourthRec_DepartTime1" );
      this.FIDS_FourthRec_ArriveTime1 = getMsg( "FIDS_FourthRec_ArriveTime1" );
      this.FIDS_FourthRec_Price1 = getMsg( "FIDS_FourthRec_Price1" );
      this.FIDS_FourthRec_SeatNum1 = getMsg( "FIDS_FourthRec_SeatNum1" );
      this.FIDS_FourthRec_FlightNum2 = getMsg( "FIDS_FourthRec_FlightNum2" );
      this.FIDS_FourthRec_DepartTime2 = getMsg( "FIDS_FourthRec_DepartTime2" );
      this.FIDS_FourthRec_ArriveTime2 = getMsg( "FIDS_FourthRec_ArriveTime2" );
      this.FIDS_FourthRec_Price2 = getMsg( "FIDS_FourthRec_Price2" );
      this.FIDS_FourthRec_SeatNum2 = getMsg( "FIDS_FourthRec_SeatNum2" );
      this.FIDS_FourthRec_ImageLocation = getMsg( "FIDS_FourthRec_ImageLocation" );
      this.FIDS_FourthRec_ImageCaption = getMsg( "FIDS_FourthRec_ImageCaption" );
      this.FIDS_FifthRec_FlightNum1 = getMsg( "FIDS_FifthRec_FlightNum1" );
      this.FIDS_FifthRec_IntermediateDestination = getMsg( "FIDS_FifthRec_IntermediateDestination" );
      this.FIDS_FifthRec_IntermediateDestinationAirportCode = 
             getMsg( "FIDS_FifthRec_IntermediateDestinationAirportCode" );
      this.FIDS_FifthRec_WhichClass = getMsg( "FIDS_FifthRec_WhichClass" );
      this.FIDS_FifthRec_DepartTime1 = getMsg( "FIDS_FifthRec_DepartTime1" );
      this.FIDS_FifthRec_ArriveTime1 = getMsg( "FIDS_FifthRec_ArriveTime1" );
      this.FIDS_FifthRec_Price1 = getMsg( "FIDS_FifthRec_Price1" );
      this.FIDS_FifthRec_SeatNum1 = getMsg( "FIDS_FifthRec_SeatNum1" );
      this.FIDS_FifthRec_FlightNum2 = getMsg( "FIDS_FifthRec_FlightNum2" );
      this.FIDS_FifthRec_DepartTime2 = getMsg( "FIDS_FifthRec_DepartTime2" );
      this.FIDS_FifthRec_ArriveTime2 = getMsg( "FIDS_FifthRec_ArriveTime2" );
      this.FIDS_FifthRec_Price2 = getMsg( "FIDS_FifthRec_Price2" );
      this.FIDS_FifthRec_SeatNum2 = getMsg( "FIDS_FifthRec_SeatNum2" );
      this.FIDS_FifthRec_ImageLocation = getMsg( "FIDS_FifthRec_ImageLocation" );
      this.FIDS_FifthRec_ImageCaption = getMsg( "FIDS_FifthRec_ImageCaption" );
      this.FIDS_SixthRec_FlightNum1 = getMsg( "FIDS_SixthRec_FlightNum1" );
      this.FIDS_SixthRec_WhichClass = getMsg( "FIDS_SixthRec_WhichClass" );
      this.FIDS_SixthRec_DepartTime = getMsg( "FIDS_SixthRec_DepartTime" );
      this.FIDS_SixthRec_ArriveTime = getMsg( "FIDS_SixthRec_ArriveTime" );
      this.FIDS_SixthRec_Price = getMsg( "FIDS_SixthRec_Price" );
      this.FIDS_SixthRec_SeatNum = getMsg( "FIDS_SixthRec_SeatNum" );
      this.FIDS_SixthRec_ImageLocation = getMsg( "FIDS_SixthRec_ImageLocation" );
      this.FIDS_SixthRec_ImageCaption = getMsg( "FIDS_SixthRec_ImageCaption" );
  }      

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
  /**
   * A fixed value, so the class check on deserialization does not depend on a compiler-computed
   * default.
   */
  private static final long serialVersionUID = 2000L;
}
