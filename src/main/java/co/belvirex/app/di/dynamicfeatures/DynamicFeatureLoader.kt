package co.belvirex.app.di.dynamicfeatures

import co.belvirex.commondomain.utils.LogHelper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy

/**
 * Loads feature modules the way dynamic feature modules are loaded: by the class name of the
 * feature implementation (kept by `@DoNotRename`), through the provider it declares as a companion
 * object (or that it is itself, for an `object`). The base never refers to a feature class at
 * compile time, so it builds and runs without the feature modules.
 */
object DynamicFeatureLoader {

    private const val TAG = "DynamicFeatureLoader"

    /**
     * The provider declared by [className]: the value of a static field of that class (the companion
     * object, or `INSTANCE` of an object) that implements [providerType]; null when the class is not
     * part of the app.
     */
    fun <P : Any> findProvider(className: String, providerType: Class<P>): P? {
        val featureClass = loadClass(className) ?: return null
        return staticInstances(featureClass).firstNotNullOfOrNull { providerType.takeIf { type -> type.isInstance(it) }?.cast(it) }
            ?: throw IllegalStateException("$className declares no ${providerType.name}")
    }

    /**
     * Loads a feature whose interfaces the base does not know: calls the `get(dependencies)` method
     * of the provider declared by [className], handing it a proxy of the feature's dependencies
     * interface whose calls are answered by the method or property of the same name of
     * [dependencies]. Returns the feature, or null when the class is not part of the app.
     */
    fun loadFeature(className: String, dependencies: Any): Any? {
        val featureClass = loadClass(className) ?: return null
        for (provider in staticInstances(featureClass)) {
            val getMethod = provider.javaClass.methods.firstOrNull {
                it.name == "get" && it.parameterTypes.size == 1 && it.parameterTypes[0].isInterface
            } ?: continue
            val dependenciesType = getMethod.parameterTypes[0]
            val argument = if (dependenciesType.isInstance(dependencies)) {
                dependencies
            } else {
                proxyOf(dependenciesType, dependencies)
            }
            return try {
                getMethod.invoke(provider, argument)
            } catch (error: InvocationTargetException) {
                throw error.targetException
            }
        }
        throw IllegalStateException("$className declares no provider with a get(dependencies) method")
    }

    /** An instance of [type] (an interface) answering each call with the same-named member of [target]. */
    fun proxyOf(type: Class<*>, target: Any): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, arguments ->
            val args = arguments ?: emptyArray()
            when {
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "${type.simpleName}(${target.javaClass.simpleName})"
                }
                else -> {
                    val targetMethod = findTargetMethod(target.javaClass, method)
                        ?: throw UnsupportedOperationException(
                            "${target.javaClass.name} cannot answer ${type.name}.${method.name}"
                        )
                    try {
                        targetMethod.invoke(target, *args)
                    } catch (error: InvocationTargetException) {
                        throw error.targetException
                    }
                }
            }
        }

    private fun findTargetMethod(targetClass: Class<*>, method: Method): Method? {
        val candidates = targetClass.methods.filter { it.parameterTypes.size == method.parameterTypes.size }
        return candidates.firstOrNull { it.name == method.name && it.parameterTypes.contentEquals(method.parameterTypes) }
            ?: candidates.firstOrNull { it.name == method.name }
            // a Kotlin property `x` (getter getX) answers a call to x(), and the other way round
            ?: candidates.firstOrNull { method.parameterTypes.isEmpty() && it.name == "get" + method.name.replaceFirstChar(Char::uppercase) }
            ?: candidates.firstOrNull { method.parameterTypes.isEmpty() && method.name.startsWith("get") && it.name == method.name.removePrefix("get").replaceFirstChar(Char::lowercase) }
    }

    private fun staticInstances(featureClass: Class<*>): List<Any> =
        featureClass.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
            .mapNotNull { field ->
                try {
                    field.isAccessible = true
                    field.get(null)
                } catch (error: ReflectiveOperationException) {
                    null
                } catch (error: SecurityException) {
                    null
                }
            }

    private fun loadClass(className: String): Class<*>? =
        try {
            Class.forName(className, true, DynamicFeatureLoader::class.java.classLoader)
        } catch (error: ClassNotFoundException) {
            LogHelper.logWarning(TAG, "Feature $className is not installed")
            null
        }
}
