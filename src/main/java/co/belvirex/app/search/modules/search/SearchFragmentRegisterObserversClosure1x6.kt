/*
 * Function object writing each Boolean it receives into the given mutable property.
 */
package co.belvirex.app.search.modules.search

import kotlin.reflect.KMutableProperty0

internal class SearchFragmentRegisterObserversClosure1x6(receiver: KMutableProperty0<Boolean>) : (Boolean) -> kotlin.Unit by (receiver::set)
