package co.belvirex.app.search.modules.search

import android.view.View

import co.belvirex.commonandroid.extensions.view.isVisible

import kotlin.reflect.KMutableProperty0

// Bound reference to the view's isVisible extension property
internal class SearchFragmentRegisterObserversClosure1x7(receiver: View) : KMutableProperty0<Boolean> by (receiver::isVisible)
