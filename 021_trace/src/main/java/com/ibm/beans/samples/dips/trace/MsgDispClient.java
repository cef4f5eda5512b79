package com.ibm.beans.samples.dips.trace;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * The Message Display Client class-- to be used by a trace dip (for example) to
 * display a message to some display.  The server (to which this object trys to
 * send its messages) is MsgDispServer.
 *
 * The default host name is the loopback hostname 127.0.0.1.
 * The hostname of the sender of the message appears at the beginning of
 * each message sent to the server.
 *
 */

public class MsgDispClient implements Serializable {

   /**
    * A failed connect sets this false. After that, messages are only printed locally, with no
    * further connect attempts unless the host name changes.
    */
   transient private boolean isServerUp = true;
   /**
    * Transient fields come back as defaults after deserialization: output and mySocket null.
    * readObject sets isServerUp back to true so that a connect is tried again.
    */
   transient private DataOutputStream output;
   transient private Socket mySocket;
   private String msgDispHostName = "127.0.0.1";
   private String saveMsgDispHostName = "InitValue";
   private int msgDispPortNumber = 8189;
   transient private String MessageToDisplay;
   private final static long serialVersionUID = 2000;

   private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright Example Works 1997";

   /**
    * This is the message display method -- when called, if the server is
    * up, the message parameter will be sent to the server for display
    * to the server's display.  The message is also printed locally.
    *
    * @param message   -- the text (sans any newlines) to send to the
    *                     display at the MsgDispHost.
    */
   synchronized public void qprintf(String message) {

      MessageToDisplay = message;
      try {

         // connect on first use, or again after the host name was changed
         if (mySocket == null && isServerUp
                || msgDispHostName != saveMsgDispHostName) {
            // Reset so that a host name change retries even after an earlier failure.
            isServerUp = true;
            if (mySocket != null) {
               closeSocket();
            }
            try {
               saveMsgDispHostName = msgDispHostName;
               mySocket = new Socket(msgDispHostName, msgDispPortNumber);
            }
            catch (Exception e) {
               if (e instanceof FileNotFoundException) {
                  msgDispHostName = "127.0.0.1";
                  saveMsgDispHostName = msgDispHostName;
                  mySocket = new Socket(msgDispHostName, msgDispPortNumber);
               }
               else {
                  // Any other failure, such as an unknown host or a refused connection, stops
                  // sending until the host name changes.
                  isServerUp = false;
               }
            }
         }

         if (isServerUp) {
            // A new wrapper is made around the same socket stream on every call. The old one needs
            // no closing.
            output = new DataOutputStream(mySocket.getOutputStream());

            /* prefixes the message with the sending machine's host name */
            InetAddress MyInetAddress = InetAddress.getLocalHost();
            // The server reads whole lines, so a newline inside the message splits it into
            // separate display lines. writeBytes keeps only the low byte of each char. For
            // example, "start" from host "dev1" arrives as "dev1: start".
            output.writeBytes(MyInetAddress.getHostName() + ": " + MessageToDisplay + '\n');

            // println adds its own line end, so each local echo is followed by a blank line.
            System.out.println (MessageToDisplay + '\n');
         } else {
            System.out.println (MessageToDisplay + '\n');
         }

      } catch (IOException e) {
         // A SocketException, such as after the server closed the connection, is dropped silently.
         // The socket is then discarded so that the next call connects again. The local copy is
         // printed here because the write threw first.
         if (!(e instanceof SocketException)) {
            System.err.println(e);
         } else if (mySocket != null) {
            closeSocket();
         }
         System.out.println (MessageToDisplay + '\n');
      }
   }

   /**
    * This is where you set the host name for the display (nominally
    * MsgDispServer).  It should be the network name of the
    * display.
    */
   public void setMsgDispHostName(String msgDispHostName) {
      this.msgDispHostName = msgDispHostName;
   }

   public String getMsgDispHostName() {
      return msgDispHostName;
   }

   /**
    * Sets the port the display server listens on.  The default is 8189.
    */
   public void setMsgDispPortNumber(int msgDispPortNumber) {
      this.msgDispPortNumber = msgDispPortNumber;
   }

   public int getMsgDispPortNumber() {
      return msgDispPortNumber;
   }

   private void closeSocket() {
      try {
         mySocket.close();
      } catch (IOException e) {
      }
      mySocket = null;
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      isServerUp = true;
   }

}
