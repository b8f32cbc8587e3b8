package co.belvirex.app.blockspage

/** Kinds of items on a blocks page; the ordinal is the RecyclerView view type. */
enum class BlockTypeEnum {
    CUSTOM,
    EMPTY,
    UNKNOWN
}
