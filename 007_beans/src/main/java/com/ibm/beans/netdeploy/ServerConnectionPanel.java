/*
 * Shows four labelled text fields in a four-row grid and converts between them and an RMI
 * connection name. setConnectionName splits a name into service, port and host. getConnectionName
 * joins host and domain with a dot and builds //host:port/service through NetDeployServerSettings.
 * Both constructors set every field, the second by setting defaults first and then parsing the
 * name.
 */
package com.ibm.beans.netdeploy;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Edits where a server is: its host, domain, service name and port.
 */
public class ServerConnectionPanel extends Panel {

    private TextField host = new TextField(20);
    private TextField domain = new TextField(20);
    private TextField service = new TextField(40);
    private TextField port = new TextField(6);

    public ServerConnectionPanel(String hostName, String domainName, String serverName, int portNumber) {
        setLayout(new GridLayout(4, 2));
        add(new Label("Host"));
        add(host);
        add(new Label("Domain"));
        add(domain);
        add(new Label("Service"));
        add(service);
        add(new Label("Port"));
        add(port);
        setHostName(hostName);
        setDomainName(domainName);
        setServerName(serverName);
        setPortNumber(portNumber);
    }

    // A connection name of the form //host.domain:port/service; "" leaves the fields empty.
    public ServerConnectionPanel(String connectionName) {
        // Defaults go in first, so any part the name leaves out keeps the port 1099 and empty
        // texts.
        this("", "", "", 1099);
        setConnectionName(connectionName);
    }

    public String getHostName() {
        return host.getText();
    }

    public void setHostName(String hostName) {
        host.setText(hostName == null ? "" : hostName);
    }

    public String getDomainName() {
        return domain.getText();
    }

    public void setDomainName(String domainName) {
        domain.setText(domainName == null ? "" : domainName);
    }

    public String getServerName() {
        return service.getText();
    }

    public void setServerName(String serverName) {
        service.setText(serverName == null ? "" : serverName);
    }

    // A port that is not a number is 1099.
    public int getPortNumber() {
        try {
            return Integer.parseInt(port.getText().trim());
        } catch (NumberFormatException e) {
            return 1099;
        }
    }

    public void setPortNumber(int portNumber) {
        port.setText(Integer.toString(portNumber));
    }

    public String getConnectionName() {
        // With no host there is nothing to connect to, so the empty string comes back whatever the
        // other fields hold.
        if (getHostName().length() == 0) {
            return "";
        }
        // For example, host "srv", domain "lab", port 1099 and service "Cat" give
        // //srv.lab:1099/Cat.
        String hostName = getDomainName().length() == 0 ? getHostName() : getHostName() + "." + getDomainName();
        return NetDeployServerSettings.getConnectionName(hostName, Integer.toString(getPortNumber()), getServerName());
    }

    public void setConnectionName(String name) {
        // Every field is reset first, so parts missing from the new name don't keep older values.
        setHostName("");
        setDomainName("");
        setServerName("");
        setPortNumber(1099);
        if (name == null || name.length() == 0) {
            return;
        }
        if (name.startsWith("//")) {
            name = name.substring(2);
        }
        int slash = name.indexOf('/');
        // The service is cut off before the colon is searched for, so a colon inside the service
        // is not taken for the port.
        if (slash != -1) {
            setServerName(name.substring(slash + 1));
            name = name.substring(0, slash);
        }
        int colon = name.indexOf(':');
        if (colon != -1) {
            // The port text is stored unparsed, and getPortNumber falls back to 1099 if it is not
            // a number. The whole dotted host goes into the host field and the domain stays empty,
            // so "//srv.lab:2001/Cat" gives host srv.lab, port 2001 and service Cat.
            port.setText(name.substring(colon + 1));
            name = name.substring(0, colon);
        }
        setHostName(name);
    }

    public void setEditable(boolean editable) {
        host.setEditable(editable);
        domain.setEditable(editable);
        service.setEditable(editable);
        port.setEditable(editable);
    }
}
