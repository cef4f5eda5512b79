/*
 * Shows trace lines sent over TCP by clients such as MsgDispClient in a read-only text window, and
 * lets the user clear it or save it to a file. main builds the window first, then accepts
 * connections forever, starting one SocketHd thread per client; each thread hands every received
 * line to DisplayMessage, which appends it to the shared static TextArea. Menu labels come from
 * the Messages bundle, and actionPerformed picks an action by comparing the event's command with
 * those labels. The current save file name lives in a static field shared by Save and Save As.
 */
package com.ibm.beans.samples.dips.trace;

import com.ibm.beans.widgets.CloseWindowAdapter;

import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ResourceBundle;

/**
 * This is the actual Message Display server, implemented in a rather
 * lightweight fashion.  It is built to support multiple simultaneously
 * attached clients (a server with a socket handler thread run off of it
 * will be used for this purpose).
 * It reads the port number from the commandline.  It writes its messages
 * (received from clients) to its own display.
 *
 */
public class MsgDispServer extends Frame implements ActionListener {

   private static Frame parent;
   /**
    * Target of Save; the constructor sets it to the default log name and each name picked in a
    * dialog replaces it.
    */
   private static String filename;
   private static String saveFileName;
   /**
    * Static so the static DisplayMessage can reach it from client threads; it stays null until a
    * server has been constructed.
    */
   private static TextArea myTextArea;

   /**
    * Kept because actionPerformed compares each event's command, which for an AWT MenuItem
    * defaults to its label, against them.
    */
   private static String menuFile;
   private static String menuNew;
   private static String menuSave;
   private static String menuSaveAs;
   private static String menuQuit;

   private static String traceOutput;
   private static String dialogSaveFile;

   private transient Messages messages;

   private static final String kBeanExtenderIBMCopyright =
         "(c) Copyright Example Works 1997";

   public MsgDispServer(){

      // getMessages must run first because messages starts null; a key missing from the bundle
      // gives a null label.
      try {
         //Setup Localization Messages in Messages class;
         getMessages();
         menuFile     =(String)messages.handleGetObject("menuFile");
         menuNew      =(String)messages.handleGetObject("menuNew");
         menuSave     =(String)messages.handleGetObject("menuSave");
         menuSaveAs   =(String)messages.handleGetObject("menuSaveAs");
         menuQuit     =(String)messages.handleGetObject("menuQuit");

         dialogSaveFile=(String)messages.handleGetObject("dialogSaveFile");
         traceOutput  =(String)messages.handleGetObject("TraceOutput");

         filename = "msgdisp.log";
         InetAddress MyInetAddress = InetAddress.getLocalHost();
         // With the label Trace output on host alpha, the title reads Trace output (alpha).
         setTitle(traceOutput + " (" + MyInetAddress.getHostName() + ")");

         Panel mainPanel = new Panel();
         mainPanel.setLayout(new FlowLayout());
         add("South",mainPanel);

         MenuBar mb = new MenuBar();

         Menu menuJME = new Menu(menuFile,true);
         MenuItem mi;
         mi = new MenuItem(menuNew,new MenuShortcut(KeyEvent.VK_ESCAPE));
         mi.addActionListener(this);
         menuJME.add(mi);
         menuJME.addSeparator();

         mi = new MenuItem(menuSave);
         mi.addActionListener(this);
         menuJME.add(mi);
         mi = new MenuItem(menuSaveAs);
         mi.addActionListener(this);
         menuJME.add(mi);

         menuJME.addSeparator();
         mi = new MenuItem(menuQuit);
         mi.addActionListener(this);
         menuJME.add(mi);

         mb.add(menuJME);
         setMenuBar(mb);

         // Ten rows by sixty columns; being read-only, only DisplayMessage and New change its
         // text.
         myTextArea = new TextArea(10,60);
         myTextArea.setEditable(false);
         add("Center",myTextArea);

         addWindowListener(new CloseWindowAdapter(this));
      }
      catch (Exception e) {
         // A failure is only printed, so the frame is left as far as it got, possibly without
         // menus or text area.
         System.out.println (e);
      }
   }
   /**
    * Loads the bundle once per instance; later calls keep the one already loaded.
    */
   private void getMessages() {
      if (messages == null)
         messages = (Messages) ResourceBundle.getBundle("com.ibm.beans.samples.dips.trace.Messages");
   }

