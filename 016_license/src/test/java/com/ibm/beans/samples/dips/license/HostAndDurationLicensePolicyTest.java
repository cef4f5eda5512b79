/*
 * Checks that HostAndDurationLicensePolicy refuses licences that do not hold on this machine. An
 * issuer copy holding a private DSA key signs a host and an expiry date. A customer copy holding
 * the public key, the same host and date, and that signature then runs verify. A licence is
 * refused for another host, for a date that has passed, or for a missing signature. verify throws
 * when no public key is set, and a policy refuses to hold both keys.
 */
package com.ibm.beans.samples.dips.license;

import static org.junit.Assert.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SignatureException;
import java.util.Date;
import org.junit.Test;

/**
 * Every licence made here is one that must be refused on this machine.
 */
public class HostAndDurationLicensePolicyTest {

    /**
     * The value is 86,400,000 ms. Because DAY is a long, 30 * DAY = 2,592,000,000 is computed
     * without overflowing int, whose maximum is 2,147,483,647.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    static KeyPair pair() throws Exception {
        // Each call makes a fresh pair, so keys from separate calls do not match each other.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    /** Signs a licence on the issuer's copy and hands it to a customer's copy. */
    static HostAndDurationLicensePolicy customerCopy(KeyPair keys, String host, Date expires)
            throws Exception {
        HostAndDurationLicensePolicy issuer = new HostAndDurationLicensePolicy();
        issuer.setPrivateKey(keys.getPrivate());
        issuer.setHost(host);
        issuer.setExpirationDate(expires);
        byte[] signature = issuer.sign();

        HostAndDurationLicensePolicy customer = new HostAndDurationLicensePolicy();
        customer.setPublicKey(keys.getPublic());
        // The customer must carry the same host and date that were signed; otherwise the signature
        // would not match its data.
        customer.setHost(host);
        customer.setExpirationDate(expires);
        customer.setEncodedSignature(signature);
        return customer;
    }

    @Test
    public void aLicenceForAnotherHostIsRefused() throws Exception {
        Date future = new Date(System.currentTimeMillis() + 30 * DAY);
        // The signature is valid, so the refusal comes from the host check alone.
        assertFalse(customerCopy(pair(), "elsewhere.invalid", future).verify());
    }

    @Test
    public void aLicenceWhoseDateHasPassedIsRefused() throws Exception {
        // A separate policy supplies the host it reports for this machine, which leaves the past
        // date as the only cause for refusal.
        HostAndDurationLicensePolicy probe = new HostAndDurationLicensePolicy();
        KeyPair keys = pair();
        probe.setPublicKey(keys.getPublic());
        Date past = new Date(System.currentTimeMillis() - DAY);
        assertFalse(customerCopy(keys, probe.getHost(), past).verify());
    }

    @Test
    public void aLicenceWithoutSignatureOrKeyIsRefused() throws Exception {
        HostAndDurationLicensePolicy customer = new HostAndDurationLicensePolicy();
        customer.setExpirationDate(new Date(System.currentTimeMillis() + DAY));
        try {
            // Without a public key, verify throws SignatureException instead of returning false.
            customer.verify();
            fail("verified without a public key");
        } catch (SignatureException expected) {
        }
        customer.setPublicKey(pair().getPublic());
        // With a key but no signature, verify returns false.
        assertFalse(customer.verify());
        try {
            // A policy that already holds a public key throws InvalidKeyException when a private
            // key is set.
            customer.setPrivateKey(pair().getPrivate());
            fail("a policy took both keys");
        } catch (java.security.InvalidKeyException expected) {
        }
    }
}
