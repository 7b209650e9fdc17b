/*
 * Describes column types for createTable as a name plus an optional, space-separated run of
 * modifiers. plus returns a new SqlType and leaves the original alone, so shared constants such as
 * TEXT can be combined freely; toString produces the text that goes into the statement.
 */
package com.wj.ktutils.db

/**
 * A column type for createTable, written into the CREATE TABLE statement as it reads; modifiers
 * are added with plus, e.g. TEXT + PRIMARY_KEY.
 */
interface SqlType {
    val name: String
    val modifier: String?

    operator fun plus(m: SqlTypeModifier): SqlType =
        SqlTypeImpl(name, if (modifier == null) m.modifier else "$modifier ${m.modifier}")
}

interface SqlTypeModifier {
    val modifier: String
}

private class SqlTypeImpl(override val name: String, override val modifier: String? = null) : SqlType {
    /**
     * TEXT + PRIMARY_KEY prints "TEXT PRIMARY KEY"; a second modifier is appended after another
     * space.
     */
    override fun toString(): String = if (modifier == null) name else "$name $modifier"
}

private class SqlTypeModifierImpl(override val modifier: String) : SqlTypeModifier

val INTEGER: SqlType = SqlTypeImpl("INTEGER")
val TEXT: SqlType = SqlTypeImpl("TEXT")

val PRIMARY_KEY: SqlTypeModifier = SqlTypeModifierImpl("PRIMARY KEY")
