/*
 * Declares a one-method contract for any object that can report a profile id.
 */
package app.model;

public interface ProfileIdHolder {
    int getProfileId();
}
