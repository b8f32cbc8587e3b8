package co.belvirex.app.di.dynamicfeatures;

import androidx.annotation.Nullable;

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;
import co.belvirex.app.modules.base.BaseFragment;
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface;
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface;
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface;
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface;
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The loaded search feature as the app reads it ({@code BelvirexBaseApplication.getSearchFeature()}).
 * Besides {@link SearchFeatureInterface}, the search implementation offers public getters the
 * interface does not declare (the search fragment, the photo search repository, the barcode scanner
 * and the collection sort sources); as the implementation class is only known at run time, those are
 * called by name. Java, so that Kotlin reads every getter both as a property and as {@code getX()}.
 */
public final class SearchFeature {

    private final SearchFeatureInterface feature;

    public SearchFeature(SearchFeatureInterface feature) {
        this.feature = feature;
    }

    /** The loaded feature implementation. */
    public SearchFeatureInterface getFeature() {
        return feature;
    }

    public SearchDataSourceInterface getSearchDataSource() {
        return feature.getSearchDataSource();
    }

    /** The feature's search recommendations source (typed by the caller), or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getSearchRecommendationsDataSource() {
        return (T) feature.getSearchRecommendationsDataSource();
    }

    public SortRepositoryInterface getSortRepository(boolean isCollection) {
        return feature.getSortRepository(isCollection);
    }

    /** The sort repository of a collection page. */
    public SortRepositoryInterface getSortRepository() {
        return feature.getSortRepository(true);
    }

    public FilterRepositoryInterface getFilterRepository(boolean isCollection) {
        return feature.getFilterRepository(isCollection);
    }

    /** The filter repository of a collection page. */
    public FilterRepositoryInterface getFilterRepository() {
        return feature.getFilterRepository(true);
    }

    public BaseFragment getSearchFragment() {
        return call("getSearchFragment", BaseFragment.class);
    }

    public PhotoSearchRepositoryInterface getPhotoSearchRepository() {
        return call("getPhotoSearchRepository", PhotoSearchRepositoryInterface.class);
    }

    public BarcodeScannerDataSourceInterface getBarcodeScannerDataSource() {
        return call("getBarcodeScannerDataSource", BarcodeScannerDataSourceInterface.class);
    }

    public CollectionSortDataSourceInterface.Factory getCollectionSortDataSourceFactory() {
        return call("getCollectionSortDataSourceFactory", CollectionSortDataSourceInterface.Factory.class);
    }

    private <T> T call(String getterName, Class<T> type) {
        try {
            Method getter = feature.getClass().getMethod(getterName);
            return type.cast(getter.invoke(feature));
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(feature.getClass().getName() + " has no public " + getterName + "()", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
