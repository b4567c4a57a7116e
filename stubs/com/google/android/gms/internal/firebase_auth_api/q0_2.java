// Stand-in for a firebase-auth internal token record (not served) under the name the copied
// classes use: refresh token, access token, lifetime and type.
package com.google.android.gms.internal.firebase_auth_api;

public class q0_2 {
    public final String refreshToken;
    public final String accessToken;
    public final Long expiresIn;
    public final String tokenType;

    public q0_2(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }
}
