/*
 * Tests the print licence dip on an AccountIDDippable. The bean logs a refusal and the dip cannot
 * be added until its policy has a public key. Once the dip is added, each print call is vetoed
 * with a message on System.err, which the test captures by swapping the stream. With an expiry set
 * but no valid signature, the message changes to the terms-not-met text, and the dip refuses to be
 * removed. The second test saves an issuer policy through the customizer's file dialog and reads
 * it back, then loads that file into LicenseIssuer.
 */
package com.ibm.beans.samples.dips.license;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import com.ibm.beans.tools.Shown;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.Test;

/**
 * No licence that passes the check on this machine is made here: the refusal is what is tested.
 */
public class PrintLicenseDipTest {

    @Test
    public void withoutAValidLicencePrintingIsVetoedAndTheDipStays() throws Exception {
        AccountIDDippable bean = new AccountIDDippable();
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        // Messages from the bean go to this buffer so the refusal text can be checked.
        bean.setOutputStream(said);
        PrintLicenseDip dip = new PrintLicenseDip();
        // A fresh dip has no public key, so addDip returns false.
        assertFalse(bean.addDip(dip));
        assertTrue(said.toString(), said.toString().contains("cannot apply dip without initializing the license"));

        dip.getPolicy().setPublicKey(HostAndDurationLicensePolicyTest.pair().getPublic());
        assertTrue(bean.addDip(dip));
        // The real err stream is restored in finally; otherwise later output would keep landing in
        // the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream vetoes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(vetoes, true));
        try {
            java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB);
            // print and printAll are vetoed once each.
            bean.print(page.getGraphics());
            bean.printAll(page.getGraphics());
        } finally {
            System.setErr(err);
        }
        String text = vetoes.toString();
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of occurrences; two messages give three pieces, and 3 - 1 = 2.
        assertEquals(text, 2, text.split("PrLicDip0002X: license not initialized", -1).length - 1);
        // 86,400,000 ms puts the expiry one day ahead.
        dip.getPolicy().setExpirationDate(new java.util.Date(System.currentTimeMillis() + 86400000L));
        // A fresh buffer means only this print's message is checked.
        System.setErr(new PrintStream(vetoes = new ByteArrayOutputStream(), true));
        try {
            bean.print(new java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
        } finally {
            System.setErr(err);
        }
        assertTrue(vetoes.toString(), vetoes.toString().contains("terms and conditions of the print license dip have not been met"));
        // removeDip returns false and the dip remains dipped in.
        assertFalse(bean.removeDip(dip.typeName()));
        assertTrue(bean.dippedIn(dip.typeName()));
    }

    @Test
    public void theCustomizerSavesAnIssuerPolicyAndTheIssuerLoadsIt() throws Exception {
        PrintLicenseDip dip = new PrintLicenseDip();
        PrintLicenseDipCustomizer customizer = (PrintLicenseDipCustomizer) java.beans.Introspector
            .getBeanInfo(PrintLicenseDip.class).getBeanDescriptor().getCustomizerClass().newInstance();
        customizer.setObject(dip);
        final Frame frame = new Frame("customizing");
        frame.add(customizer);
        frame.pack();
        frame.setVisible(true);
        File issuerFile = new File(java.nio.file.Files.createTempDirectory("issuer").toFile(), "HDLIssuer.ser");
        List before = Shown.windows();
        // The save opens a modal file dialog that blocks the pressing thread, so the press runs on
        // its own thread while chooseFile answers the dialog with issuerFile.
        Thread saving = Shown.start(new Runnable() {
            public void run() {
                Shown.press(frame, "SAVE POLICY...");
            }
        });
        Shown.chooseFile(saving, before, issuerFile);
        frame.dispose();
        // Saving leaves the public key in the dip's own policy, while the file holds an issuer
        // copy that carries the private key.
        assertNotNull(dip.getPolicy().getPublicKey());
        HostAndDurationLicensePolicy issuer = (HostAndDurationLicensePolicy)
            new ObjectInputStream(new FileInputStream(issuerFile)).readObject();
        assertNotNull(issuer.getPrivateKey());

        LicenseIssuer licenseIssuer = new LicenseIssuer();
        licenseIssuer.init();
        final Frame issuerFrame = new Frame("issuing");
        issuerFrame.add(licenseIssuer);
        issuerFrame.setSize(400, 300);
        issuerFrame.setVisible(true);
        before = Shown.windows();
        Thread loading = Shown.start(new Runnable() {
            public void run() {
                Shown.press(issuerFrame, "Load Policy");
            }
        });
        Shown.chooseFile(loading, before, issuerFile);
        // Loading the file adds exactly one HostAndDurationLicensePolicyCustomizer to the issuer.
        assertEquals(1, Shown.all(licenseIssuer, HostAndDurationLicensePolicyCustomizer.class).size());
        issuerFrame.dispose();
    }
}
