/*
 * Defines a Dagger scope annotation kept in class files, not visible through reflection.
 */
package co.belvirex.app.search.modules.search

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class SearchFeatureScope
