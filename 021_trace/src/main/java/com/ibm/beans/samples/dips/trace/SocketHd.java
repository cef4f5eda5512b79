package com.ibm.beans.samples.dips.trace;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * The socket handler thread class for the Message Display server.
 * One instance is started by the server's main receive loop for each
 * client that connects.
 * The Run method reads lines from the client until the connection ends
 * and hands each one to MsgDispServer.DisplayMessage, which appends it
 * to the server's TextArea.
 */
class SocketHd extends Thread {
   private static final String kBeanExtenderIBMCopyright =
         "(c) Copyright Example Works 1997";

   Socket incoming;
   /**
    * This is the 1-based connection number assigned by MsgDispServer.main.
    */
   int counter;

   /**
    * Constructor for this merciless server...
    *
    * @param incoming   -- Socket connecting with client
    * @param count      -- number counting # of clients who've
    *                      attached to the server
    */
   SocketHd (Socket incoming, int count)
   {
      this.incoming = incoming;
      this.counter = count;
   }

   /*
    * the muscle of this merciless server...
    */
   public void run ()
   {

      BufferedReader client_reader;
      PrintWriter client_writer;

      try {
         client_reader = new BufferedReader(
                        new InputStreamReader(incoming.getInputStream())
                      );
         client_writer = new PrintWriter
                             (incoming.
                                getOutputStream ());

         boolean done = false;

         while (done==false) {

            // readLine returns null once the client closes its end, which ends the loop and closes
            // the socket.
            String line = client_reader.readLine();
            if(line == null)
                done = true;
            else {
               // Each line arrives without its terminator. DisplayMessage appends a newline again.
               MsgDispServer.
                  DisplayMessage(line);
            }
         }

         incoming.close ();
      }
      catch (Exception e) {

         // Any read error ends this thread silently.
         try { incoming.close (); } catch (Exception ce) { }
         return;

         }
   }
}
