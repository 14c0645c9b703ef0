// Stand-in for Getui push SDK (com.igexin.sdk.message.GTNotificationMessage): only a parameter type in this app.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
