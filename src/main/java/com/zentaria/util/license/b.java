package com.zentaria.util.license;

/** Listens to the state of the licence: expiry and the connection to the licence server. */
public interface b {
    void licenseExpired();

    void connectionLost(boolean fatal);

    void connectionReestablished();
}
