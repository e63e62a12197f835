// Stand-in for Firebase messaging (not to be had here): a push message, which the app's service
// receives and does not read.
package com.google.firebase.messaging;

public class RemoteMessage {
}
