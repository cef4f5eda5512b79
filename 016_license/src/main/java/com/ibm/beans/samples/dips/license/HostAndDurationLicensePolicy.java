/*
 * Holds a license made of a host name and an expiration date, signed with DSA. One side holds only
 * the private key and calls sign; the other holds only the public key plus the imported signature
 * bytes and calls verify. Both lazily create the transient Signature, initialize it with their
 * key, then call update, which hashes the date text and then the host text. A signature therefore
 * checks out only when both values give identical bytes on each side. Error texts come from a
 * lazily loaded message bundle.
 */
package com.ibm.beans.samples.dips.license;

import java.net.InetAddress;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Date;
import java.util.ResourceBundle;

public class HostAndDurationLicensePolicy implements java.io.Serializable
{
	private static final String kBeanExtenderIBMCopyright = 
"(c) Copyright IBM Corporation 1997"; 

  private static final long serialVersionUID = 2000L;

  /**
   * Transient, so a deserialized policy starts without an engine; sign and verify create one on
   * demand.
   */
  private transient Signature license;
  private transient Messages msgRes;

  private PrivateKey privateKey;
  private PublicKey publicKey;
  private byte[] encodedSignature;
  private String hostname;
  private Date expires;


  public HostAndDurationLicensePolicy()
  {
  }


  /**
   * Used by the customizer to split one policy into two. It copies references, so the signature
   * array and Date object are shared with the source, and the engine stays null.
   */
  HostAndDurationLicensePolicy(
    HostAndDurationLicensePolicy p)
  {
    license = null;
    privateKey = p.privateKey;
    publicKey = p.publicKey;
    encodedSignature = p.encodedSignature;
    hostname = p.hostname;
    expires = p.expires;
  }


  public PrivateKey getPrivateKey()
  {
    return privateKey;
  }


  /**
   * Also refuses to replace a private key that is already set.
   */
  public synchronized void setPrivateKey(PrivateKey key) throws InvalidKeyException
  {
    // Cannot have both public and private keys.
    if (publicKey != null || privateKey != null) throw new InvalidKeyException();
    privateKey = key;
  }


  public PublicKey getPublicKey()
  {
    return publicKey;
  }


  public synchronized void setPublicKey(PublicKey key) throws InvalidKeyException
  {
    // Cannot have both public and private keys.
    if (publicKey != null || privateKey != null) throw new InvalidKeyException();
  
    publicKey = key;
    // Clearing the host makes getHost look up this machine's name instead of keeping the one the
    // issuer typed.
    hostname = null;
  }


  public byte[] getEncodedSignature()
  {
    return encodedSignature;
  }


  public void setEncodedSignature(byte[] bytes)
  {
    encodedSignature = bytes;
  }


  public String getHost()
  {
    // The lookup runs only on the public-key side, and its result is cached in hostname, so verify
    // checks against the machine it runs on. A failed lookup falls back to the literal localhost.
    if(hostname == null && publicKey != null) {
      try {
        hostname = InetAddress.getLocalHost().getHostName();
      } catch (java.net.UnknownHostException e) {
        hostname = "localhost";
      }
    }
    return hostname;
  }


  public void setHost(String host)
  {
    // Ignored once a public key is present, so the verifying side cannot substitute a host.
    if (publicKey == null) hostname = host;
  }


  public Date getExpirationDate()
  {
    return expires;
  }


  public void setExpirationDate(Date date)
  {
    expires = date;
  }


  /**
   * sign and verify must both reach this with the same expires and host. Any difference in the
   * bytes of Date.toString or of the host name changes the digest.
   */
  protected void update() throws SignatureException
  {
    if (license == null)
    {
      getMessages(); // initialize msgRes
      throw new Error((String)msgRes.handleGetObject("no_sig"));
    }

    if (expires == null)
    {
      getMessages(); // initialize msgRes
      throw new SignatureException((String)msgRes.handleGetObject("no_init"));
    }

    // Date first, host second; swapping the order would invalidate every signature already issued.
    byte[] date = expires.toString().getBytes();
    license.update(date);
    byte[] host = getHost().getBytes();
    license.update(host);
  }


  public byte[] sign() throws SignatureException
  {
    if (license == null) {
      try {
        license = Signature.getInstance("DSA");
      } catch (NoSuchAlgorithmException e) {
        getMessages(); // initialize msgRes
        throw new Error((String)msgRes.handleGetObject("no_DSA"));
      }
    }

    if (privateKey == null)
    {
      getMessages(); // initialize msgRes
      throw new SignatureException((String)msgRes.handleGetObject("no_privkey"));
    }

    try {
      license.initSign(privateKey);
    } catch (InvalidKeyException e) {
      getMessages(); // initialize msgRes
      throw new Error((String)msgRes.handleGetObject("inv_privkey"));
    }

    update();
    byte[] returnValue = license.sign();
    return returnValue;
  }


  public boolean verify() throws SignatureException
  {
    if (license == null) {
      try {
        license = Signature.getInstance("DSA");
      } catch (NoSuchAlgorithmException e) {
        getMessages(); // initialize msgRes
        throw new Error((String)msgRes.handleGetObject("no_DSA"));
      }
    }

    if (publicKey == null)
    {
      getMessages(); // initialize msgRes
      throw new SignatureException((String)msgRes.handleGetObject("no_pubkey"));
    }

    try {
      license.initVerify(publicKey);
    } catch (InvalidKeyException e) {
      getMessages(); // initialize msgRes
      throw new Error((String)msgRes.handleGetObject("inv_pubkey"));
    }

    update();

    // The signature is checked before the date; a licence without one is refused. The null date
    // case was already rejected by update, so after() here always has a value.
    if (encodedSignature == null || !license.verify(encodedSignature))
    {
      return false;
    }

    // Compared with the current clock, so a license stays valid up to the stored instant and fails
    // after it.
    Date now = new Date();

    if(now.after(getExpirationDate()))
    {
      return false;
    }

    return true;
  }

  private void getMessages() {
    if (msgRes == null)
      msgRes = (com.ibm.beans.samples.dips.license.Messages)
        ResourceBundle.getBundle("com.ibm.beans.samples.dips.license.Messages");
  }

}
