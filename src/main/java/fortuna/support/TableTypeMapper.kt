package fortuna.support

import cz.pelvalin.fortuna.model.statistics.view.TableType

/**
 * Keys under which a statistics section is stored as collapsed or favourite (per sport, see PersistentData):
 * the table type name followed by the table group, if any, e.g. "POINTS" or "POINTSGroup A".
 */
object TableTypeMapper {
    fun toKey(type: TableType, group: String?): String = type.name + group.orEmpty()

    /** Same as toKey. */
    fun statsKey(type: TableType, group: String?): String = toKey(type, group)

    /** Same as toKey. */
    fun tableKey(type: TableType, group: String?): String = toKey(type, group)

    /** Same as toKey. */
    fun getKey(type: TableType, group: String?): String = toKey(type, group)
}
