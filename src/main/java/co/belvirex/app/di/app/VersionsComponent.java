package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;

/** The app-version information (store listing links) as the feature graphs consume it. */
public interface VersionsComponent {

    VersionsRepositoryInterface getVersionsRepository();
}
