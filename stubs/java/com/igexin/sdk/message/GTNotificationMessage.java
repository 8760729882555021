/*
 * Stand-in for the Getui push SDK's notification message: a notification that the SDK showed; it carries
 * no fields of the sender's, and the app reads nothing of it.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
