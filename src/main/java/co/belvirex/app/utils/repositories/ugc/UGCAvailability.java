package co.belvirex.app.utils.repositories.ugc;

/**
 * Whether user-generated content is shown. Java, so that Kotlin reads it both as
 * {@code isEnabled()} and as property {@code isEnabled}.
 */
public interface UGCAvailability {

    boolean isEnabled();
}
