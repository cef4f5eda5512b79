package com.ibm.beans.samples.daps.sql;

class BackgroundThread extends Thread {
  
  private Common common;

  BackgroundThread(Common c) {
    super();
    common = c;
    // Starts itself, so the thread runs as soon as it is constructed. It waits for work for
    // good, so it must not keep the program from ending.
    setDaemon(true);
    start();
  }

  public void run() {
    common.runBackgroundThread();
  }

}
