/*
 * Stand-in for the Shuzilm device-id SDK's callback (a service, not rebuilt).
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
