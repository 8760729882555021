/*
 * Stand-in for the MSA device-id SDK's id supplier (a device-id service, not served).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
