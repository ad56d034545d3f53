/*
 * An immutable snapshot of one installation record, with one public final field per stored value.
 * Callers build a new entry to change anything.
 */
package installation;

/** The persisted Firebase installation: its id, status and auth tokens. */
public final class InstallationEntry {
    public final String fid;
    public final InstallationStatus status;
    public final String authToken;
    public final String refreshToken;
    /**
     * Seconds since the epoch at which the current auth token was issued.
     */
    public final long tokenCreationEpochInSecs;
    /**
     * The token's lifetime in seconds, counted from the creation time above; this class computes
     * no expiry from the two.
     */
    public final long expiresInSecs;
    public final String fisError;

    public InstallationEntry(String fid, InstallationStatus status, String authToken, String refreshToken,
                             long tokenCreationEpochInSecs, long expiresInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.expiresInSecs = expiresInSecs;
        this.fisError = fisError;
    }
}
