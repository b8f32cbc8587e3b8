package co.belvirex.commondomain.global

import android.content.Context
import co.belvirex.commondomain.settings.App
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.themeoptions.ThemeOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.InputStreamReader

/**
 * The store's configuration, read from the app's settings file (`assets/settings.json`).
 *
 * The application calls [init] in `onCreate`, before anything reads the configuration; until then
 * [settings] is null. [initFromJson] loads settings from a JSON text (tests, other sources).
 */
object BelvirexConfiguration : BelvirexConfigurationInterface {

    const val SETTINGS_FILE = "settings.json"

    /** The Gson that reads the settings (and the JSON parts kept raw in them, such as integrations). */
    val gson: Gson by lazy { GsonBuilder().create() }

    @Volatile
    private var loadedSettings: Settings? = null

    /** Loads the settings from the app's assets ([fileName] in `src/main/assets`). */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, fileName: String = SETTINGS_FILE) {
        val settings = context.applicationContext.assets.open(fileName).use { stream ->
            InputStreamReader(stream, Charsets.UTF_8).use { reader -> gson.fromJson(reader, Settings::class.java) }
        }
        loadedSettings = settings ?: throw IllegalStateException("$fileName holds no settings")
    }

    /** Loads the settings from [json]. */
    @JvmStatic
    fun initFromJson(json: String) {
        loadedSettings = gson.fromJson(json, Settings::class.java)
            ?: throw IllegalArgumentException("The JSON holds no settings")
    }

    /** Whether the settings were loaded. */
    val isInitialized: Boolean
        get() = loadedSettings != null

    override fun getSettings(): Settings? = loadedSettings

    override fun getThemeOptions(): ThemeOptions? = loadedSettings?.themeOptions

    override fun getApp(): App? = loadedSettings?.app

    override fun isAccountCreationEnabled(): Boolean = loadedSettings?.themeOptions?.accountCreation ?: true

    override fun isQuickAddEnabled(): Boolean = loadedSettings?.themeOptions?.quickAdd ?: false

    override fun getMultiBlocks(): List<MultiBlock> = loadedSettings?.multiBlocks.orEmpty()

    override fun getMultiBlockBlocks(multiBlockName: String?): List<SettingsBlock>? {
        val multiBlocks = getMultiBlocks()
        val multiBlock = if (multiBlockName == null) {
            multiBlocks.firstOrNull()
        } else {
            multiBlocks.firstOrNull { it.name == multiBlockName }
                ?: multiBlocks.firstOrNull { it.name.equals(multiBlockName, ignoreCase = true) }
        }
        return multiBlock?.blocks
    }
}
