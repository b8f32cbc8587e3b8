package co.belvirex.app.utils.repositories.tapcartuser;

import androidx.annotation.Nullable;

/** The shopper's session on the Belvirex platform (read as {@code authToken} or {@code getAuthToken()}). */
public interface BelvirexUserState {

    /** The platform session token of the shopper, or null when they have none. */
    @Nullable
    String getAuthToken();
}
