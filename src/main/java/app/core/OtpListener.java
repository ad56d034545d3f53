package app.core;

/**
 * Callback for a one-time code; implementations get the code as a string.
 */
public interface OtpListener {

    /**
     * Called when an OTP has been received.
     *
     * @param otpCode the received OTP
     */
    void onOTPReceived(String otpCode);

}
