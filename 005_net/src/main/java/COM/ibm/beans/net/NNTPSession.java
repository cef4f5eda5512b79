/*
 * A serializable bean that holds the settings for NNTP requests (server, group, article id,
 * article text, query date and time) and passes each request to a transient NNTPClient. While
 * sustained is true, the default, each request runs on whatever connection the caller opened with
 * logon and the group chosen with selectGroup. While it is false, each request logs on by itself,
 * selects the stored group where the request needs one, and logs off again. readObject makes a new
 * client after deserialization, and showBeanClient and main open the customizer named by the
 * bean's BeanInfo.
 */
package COM.ibm.beans.net;

import COM.ibm.net.InetProtocolClient;
import COM.ibm.net.NNTPClient;

import java.awt.Frame;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.Customizer;
import java.beans.Introspector;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;

//----------------------------------------------------------------------
//
//	NNTP Session Bean
//
//----------------------------------------------------------------------

public class NNTPSession
	implements Serializable
{
	// Server Name
        private String newsServer                        = "";

	// Keep the connection open between calls ?
	private boolean sustained                = true;

	private String article                   = "";
	
	// ID of Article requested
	private String articleId                 = "";
	
	// Text of the Article message
	private String articleText               = "";
	
	// Group under NNTP consideration
	private String group                     = "";
	
	// Date Qualifiers
	private String date                      = "";   
	/**
	 * The date and time strings are passed unchanged to listNewNewsgroups and listNewArticles; the
	 * customizer fills them in yyMMdd and HHmmss form, and they stay empty strings until set.
	 */
	private String time                      = "";
	
	// NNTPClient as a transient variable
	private transient NNTPClient nntp        = new NNTPClient();
	
	public void  setServer( String server )
	{
		newsServer = server;
	}
	public String getServer( )
	{
		return( newsServer);
	}
	public void  setSustainedSession( boolean session )
	{
		// When false, every request below opens and closes its own connection; when true, the
		// caller must call logon first and logoff at the end.
		sustained = session;
	}
	public boolean  isSustainedSession()
	{
		return( sustained);
	}

	public void setArticleId (String id)
	{
		articleId = id;
	}
	public String getArticleId ()
	{
		return (articleId);
	}
	public void  setGroup( String group2)
	{
		group = group2;
	}
	public String getGroup( )
	{
		return( group);
	}
	public void setArticleText( String article2)
	{
		articleText = article2;
	}
	public String getArticleText( )
	{
		return( articleText);
	}
	public void  setQueryDate( String myDate)
	{
		date = myDate;
	}
	public String getQueryDate( )
	{
		return( date);
	}
	public void setQueryTime( String myTime)
	{
		time = myTime;
	}
	public String getQueryTime( )
	{
		return( time);
	}
	//---------------------------------------------------------------------------
	//										Logon 
	//---------------------------------------------------------------------------
	public void logon()
		throws IOException
	{
		((InetProtocolClient) nntp).server = newsServer;
    		// The server is copied onto the client just before each logon, so the value from the
    		// most recent setServer is the one used for the connection.
    		nntp.logon();
	}
	//---------------------------------------------------------------------------
	//										Logoff
	//---------------------------------------------------------------------------
	public void logoff() 
		throws IOException
    	{
    		nntp.logoff();
    	}
	//---------------------------------------------------------------------------
	//										RetrieveArticle
	//---------------------------------------------------------------------------
	public BufferedReader retrieveArticle()  
		throws IOException
	{
		BufferedReader art = null;

		// When the session is not sustained, each call opens its own connection. A fresh
		// connection has no current group, so the group is selected before the article is asked
		// for. The logoff runs even when an IOException propagates.
		if (!sustained)
		{
   				logon();
    		}
    		try
    		{
    			if (!sustained)
    				nntp.selectGroup(group);
    			art = nntp.retrieveArticle(articleId);
    		}
    		finally
    		{
    			if (!sustained)
    				logoff();
    		}
    		return art;
	}
	//---------------------------------------------------------------------------
	//										RetrieveArticleHeader
	//---------------------------------------------------------------------------
	public BufferedReader retrieveArticleHeader ()  throws IOException
	{
		// In unsustained mode this opens a connection and selects the group first. If selectGroup
		// or the retrieval throws, the logoff below is skipped and the exception goes to the
		// caller.
		BufferedReader art = null;

		if (!sustained)
		{
			logon();
			nntp.selectGroup(group);
		}
		art = nntp.retrieveArticleHeader(articleId);
		if (!sustained)
			logoff();
		return art;
	}
	//---------------------------------------------------------------------------
	//						retrieveArticleBody
	//---------------------------------------------------------------------------
	public BufferedReader retrieveArticleBody () 
		throws IOException
	{
		// This follows the same pattern as retrieveArticleHeader, including skipping the logoff
		// when an exception is thrown.
		BufferedReader art = null;

		if (!sustained)
		{
			logon();
			nntp.selectGroup(group);
		}
		art = nntp.retrieveArticleBody(articleId);
		if (!sustained)
			logoff();
		return art;
	}
	//---------------------------------------------------------------------------
	//						select Group passed in 
	//---------------------------------------------------------------------------
	public String selectGroup() 
		throws IOException
	{
		// This never logs on or off by itself, even when the session is not sustained. It returns
		// the client's reply for the stored group.
		return( nntp.selectGroup(group));
	}
	//---------------------------------------------------------------------------
	//										PostArticle
	//---------------------------------------------------------------------------
	public void postArticle() 
		throws IOException
    	{
		// Steps are logon, group selection, getting the writer, writing the text, articlePosted,
		// and then logoff in the finally block, so an unsustained connection is closed even when
		// posting fails.
		PrintWriter art = null;

		if (!sustained)
		{
			logon();
		}
		try
		{
		if (!sustained)
			nntp.selectGroup(group);
		art = nntp.postArticle();

		// Lines starting with '.' are dot-stuffed
		BufferedReader r =
			new BufferedReader(new StringReader(articleText));
		String line = null;
		// The text is split with readLine, so an empty articleText writes no lines at all.
		while ((line = r.readLine()) != null) {
		    // In NNTP a line holding only "." ends the message, so every line that starts with a
		    // dot gets one more dot: ".sig" is sent as "..sig", and an empty line is sent
		    // unchanged.
		    if (line.length() > 0 && line.charAt(0) == '.') {
			art.print('.');
		    }
		    art.println(line);
		}

		// This is called only after every line has been written.
		nntp.articlePosted();
		}
		finally
		{
		if (!sustained)
			logoff();
		}
    	}
    	//---------------------------------------------------------------------------
    	//                        ListNewsGroups 
    	//---------------------------------------------------------------------------
	public String[] listNewsgroups() 
		throws IOException
	{
		String[] groups = null;

		if (!sustained)
    			logon();
    		// No group is selected here, and there is no try/finally, so a failure skips the
    		// logoff.
    		groups = nntp.listNewsgroups();
    		if (!sustained)
   		 	logoff();
    		return groups;
   	}
    	//---------------------------------------------------------------------------
    	//                        ListNewNewsgroups 
    	//---------------------------------------------------------------------------
	public String[] listNewNewsgroups ()
    		throws IOException
    	{
		String[] groups = null;

    		if (!sustained)
    			logon();
        	// Empty strings are passed as they are if setQueryDate or setQueryTime has not been
        	// called.
        	groups = nntp.listNewNewsgroups (date, time);
    		if (!sustained)
    			logoff ();
    		return groups;
	}
    	//---------------------------------------------------------------------------
    	//                        ListNewArticles 
    	//---------------------------------------------------------------------------
	public String[] listNewArticles()
    		throws IOException
    	{
    		String[] articles = null;

    		if (!sustained)
    			logon();

		// The stored group is passed directly, so there is no separate selectGroup step in
		// unsustained mode.
		articles = nntp.listNewArticles (group, date, time);
    		if (!sustained)
       			logoff();
    		return articles;
    	}
    	//---------------------------------------------------------------------------
    	//                        NextArticle
    	//---------------------------------------------------------------------------
	public void nextArticle ()
    		throws IOException
    	{
    		if (!sustained)
   			 logon();

    		// In unsustained mode no group is selected before this call, and the connection is
    		// closed right after it.
    		nntp.nextArticle ();

    		if (!sustained)
       			 logoff ();
    	}
    	//---------------------------------------------------------------------------
    	//                       PreviousArticle 
   	//---------------------------------------------------------------------------
	public void previousArticle ()
    		throws IOException
    	{
		if (!sustained)
			logon();

		nntp.previousArticle();

		if (!sustained)
			logoff ();
	}

    	//---------------------------------------------------------------------------
    	//                       Serialization To take care of non serializable NNTPClient
   	//---------------------------------------------------------------------------
	private void readObject( ObjectInputStream s ) throws IOException,ClassNotFoundException
        {
                s.defaultReadObject();  // Read all non transient variables
               	nntp = new NNTPClient(); // instantiate the non serializable variable at deserialization time
        }

	/**
	 * Introspector finds NNTPSessionBeanInfo, whose descriptor names NNTPSessionCustomizer, and
	 * that class is built with its no-argument constructor. Any failure in the lookup is printed
	 * and leaves customizer null, so no dialog appears; setObject comes before the dialog so that
	 * the customizer has its bean.
	 */
	public void showBeanClient() 
	{
		// Get the customizer class (if there is one)
		Customizer customizer = null;

		try 
		{
		   BeanInfo info = Introspector.getBeanInfo(getClass());
		   BeanDescriptor descriptor = info.getBeanDescriptor();
		   Class customizerClass = descriptor.getCustomizerClass();
		   if (customizerClass != null)
		      customizer = (Customizer) customizerClass.newInstance();
	     	}
		catch (Exception ex) 
		{
		   System.out.println("Couldn't initialize customizer" + ex.getMessage());
		}

		/* Show the customizer (if there is one)
		 */
		if (customizer != null)
	   	{
		   customizer.setObject(this);
		   Frame w = new Frame();

		   new CustomizerDialog(w, customizer, this);
		}
	}
    // Main Method
    	public static void main(String args[]) 
	{

		try
		{
	        // Beans.instantiate first looks for a serialized NNTPSession resource and otherwise
	        // builds a new instance, so a saved bean opens with its saved settings.
	        NNTPSession thisBeanClient = (NNTPSession)Beans.instantiate(NNTPSession.class.getClassLoader(),"COM.ibm.beans.net.NNTPSession");

		thisBeanClient.showBeanClient();
		}
		catch ( Exception e1)
		{
           	e1.printStackTrace();
        	};
    	};

}
//. EOF .
