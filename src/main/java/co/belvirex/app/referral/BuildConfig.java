package co.belvirex.app.referral;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.belvirex.app.id_mqcwS7iPdy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "installed";
}
