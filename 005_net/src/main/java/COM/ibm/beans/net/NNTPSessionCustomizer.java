/*
 * A customizer screen for an NNTPSession, made of a server and group preferences panel and a
 * commands panel that holds the group list, a date field, a list of articles and an article view.
 * Apply copies the panel values into the bean, logs on, reloads the group list only when the
 * server has changed, and lists new articles when a group and date are given. Picking a group
 * lists its new articles, and picking an article row fetches and shows that article. loggedOn
 * tracks the connection across these calls and is cleared on socket errors, so the next logon
 * connects again. Each value pushed into the bean is also reported with notifyOfPropertyChange.
 */
package COM.ibm.beans.net;

import COM.taligent.widget.event.ListboxEvent;
import COM.taligent.widget.event.ListboxListener;

import java.awt.Dimension;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

//----------------------------------------------------------------------
//
//	NNTPSessionCustomizer Class
//
//----------------------------------------------------------------------

public class NNTPSessionCustomizer
    	extends NetBeansCustomizer
                implements ItemListener, ListboxListener, ActionListener	
{
	/**
	 * Gates debug(); while it is false, messages are dropped rather than printed to standard
	 * error.
	 */
	private static boolean debug = false;


	private NNTPSession client;
	/**
	 * Set only by a successful logon(). It is cleared by logoff and by SocketException handlers,
	 * and logon() returns at once while it is true.
	 */
	private boolean loggedOn = false;

	// For Selective Server Name based Refresh
	private String oldServer = "";	
	
	public NNTPSessionCustomizer() 
	{
		// default Constructor
	};
	
	//----------------------------------------------------------------------
	//		createCustomPanels()
	//----------------------------------------------------------------------

	protected void createCustomPanels()
	{
		// Later code in this class casts netPanel and cmdPanel back to these two types, so they
		// must be the concrete panels created here.
		netPanel = (NNTPNetPrefsPanel)new NNTPNetPrefsPanel("News Preferences");
		cmdPanel = (NNTPCommandsPanel)new NNTPCommandsPanel("");
	}
	
	//----------------------------------------------------------------------
    	//  initCustomizedFields() 
	//----------------------------------------------------------------------

    	protected void initCustomizedFields()
	{
		// oldServer starts as "", so a non-empty server name triggers a group listing here. An
		// empty name matches oldServer, so nothing is fetched.
		String serverName = client.getServer();
        	((NNTPNetPrefsPanel)netPanel).setServer(serverName);
        	((NNTPCommandsPanel)cmdPanel).initDate();
		refreshNewsGroups(serverName );
		
               	// initialize the default Apply button on the GUI.
        	applyButton.requestFocus();
    	}
    	//----------------------------------------------------------------------
	//		actionPerformed
	//----------------------------------------------------------------------
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();

		if( source == applyButton)
		{

			// The old value is reported as null, so listeners get every Apply as a change even
			// when the value is the same.
			client.setServer( ((NNTPNetPrefsPanel)netPanel).getServer());
			notifyOfPropertyChange ("server", null, client.getServer());

			client.setGroup( ((NNTPNetPrefsPanel)netPanel).getGroup());
			notifyOfPropertyChange ("group", null, client.getGroup());


			// If logon fails, it has already shown a message, and the listing steps are skipped.
			logon();
			if ( !loggedOn )
				return;

			refreshNewsGroups( client.getServer());
			// Articles are listed only when a group is entered and the date passes validateDate.
			// That method shows its own message on failure and, on success, stores the query date
			// and time on the bean.
			if (  ((NNTPNetPrefsPanel)netPanel).getGroup().length() > 0 && validateDate() )
					listNewArticles();
		}
		else if( source == clearButton)
		{
			((NNTPNetPrefsPanel)netPanel).clearAll();
			((NNTPCommandsPanel)cmdPanel).clearAll();
			// Clearing oldServer makes the next Apply reload the group list, even for the same
			// server.
			oldServer = "";
		}

		else   // Otherwise delegate to the superclass for further processing at the top
		{
			// Any other button goes to NetBeansCustomizer's handling.
			super.actionPerformed(evt);
		}
	}
    	//----------------------------------------------------------------------
	//		itemStateChanged()
	//----------------------------------------------------------------------
    	public void itemStateChanged(ItemEvent evt)
	{
		// The cast assumes the event comes from a java.awt.List, so another item source would
		// throw ClassCastException.
		List newsGrpBox = (List)evt.getSource();

		String grp = newsGrpBox.getSelectedItem();
		((NNTPNetPrefsPanel)netPanel).setGroup(grp);
        	// The panel shows the chosen group at once, but the bean's group is changed only after
        	// the date is valid and logon has succeeded.
        	if ( !validateDate() )
			return;
        	logon();
        	if ( !loggedOn )
			return;

        	client.setGroup(grp);
        	notifyOfPropertyChange ("group", null, grp);

		((NNTPCommandsPanel)cmdPanel).removeAllArticles();
        	listNewArticles();
	}
    	//---------------------------------------------------------------------------------
    	// refreshNewsGroups( String server )
	//---------------------------------------------------------------------------------
	private void refreshNewsGroups( String server )
	{
		debug("Old and new Servers are: " + oldServer + " " +  server );
		String[] newsCat = null;
		// The groups are fetched only when the server differs from the one last listed; with the
		// same name, newsCat stays null and the shown list is left as it was.
		if (!oldServer.equals(server))
		{
		try
		{
			((NNTPCommandsPanel)cmdPanel).showStatus( "Retrieving News Groups for this server; please wait...........");

			newsCat = client.listNewsgroups();

			((NNTPCommandsPanel)cmdPanel).hideStatus();
		}
		catch (Exception ex)
		{
			debug( ex.getMessage());
			showMessage( ex.getMessage());
			// Returning here skips both hideStatus and the oldServer update, so the status text
			// stays visible and the next call tries the listing again.
			return;
		  }
		}

		if ( newsCat != null )
			((NNTPCommandsPanel)cmdPanel).fillNewsGroups(newsCat);
		// The stored name comes from the bean rather than from the parameter. Both callers pass
		// the bean's server, so the two are the same.
		oldServer = client.getServer(); // reset the Server name for future Refresh of Newsgroups
	}
	//---------------------------------------------------------------------------------
    	// validateDate()
	//---------------------------------------------------------------------------------
	private boolean validateDate()
	{
        	String uiDate = "";
        	// For an empty date the bean's query date and time are left unchanged, and callers
        	// stop.
        	if ((uiDate = ((NNTPCommandsPanel)cmdPanel).getDate()).length() == 0)
		{
            		showMessage("Specify a Date for viewing (new) articles!");
                	return( false );
        	}
        	// Make this Date and Convert it into something meaningful
        	Date correctDate = DateUtil.toDate( uiDate + " PDT" );
        	SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getDateInstance();

        	// Get the date in the Format required by NNTP
        	formatter.applyPattern("yyMMdd");
        	client.setQueryDate(formatter.format(correctDate));
		notifyOfPropertyChange ("date", null, formatter.format(correctDate));
		

        	SimpleDateFormat formatter1 = (SimpleDateFormat)DateFormat.getTimeInstance();
        	// Get the time in the Format required by NNTP
        	formatter1.applyPattern("HHmmss");
        	client.setQueryTime(formatter1.format(correctDate));
		notifyOfPropertyChange ("time", null, formatter1.format(correctDate));

		return(true);
	}
    	//----------------------------------------------------------------------
	//		listNewArticles()
	//----------------------------------------------------------------------
    	private void listNewArticles()
	{
		String[] articleIds = null;
		try
		{
			((NNTPCommandsPanel)cmdPanel).showStatus( "Retrieving new articles posted to this group; please wait...........");
			articleIds  = client.listNewArticles();
			((NNTPCommandsPanel)cmdPanel).hideStatus();
		}

		catch( SocketException sktExc )
		{
			// A socket failure marks the session disconnected and logs on again right away, but
			// the listing is not retried; the user has to ask again.
			loggedOn = false;
			logon();
			return;
	  	}
		catch (IOException ex)
		{
			debug( ex.getMessage());
			showMessage("Could not list articles :" + ex.getMessage());

			return;
		  }

        // Display "No new articles" message and
        // return if no new articles have been
        // posted to this group since the date
        // specified.
        	if (articleIds == null)
		{
            		showMessage("No new articles have been posted to this group since this date.");
            		return;
        	}
        	// Header Search Criteria
        	String authorLine  = null;
        	String subjectLine = null;
        	String dateLine    = null;
        	String messageIDLine = null;
	
		// One array is reused for every article: index 0 is the author, 1 the subject, 2 the
		// formatted date and time, and 3 the message id.
		String article[] = new String[4];   // Size 4
		BufferedReader brd =  null;
	
        	// Parse each article and extract out relevant fields
        	for(int i = 0; i < articleIds.length; i++)
		{
           		String message  = new String(articleIds[i]);
            		client.setArticleId(message);
            		authorLine = null;
            		subjectLine = null;
            		dateLine = null;
            		messageIDLine = null;

	    		try
	    		{
				brd = null;
				brd = client.retrieveArticleHeader();
				String str = null;
				while ( (str = brd.readLine()) != null)
			 	{
		    		 	// A line holding only "." ends the header block, so reading stops there
		    		 	// even if the reader has more lines.
		    		 	if ( str.equals(".") )
				 		break;
		    			if ( str.startsWith("From:"))
		    				authorLine = new String(str);
		    			if ( str.startsWith("Subject:"))
		    				subjectLine = new String(str);
		    			if ( str.startsWith("Date:"))
		    			        {
		    				dateLine = new String(str);
		    			 }
		    			if ( str.startsWith("Message-ID:"))
			    				messageIDLine = new String(str);
		    		 }
		    		 // An article whose header lacks any of From, Subject, Date or Message-ID is
		    		 // left out of the list without a message.
		    		 if ( authorLine == null || subjectLine == null || dateLine == null || messageIDLine == null )
		    		 	continue;
		    		 article[0] = (String)INetProtocolHdrParser.parseAuthor(authorLine).firstElement ();
		    		 article[1] = INetProtocolHdrParser.parseSubject(subjectLine);

		    		 // The Date header is parsed by DateUtil and shown again as a date string and
		    		 // a time string joined by a space.
		    		 Date d = DateUtil.toDate(DateUtil.parseDateLine(dateLine));
		    		 article[2] = DateUtil.toDateString ( d)+ " " + DateUtil.toTimeString( d);

		    		 // skip the string "Message-ID: "
		    		 article[3] = messageIDLine.substring(12,messageIDLine.length()).trim();
		    
		    		 ((NNTPCommandsPanel)cmdPanel).addArticle (article);
	    	     }
	    
		    catch (SocketException sktExc)
		    {
		    	debug( sktExc.getMessage());
		    	loggedOn = false;
		    	// A socket error stops the loop. Articles already added stay in the list, and the
		    	// property notice below still runs.
		    	break;
		    }
		    catch (IOException ex)
		    {
		    	// Any other failure on one article is only logged, and the loop goes on to the next.
		    	debug( ex.getMessage());
		    }
		
        } // For loop

        // The first id in the list is reported, while the bean itself keeps the last id set in the
        // loop.
        notifyOfPropertyChange ("articleId", null, articleIds[0]);

    } // listNewArticles()

    	public void rowSelected (ListboxEvent evt)
    	{
    		int row = evt.getRow();
		// The row index is mapped to an article ID by the commands panel, and that ID goes into
		// the bean before the fetch.
		String id = ((NNTPCommandsPanel)cmdPanel).getArticleID(row);
    		client.setArticleId(id);
        	notifyOfPropertyChange ("articleId", null, id );

    		try
    		{
       		    ((NNTPCommandsPanel)cmdPanel).showArticle(client.retrieveArticle());
    		} catch (IOException ex) {
    	    	// On a socket error loggedOn is cleared, so the next logon() connects again
    	    	// instead of returning early.
    	    	if (ex instanceof SocketException)
    	    		loggedOn = false;
    	    	debug( ex.getMessage());
			showMessage("Could not retrieve this article :" + ex.getMessage());

			return;
      		}
    	}

    	public void rowDeselected (ListboxEvent evt)
    	{
       		// do nothing
    	}
    	// Log off from the server if requested
    	protected void performCommand (String method)
    	{
    		try
    		{
    			// Only "logoff" is handled, and any other command name is ignored without a
    			// message.
    			if (!method.equals("logoff")) return;
    	
    			if (!loggedOn)
    			{
 				showMessage("Not connected to server!");
       				return;
        		}
	
    			// loggedOn is cleared only after logoff returns. If logoff throws, it stays true
    			// and the exception text is shown.
    			client.logoff();
    			loggedOn = false;
    			showMessage("Logged off from server successfully!");

    		} catch (Exception e) {

				e.printStackTrace();
				debug("Caught exception of logoff: " + e.getMessage());
        			showMessage(e.getMessage());
        	}
    }
    //----------------------------------------------------------------------

    protected void logon()
    {
        if ( loggedOn )
            	return;

        // Attempt to logon
        try
        {
            client.logon();
            debug ( "Returned successfully from logon!");
	    	loggedOn = true;
        }catch (Exception ex)
        {
		debug( "Unsuccessful logon! Exception is: " + ex );
		loggedOn = false;

		// The exception's own text is shown when it has one; otherwise the user gets a general
		// message pointing to the preferences.
		if ( ex.getMessage() != null && ex.getMessage().length() > 0 )
	        	showMessage( ex.getMessage());
		else
            		showMessage("Logon failed! Please check the Network Preferences specified.");
		return; // you can't proceed w/o a good logon
	}
    }

    public void setObject(Object bean)
    {
       // Any bean that is not an NNTPSession throws ClassCastException here, and initGUI runs only
       // after client is set.
       client =  (NNTPSession)bean;
       initGUI();
    }

    public java.lang.Object getObject()
    {
       return client;
    }
    
    public Dimension getMinimumSize() 
    {
	 // The minimum and preferred sizes are the same fixed 640 by 560.
	 return new Dimension(640, 560);
    }
    public Dimension getPreferredSize() 
    {
	 return new Dimension(640, 560);
    }
    // Debugging facilities
    private static void debug( final String message )
    {
       if ( debug )
	   System.err.println( "NNTPSessionCustomizer:: " + message );
    }

} // NNTPSessionCustomizer
//. EOF .
