/*
 * Maps the two OTP check answers to their numeric codes; getValue gives the number to compare
 * against.
 */
package com.pribelia.base.chat.type;

/** The code the OTP check answers with: an account that already exists, or a new one. */
public enum OtpStatusCode {
    OLD_USER(1),
    NEW_USER(2);

    private final int value;

    OtpStatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
