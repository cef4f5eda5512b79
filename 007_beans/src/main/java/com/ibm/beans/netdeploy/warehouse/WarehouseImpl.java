package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.ClientNegotiator;
import com.ibm.beans.netdeploy.ItemContentMissingException;
import com.ibm.beans.netdeploy.ItemMetadataMissingException;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.NetDeployServerSettings;
import com.ibm.beans.netdeploy.RemoteInputStreamInterface;
import com.ibm.beans.netdeploy.ServerFilePlacement;
import com.ibm.beans.widgets.PropertyChangeAnnouncer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Warehouse -- impl
 *
 * <p>
 * This is the implementation to the RMI interface specified by the
 * <code>Warehouse</code> interface.
 * </p>
 *
 */

public final class WarehouseImpl
    extends UnicastRemoteObject
    implements Warehouse,
	WarehousePeer,
	Serializable,
	PropertyChangeAnnouncer

{ 

    // initialized if created from a save file
    private WarehouseID fWarehouseID;      

    // never saved -- created on demand by getIDGenerator()
    private transient SecureRandom IDgenerator; 
    private StorageSystemInterface fStorageSystem;

    private Hashtable fWarehousePeers;
    private transient WarehousePeer PEER_NOT_CONNECTED;

    private transient boolean isBound = false;
    private String fServerName = "com.ibm.beans.netdeploy.warehouse.WarehouseServer";
    private String fServerHostName = "localhost";
    private String fServerHostDomain;

    private String fServerPort = "1099";

    private transient PropertyChangeSupport fPropChangeSupport;
    private transient boolean fNeedSave = false;

    private static final String kBeanExtenderIBMCopyright = 
    "(c) Copyright IBM Corporation 1997";

    private static final long serialVersionUID = 2000L;

    // event strings
    public static final String 
	WAREHOUSE_ID_GENERATOR_CHANGED         = "WAREHOUSE_ID_GENERATOR_CHANGED";
    public static final String 
	WAREHOUSE_STORAGE_SYSTEM_CHANGED       = "WAREHOUSE_STORAGE_SYSTEM_CHANGED";
    public static final String 
	WAREHOUSE_PEERS_CHANGED                = "WAREHOUSE_PEERS_CHANGED";
    public static final String 
	WAREHOUSE_BOUND_STATE_CHANGED          = "WAREHOUSE_BOUND_STATE_CHANGED";
    public static final String 
	WAREHOUSE_SERVER_NAME_CHANGED          = "WAREHOUSE_SERVER_NAME_CHANGED";
    public static final String 
	WAREHOUSE_SERVER_HOSTNAME_CHANGED      = "WAREHOUSE_SERVER_HOSTNAME_CHANGED";
    public static final String 
	WAREHOUSE_SERVER_HOST_DOMAIN_CHANGED   = "WAREHOUSE_SERVER_HOST_DOMAIN_CHANGED";
    public static final String 
	WAREHOUSE_SERVER_PORT_CHANGED          = "WAREHOUSE_SERVER_PORT_CHANGED";
    public static final String 
	WAREHOUSE_DEFAULT_STORAGE_CLASSNAME    = "com.ibm.beans.netdeploy.warehouse.StorageSystemImpl";

    public static final String WAREHOUSE_INTERNAL_ERROR        = "Warehouse Internal Error -- ";
    public static final String WAREHOUSE_OFFLINE_ERROR        = "Warehouse is currently offline";

    // Filename for the serialized server object (see readFromFile & writeToFile)
    static public final String DEFAULT_SERIAL_FILENAME = "warehouseServer.ser";

    /**
     * INTERFACE: Warehouse
     *
     * <p>
     * Constructor - creates the warehouse server with a new random ID
     * and the local host name & domain.
     * </p>
     * 
     */

    public WarehouseImpl()
	throws RemoteException {
	// The UnicastRemoteObject constructor exports this object for remote calls and may throw
	// RemoteException.
	super();

	// create warehouse server ID
	fWarehouseID = new WarehouseID();
	// The constructor cannot rely on the null check at the call in createWarehouseItemID, because
	// getIDGenerator always creates a generator before returning.
	SecureRandom idGenerator = getIDGenerator();
	// 16 random bytes give a 128-bit warehouse ID.
	byte[]       idBytes = new byte[16];
	idGenerator.nextBytes(idBytes);
	fWarehouseID.setValue(idBytes);

   	// initServerHostName goes through the setters, which set fNeedSave. initialize must run after
   	// it so that a new warehouse does not start out marked as needing a save.
   	initServerHostName();
   	initialize();
    } 

    private void initialize() {
	fNeedSave = false;
	isBound = false;
	// The warehouse itself is the "not connected" marker in the peer table, compared by identity.
	// The field is transient, so both the constructor and readObject must set it before any peer
	// entry is made.
	PEER_NOT_CONNECTED = this;
    }

    /**
     * The key is first tried as an ID string and then as an item name. An ID whose string form is
     * "INVALID_ID_VALUE" counts as no ID at all. A null result means neither form matched.
     */
    private WarehouseItemID getLocalIDFromKeyString(String keyString) {
	WarehouseItemID id = null;

	try {
	    id = new WarehouseItemID(keyString);
	    if (id!=null) {
		if ("INVALID_ID_VALUE".equals(id.toString()))
		    id = null;
	    }
	} catch (NumberFormatException e) {
	    id = null;
	}
	// String wasn't a valid item id, see if it was an item name
	if (id==null) {
	    id = fStorageSystem.getWarehouseItemID(keyString);
	}
	return id;
    }

    /**
     * Reads in data (note: not compiled bean instance variables), 
     * and initializes others that don't need persistence.
     *
     */

    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException {
	// Transient fields come back as their defaults (null or false), so initialize() restores the
	// marker and the flags.
	in.defaultReadObject();
	initialize();

	// all peers start out as not connected
	String[] warehousePeers = this.getWarehousePeers();

	// getWarehousePeers has to read the keys from the table just deserialized, before it is
	// replaced here. Every saved peer restarts as not connected, so no remote reference from the
	// save file is ever used.
	fWarehousePeers = new Hashtable();
	for (int i=0; i<warehousePeers.length; i++) {
	    fWarehousePeers.put(warehousePeers[i], PEER_NOT_CONNECTED);
	}
    }

    /**
     * Likewise, writes out the data (note: not the compiled bean 
     * instance variables) and resets the save needed flag.
     *
     */

    private void writeObject(ObjectOutputStream out)
	throws IOException {
	out.defaultWriteObject();
	// The flag is cleared only after defaultWriteObject returns without throwing.
	fNeedSave = false;
    }
    
    /**
     * Looks the item up in this warehouse's own storage system.
     * Returns null if the item or a requested part of it is missing.
     */

    private WarehouseItem handleLocalOrders(WarehouseItemID iIDofItem,
					    String keyString,
					    boolean iWantItemContent,
					    boolean iWantItemMetadata,
					    AuthenticationData authenticationData)
      throws NetDeployException,
	NotAuthorizedByWarehouseException { 
	// An item is returned only if every requested part was found. If neither content nor metadata
	// is asked for, the item carries only its ID.
	WarehouseItem  localItem = new WarehouseItem();
	WarehouseItemID id = iIDofItem;
	boolean isFound = true;

	if (id==null) {
	    id = getLocalIDFromKeyString(keyString);
	}
	// no such item
	if (id==null) {
	    return null;
	}
 	try {
 	    localItem.id = id;
	    
	    if (iWantItemContent) {
		localItem.content = fStorageSystem.order(id, authenticationData);
		if (localItem.content==null) {
		    isFound = false;
		}	
	    }
		
	    if (iWantItemMetadata) {
		localItem.metadata = fStorageSystem.lookup(id);
		if (localItem.metadata==null) {
		    isFound = false;
		}		
	    }
 	} catch (IOException e) {
 	    throw new NetDeployException(WAREHOUSE_INTERNAL_ERROR +  e.getMessage());
 	}
	if (isFound) {
	    return localItem;
	} else {
	    return null;
	}

    }

    /**
     * This is split-off from handleOrders to simplify the  
     * logic of that & handleLocalOrders.
     * See the comments of placeOrder for more info.
     */
	
    private WarehouseItem handlePeerOrders(Vector hopCount,
					   WarehouseItemID iIDofItem,
					   String keyString,	      
					   boolean iWantItemContent,
					   boolean iWantMetadata,
					   AuthenticationData authenticationData) 
      throws NetDeployException, 
	     NotAuthorizedByWarehouseException {

	WarehouseItem item = null;
	boolean alivePeer = true;
	// The key string is forwarded to peers unresolved, so each peer resolves it against its own
	// storage. A local ID would mean nothing to another warehouse.
	boolean useKeyString = (iIDofItem==null);

	if (fWarehousePeers==null) return null; // no peers to try...

	// Fan-out order to warehouse peers
	Enumeration warehousePeers = fWarehousePeers.keys();
	// Peers are asked one at a time, in Hashtable key order, which is unspecified. The search
	// stops at the first peer that returns an item.
	while ((item==null) && (warehousePeers.hasMoreElements())) {
	    String peerName = null;

	    try {
		peerName = (String)warehousePeers.nextElement();
		WarehousePeer warehousePeer = (WarehousePeer)fWarehousePeers.get(peerName);
		
		// Peers are looked up lazily on first use. If the lookup yields nothing, the marker stays,
		// so the next order retries the lookup.
		if (warehousePeer == PEER_NOT_CONNECTED) {
		    warehousePeer = (WarehousePeer)Naming.lookup(peerName);
		    // fix the Hashtable to have a valid reference
		    if (warehousePeer == null) {
			warehousePeer = PEER_NOT_CONNECTED;
		    }
		    // This replaces the value of a key that already exists, so the set of keys being
		    // enumerated does not change.
		    fWarehousePeers.put(peerName,warehousePeer);
		}
		        
		if (warehousePeer != PEER_NOT_CONNECTED) {
		    if (useKeyString) {
			item = warehousePeer.placeOrder(hopCount,
							keyString,
							iWantItemContent,
							iWantMetadata,
							authenticationData);
		    } else {
			item = warehousePeer.placeOrder(hopCount,
							iIDofItem,
							iWantItemContent,
							iWantMetadata,
							authenticationData);
		    }
		    alivePeer = true;
		}
	    } // end try
	    catch (MalformedURLException e) {
		// an invalid peer name is dropped from the list
		removeWarehousePeer(peerName);
		alivePeer = true;
		item = null; 
	    } 
	    catch (RemoteException e) {
		// Setting the entry back to the marker drops the cached reference, so the next order does
		// a fresh Naming.lookup for this peer.
		fWarehousePeers.put(peerName,PEER_NOT_CONNECTED); // mark unavailable
		alivePeer = true;
		item = null;
	    } 
	    catch (NetDeployException e) {
		fWarehousePeers.put(peerName,PEER_NOT_CONNECTED); // mark unavailable
		alivePeer = true;
		item = null;
	    }
	    catch (NotBoundException ex) {
		fWarehousePeers.put(peerName,PEER_NOT_CONNECTED); // mark unavailable
		alivePeer = true;
		item = null;
	    }
	}

	if (!alivePeer) {
	    throw new NetDeployException("Warehouse Internal Error -- peer warehouses not responding...");
	}
	return item;
    }

    /**
     * handleOrders() is helper method to the placeOrder & order's
     *
     * @param hopCount - the IDs of the warehouses already asked, so the
     * handler can check for 2 warehouse's in a loop trying to fill the
     * same order.  It may be null for the first warehouse asked.
     *
     */

    private WarehouseItem handleOrders(Vector hopCount,
				       WarehouseItemID iIDofItem,
				       String keyString,	      
				       boolean iWantItemContent,
				       boolean iWantMetadata,
				       AuthenticationData authenticationData) 
      throws NetDeployException, 
	     NotAuthorizedByWarehouseException {
	 WarehouseItem item = null;

	 String thisWarehouseIDAsString = fWarehouseID.toString();

	 // !! hopCount == null && warehouse in loop are handled in this block
	 if (hopCount==null) {
 	    hopCount = new Vector();
	 } 
	 // The loop guard compares IDs as strings, which Vector.contains does with equals. A warehouse
	 // already on the path returns null, which the caller treats as "not found" and moves on to
	 // its next peer.
	 if (hopCount.contains(thisWarehouseIDAsString)) {
	     return null; // in a loop, simply return null 
	 } else {
	     // A Vector passed to a remote peer is serialized, so the peer adds its ID to its own
	     // copy. IDs added further down one branch are not seen by this warehouse or by the peers
	     // it asks later.
	     hopCount.addElement(thisWarehouseIDAsString);
	 }

	 // local search
	 item = handleLocalOrders(iIDofItem,keyString,
				  iWantItemContent,iWantMetadata,
				  authenticationData);
	 if (item!=null) {
	     return item;
	 }

	 // fan-out to peers		 
	 return handlePeerOrders(hopCount,
				 iIDofItem,keyString,
				 iWantItemContent,iWantMetadata,
				 authenticationData);	
     }

    /**
     * Worker method called by the corresponding public ordering
     * method.  Returns null if found in a warehouse loop. <p>
     *
     * If the requested item is not found then the peer Warehouse's are 
     * queried (fanned-out to one at a time -- see below for details).  The hop-count 
     * (e.g., containing all of the warehouse peers we've checked) is used to prevent 
     * any loops (e.g., Where Warehouse1 checks Warehouse2 for an item and Warehouse2 
     * then checks Warehouse1.) <p>
     *
     * Example: On the first call to placeOrder, hopCount will be null.  The
     * Warehouse1 server will add it's ID to hopCount & check it's local
     * inventory.  If the item is not found Warehouse1 will check its 
     * peer (and thereby fan-out the warehouse lookup) Warehouse2.  The 
     * hop Count is passed to Warehouse2, the request is fanned-out to 
     * all of its warehouse peers and so on.  As Warehouse servers are queried 
     * they add their ID to hopCount.  <p>
     *
     * When a warehouse finds its own ID already in the hop count it simply
     * returns null, so the hopCount arg keeps track of which warehouses
     * to avoid.
     *
     * @param hopCount 
     * @param iIDofItem 
     * @param iWantItemContent 
     * @param iWantMetadata 
     * @param authenticationData
     *
     */

    public WarehouseItem placeOrder(Vector hopCount,
				    WarehouseItemID iIDofItem,
				    boolean iWantItemContent,
				    boolean iWantMetadata,
				    AuthenticationData authenticationData) 
      throws NetDeployException, 
	     NotAuthorizedByWarehouseException,
	     RemoteException {
	return handleOrders(hopCount,iIDofItem,null,
	                    iWantItemContent,iWantMetadata,
			    authenticationData);
    }
   
    /**
     * Same as above but with the item's key string instead of its ID.
     */

    public WarehouseItem placeOrder(Vector hopCount,
				    String keyString,
				    boolean iWantItemContent,
				    boolean iWantMetadata,
				    AuthenticationData authenticationData) 
      throws NetDeployException, 
	     NotAuthorizedByWarehouseException,
	     RemoteException {
	return handleOrders(hopCount,null,keyString,
	                    iWantItemContent,iWantMetadata,
			    authenticationData);
    }

    /**
     * Returns a copy of the warehouse server's ID, or null if it
     * couldn't be copied.
     */

     public WarehouseID getWarehouseServerID() 
	 throws RemoteException {
	 WarehouseID warehouseID = null;
	 try {
	     String warehouseIDAsString = fWarehouseID.toString();
	     warehouseID = new WarehouseID(warehouseIDAsString);
	 } catch (Exception e) {};

	 return warehouseID;
     }


    /**
     * Stocks a new item after checking that its content and
     * required metadata are present.
     */

    public void stock(WarehouseItem newItem,
		      AuthenticationData authenticationData) 
      throws ItemAlreadyExistsException,
	     ItemContentMissingException,
	     ItemMetadataMissingException,
	     NetDeployException, 
	     NotAuthorizedByWarehouseException,
	     RemoteException {

	// Every mutating or ordering call is refused while the server is not registered in the RMI
	// registry.
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);

       	// These checks run in this order. Content is checked first, then metadata, then the
       	// ITEM_NAME and ITEM_TYPE properties. All of them throw before storage is touched.
       	if (newItem.content==null) {
	    throw new ItemContentMissingException("");
	} else if (newItem.metadata==null) {
	    throw new ItemMetadataMissingException("");
	} else if (newItem.metadata.getProperty("ITEM_NAME")==null) {
	    throw new ItemMetadataMissingException("");
	} else if (newItem.metadata.getProperty("ITEM_TYPE")==null) {
	    throw new ItemMetadataMissingException("");
	}
 	try {
	    fStorageSystem.stock(newItem,authenticationData);
		
 	} catch (IOException e) {
 	    throw new NetDeployException(WAREHOUSE_INTERNAL_ERROR +  e.getMessage());
 	}
	
    }


    /**
     * Replaces an existing item in the storage system.
     */

    public void restock(WarehouseItem updateItem,
			AuthenticationData authenticationData) 
      throws ItemDoesNotExistException,
	     ItemContentMissingException,
	     ItemMetadataMissingException,
	     NetDeployException, 
	     NotAuthorizedByWarehouseException,
	     RemoteException {

	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);


	try {
	    fStorageSystem.restock(updateItem,authenticationData);
		
 	} catch (IOException e) {
 	    throw new NetDeployException(WAREHOUSE_INTERNAL_ERROR +  e.getMessage());
 	}

    }

    /**
     * Returns true if the item was successfully unstocked.
     */

    public boolean unstock(WarehouseItemID iIDofItem,
			   AuthenticationData authenticationData) 
      throws NotAuthorizedByWarehouseException,
	     NetDeployException,
	     RemoteException {

	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);

	boolean itemDeleted=false;
	try {
 	    itemDeleted = fStorageSystem.unstock(iIDofItem,authenticationData);		
 	} catch (IOException e) {
 	    throw new NetDeployException(WAREHOUSE_INTERNAL_ERROR +  e.getMessage());
 	}
	return itemDeleted;
    }
  
    /**
     * order -- With the ID
     *
     *
     */

    public WarehouseItem order(WarehouseItemID iIDofItem,
			       AuthenticationData iAuthenticationData) 
      throws RemoteException,
	     NetDeployException, 
	     NotAuthorizedByWarehouseException {

	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	// A null hop list starts a new search rooted at this warehouse. Both content and metadata are
	// requested.
	return handleOrders(null,iIDofItem,null,
			    true,true,iAuthenticationData);
    }

    /**
     * order -- With the item's primary key
     */

    public WarehouseItem order(String keyString,
			       AuthenticationData iAuthenticationData) 
      throws RemoteException,
	     NetDeployException, 
	     NotAuthorizedByWarehouseException {

	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	return handleOrders(null,null,keyString,
			    true,true,iAuthenticationData);
    }

    /**
     * orderContent -- With the ID
     *
     *
     */

    public RemoteInputStreamInterface orderContent(WarehouseItemID iIDofItem,
					 AuthenticationData iAuthenticationData) 
      throws RemoteException,
	     NetDeployException, 
	     NotAuthorizedByWarehouseException {
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);

	// Only the content is requested. Null means no warehouse on the path had it.
	WarehouseItem item = handleOrders(null,iIDofItem,null,
					  true,false,iAuthenticationData);
	return (item==null ? null : item.content);
    }

    /**
     * orderContent -- With the item's primary key
     */

    public RemoteInputStreamInterface orderContent(String keyString,
					 AuthenticationData iAuthenticationData) 
      throws RemoteException,
	     NetDeployException, 
	     NotAuthorizedByWarehouseException {
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	WarehouseItem item = handleOrders(null,null,keyString,
			    true,false,iAuthenticationData);
	return (item==null ? null : item.content);
    }

    /**
     * metadata only
     */

    public Properties lookup(WarehouseItemID iIDofItem) 
      throws RemoteException,
	     NetDeployException {
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	// Only metadata is requested, so no authentication data is passed.
	WarehouseItem item = handleOrders(null,iIDofItem,null,
			    false,true,null);
	return (item==null ? null : item.metadata);
    }

    /**
     * metadata only
     */

    public Properties lookup(String keyString) 
      throws RemoteException,
	     NetDeployException {
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	WarehouseItem item = handleOrders(null,null,keyString,
			    false,true,null);
	return (item==null ? null : item.metadata);
    }         

    public WarehouseItemID[] getAllItemIDs() 
	throws RemoteException {
	return fStorageSystem.getAllPrimaryKeys(null);
    }

    /**
     * Pass this off to the current storage system.
     */

    public AuthenticationData getAuthorizationToPublish(AuthenticationData authData,
							ClientNegotiator clientNegotiator) 
      throws RemoteException,
	     NetDeployException {
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	AuthenticationData returnAuthData = null;
	try {
 	    returnAuthData = fStorageSystem.getAuthorizationToStock(authData,clientNegotiator);		
 	} catch (IOException e) {
 	    throw new NetDeployException(WAREHOUSE_INTERNAL_ERROR +  e.getMessage());
 	}
	return returnAuthData;
    }
    public AuthenticationData getAuthorizationToUpdate(WarehouseItemID id,AuthenticationData authData,
						       ClientNegotiator clientNegotiator) 
      throws RemoteException,
	     NetDeployException {
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	AuthenticationData returnAuthData = null;
	try {
 	    returnAuthData = fStorageSystem.getAuthorizationToRestock(id,authData,clientNegotiator);
 	} catch (IOException e) {
 	    throw new NetDeployException(WAREHOUSE_INTERNAL_ERROR +  e.getMessage());
 	}
	return returnAuthData;
    }

    /**
     * Pass this off to the current storage system.
     * @param id warehouse item id
     * @param authData authentication data
     * @param clientNegotiator the client negotiator
     */
    public AuthenticationData getAuthorizationToOrder(WarehouseItemID id,AuthenticationData authData,
						      ClientNegotiator clientNegotiator) 
      throws RemoteException,
	     NetDeployException {
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	AuthenticationData returnAuthData = null;
	try {
 	    returnAuthData = fStorageSystem.getAuthorizationToOrder(id,authData,clientNegotiator);
 	} catch (IOException e) {
 	    throw new NetDeployException(WAREHOUSE_INTERNAL_ERROR +  e.getMessage());
 	}
	return returnAuthData;
    }
    /**
     * This is the same as getAuthorizationToOrder(WarehouseItemID...) except it uses
     * the String key, which is resolved to a local item id first.
     *
     * @param keyString the string that is used as the item key
     * @param authData authentication data
     * @param clientNegotiator the client negotiator
     */
    public AuthenticationData getAuthorizationToOrder(String keyString,
						      AuthenticationData authData,
						      ClientNegotiator clientNegotiator) 
      throws RemoteException,
	     NetDeployException {
	if (!isBound) throw new NetDeployException(WAREHOUSE_OFFLINE_ERROR);
	AuthenticationData returnAuthData = null;
	
	// The key is resolved only against local storage. If nothing matches, a null ID is passed to
	// the storage system.
	WarehouseItemID id = getLocalIDFromKeyString(keyString);
	try {
 	    returnAuthData = fStorageSystem.getAuthorizationToOrder(id,authData,clientNegotiator);
 	} catch (IOException e) {
 	    throw new NetDeployException(WAREHOUSE_INTERNAL_ERROR +  e.getMessage());
 	}
	return returnAuthData;
    }

    /**
     * Creates a warehouse item ID from random bytes.  If the ID
     * generator is unavailable the ID is returned without a value.
     */

    public WarehouseItemID createWarehouseItemID() 
	throws RemoteException {
	WarehouseItemID newID = new WarehouseItemID();

	SecureRandom idGenerator = getIDGenerator();
	if (idGenerator != null) {
	    byte[]  idBytes = new byte[16];
	    idGenerator.nextBytes(idBytes);
	    newID.setValue(idBytes);
	} else {
	    System.out.println("Warning: Warehouse Server ID generator is offline");
	}

	return newID;
    }


    /**
     * Add a PropertyChange listener
     *
     */

    public void addPropertyChangeListener(PropertyChangeListener listener) {
	// The listener support is created lazily and is transient. It is lost on serialization, and
	// events fired before any listener is added are dropped.
	if (fPropChangeSupport == null) {
	    fPropChangeSupport = new PropertyChangeSupport(this);
	}
	this.fPropChangeSupport.addPropertyChangeListener(listener);
    }


    /**
     * Remove a PropertyChange listener
     *
     */

    public void removePropertyChangeListener(PropertyChangeListener listener) {
	if (fPropChangeSupport == null) {
	    return;
	}
	this.fPropChangeSupport.removePropertyChangeListener(listener);
    }
    
    /**
     * Fires a PropertyChange event of the 'type' specified with
     * the old & new value.
     *
     */

    public void firePropertyChange(String type,
			      Object  oldValue,
			      Object  newValue) {
	if (fPropChangeSupport == null) {
	    return;
	} else {
	    fPropChangeSupport.firePropertyChange(type,oldValue,newValue);
	}
    }

    /**
     * Returns the ID generator, creating it if needed.  The generator
     * is transient and is not saved with the warehouse.
     */

    public SecureRandom getIDGenerator() {
	if (IDgenerator == null) {
	    IDgenerator = new SecureRandom();
	    // The event is sent with null old and new values. PropertyChangeSupport suppresses an
	    // event only when both values are non-null and equal, so this one always reaches
	    // listeners.
	    firePropertyChange(WAREHOUSE_ID_GENERATOR_CHANGED,null,null);
	}
	return IDgenerator;
    }

    /**
     * Returns true if changes where made to the warehouse server
     * which would warrant a save.  Should only be used in a
     * fairly transient basis -- e.g., the in-memory data can change
     * right after the this method is called.
     */

    public boolean isSaveNeeded() {
	return fNeedSave;
    }

    /**
     * Returns the specific bind name used to 
     * locate the warehouse server, built from the host, domain,
     * port and server name.
     *
     */

    public String getRMIBindingName() {
	// Example: host "h1" with domain "d1" gives "h1.d1". A null or empty domain leaves the host
	// name as it is.
	String hostName = getServerHostName();
	String domainName = getServerHostDomain();
	if ((domainName!=null) && !domainName.equals("")) {
	    hostName += "." + domainName;
	}
	return NetDeployServerSettings.getConnectionName(hostName,
							 getServerPort(),
							 getServerName());
    }
    /**
     * Returns true if the warehouse server is bound
     */

    public boolean isServerBound() {
	return this.isBound;
    }


    /**
     * Rebinds this server in the RMI registry under its binding name.
     */

    public void rebindServer() {
	try {
	    // The flag is cleared first, so a failed rebind leaves the server marked unbound. The
	    // state-change event fires whether or not the rebind worked.
	    this.isBound = false;
	    Naming.rebind(this.getRMIBindingName(),this);
	    this.isBound=true;
	} catch(Exception e) {
	    System.out.println("Couldn't rebind server -- " + e);
	    e.printStackTrace();
	}
	firePropertyChange(WAREHOUSE_BOUND_STATE_CHANGED,null,null);
    }


    /**
     * Unbinds this server from the RMI registry if it is bound.
     */

    public void unbindServer() {
	// If the server is already unbound, no event is fired.
	if (!this.isBound) return;
	try {
	    Naming.unbind(this.getRMIBindingName());
	} catch(Exception e) {
	    System.out.println("Couldn't unbind server -- " + e);
	    e.printStackTrace();
	}
	// The server is marked unbound even when Naming.unbind fails.
	this.isBound = false;
	firePropertyChange(WAREHOUSE_BOUND_STATE_CHANGED,null,null);
    }


    /**
     * Returns the server's host name.
     */

    public String getServerHostName() {
	if (this.fServerHostName == null) 
	    return "localhost";
	else 
	    return this.fServerHostName;
    }

    // Splits the local host name into host part and domain part
    private void initServerHostName() {

	InetAddress addr;
	String hostName = null;
	String hostDomain = null;
	int firstDotLocation = -1;

	try {
	    addr = InetAddress.getLocalHost();
	    hostName = addr.getHostName();
	}  catch (UnknownHostException ex) {
	    hostName = null;
	}

	if (hostName != null) {
	    // The name is split at the first dot: "h1.d1.d2" becomes host "h1" and domain "d1.d2". A
	    // name without a dot gets a null domain.
	    firstDotLocation = hostName.indexOf('.');
	}
	
	if (firstDotLocation != -1) {
	    try {
		hostDomain = hostName.substring(firstDotLocation + 1);
		hostName = hostName.substring(0,firstDotLocation);				
	    } 
	    catch (Exception ex) {
		// drop both host and domain
		hostDomain = null;
		hostName = null;
	    }
	} 	
	
	if (hostName == null) {
	    this.fServerHostName = "localhost";
	} else {
	    this.fServerHostName = hostName;
	}

	this.setServerHostName(hostName);
	this.setServerHostDomain(hostDomain);
    }


    public void setServerHostName(String newServerHostName) {
	// The binding name is built from this value, so each setter unbinds first. The server must be
	// rebound afterwards to become reachable under the new name.
	unbindServer();
	fServerHostName = newServerHostName;
	fNeedSave = true;
	firePropertyChange(WAREHOUSE_SERVER_HOSTNAME_CHANGED,null,null);
    }

    /**
     * Returns the server's host domain
     */

    public String getServerHostDomain() {
	return fServerHostDomain;
    }


    /**
     * This allows one to make the domain blank (as a valid value), so 
     * don't check for that here.
     * 
     * BUG: There is no checking here for valid domain/host names!
     */

    public void setServerHostDomain(String newServerHostDomain) {
	unbindServer();
	fServerHostDomain = newServerHostDomain;
	fNeedSave = true;
	firePropertyChange(WAREHOUSE_SERVER_HOST_DOMAIN_CHANGED,null,null);
    }
        

    /**
     * Sets the name of the RMI server.  Must not be null or bad things
     * will happen, so set it to the default if null or empty is passed.
     */

    public void setServerName(String newServerName) {
	if (newServerName == null || newServerName.equals("")) {
	    newServerName = "com.ibm.beans.netdeploy.warehouse.WarehouseServer";
	} 
	unbindServer();
	fServerName = newServerName;
	fNeedSave = true;
	firePropertyChange(WAREHOUSE_SERVER_NAME_CHANGED,null,null);
    }


    /**
     * Returns the name of the RMI server.  
     */

    public String getServerName() {
	return fServerName;
    }

    /**
     * Sets the port of the RMI server.  Must not be null or bad things
     * will happen, so set it to the default if null or empty is passed.
     */

    public void setServerPort(String newServerPort) {
	if (newServerPort == null || newServerPort.equals("")) {
	    newServerPort = "1099";
	} 
	unbindServer();
	fServerPort = newServerPort;
	fNeedSave = true;
	firePropertyChange(WAREHOUSE_SERVER_PORT_CHANGED,null,null);
    }


    /**
     * Returns the port of the RMI server.  
     */

    public String getServerPort() {
	return fServerPort;
    }


    /**
     * This allows this class' implementation of storage to be swapped
     * out & still function (say, if the implementation changed to use
     * a database).
     *
     * BUG: if the implementation IS changed the data that was stored
     * using the old implementation is not carried over.
     */

    public StorageSystemInterface getStorageSystem(String className) {

	// if the requested type and current type are 
	// the same the current instance is returned
	if (fStorageSystem != null) {
	    // If the requested class is already in use, the current instance is kept.
	    String currentClassName = fStorageSystem.getClass().getName();
	    if ((currentClassName != null) && currentClassName.equals(className)) {
		return fStorageSystem;
	    } 
	}

	try {
	    System.out.println("Creating new storage system ..");
	    // This needs a public no-argument constructor. If creation fails, the previous storage
	    // system, possibly null, stays in place.
	    this.fStorageSystem = (StorageSystemInterface)Class.forName(className).newInstance();
	} catch (Exception ex) {
	    System.out.println("Exception creating new storage: " + ex);
	    ex.printStackTrace();
	}
	return this.fStorageSystem;
    }


    /**
     * Returns the default storage system class name -- see applicable
     * note above.
     */

    public String getDefaultStorageSystemClassName() {
        return WAREHOUSE_DEFAULT_STORAGE_CLASSNAME;
    }


    /**
     * Returns a String[] of all of this warehouse's peers
     */

    public String[] getWarehousePeers() {
	if (fWarehousePeers == null) {
	    // With no peer table, an empty array is returned rather than null.
	    String[] peers = {};
	    return peers;
	}
	// The array is sized from the table at this moment and assumes the table does not change
	// during the copy.
	String[] warehousePeers = new String[fWarehousePeers.size()];
	Enumeration warehousePeersEnum = fWarehousePeers.keys();
	int i=0;
	while (warehousePeersEnum.hasMoreElements()) {
	    warehousePeers[i] = (String)warehousePeersEnum.nextElement();
	    i++;
	}
	return warehousePeers;
    }

    /**
     * Adds one warehouse peer to the list.
     */

    public void addWarehousePeer(String iWarehousePeer) {
	if (fWarehousePeers == null) {
	    fWarehousePeers = new Hashtable();
	}
	// A peer that is added, or added again, starts as not connected, which discards any cached
	// reference to it.
	fWarehousePeers.put(iWarehousePeer,PEER_NOT_CONNECTED);  // mark unavailable
	fNeedSave = true;
	firePropertyChange(WAREHOUSE_PEERS_CHANGED,null,null);
    }


    /**
     * Removes one warehouse peer from the list.
     */

    public void removeWarehousePeer(String iWarehousePeer) {
	if (fWarehousePeers == null) {
	    return;
	}
	// Removing an unknown name still marks the warehouse as needing a save and fires the event.
	fWarehousePeers.remove(iWarehousePeer);
	fNeedSave = true;
	firePropertyChange(WAREHOUSE_PEERS_CHANGED,null,null);
    }

    /**
     * Creates an instance of Warehouse by reading it in
     * from a file.  Returns null if it couldn't be read.
     *
     *
     */

    public static WarehouseImpl readFromFile(String filename) {
 	WarehouseImpl myWarehouse = null;
	FileInputStream file = null;
	try {
	    file = new FileInputStream(filename);
	    BufferedInputStream bfile = new BufferedInputStream(file);
	    ObjectInputStream ofile = new ObjectInputStream(bfile);

	    // read the serialized data from the file
	    myWarehouse = (WarehouseImpl)ofile.readObject();
	    ofile.close();
	} catch (Exception e) {
	    System.out.println(e);
	    myWarehouse = null;
	} finally {
	    if (file != null) {
		try {
		    file.close();
		} catch (IOException e) {
		}
	    }
	}
	return myWarehouse;
    }


    /**
     * Saves a instance of Warehouse to a file.
     *
     */

    public static boolean writeToFile(WarehouseImpl oldWarehouse,String filename) {
	boolean successfulWrite = false;
	FileOutputStream file = null;
	try {
	    file = new FileOutputStream(filename);
	    BufferedOutputStream bfile = new BufferedOutputStream(file);
	    ObjectOutputStream ofile = new ObjectOutputStream(bfile);

	    // write the serialized data to the file
	    ofile.writeObject(oldWarehouse);
	    // close() flushes the buffered stream. Success is reported only after the close completes.
	    ofile.close();
	    successfulWrite = true;
	} catch (Exception e) {
	    System.out.println(e);
	} finally {
	    if (file != null) {
		try {
		    file.close();
		} catch (IOException e) {
		}
	    }
	}
	return successfulWrite;
    }


    /**
     * Starts the warehouse server customizer, reading the server from
     * the given save file or from the default one.  "-s" also starts
     * the server.
     */
    
    public static void main (String[] args) {
	// A new warehouse is only created if the default save file
	// doesn't exist yet; otherwise it is read from the save file.

	WarehouseImpl server=null;

	boolean startServer = false;
	String  serverImplementationFile = null;

	// real simple command case -- just get what we want
	for (int i=0; i<args.length; i++) {
	    // Any argument other than "-s" is taken as the save file. If more than one is given, the
	    // last one wins.
	    if (args[i].equals("-s")) {
		startServer = true;
	    } else {
		serverImplementationFile = args[i];
	    }
	}

	// Save-file handling
	try {
	    if ((serverImplementationFile == null) || serverImplementationFile.equals("")) {
		// With no file argument, the default save file is located. A new warehouse is created only
		// when that file does not exist yet.
		serverImplementationFile = ServerFilePlacement.locateFile(DEFAULT_SERIAL_FILENAME);
 		File  saveFile = new File(serverImplementationFile);
		if (saveFile.exists()==false) {
		    // create a new warehouse
		    server = new WarehouseImpl();
		}  
	    }  else {
		File  saveFile = new File(serverImplementationFile);
		if (saveFile.exists()==false) {
		    // An explicitly named save file must exist. A new warehouse is never created in its
		    // place.
		    throw new FileNotFoundException(serverImplementationFile);
		}  
	    }
	    
	    // read the existing data from the file
	    if (server==null)
		server = readFromFile(serverImplementationFile);
		    
	} catch (Exception e) {
 	    System.out.println("Exception creating warehouse server -- " + e);
	    e.printStackTrace();
 	    server = null;
	}

	// If no warehouse could be created or read, main returns without showing the customizer.
	if (server==null) { 
	    return;
	}


    /* Ensure that RMI is enabled on the server for file lookup */
    System.setSecurityManager(new RMISecurityManager());

	// The customizer is given the file path, which it can use for saving.
	WarehouseImplCustomizer cust = new WarehouseImplCustomizer(server,serverImplementationFile);
	cust.pack();
	cust.setVisible(true);
	if (startServer) {
	    cust.handleStartCommand();
	}
    }


}