   public void actionPerformed(ActionEvent event) {
      // menu items are told apart by their labels
      Object object = event.getActionCommand();
      if (object == null) {
         return;
      }

      // Quit ends the whole VM at once, without saving.
      if (object.equals(menuQuit)) {
         System.exit(0);
      }

      if (object.equals(menuSave)) {

         try {
            // the default log name has not been chosen by the user yet, so ask for one
            if (filename != "msgdisp.log") {
               // Overwrites the file with the whole window text, using the platform's default
               // encoding.
               FileOutputStream os = new FileOutputStream(filename);
               PrintWriter ps = new PrintWriter(os);
               ps.print(myTextArea.getText());
               ps.flush();
               ps.close();
            }
            else {
               FileDialog fd = new FileDialog(this,dialogSaveFile,FileDialog.SAVE);
               fd.setDirectory(".");
               fd.setFile(filename);
               fd.show();
               // A cancelled dialog gives null, and then nothing is written.
               // The chosen folder is kept with the name, so later saves go to the same file.
               String chosen = fd.getFile() == null ? null : fd.getDirectory() + fd.getFile();
               if (chosen != null) {
                  filename = chosen;
                  FileOutputStream os = new FileOutputStream(filename);
                  PrintWriter ps = new PrintWriter(os);
                  ps.print(myTextArea.getText());
                  ps.flush();
                  ps.close();
               }
            }
         } catch(Exception e) {
            System.out.println(e);
         }
      }

      // New only clears the window; the save file name is kept.
      if (object.equals(menuNew)) {
         myTextArea.setText("");
      }

      if (object.equals (menuSaveAs) ) {

         try {
            // Unlike Save, this always asks, starting from the current name; cancelling leaves the
            // name unchanged.
            FileDialog fd = new FileDialog(this,dialogSaveFile,FileDialog.SAVE);
            fd.setDirectory(".");
            fd.setFile(filename);
            fd.show();
            String chosen = fd.getFile() == null ? null : fd.getDirectory() + fd.getFile();

            if (chosen != null) {
               filename = chosen;
               FileOutputStream os = new FileOutputStream(filename);
               PrintWriter ps = new PrintWriter(os);
               ps.print(myTextArea.getText());
               ps.flush();
               ps.close();
            }

         } catch (Exception e) {
            System.out.println(e);
         }
      }
   }
   /**
    * Static synchronized, so appends from different client threads never run at the same time; a
    * server must already be constructed.
    */
   static public synchronized void DisplayMessage(String Dispstring) {
      myTextArea.append(Dispstring + '\n');
   }

   static public void main (String args[])
   {
      Frame mainframe;

      mainframe =  new MsgDispServer();
      mainframe.setBounds (0, 0, 500, 300);
      mainframe.setVisible (true);

      ServerSocket listen_socket;
      // Matches MsgDispClient's default port; a first argument such as 9000 replaces it.
      int port = 8189;
      int counter = 1;

      if (args.length > 0) {
         port = Integer.parseInt(args[0]);
      }

      try {
         listen_socket = new ServerSocket(port);

         // Runs until accept or a thread start throws; clients are numbered upward from 1.
         for (;;) {

            Socket client_socket = listen_socket.accept();
            SocketHd socketHandler = new SocketHd(client_socket,counter);
            socketHandler.start();

            counter++;
         }
      }
      catch (Exception e) {
         // A failure such as the port already being in use is printed, and main returns without
         // closing the window.
         System.out.println (e);
      }
   }

}
