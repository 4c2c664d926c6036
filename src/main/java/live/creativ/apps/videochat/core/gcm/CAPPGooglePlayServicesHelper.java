/*
 * Declares a public class with no fields or methods.
 */
package live.creativ.apps.videochat.core.gcm;

public class CAPPGooglePlayServicesHelper {
}
