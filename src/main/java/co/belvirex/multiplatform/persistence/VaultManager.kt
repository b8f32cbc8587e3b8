package co.belvirex.multiplatform.persistence

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Key-value vaults that custom blocks keep data in. Each vault has a key and a [Scope]:
 * [Scope.DEVICE] vaults are stored on the device, [Scope.CUSTOMER] vaults too but are cleared when the customer
 * signs out ([clearScope]), [Scope.SESSION] vaults live in memory until the app stops.
 * A vault must be initialised with its scope before use; using an unknown vault initialises it as a session vault.
 */
class VaultManager(context: Context) {

    enum class Scope {
        DEVICE,
        CUSTOMER,
        SESSION
    }

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val sessionVaults = mutableMapOf<String, MutableMap<String, String>>()

    private val scopes = mutableMapOf<String, Scope>()

    private val changes = MutableStateFlow(0L)

    @Synchronized
    fun initialize(vaultKey: String, scope: Scope) {
        scopes[vaultKey] = scope
        preferences.edit().putString(scopeKey(vaultKey), scope.name).apply()
        if (scope == Scope.SESSION) sessionVaults.getOrPut(vaultKey) { mutableMapOf() }
    }

    @Synchronized
    fun get(vaultKey: String, key: String): String? = when (scopeOf(vaultKey)) {
        Scope.SESSION -> sessionVaults[vaultKey]?.get(key)
        else -> preferences.getString(valueKey(vaultKey, key), null)
    }

    @Synchronized
    fun set(vaultKey: String, key: String, value: String): Boolean {
        when (scopeOf(vaultKey)) {
            Scope.SESSION -> sessionVaults.getOrPut(vaultKey) { mutableMapOf() }[key] = value
            else -> preferences.edit().putString(valueKey(vaultKey, key), value).apply()
        }
        changes.value = changes.value + 1
        return true
    }

    @Synchronized
    fun remove(vaultKey: String, key: String): Boolean {
        val removed = when (scopeOf(vaultKey)) {
            Scope.SESSION -> sessionVaults[vaultKey]?.remove(key) != null
            else -> preferences.contains(valueKey(vaultKey, key)).also {
                preferences.edit().remove(valueKey(vaultKey, key)).apply()
            }
        }
        changes.value = changes.value + 1
        return removed
    }

    @Synchronized
    fun keys(vaultKey: String): List<String> = when (scopeOf(vaultKey)) {
        Scope.SESSION -> sessionVaults[vaultKey]?.keys?.toList().orEmpty()
        else -> preferences.all.keys
            .filter { it.startsWith(valuePrefix(vaultKey)) }
            .map { it.removePrefix(valuePrefix(vaultKey)) }
    }

    @Synchronized
    fun clear(vaultKey: String): Boolean {
        when (scopeOf(vaultKey)) {
            Scope.SESSION -> sessionVaults[vaultKey]?.clear()
            else -> {
                val editor = preferences.edit()
                preferences.all.keys.filter { it.startsWith(valuePrefix(vaultKey)) }.forEach { editor.remove(it) }
                editor.apply()
            }
        }
        changes.value = changes.value + 1
        return true
    }

    /** The value of [key] in [vaultKey] now and after each change. */
    fun observe(vaultKey: String, key: String): Flow<String?> =
        changes.map { get(vaultKey, key) }.distinctUntilChanged()

    /** Clears every vault of [scope] (customer vaults when the customer signs out). */
    @Synchronized
    fun clearScope(scope: Scope) {
        val vaultKeys = preferences.all.keys
            .filter { it.startsWith(SCOPE_PREFIX) && preferences.getString(it, null) == scope.name }
            .map { it.removePrefix(SCOPE_PREFIX) } + scopes.filterValues { it == scope }.keys
        vaultKeys.distinct().forEach { clear(it) }
    }

    private fun scopeOf(vaultKey: String): Scope =
        scopes[vaultKey]
            ?: preferences.getString(scopeKey(vaultKey), null)
                ?.let { name -> Scope.entries.firstOrNull { it.name == name } }
                ?.also { scopes[vaultKey] = it }
            ?: Scope.SESSION.also { scopes[vaultKey] = it }

    private fun scopeKey(vaultKey: String) = SCOPE_PREFIX + vaultKey

    private fun valuePrefix(vaultKey: String) = "$VALUE_PREFIX$vaultKey/"

    private fun valueKey(vaultKey: String, key: String) = valuePrefix(vaultKey) + key

    companion object {
        private const val PREFERENCES_NAME = "belvirex_custom_block_vaults"
        private const val SCOPE_PREFIX = "scope/"
        private const val VALUE_PREFIX = "value/"
    }
}
