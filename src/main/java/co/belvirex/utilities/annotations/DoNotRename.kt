package co.belvirex.utilities.annotations

/**
 * Marks declarations that are looked up by name (feature implementations loaded by reflection, fragments
 * created from navigation destinations) and therefore must keep their names when the code is shrunk.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD,
    AnnotationTarget.CONSTRUCTOR
)
annotation class DoNotRename
