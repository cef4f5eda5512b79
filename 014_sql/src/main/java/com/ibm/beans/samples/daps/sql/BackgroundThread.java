package com.ibm.beans.samples.daps.sql;

class BackgroundThread extends Thread {
  
  private Common common;

  BackgroundThread(Common c) {
    super();
    common = c;
    // Starts itself, so the thread runs as soon as it is constructed.
    start();
  }

  public void run() {
    common.runBackgroundThread();
  }

}
