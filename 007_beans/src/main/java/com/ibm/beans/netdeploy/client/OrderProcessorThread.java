/*
 * Processes order requests one at a time on a background worker. Callers, including subscription
 * timer events, add requests with queueUpRequest. The worker takes them first-in, first-out and
 * passes each to a single OrderRequestHandler. Queue access is synchronized on this object; the
 * worker waits on it while the queue is empty and is woken by notify when a request arrives.
 * cancelRequest removes queued copies of a request, but not one that is already being processed.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployInternalError;

import java.util.Vector;

class OrderProcessorThread extends Thread implements SubscriptionTimerEventListener
{
    private static final String kBeanExtenderIBMCopyright =
            "(c) Copyright Example Vendor 1997";
    /**
     * The class extends Thread, but start() runs run() on this separate Thread wrapping it.
     * Thread.start on this object itself is never invoked.
     */
    private Thread fThread;

    public OrderProcessorThread(SubscriptionUpdateTimer t)
    {
        // Field initializers such as fRequestQueue run before this body, so the queue exists
        // before the worker starts.
        fTimer = t;
        fTimer.addEventListener(this);
        start();
    }

    private Vector fRequestQueue = new Vector();
    private OrderRequest fCurrentRequest = null;

    private SubscriptionUpdateTimer fTimer;

    public void start()
    {
        // The null check stops a second worker from being created. run() clears fThread when it
        // exits, so a later start() can create a new one.
        if (fThread == null)
        {
            fThread = new Thread(this);
            fThread.start();
        }
    }

    // method run - main loop for thread.
    public void run()
    {
        try
        {
            // Wait a few seconds before starting order processing.
            Thread.sleep(5000);
            OrderRequestHandler currentRequestHandler = new OrderRequestHandler();

            while (true)
            {
                try
                {
                    // After waking, the worker drains the whole queue before waiting again, so
                    // requests added during processing are picked up in the same pass.
                    waitForRequest();
                    OrderRequest next = getNextRequest();
                    while (next != null)
                    {
                        currentRequestHandler.processRequest(next);
                        next = getNextRequest();
                    }
                }

                catch (InterruptedException e)
                {
                    System.out.println("OrderProcssorThread: Caught InterruptedException! " + e);
                    e.printStackTrace();
                    // An interrupt stops the worker for good, with requests left in the queue.
                    fThread = null;
                    return;
                }
                catch (Throwable t)
                {
                    System.out.println("OrderProcssorThread: Throwable exception caught! " + t);
                    t.printStackTrace();
                    // Any other failure discards the handler, possibly holding partial state, and
                    // the loop continues with a fresh one and the remaining queue.
                    currentRequestHandler = new OrderRequestHandler();
                }
            }
        }
        catch (Throwable t)
        {
            System.out.println("OrderProcssorThread: Received exception while creating OrderReqeustHandler! " + t);
            t.printStackTrace();
            fThread = null;
        }
    }

    public synchronized void queueUpRequest(OrderRequest request)
    {
        boolean alreadyExists = false;

        // Skip requests that are already queued
        if (!fRequestQueue.isEmpty())
        {
            int qSize = fRequestQueue.size();
            // Requests are compared with equals. A request equal to a queued one is dropped, and
            // no notify is sent for it.
            for (int i = 0; i < qSize; i++)
            {
                OrderRequest o = (OrderRequest) fRequestQueue.elementAt(i);
                if (request.equals(o))
                {
                    alreadyExists = true;
                }
            }
        }
        if (!alreadyExists)
        {
            fRequestQueue.addElement(request);
            notify();
        }
    }

    private synchronized OrderRequest getNextRequest()
    {
        if (!fRequestQueue.isEmpty())
        {
            // Index 0 holds the oldest request, which gives FIFO order. fCurrentRequest records
            // the request being handed out.
            fCurrentRequest = (OrderRequest) fRequestQueue.elementAt(0);
            fRequestQueue.removeElementAt(0);
            System.out.println("Order processing thread: processing order "
                    + fCurrentRequest.getOrderID().toString());
            return fCurrentRequest;
        }
        else
            return null;
    }

    public synchronized void cancelRequest(OrderRequest request)
    {
        if (!fRequestQueue.isEmpty())
        {
            // The scan runs from the end, so removing an element never shifts one not yet visited.
            // Every queued request equal to the argument is removed.
            for (int i = (fRequestQueue.size() - 1); i > -1; i--)
                    {
                OrderRequest o = (OrderRequest) fRequestQueue.elementAt(i);
                if (request.equals(o))
                {
                    fRequestQueue.removeElementAt(i);
                }
            }
        }
    }

    private synchronized void waitForRequest()
            throws InterruptedException
    {
        // The emptiness check and wait() share this lock, so a notify from queueUpRequest cannot
        // slip in between them. If wait() returns with the queue still empty, getNextRequest
        // returns null and the loop simply waits again.
        if (fRequestQueue.isEmpty())
        {
            wait();
            System.out.println("OrderProcessorThread notified.");
        }
    }

    /**
     * Called by the subscription timer, on its thread, to queue an update request for the event's
     * order. Duplicates of a pending update are dropped by queueUpRequest.
     */
    public void updateOrder(SubscriptionTimerEvent evt)
            throws NetDeployInternalError
    {
        try
        {
            System.out.println("OrderProcessorThread: received Subscription Timer event.");
            OrderTableEntry entry = evt.getOrderEntry();
            queueUpRequest(new UpdateOrderRequest(entry.getItemID()));
        }
        catch (NetDeployInternalError e)
        {
            System.out.println("OrderProcessorThread.propertyChange: error occurred:" + e);
            throw e;
        }
    }
}
