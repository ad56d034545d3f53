/*
 * Accumulates an installation record's fields in public mutable fields, then build() turns them
 * into an InstallationEntry. Only the status is checked, both in setStatus and again in build,
 * because callers can also assign the field directly.
 */
package app.db.dao;

import installation.InstallationEntry;
import installation.InstallationStatus;

/** Collects the fields of an InstallationEntry (TicketStore.readInstallation); the status is required. */
public final class InstallationBuilder {
    public String fid;
    public InstallationStatus status;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    public void setStatus(InstallationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.status = status;
    }

    public InstallationEntry build() {
        if (status == null) {
            throw new IllegalStateException("Missing required properties: registrationStatus");
        }
        // Every other field passes through as it is, so an unset string stays null and an unset
        // time stays 0.
        return new InstallationEntry(fid, status, authToken, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError);
    }
}
